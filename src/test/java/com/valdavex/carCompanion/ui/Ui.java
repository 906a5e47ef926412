package com.valdavex.carCompanion.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;

/**
 * Starts the program as its main does, under a temporary home folder, and works its windows the
 * way a user does. Each test class runs in a JVM of its own, so each starts the program once: a
 * test class that extends this one gets it started on VEHICLES.
 */
public class Ui {
	/** Daily has oil and tires, and the tires are overdue; Truck has brakes; Old has no items. */
	public static final String VEHICLES = "<vehicles>"
			+ "<vehicle name=\"Daily\" make=\"Honda\" model=\"Civic\">"
			+ "<maintenance name=\"Oil\" interval=\"3000\"><service date=\"2005-01-10\" mileage=\"30000\"/>"
			+ "<service date=\"2005-04-02\" mileage=\"33100\"/></maintenance>"
			+ "<maintenance name=\"Tires\" interval=\"20000\"><service date=\"2004-06-01\" mileage=\"9500\"/></maintenance>"
			+ "</vehicle>"
			+ "<vehicle name=\"Truck\" make=\"Ford\" model=\"Ranger\">"
			+ "<maintenance name=\"Brakes\" interval=\"25000\"><service date=\"2005-02-01\" mileage=\"12000\"/></maintenance>"
			+ "</vehicle><vehicle name=\"Old\" make=\"Dodge\" model=\"Dart\"/></vehicles>";

	public static File home;

	protected static ServiceManager manager;

	@BeforeClass
	public static void startProgram() throws Exception {
		manager = start(VEHICLES, null);
	}

	/**
	 * Makes a home folder holding the data file (none when null) and the preferences file (none
	 * when null), then starts the program through its main.
	 */
	public static ServiceManager start(String ccd, String cco) throws Exception {
		home = Files.createTempDirectory("carCompanion").toFile();
		System.setProperty("user.home", home.getPath());
		if (ccd != null)
			Files.writeString(file(".ccd").toPath(), ccd);
		if (cco != null)
			Files.writeString(file(".cco").toPath(), cco);
		ServiceManager.main(new String[0]);
		return edt(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof ServiceManager)
					return (ServiceManager) f;
			return null;
		});
	}

	public static File file(String name) {
		return new File(home, name);
	}

	public static String read(String name) throws Exception {
		return Files.readString(file(name).toPath());
	}

	/** Chooses the vehicle in the main window's combo. */
	public static void select(ServiceManager manager, String vehicle) throws Exception {
		edt(() -> {
			find(manager, JComboBox.class, c -> true).setSelectedItem(vehicle);
			return null;
		});
	}

	/** Selects the table row of the item and returns its index. */
	public static int row(ServiceManager manager, String item) throws Exception {
		return edt(() -> {
			JTable table = find(manager, JTable.class, t -> true);
			for (int r = 0; r < table.getRowCount(); r++) {
				if (item.equals(table.getValueAt(r, 0))) {
					table.setRowSelectionInterval(r, r);
					return r;
				}
			}
			throw new AssertionError("No row " + item);
		});
	}

	/** Waits until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("Timed out waiting for " + what);
	}

	/** Runs on the event thread and waits for the result. */
	public static <T> T edt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Throwable e) {
				error.set(e);
			}
		});
		if (error.get() instanceof Error)
			throw (Error) error.get();
		if (error.get() != null)
			throw (Exception) error.get();
		return result.get();
	}

	/** Clicks a button or menu item of the window without waiting, as it may open a modal dialog. */
	public static void click(Container window, String text) throws Exception {
		AbstractButton button = edt(() -> find(window, AbstractButton.class, b -> text.equals(b.getText())));
		if (button == null)
			throw new AssertionError("No " + text + " in " + window);
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for the showing dialog or frame with this title. */
	public static Window window(String title) throws Exception {
		for (int i = 0; i < 200; i++) {
			Window found = edt(() -> {
				for (Window w : Window.getWindows()) {
					String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
					if (w.isShowing() && title.equals(t))
						return w;
				}
				return null;
			});
			if (found != null)
				return found;
			Thread.sleep(50);
		}
		throw new AssertionError("No window " + title);
	}

	/** Waits for the option pane with this title, answers it and returns its message. */
	public static String answer(String title, int option) throws Exception {
		Window dialog = window(title);
		return edt(() -> {
			JOptionPane pane = find(dialog, JOptionPane.class, p -> true);
			pane.setValue(option);
			return String.valueOf(pane.getMessage());
		});
	}

	public static <T> T find(Container root, Class<T> type, java.util.function.Predicate<T> test) {
		for (Component c : children(root)) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static List<Component> children(Container c) {
		List<Component> list = new ArrayList<Component>(List.of(c.getComponents()));
		if (c instanceof JMenu)
			list.addAll(List.of(((JMenu) c).getMenuComponents()));
		return list;
	}
}
