package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;

import javax.swing.JRadioButton;

import org.junit.Test;

/** The preferences file, written by the unit preference and at exit. */
public class PreferencesTest extends Ui {
	private static void chooseUnit(String unit) throws Exception {
		Ui.click(manager, "Preferences...");
		java.awt.Window dialog = Ui.window("Car Companion Options");
		Ui.edt(() -> {
			Ui.find(dialog, JRadioButton.class, b -> unit.equals(b.getText())).doClick();
			return null;
		});
		Ui.click(dialog, "OK");
	}

	@Test
	public void unitChangeConvertsIntervalsAndReadingsAndBack() throws Exception {
		chooseUnit("Kilometers");
		// 3000 miles are 4828.03 km, 33100 miles 53269.29 km
		Ui.waitFor("the kilometers", () -> Ui.read(".ccd").contains("interval=\"4828\" name=\"Oil\""));
		assertTrue(Ui.read(".ccd").contains("<service date=\"2005-04-02\" mileage=\"53269\"/>"));
		assertTrue(Ui.read(".cco").contains("Interval Method: 2\n"));

		// New items take their default interval in kilometers: 20000 miles are 32186.88 km
		Ui.select(manager, "Truck");
		Ui.click(manager, "Add Maintenance Item");
		NewMaintenanceItem dialog = (NewMaintenanceItem) Ui.window("Add Maintenance Item");
		assertEquals("Air Filter", Ui.edt(() -> dialog.maintenanceItems.getSelectedItem()));
		assertEquals("32187", Ui.edt(() -> dialog.maintenanceInterval.getText()));
		Ui.click(dialog, "Cancel");

		chooseUnit("Miles");
		Ui.waitFor("the miles", () -> Ui.read(".ccd").contains("interval=\"3000\" name=\"Oil\""));
		assertTrue(Ui.read(".ccd").contains("<service date=\"2005-04-02\" mileage=\"33100\"/>"));
		assertTrue(Ui.read(".cco").contains("Interval Method: 1\n"));
	}

	@Test
	public void exitSavesTheWindowGeometry() throws Exception {
		// The X server may report the window's older place a moment later, so the bounds are set
		// again until they hold
		Rectangle bounds = new Rectangle(50, 60, 610, 470);
		Ui.waitFor("the new bounds to hold", () -> Ui.edt(() -> {
			boolean held = manager.getBounds().equals(bounds);
			manager.setBounds(bounds);
			return held;
		}));
		Ui.edt(() -> {
			manager.dispose();
			return null;
		});
		assertTrue(Ui.read(".cco").contains("X Location: 50\nY Location: 60\nWidth: 610\nHeight: 470\nMaximized: false\n"));
	}
}
