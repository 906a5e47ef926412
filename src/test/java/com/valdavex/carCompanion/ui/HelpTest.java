package com.valdavex.carCompanion.ui;

import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JEditorPane;

import org.junit.Test;

/** Job 19: Help > Car Companion Help opens the help set at its home topic, and again when asked. */
public class HelpTest {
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
		ServiceManager manager = Ui.start(Ui.TWO_VEHICLES, null);
		Ui.click(manager, "Car Companion Help");
		Window help = Ui.window("Car Companion Help");
		assertTrue(topicShown(help).contains("Vehicle Report"));

		Ui.edt(() -> {
			help.setVisible(false);
			return null;
		});
		Ui.click(manager, "Car Companion Help");
		assertTrue(Ui.window("Car Companion Help").isShowing());
		topicShown(help);
	}
}
