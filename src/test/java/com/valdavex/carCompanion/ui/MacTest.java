package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.apple.eawt.Application;

/**
 * On Mac OS X the application menu holds Preferences, Quit and About. Runs in its own
 * execution, with no browser opener on PATH.
 */
public class MacTest {
	private static ServiceManager manager;

	@BeforeClass
	public static void start() throws Exception {
		// AWT and Swing are up before os.name changes, and ProgramParameters loads after it
		Toolkit.getDefaultToolkit();
		UIManager.getLookAndFeel();
		System.setProperty("os.name", "Mac OS X");
		manager = Ui.start(Ui.VEHICLES, null);
	}

	@Test
	public void menusLeaveOutExitPreferencesAndAboutAndTheApplicationMenuOpensPreferences() throws Exception {
		for (String item : new String[] { "Exit", "Preferences...", "About" })
			assertNull(item, Ui.edt(() -> Ui.find(manager, AbstractButton.class, b -> item.equals(b.getText()))));

		SwingUtilities.invokeLater(() -> Application.getApplication().preferences());
		Ui.click(Ui.window("Car Companion Options"), "Cancel");
	}

	@Test
	public void webSiteWithoutAnOpenerShowsTheError() throws Exception {
		Ui.click(manager, "Visit Web Site");
		assertTrue(Ui.answer("Car Companion Error", JOptionPane.OK_OPTION).contains("open"));
	}
}
