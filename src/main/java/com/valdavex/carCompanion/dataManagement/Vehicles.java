/*
 * Holds vehicles in insertion order and looks them up by position or by name. Names are compared
 * case-sensitively, and a vehicle with a null name makes the name-based methods throw.
 */
package com.valdavex.carCompanion.dataManagement;

import java.util.ArrayList;
import java.util.List;

public class Vehicles {
	private List list = new ArrayList();
	
	public void add(Vehicle v) {
		list.add(v);
	}
	
	public void remove(int i) {
		list.remove(i);
	}
	
	/**
	 * Removes every vehicle with that name; after each removal i-- rechecks the slot that the next
	 * vehicle slid into, so two adjacent vehicles with the same name are both removed.
	 */
	public void remove(String vehicleName) {
		for (int i = 0; i < list.size(); i++) {
			Vehicle findVehicle = (Vehicle)list.get(i);
			if (findVehicle.getVehicleName().equals(vehicleName)) {
				list.remove(i--);
			}
		}
	}
	
	public Vehicle item(int i) throws Exception {
		try {
			return (Vehicle)list.get(i);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Returns the first vehicle with that name; duplicate names after it are never reached.
	 */
	public Vehicle item(String vehicleName) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			Vehicle findVehicle = (Vehicle)list.get(i);
			if (findVehicle.getVehicleName().equals(vehicleName)) {
				return findVehicle;
			}
		}

		Exception e = new Exception("The specified vehicle name could not be found.");
		throw e;
	}
	
	/**
	 * Throws rather than returning -1 when the name is absent, so callers must catch it.
	 */
	public int indexOf(String vehicleName) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			Vehicle findVehicle = (Vehicle)list.get(i);
			if (findVehicle.getVehicleName().equals(vehicleName))
				return i;
		}
		Exception e = new Exception("The specified vehicle name could not be found.");
		throw e;
	}
	
	public int size() {
		return list.size();
	}
}
