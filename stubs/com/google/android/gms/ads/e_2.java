/*
 * Stand-in for the Google Mobile Ads banner size, which the app calls under the obfuscated name
 * e_2. A marker only: the stand-in banner shows no ad.
 */
package com.google.android.gms.ads;

public final class e_2 {

	/** The banner size. */
	public static final e_2 g = new e_2();
}
