/*
 * Drives export and import through the main window's menu items, answering the file chooser and
 * the option panes as a user would. Afterwards it checks the data file on disk and the vehicle
 * combo.
 */
package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.Test;

/** Export and import of the vehicle data. */
public class FileJobsTest extends Ui {
	/**
	 * Waits for the dialog with this title, then picks the file in its chooser and approves it on
	 * the event thread, which closes the chooser as its OK button would.
	 */
	private static void choose(String title, File file) throws Exception {
		java.awt.Window dialog = Ui.window(title);
		Ui.edt(() -> {
			JFileChooser chooser = Ui.find(dialog, JFileChooser.class, c -> true);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	@Test
	public void exportCopiesTheSavedData() throws Exception {
		File folder = Files.createTempDirectory("export").toFile();
		Ui.click(manager, "Export Vehicle Data");
		choose("Select the directory to export to", folder);
		Ui.answer("Data Export", JOptionPane.OK_OPTION);
		// The export must be an exact copy of the saved ".ccd", written under a fixed name in the
		// chosen folder.
		assertEquals(Ui.read(".ccd"), Files.readString(new File(folder, "CarCompanion_Data.xml").toPath()));
	}

	@Test
	public void importReplacesTheDataAndReloadsIt() throws Exception {
		File data = new File(Ui.home, "other.xml");
		String other = "<vehicles><vehicle name=\"Bike\" make=\"Honda\" model=\"CB500\"/></vehicles>";
		Files.writeString(data.toPath(), other);
		Ui.click(manager, "Import Vehicle Data");
		choose("Select the Car Companion Data to import", data);
		// The first pane asks for confirmation and the second reports the import.
		Ui.answer("Select an Option", JOptionPane.YES_OPTION);
		Ui.answer("Data Import", JOptionPane.OK_OPTION);
		// The data file now holds the imported text, and the combo lists only its one vehicle.
		assertEquals(other, Ui.read(".ccd"));
		Ui.edt(() -> {
			JComboBox combo = Ui.find(manager, JComboBox.class, c -> true);
			assertEquals(1, combo.getItemCount());
			assertEquals("Bike", combo.getItemAt(0));
			return null;
		});
	}
}
