/*
 * Builds HTML fragments describing a vehicle's maintenance. One is a compact "sticker" table that
 * gives each item's next due reading; the other is a full report that lists each item with its
 * interval and every recorded service. Both methods walk the vehicle's maintenance list in order
 * and append to a string. Any exception raised while reading an item is rethrown to the caller,
 * and no partial result is returned.
 */
package com.valdavex.carCompanion.reporting;

import com.valdavex.carCompanion.ProgramPreferences;
import com.valdavex.carCompanion.dataManagement.MaintenanceItem;
import com.valdavex.carCompanion.dataManagement.Service;
import com.valdavex.carCompanion.dataManagement.Vehicle;

public class ReportGenerator 
{
	public String getVehicleSticker(Vehicle v) throws Exception
	{
		// Toggled after each item so that two items share one table row: the first item opens a
		// row, and the second closes it.
		boolean newRow = true;
		String sticker = "<b>" + v.getVehicleMake() + " " + v.getVehicleModel() + "</b>";
		
		sticker += "<table border=\"0\" cellpadding=\"1\" cellspacing=\"1\">\n";
		
		for(int i = 0; i < v.maintenanceList.size(); i++)
		{
			try
			{
				if(newRow)
					sticker += "<tr style=\"font-size:10\">\n";
				
				MaintenanceItem mi = v.maintenanceList.item(i);
				sticker += "<td><b>" + mi.getItemName() + ":&nbsp;&nbsp;</b></td>\n";
				
				// The next due reading comes from the last entry of the item's service list plus
				// the interval; for example, a service at 30000 with an interval of 3000 prints
				// 33000.
				Service s = mi.serviceList.item(mi.serviceList.size() - 1);
				sticker += "<td>" + (s.getServiceMileage() + mi.getmaintenanceInterval()) + "</td>\n";
				
				if(newRow)
					newRow = false;
				else
				{
					sticker += "</tr>\n";
					newRow = true;
				}
			}
			catch(Exception ex)
			{
				throw ex;
			}
		}
		
		sticker += "</table></p>";
		
		return sticker;
	}
	
	public String getVehicleReport(Vehicle v) throws Exception
	{
		String report = "<h1 align=\"center\">" + v.getVehicleMake() + " " + v.getVehicleModel() + " Service Report</h1>";
		
		for(int i = 0; i < v.maintenanceList.size(); i++)
		{
			try
			{
				MaintenanceItem mi = v.maintenanceList.item(i);
				
				report += "<ul><li>" + mi.getItemName() + " (every " + mi.getmaintenanceInterval();
				
				// The unit word follows the current preference when the report is built; the
				// stored numbers are printed as they are, without conversion.
				if(ProgramPreferences.getIntervalMethod() == ProgramPreferences.MILES)
					report += " miles)<ul>";
				else
					report += " kilometers)<ul>";
				
				for(int sli = 0; sli < mi.serviceList.size(); sli++)
				{
					Service s = mi.serviceList.item(sli);
					
					report += "<li>" + s.getServiceDate() + " - " + s.getServiceMileage() + "</li>";
				}
				
				report += "</ul></li></ul>";
			}
			catch(Exception ex)
			{
				throw ex;
			}
		}
		
		return report;
	}
}
