/*
 * Describes one vehicle by name, make and model and owns its list of maintenance items, which
 * DataManager fills when loading and reads when saving.
 */
package com.valdavex.carCompanion.dataManagement;

public class Vehicle {
	private String vehicleName;
	private String vehicleMake;
	private String vehicleModel;

	public MaintenanceItems maintenanceList	= new MaintenanceItems();
	
	public String getVehicleName() {
		return vehicleName;
	}
	
	public void setVehicleName(String n) {
		vehicleName = n;
	}
	
	public String getVehicleMake() {
		return vehicleMake;
	}
	
	public void setVehicleMake(String m) {
		vehicleMake = m;
	}
	
	public String getVehicleModel() {
		return vehicleModel;
	}
	
	public void setVehicleModel(String m) {
		vehicleModel = m;
	}
}
