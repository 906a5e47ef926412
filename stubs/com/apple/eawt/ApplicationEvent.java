/*
 * Stand-in for the Mac OS X application menu event (Apple's own, not served by any registry).
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {
	public ApplicationEvent(Object source) {
		super(source);
	}
}
