/*
 * Works the vehicle dialogs on the sample data and checks the combo, the make and model label and
 * the saved file. The combo is looked up once for the class and reused by every test.
 */
package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** Add, edit and delete a vehicle. */
public class VehicleJobsTest extends Ui {
	private static JComboBox combo;

	@BeforeClass
	public static void findCombo() throws Exception {
		combo = Ui.edt(() -> Ui.find(manager, JComboBox.class, c -> true));
	}

	@Test
	public void addVehicleRefusesAnEmptyNameThenSavesAndSelectsIt() throws Exception {
		Ui.click(manager, "Add Vehicle");
		NewVehicle dialog = (NewVehicle) Ui.window("Create New Vehicle");
		// Pressing OK with an empty name brings up a message pane and leaves the dialog open, so
		// the fields can be filled in.
		Ui.click(dialog, "OK");
		assertEquals("You must enter a vehicle name.", Ui.answer("Message", JOptionPane.OK_OPTION));

		Ui.edt(() -> {
			dialog.vehicleName.setText("Van");
			dialog.vehicleMake.setText("Volkswagen");
			dialog.vehicleModel.setText("Transporter");
			return null;
		});
		Ui.click(dialog, "OK");
		Ui.waitFor("the saved vehicle", () -> Ui.read(".ccd").contains("name=\"Van\""));
		// The attributes are written in alphabetical order of their names: make, model, name.
		assertTrue(Ui.read(".ccd").contains("make=\"Volkswagen\" model=\"Transporter\" name=\"Van\""));
		// The new vehicle becomes the chosen one in the combo.
		assertEquals("Van", Ui.edt(() -> combo.getSelectedItem()));
	}

	@Test
	public void editVehicleSavesTheChanges() throws Exception {
		Ui.select(manager, "Daily");
		Ui.click(manager, "Edit Vehicle");
		// The edit dialog is titled after the vehicle and starts with its current values.
		NewVehicle dialog = (NewVehicle) Ui.window("Edit Daily");
		Ui.edt(() -> {
			assertEquals("Civic", dialog.vehicleModel.getText());
			dialog.vehicleModel.setText("Accord");
			return null;
		});
		Ui.click(dialog, "OK");
		Ui.waitFor("the saved model", () -> Ui.read(".ccd").contains("make=\"Honda\" model=\"Accord\" name=\"Daily\""));
		// The label follows the edit at once, joining the make and the new model.
		assertEquals("Honda Accord", Ui.edt(() -> Ui.find(manager, JLabel.class, l -> l.getText().contains(" ")).getText()));
	}

	@Test
	public void deleteVehicleRemovesItAndSaves() throws Exception {
		Ui.select(manager, "Old");
		Ui.click(manager, "Delete Vehicle");
		// The question is a confirm pane under Swing's default title, and the success pane follows
		// it.
		Ui.answer("Select an Option", JOptionPane.YES_OPTION);
		assertEquals("The vehicle was successfully deleted.", Ui.answer("Successful Delete", JOptionPane.OK_OPTION));
		// The name no longer appears anywhere in the file.
		assertFalse(Ui.read(".ccd").contains("Old"));
		Ui.edt(() -> {
			for (int i = 0; i < combo.getItemCount(); i++)
				assertFalse("Old".equals(combo.getItemAt(i)));
			return null;
		});
	}
}
