/*
 * Stand-in for a Google Analytics tracker. Its switches change nothing: the stand-in tracks and
 * sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {

	/**
	 * These switches are ignored; the real Tracker turns the named reporting on or off.
	 */
	public void enableExceptionReporting(boolean enabled) {
	}

	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
	}
}
