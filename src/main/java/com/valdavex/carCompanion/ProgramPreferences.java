/*
 * Keeps the user's window position, size, maximized flag and distance unit in static fields shared
 * by the whole program. The values are read once from ".cco" in the user's home directory when the
 * class first loads, and are written back only when save() is called. The file holds one "Key:
 * value" line per setting, and the setters change memory alone until the next save.
 */
package com.valdavex.carCompanion;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class ProgramPreferences {
	public static final int MILES				= 1;
	public static final int KILOMETERS			= 2;
	/**
	 * Kilometers in one international mile, so 100 miles converts to 160.9344 km.
	 */
	public static final double KILOMETERS_PER_MILE = 1.609344;
	
	/**
	 * Stored as read from the file without checking that it is MILES or KILOMETERS.
	 */
	private static int intervalMethod			= MILES; // MILES or KILOMETERS
	private static final File prefs				= new File(System.getProperty("user.home") + File.separator + ".cco");
	private static int xLocation				= 0;
	private static int yLocation				= 0;
	private static int height					= 0;
	private static int width					= 0;
	private static boolean maximizedState		= false;
	
	static {
		// Static parts run in textual order, so this block must stay below the field declarations:
		// above them, prefs would still be null and the field initializers would then reset the
		// loaded values to their defaults.
		readPreferences();
	}
	
	/**
	 * 
	 * Read Preferences
	 * 
	 * Read the preferences from the preferences file in the user's home directory.
	 * 
	 */
	private static void readPreferences() {
		// Any failure, such as an unreadable file, a line without ": value" or a non-numeric
		// value, ends reading at that line; settings read before it are kept and the rest keep
		// their defaults.
		try {
			if (prefs.exists()) {
				try (BufferedReader in = new BufferedReader(new FileReader(prefs))) {
				
					String temp = null;
					while ((temp = in.readLine()) != null) {
						// "Width: 800" splits into ["Width", "800"]; "Width:800" has no space
						// after the colon, gives a single element, and the property[1] access
						// below throws.
						String[] property = temp.split(": ");
						if (property.length > 0) {
							// Keys are matched ignoring case and may come in any order; unknown
							// keys are skipped.
							if (property[0].equalsIgnoreCase("Interval Method")) {
								if (property[0].length() > 0) {
									ProgramPreferences.setIntervalMethod(Integer.valueOf(property[1]));
								}
							} else if (property[0].equalsIgnoreCase("X Location")) {
								if (property[0].length() > 0) {
									ProgramPreferences.setXLocation(Integer.valueOf(property[1]));
								}
							} else if (property[0].equalsIgnoreCase("Y Location")) {
								if (property[0].length() > 0) {
									ProgramPreferences.setYLocation(Integer.valueOf(property[1]));
								}
							} else if (property[0].equalsIgnoreCase("Height")) {
								if (property[0].length() > 0) {
									ProgramPreferences.setHeight(Integer.valueOf(property[1]));
								}
							} else if (property[0].equalsIgnoreCase("Width")) {
								if (property[0].length() > 0) {
									ProgramPreferences.setWidth(Integer.valueOf(property[1]));
								}
							} else if (property[0].equalsIgnoreCase("Maximized")) {
								if (property[0].length() > 0) {
									// Boolean.valueOf gives true only for "true" in any case; any
									// other text gives false.
									ProgramPreferences.setMaximizedState(Boolean.valueOf(property[1]));
								}
							}
						}
					}
				}
			}
		} catch(Exception e) {
			
		}
	}
	
	/**
	 * Overwrites the file with all six settings, using the same keys readPreferences accepts, so a
	 * saved file reads back; errors go to the caller.
	 */
	public static void save() throws Exception {
		try (BufferedWriter out = new BufferedWriter(new FileWriter(prefs))) {
			out.write("Interval Method: " + ProgramPreferences.getIntervalMethod() + "\n");
			out.write("X Location: " + ProgramPreferences.getXLocation() + "\n");
			out.write("Y Location: " + ProgramPreferences.getYLocation() + "\n");
			out.write("Width: " + ProgramPreferences.getWidth() + "\n");
			out.write("Height: " + ProgramPreferences.getHeight() + "\n");
			out.write("Maximized: " + ProgramPreferences.isMaximizedState() + "\n");
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 
	 * Preference Accessor Methods
	 * 
	 */
	public static int getIntervalMethod() {
		return intervalMethod;
	}

	public static void setIntervalMethod(int intervalMethod) {
		ProgramPreferences.intervalMethod = intervalMethod;
	}

	public static int getHeight() {
		return height;
	}

	public static void setHeight(int height) {
		ProgramPreferences.height = height;
	}

	public static int getWidth() {
		return width;
	}

	public static void setWidth(int width) {
		ProgramPreferences.width = width;
	}

	public static int getXLocation() {
		return xLocation;
	}

	public static void setXLocation(int location) {
		ProgramPreferences.xLocation = location;
	}

	public static int getYLocation() {
		return yLocation;
	}

	public static void setYLocation(int location) {
		ProgramPreferences.yLocation = location;
	}

	public static boolean isMaximizedState() {
		return maximizedState;
	}

	public static void setMaximizedState(boolean maximizedState) {
		ProgramPreferences.maximizedState = maximizedState;
	}
}
