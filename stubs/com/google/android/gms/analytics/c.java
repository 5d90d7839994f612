/*
 * Stand-in for Google Analytics, which the app calls under the obfuscated name c. Analytics is
 * not rebuilt: nothing is collected or sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class c {

	private static c instance;

	/** The instance. */
	public static c a(Context context) {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** Sets the dispatch period in seconds; nothing is dispatched. */
	public void a(int seconds) {
	}

	/** A new tracker for the tracking id. */
	public l a(String trackingId) {
		return new l();
	}
}
