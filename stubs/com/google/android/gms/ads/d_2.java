/*
 * Stand-in for the Google Mobile Ads request builder, which the app calls under the obfuscated
 * name d_2. No ads are served here, so the request carries nothing: the builder is the request.
 */
package com.google.android.gms.ads;

public class d_2 {

	/** Builds the ad request. */
	public d_2 a() {
		return this;
	}
}
