/*
 * Stand-in for Google Play services' connection failure listener, which the app implements under
 * the obfuscated name k.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface k {

	/** Connecting failed. */
	void a(ConnectionResult result);
}
