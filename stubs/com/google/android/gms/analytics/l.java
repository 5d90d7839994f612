/*
 * Stand-in for a Google Analytics tracker, which the app calls under the obfuscated name l. The
 * option switches a, b and c change nothing: the stand-in tracks and sends nothing.
 */
package com.google.android.gms.analytics;

public class l {

	public void a(boolean enabled) {
	}

	public void b(boolean enabled) {
	}

	public void c(boolean enabled) {
	}
}
