/*
 * Stand-in for the Mac OS X application listener adapter (Apple's own, not served by any registry):
 * each event is ignored unless a subclass overrides it.
 */
package com.apple.eawt;

public class ApplicationAdapter {
	public void handlePreferences(ApplicationEvent event) {
	}

	public void handleQuit(ApplicationEvent event) {
	}
}
