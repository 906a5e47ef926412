package com.valdavex.carCompanion.dataManagement;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of maintenance items, and save keeps that order. Names are matched with
 * case-sensitive equals, and nothing here stops two items sharing a name.
 */
public class MaintenanceItems {
	
	private List list = new ArrayList();
	
	/**
	 * 
	 * Add Maintenance Item
	 * 
	 * @param mi	maintenance item to be added
	 */
	public void add(MaintenanceItem mi) {
		list.add(mi);
	}
	
	/**
	 * 
	 * Remove item from maintenance list
	 * 
	 * @param i		the item within the list to be removed. 0 based
	 */
	public void remove(int i) {
		list.remove(i);
	}
	
	/**
	 * 
	 * Remove item from the list
	 * 
	 * @param itemName	The name of the item to be removed
	 */
	public void remove(String itemName) {
		for (int i = 0; i < list.size(); i++) {
			MaintenanceItem findItem = (MaintenanceItem)list.get(i);
			if (findItem.getItemName().equals(itemName))
				list.remove(i--);
		}
	}
	
	/**
	 * An index out of range throws IndexOutOfBoundsException, passed on unchanged.
	 */
	public MaintenanceItem item(int i) throws Exception {
		try {
			return (MaintenanceItem)list.get(i);
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Returns the first item with that name, and throws if none matches.
	 */
	public MaintenanceItem item(String itemName) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			MaintenanceItem findItem = (MaintenanceItem)list.get(i);
			if (findItem.getItemName().equals(itemName))
				return findItem;
		}
		
		Exception e = new Exception("The specified item" + itemName + " could not be found.");
		throw e;
	}
	
	/**
	 * 
	 * indexOf
	 * 
	 * @param itemName	the name of the item to be searched for
	 * 
	 * @return the index of the item inside this objects list	
	 * @throws Exception
	 */
	public int indexOf(String itemName) throws Exception {
		// Index of the first match, for use with item(int) or remove(int).
		for (int i = 0; i < list.size(); i++) {
			MaintenanceItem findItem = (MaintenanceItem)list.get(i);
			if (findItem.getItemName().equals(itemName))
				return i;
		}
		Exception e = new Exception("The specified item " + itemName + " could not be found.");
		throw e;
	}
	
	public int size() {
		return list.size();
	}
}
