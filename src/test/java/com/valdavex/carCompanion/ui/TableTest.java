/*
 * Checks the main table for the chosen vehicle: its rows and next-due column, the red colour of
 * overdue readings, and the sorting done by header clicks and by ColumnSorter directly. The table
 * is looked up once for the class and reused as the vehicle changes.
 */
package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.BeforeClass;
import org.junit.Test;

/** The chosen vehicle's table, its overdue colour and its sorting. */
public class TableTest extends Ui {
	private static JTable table;

	@BeforeClass
	public static void findTable() throws Exception {
		table = Ui.edt(() -> Ui.find(manager, JTable.class, t -> true));
	}

	private static List<Object> column(int col) throws Exception {
		return Ui.edt(() -> {
			List<Object> values = new ArrayList<Object>();
			for (int r = 0; r < table.getRowCount(); r++)
				values.add(table.getValueAt(r, col));
			return values;
		});
	}

	@Test
	public void choosingAVehicleShowsItsItemsAndOverdueInRed() throws Exception {
		Ui.select(manager, "Truck");
		Ui.edt(() -> {
			assertEquals("Ford Ranger", Ui.find(manager, JLabel.class, l -> l.getText().contains(" ")).getText());
			return null;
		});
		assertEquals(Arrays.asList("Brakes"), column(0));
		assertEquals(Arrays.asList("2005-02-01"), column(2));
		// Brakes was last done at 12000 with an interval of 25000, so it is next due at 37000.
		assertEquals(Arrays.asList("37000"), column(4));

		Ui.select(manager, "Daily");
		int tires = Ui.row(manager, "Tires");
		int oil = Ui.row(manager, "Oil");
		Ui.edt(() -> {
			// Tires are due at 29500, below the 33100 of the oil's last service
			assertEquals(Color.red, table.prepareRenderer(table.getCellRenderer(tires, 4), tires, 4).getForeground());
			// Clearing the selection left by Ui.row keeps the selection colours out of the oil
			// cell's foreground.
			table.clearSelection();
			assertNotEquals(Color.red, table.prepareRenderer(table.getCellRenderer(oil, 4), oil, 4).getForeground());
			return null;
		});
	}

	@Test
	public void headerClickSortsNumbersAsNumbersAndAgainReverses() throws Exception {
		Ui.select(manager, "Daily");
		// Sends a click to the middle of the second header cell, the interval column.
		Runnable clickInterval = () -> {
			JTableHeader header = table.getTableHeader();
			Rectangle r = header.getHeaderRect(1);
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + r.width / 2, r.y + 5, 1, false));
		};
		Ui.edt(() -> {
			clickInterval.run();
			return null;
		});
		// Numeric order puts 3000 before 20000, whereas text order would put "20000" first.
		assertEquals(Arrays.asList("3000", "20000"), column(1));
		Ui.edt(() -> {
			clickInterval.run();
			return null;
		});
		// A second click on the same column reverses the order.
		assertEquals(Arrays.asList("20000", "3000"), column(1));
	}

	@Test
	public void sorterPutsEmptyCellsLastInBothDirections() throws Exception {
		List<Vector<Object>> rows = new ArrayList<Vector<Object>>();
		for (Object value : new Object[] { "", "12000", null, "9500" })
			rows.add(new Vector<Object>(Arrays.asList(value)));

		// ColumnSorter is an inner class of the main window and is built on it. Its arguments are
		// the column and whether the order ascends.
		rows.sort(manager.new ColumnSorter(0, true));
		assertEquals(Arrays.asList("9500", "12000"), Arrays.asList(rows.get(0).get(0), rows.get(1).get(0)));
		rows.sort(manager.new ColumnSorter(0, false));
		assertEquals(Arrays.asList("12000", "9500"), Arrays.asList(rows.get(0).get(0), rows.get(1).get(0)));
		// The empty string and null both end up after the numbers in both directions, in either
		// order between themselves.
		assertEquals(Arrays.asList(true, true), Arrays.asList(isEmpty(rows.get(2).get(0)), isEmpty(rows.get(3).get(0))));
	}

	private static boolean isEmpty(Object value) {
		return value == null || "".equals(value);
	}
}
