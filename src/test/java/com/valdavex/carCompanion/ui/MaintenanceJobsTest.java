/*
 * Works the maintenance item and service dialogs on the shared sample data, checking their
 * refusals, the rows in the main table and the data file. Each test picks its vehicle and row
 * first, since the dialogs act on the current selection.
 */
package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

/** Add, edit and delete a maintenance item; add and delete a service. */
public class MaintenanceJobsTest extends Ui {
	@Test
	public void addItemOffersMissingTypesWithTheirIntervalAndRefusesAnEmptyInterval() throws Exception {
		// Daily is chosen so that the offered list leaves out its Oil.
		Ui.select(manager, "Daily");
		Ui.click(manager, "Add Maintenance Item");
		NewMaintenanceItem dialog = (NewMaintenanceItem) Ui.window("Add Maintenance Item");
		Ui.edt(() -> {
			List<Object> offered = new ArrayList<Object>();
			for (int i = 0; i < dialog.maintenanceItems.getItemCount(); i++)
				offered.add(dialog.maintenanceItems.getItemAt(i));
			// Daily has oil already
			assertFalse(offered.contains("Oil"));
			assertEquals(Arrays.asList("Air Filter", "Coolant", "Front Brakes"), offered.subList(0, 3));
			dialog.maintenanceItems.setSelectedItem("Coolant");
			// Choosing a type fills in its default interval, which is 35000 for Coolant.
			assertEquals("35000", dialog.maintenanceInterval.getText());
			dialog.maintenanceInterval.setText("");
			return null;
		});
		Ui.click(dialog, "OK");
		// "Message" is the title Swing gives a message pane that has no title of its own. The
		// dialog stays open after the refusal, so the same dialog is used again.
		assertEquals("You must enter a service interval for the new item.", Ui.answer("Message", JOptionPane.OK_OPTION));

		Ui.edt(() -> {
			dialog.maintenanceInterval.setText("30000");
			return null;
		});
		Ui.click(dialog, "OK");
		Ui.waitFor("the saved item", () -> Ui.read(".ccd").contains("<maintenance interval=\"30000\" name=\"Coolant\"/>"));
		// Ui.row throws if the new item has no row, so this also checks that the table was
		// refreshed.
		Ui.row(manager, "Coolant");
	}

	@Test
	public void editItemSavesTheNewInterval() throws Exception {
		Ui.select(manager, "Daily");
		Ui.row(manager, "Oil");
		Ui.click(manager, "Edit Maintenance Item");
		NewMaintenanceItem dialog = (NewMaintenanceItem) Ui.window("Edit Oil");
		Ui.edt(() -> {
			assertEquals("3000", dialog.maintenanceInterval.getText());
			dialog.maintenanceInterval.setText("5000");
			return null;
		});
		Ui.click(dialog, "OK");
		Ui.waitFor("the saved interval", () -> Ui.read(".ccd").contains("interval=\"5000\" name=\"Oil\""));
	}

	@Test
	public void deleteItemCountsAndRemovesItsServices() throws Exception {
		Ui.select(manager, "Daily");
		Ui.row(manager, "Tires");
		Ui.click(manager, "Delete Maintenance Item");
		// The question counts the item's services, and Tires has one.
		assertTrue(Ui.answer("Select an Option", JOptionPane.YES_OPTION).contains("Tires, and all 1 services?"));
		Ui.answer("Successful Delete", JOptionPane.OK_OPTION);
		assertFalse(Ui.read(".ccd").contains("Tires"));
		// Removing the item also removes its only service from the file.
		assertFalse(Ui.read(".ccd").contains("2004-06-01"));
	}

	@Test
	public void addServiceTakesTheSelectedItemATypedDateAndAReading() throws Exception {
		Ui.select(manager, "Truck");
		Ui.row(manager, "Brakes");
		Ui.click(manager, "Add Service");
		NewService dialog = (NewService) Ui.window("Add Vehicle Service");
		Ui.edt(() -> {
			assertEquals("Brakes", dialog.maintenanceItems.getSelectedItem());
			// The date field starts at today, in year-month-day form without leading zeros.
			assertEquals(new SimpleDateFormat("yyyy-M-d").format(new Date()), dialog.datePicker.getText());
			return null;
		});
		Ui.click(dialog, "OK");
		// With no reading typed the dialog refuses; the date and reading are then set and OK is
		// pressed again.
		assertEquals("Please enter the mileage of the service.", Ui.answer("Message", JOptionPane.OK_OPTION));

		Ui.edt(() -> {
			dialog.datePicker.setText("2006-7-4");
			dialog.serviceMileage.setText("37500");
			return null;
		});
		Ui.click(dialog, "OK");
		// The typed date is written with a two-digit month and day.
		Ui.waitFor("the saved service", () -> Ui.read(".ccd").contains("<service date=\"2006-07-04\" mileage=\"37500\"/>"));
		JTable table = Ui.edt(() -> Ui.find(manager, JTable.class, t -> true));
		int row = Ui.row(manager, "Brakes");
		// Column 4 is the next due reading: the new 37500 plus the Brakes interval of 25000 gives
		// 62500.
		assertEquals("62500", Ui.edt(() -> table.getValueAt(row, 4)));
	}

	@Test
	public void addServiceRefusesAVehicleWithNoItems() throws Exception {
		Ui.select(manager, "Old");
		Ui.click(manager, "Add Service");
		NewService dialog = (NewService) Ui.window("Add Vehicle Service");
		Ui.click(dialog, "OK");
		// Old has no items, so no service can be added, and the dialog stays open until it is
		// cancelled.
		assertTrue(Ui.answer("Message", JOptionPane.OK_OPTION).startsWith("An item must exist"));
		Ui.click(dialog, "Cancel");
	}

	@Test
	public void deleteLastServiceRemovesOnlyTheLatest() throws Exception {
		Ui.select(manager, "Daily");
		Ui.row(manager, "Oil");
		Ui.click(manager, "Delete Last Service");
		// Daily's Oil has two services, and only the later one, at reading 33100, is removed.
		Ui.answer("Select an Option", JOptionPane.YES_OPTION);
		Ui.answer("Successful Delete", JOptionPane.OK_OPTION);
		assertFalse(Ui.read(".ccd").contains("2005-04-02"));
		assertTrue(Ui.read(".ccd").contains("<service date=\"2005-01-10\" mileage=\"30000\"/>"));
	}

	@Test
	public void deleteLastServiceOfAnItemWithNoServiceDoesNothing() throws Exception {
		Ui.select(manager, "Truck");
		Ui.click(manager, "Add Maintenance Item");
		NewMaintenanceItem dialog = (NewMaintenanceItem) Ui.window("Add Maintenance Item");
		// With no change, the dialog adds the first type offered to Truck, Air Filter, at its
		// default interval.
		Ui.click(dialog, "OK");
		Ui.waitFor("the saved item", () -> Ui.read(".ccd").contains("name=\"Air Filter\""));
		Ui.row(manager, "Air Filter");
		String saved = Ui.read(".ccd");
		// The click runs inside edt, which returns only after the click handler does. A modal pane
		// would keep it from returning, so the call coming back with the file unchanged shows that
		// nothing was asked or deleted.
		Ui.edt(() -> {
			Ui.find(manager, AbstractButton.class, b -> "Delete Last Service".equals(b.getText())).doClick();
			return null;
		});
		assertEquals(saved, Ui.read(".ccd"));
	}
}
