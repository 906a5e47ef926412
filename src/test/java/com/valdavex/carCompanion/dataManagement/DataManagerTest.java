/*
 * Checks that the data file under the home folder is read into vehicles, maintenance items and
 * services, written back with the same content and order, and read as empty when it is broken. The
 * class setup points user.home at a fresh temporary folder before any DataManager is built. Each
 * test writes its own ".ccd" there first, and each new DataManager reads it.
 */
package com.valdavex.carCompanion.dataManagement;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.valdavex.carCompanion.ui.Ui;

/** The data file that every job reads and writes. */
public class DataManagerTest {
	private static File data;

	@BeforeClass
	public static void home() throws Exception {
		File home = Files.createTempDirectory("carCompanion").toFile();
		System.setProperty("user.home", home.getPath());
		data = new File(home, ".ccd");
	}

	/**
	 * Flattens the tree into one string, vehicle by vehicle, so a single equality check covers
	 * names, intervals, each service's date and reading, and their order.
	 */
	private static String describe(Vehicles vehicles) throws Exception {
		String text = "";
		for (int v = 0; v < vehicles.size(); v++) {
			Vehicle vehicle = vehicles.item(v);
			text += vehicle.getVehicleName() + "," + vehicle.getVehicleMake() + "," + vehicle.getVehicleModel() + ";";
			for (int i = 0; i < vehicle.maintenanceList.size(); i++) {
				MaintenanceItem item = vehicle.maintenanceList.item(i);
				text += item.getItemName() + "/" + item.getmaintenanceInterval() + ":";
				for (int s = 0; s < item.serviceList.size(); s++)
					text += item.serviceList.item(s).getServiceDate() + "@" + item.serviceList.item(s).getServiceMileage() + " ";
			}
			text += "|";
		}
		return text;
	}

	@Test
	public void saveAndLoadKeepVehiclesItemsAndServicesInOrder() throws Exception {
		Files.writeString(data.toPath(), Ui.VEHICLES);
		String expected = "Daily,Honda,Civic;Oil/3000:2005-01-10@30000 2005-04-02@33100 Tires/20000:2004-06-01@9500 |"
				+ "Truck,Ford,Ranger;Brakes/25000:2005-02-01@12000 |Old,Dodge,Dart;|";
		DataManager loaded = new DataManager();
		assertEquals(expected, describe(loaded.vehicleCollection));

		// Saving and then loading again must give the same text, so the written file keeps
		// everything that was read.
		loaded.save();
		assertEquals(expected, describe(new DataManager().vehicleCollection));
	}

	@Test
	public void unparsableFileGivesNoVehicles() throws Exception {
		// A file cut off inside a tag must give an empty collection rather than an exception from
		// the constructor.
		Files.writeString(data.toPath(), "<vehicles><vehicle name=");
		assertEquals(0, new DataManager().vehicleCollection.size());
	}
}
