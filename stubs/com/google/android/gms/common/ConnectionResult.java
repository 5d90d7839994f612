/*
 * Stand-in for Google Play services' ConnectionResult: a failed connection, and the screen that
 * resolves it where there is one.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {

	private final Intent resolution;

	/** resolution: the screen that resolves the failure, or null for none. */
	public ConnectionResult(Intent resolution) {
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	/** Starts the resolution for a result with requestCode. */
	public void startResolutionForResult(Activity activity, int requestCode) {
		// Starts a plain Intent, while the real method sends a PendingIntent.
		activity.startActivityForResult(resolution, requestCode);
	}
}
