/*
 * Stand-in for Google Analytics. Analytics is not rebuilt: nothing is collected or sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** Sets the dispatch period in seconds; nothing is dispatched. */
	public void setLocalDispatchPeriod(int seconds) {
	}

	/** A new tracker for the tracking id. */
	public Tracker newTracker(String trackingId) {
		// The tracking id is ignored, while the real method returns a tracker bound to it.
		return new Tracker();
	}
}
