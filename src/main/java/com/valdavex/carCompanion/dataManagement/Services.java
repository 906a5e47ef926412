/*
 * Holds a maintenance item's services in insertion order and finds them by position or by date.
 * Dates are compared with equals, which matches only identical times down to the millisecond.
 */
package com.valdavex.carCompanion.dataManagement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Services {
	private List list = new ArrayList();
	
	public void add(Service s) {
		list.add(s);
	}
	
	public void remove(int i) {
		list.remove(i);
	}
	
	/**
	 * Removes every service with that date; the i-- makes the element that slid into slot i be
	 * checked next, so in [A, B, B] removing B's date clears both Bs.
	 */
	public void remove(Date serviceDate) {
		for (int i = 0; i < list.size(); i++) {
			Service testService = (Service) list.get(i);
			if (testService.getServiceDate().equals(serviceDate)) {
				list.remove(i--);
			}	
		}
	}
	
	public Service item(int i) throws Exception {
		try { 
			return (Service)list.get(i); 
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Returns the first service with that date and throws when none matches.
	 */
	public Service item(Date serviceDate) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			Service findService = (Service)list.get(i);
			if (findService.getServiceDate().equals(serviceDate)) {
				return findService;
			}
		}

		Exception e = new Exception("The specified service date could not be found.");
		throw e;
	}
	
	/**
	 * Gives the position of the first match, usable with item(int) and remove(int).
	 */
	public int indexOf(Date serviceDate) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			Service findService = (Service)list.get(i);
			if (findService.getServiceDate().equals(serviceDate))
				return i;
		}
		Exception e = new Exception("The specified service date could not be found.");
		throw e;
	}
	
	public int size() {
		return list.size();
	}
}
