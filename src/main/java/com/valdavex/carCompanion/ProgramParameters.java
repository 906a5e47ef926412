/*
 * Supplies fixed program details (name, version, credits) through static getters and works out
 * once, when the class loads, whether the system reports itself as "Mac OS X". getAboutProgram
 * joins these values into a three-line text.
 */
package com.valdavex.carCompanion;

public class ProgramParameters {
	private static final String programName			= "Car Companion";
	private static final String version				= "1.2.0";
	private static final String companyName			= "vendor.example";
	private static final String programmedBy		= "Alex Sample";
	private static final String copyrightYear		= "2005";
	private static boolean macOS					= false;

	static {
		// The check ignores case, and any other operating system name leaves macOS false.
		if (getOS().equalsIgnoreCase("Mac OS X")) macOS = true;
	}
	
	public static String getProgramName() {
		return programName;
	}
	
	public static String getVersion() {
		return version;
	}
	
	public static String getCompanyName() {
		return companyName;
	}
	
	public static String getProgrammers() {
		return programmedBy;
	}
	
	public static String getCopyrightYear() {
		return copyrightYear;
	}
	
	public static String getOS() {
		return System.getProperty("os.name");
	}
	
	public static String getAboutProgram() {
		// The first line is the name and version separated by a space; lines are joined by "\n"
		// and the last line has no trailing newline.
		String about = programName + " " + version + "\n";
		about += "Copyright " + copyrightYear + ", " + companyName + "\n";
		about += "Programmed By:  " + programmedBy;
		return about;
	}
	
	public static boolean isMacOS() {
		return macOS;
	}
}
