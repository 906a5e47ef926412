/*
 * Starts the program on the sample data and a preferences file. On the event thread it then checks
 * the vehicle combo, the make and model label, the first vehicle's table and the window bounds
 * read from the preferences.
 */
package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

/** The start loads the vehicles and restores the saved window geometry. */
public class StartTest {
	@Test
	public void startListsVehiclesShowsFirstAndRestoresGeometry() throws Exception {
		ServiceManager manager = Ui.start(Ui.VEHICLES,
				"Interval Method: 1\nX Location: 30\nY Location: 40\nWidth: 640\nHeight: 480\nMaximized: false\n");
		Ui.edt(() -> {
			JComboBox combo = Ui.find(manager, JComboBox.class, c -> true);
			assertEquals(3, combo.getItemCount());
			assertEquals("Daily", combo.getItemAt(0));
			assertEquals("Truck", combo.getItemAt(1));
			// The make and model label is the one whose text holds a space.
			assertEquals("Honda Civic", Ui.find(manager, JLabel.class, l -> l.getText().contains(" ")).getText());
			JTable table = Ui.find(manager, JTable.class, t -> true);
			assertEquals(2, table.getRowCount());
			assertEquals("Oil", table.getValueAt(0, 0));
			assertEquals("2005-04-02", table.getValueAt(0, 2));
			// Oil's next due reading is its last reading of 33100 plus its 3000 interval, which
			// gives 36100.
			assertEquals("36100", table.getValueAt(0, 4));
			assertEquals("Tires", table.getValueAt(1, 0));
			// The bounds come from the X, Y, width and height lines of the preferences file.
			assertEquals(new Rectangle(30, 40, 640, 480), manager.getBounds());
			return null;
		});
	}
}
