package com.valdavex.carCompanion.dataManagement;

/**
 * One maintained part of a vehicle with its service history. Saved as a maintenance element with
 * name and interval attributes.
 */
public class MaintenanceItem {
	private String itemName;
	private int maintenanceInterval;
	public Services serviceList = new Services();
	
	/**
 	 * 
 	 * Get Item Name
 	 * 
 	 * @return Name of item being maintained
	 */
	public String getItemName() {
		return itemName;
	}
	
	/**
 	 *  
 	 * Set Item Name
 	 * 
 	 * @param n	The name of the item being maintained.
	 */
	public void setItemName(String n) {
		itemName = n;
	}
	
	public int getmaintenanceInterval() {
		return maintenanceInterval;
	}
	
	public void setmaintenanceInterval(int i) {
		maintenanceInterval = i;
	}
}
