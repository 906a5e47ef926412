/*
 * Works the Help menu: the help window and its topic, the web site and donation items that start
 * the platform's opener, and the About pane.
 */
package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

import org.junit.Test;

/** The Help menu. */
public class HelpTest extends Ui {
	/**
	 * Polls up to 100 times, 50 ms apart (about five seconds), because the help text may reach the
	 * pane after the window shows; an empty string means no pane has been found yet.
	 */
	private static String topicShown(Window help) throws Exception {
		for (int i = 0; i < 100; i++) {
			String text = Ui.edt(() -> {
				JEditorPane pane = Ui.find(help, JEditorPane.class, p -> true);
				return pane == null ? "" : pane.getDocument().getText(0, pane.getDocument().getLength());
			});
			if (text.contains("Using Car Companion"))
				return text;
			Thread.sleep(50);
		}
		throw new AssertionError("The help topic is not shown");
	}

	@Test
	public void helpOpensOnItsTopicEachTime() throws Exception {
		Ui.click(manager, "Car Companion Help");
		Window help = Ui.window("Car Companion Help");
		assertTrue(topicShown(help).contains("Vehicle Report"));

		Ui.edt(() -> {
			help.setVisible(false);
			return null;
		});
		// Hiding the window and choosing the item again must show it once more with its topic
		// loaded.
		Ui.click(manager, "Car Companion Help");
		assertTrue(Ui.window("Car Companion Help").isShowing());
		topicShown(help);
	}

	@Test
	public void webSiteAndDonateHandTheAddressToTheBrowser() throws Exception {
		// The surefire configuration puts the stand-in browser of stubs/ first on PATH
		File log = new File(System.getenv("XDG_OPEN_LOG"));
		log.delete();
		Ui.click(manager, "Visit Web Site");
		Ui.waitFor("the web site", () -> log.exists() && Files.readString(log.toPath()).contains("/carCompanion\n"));
		Ui.click(manager, "Donate");
		Ui.waitFor("the donation page", () -> Files.readString(log.toPath()).contains("/carCompanion/donate.htm\n"));
	}

	@Test
	public void aboutShowsNameVersionCopyrightAndIcon() throws Exception {
		Ui.click(manager, "About");
		java.awt.Window about = Ui.window("About the Car Companion");
		Ui.edt(() -> {
			JOptionPane pane = Ui.find(about, JOptionPane.class, p -> true);
			assertEquals("Car Companion 1.2.0\nCopyright 2005, vendor.example\nProgrammed By:  Alex Sample", pane.getMessage());
			assertNotNull(pane.getIcon());
			// Setting a value answers the pane, which closes it.
			pane.setValue(JOptionPane.OK_OPTION);
			return null;
		});
	}
}
