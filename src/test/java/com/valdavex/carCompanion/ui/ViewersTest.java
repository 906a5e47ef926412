/*
 * Opens the report, sticker, change log and licence viewers from the menu, checks the text each
 * shows, and prints the report viewer into an image. Each viewer is found by its title and
 * disposed once read, so every test leaves only the main window open.
 */
package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.swing.JButton;
import javax.swing.JEditorPane;

import org.junit.Test;

/** The menu items that open the text viewer. */
public class ViewersTest extends Ui {
	/** Opens the viewer through the menu item, and closes it once its text is read. */
	private static String view(String item, String title) throws Exception {
		Ui.click(manager, item);
		Window viewer = Ui.window(title);
		return Ui.edt(() -> {
			// The print button is the button in the viewer that carries an icon.
			assertNotNull("print button", Ui.find(viewer, JButton.class, b -> b.getIcon() != null));
			JEditorPane pane = Ui.find(viewer, JEditorPane.class, p -> true);
			String text = pane.getDocument().getText(0, pane.getDocument().getLength());
			viewer.dispose();
			return text;
		});
	}

	@Test
	public void reportListsEveryItemWithAllServices() throws Exception {
		// The viewer is titled after Daily, the vehicle the program shows first.
		String text = view("Vehicle Report", "Daily Service Report");
		assertTrue(text, text.contains("Honda Civic Service Report"));
		assertTrue(text, text.contains("Oil (every 3000 miles)"));
		assertTrue(text, text.contains("2005-01-10 - 30000"));
		assertTrue(text, text.contains("2005-04-02 - 33100"));
		// Each item is listed with its interval, followed by every service as its date and
		// reading.
		assertTrue(text, text.contains("Tires (every 20000 miles)"));
	}

	@Test
	public void stickerShowsNextDueReadings() throws Exception {
		String text = view("Vehicle Sticker", "Daily Sticker");
		assertTrue(text, text.contains("Oil:"));
		// The sticker gives the next due readings: 33100 plus 3000 is 36100 for oil, and 9500 plus
		// 20000 is 29500 for tires.
		assertTrue(text, text.contains("36100"));
		assertTrue(text, text.contains("Tires:"));
		assertTrue(text, text.contains("29500"));
	}

	@Test
	public void changeLogShowsPlainText() throws Exception {
		String log = view("Change Log", "Change Log");
		assertTrue(log, log.contains("Version 1.2.0"));
		// No backslash may remain in the text the viewer shows.
		assertFalse(log, log.contains("\\"));
	}

	@Test
	public void eulaShowsPlainText() throws Exception {
		String eula = view("EULA", "End User License Agreement");
		assertTrue(eula, eula.contains("GNU GENERAL PUBLIC LICENSE"));
		assertTrue(eula, eula.contains("TERMS AND CONDITIONS FOR COPYING"));
		assertFalse(eula, eula.contains("\\"));
	}

	@Test
	public void printPaintsTheViewerOnOnePage() throws Exception {
		Ui.click(manager, "Vehicle Report");
		TextViewer viewer = (TextViewer) Ui.window("Daily Service Report");
		Ui.edt(() -> {
			// A 612 by 792 image matches a page of that many points, with a 21.6-point margin on
			// every side: 21.6 plus 568.8 leaves 21.6 on the right, and 21.6 plus 748.8 leaves
			// 21.6 at the bottom. The image starts out all black.
			BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
			PageFormat format = new PageFormat();
			Paper paper = format.getPaper();
			paper.setImageableArea(21.6, 21.6, 568.8, 748.8);
			format.setPaper(paper);
			assertEquals(Printable.PAGE_EXISTS, viewer.print(page.getGraphics(), format, 0));
			// Page index 1 gives NO_SUCH_PAGE, so the report prints on a single page.
			assertEquals(Printable.NO_SUCH_PAGE, viewer.print(page.getGraphics(), format, 1));
			// The report is painted inside the margins, and the margins are left black
			assertNotEquals(0, page.getRGB(30, 30) & 0xffffff);
			assertEquals(0, page.getRGB(10, 10) & 0xffffff);
			// The viewer is disposed on the event thread, so no viewer is left open after this
			// test.
			viewer.dispose();
			return null;
		});
	}
}
