/*
 * One recorded service of a maintenance item: the date it was done and the mileage reading at that
 * time.
 */
package com.valdavex.carCompanion.dataManagement;

import java.util.Date;

public class Service {
	private Date serviceDate;
	private int serviceMileage;
	
	public Date getServiceDate() {
		return serviceDate;
	}
	
	public void setServiceDate(Date d) {
		serviceDate = d;
	}
	
	public int getServiceMileage() {
		return serviceMileage;
	}
	
	public void setServiceMileage(int m) {
		serviceMileage = m;
	}
}
