package com.valdavex.carCompanion.ui;

import com.valdavex.carCompanion.ProgramParameters;

import java.io.IOException;

/**
 * Hands a web address to the platform's own opener, which shows it in the desktop's browser.
 */
public class BrowserLauncher {

	/**
	 * Starts the opener with the address. An opener that cannot be started throws, so the caller
	 * can show the error.
	 * 
	 * @param url	The address to show.
	 */
	public static void openURL(String url) throws IOException {
		if (ProgramParameters.isMacOS()) {
			Runtime.getRuntime().exec(new String[] { "open", url });
		} else if (ProgramParameters.getOS().startsWith("Windows")) {
			Runtime.getRuntime().exec(new String[] { "rundll32", "url.dll,FileProtocolHandler", url });
		} else {
			Runtime.getRuntime().exec(new String[] { "xdg-open", url });
		}
	}
}
