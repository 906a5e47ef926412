/*
 * Stand-in for the Mac OS X application (Apple's own, not served by any registry). It keeps the
 * listeners that the program adds, and preferences() delivers the application menu's Preferences
 * item to them.
 */
package com.apple.eawt;

import java.util.ArrayList;
import java.util.List;

public class Application {
	private static final Application application = new Application();

	private final List<ApplicationAdapter> listeners = new ArrayList<ApplicationAdapter>();

	private boolean preferencesMenuEnabled = false;

	public static Application getApplication() {
		return application;
	}

	public void setEnabledPreferencesMenu(boolean enabled) {
		preferencesMenuEnabled = enabled;
	}

	public void addApplicationListener(ApplicationAdapter listener) {
		listeners.add(listener);
	}

	/**
	 * The application menu's Preferences item, offered only once it is enabled.
	 */
	public void preferences() {
		if (preferencesMenuEnabled) {
			for (ApplicationAdapter listener : listeners)
				listener.handlePreferences(new ApplicationEvent(this));
		}
	}
}
