/*
 * Stand-in for the Google Mobile Ads request. No ads are served here, so the request carries
 * nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final class Builder {

		/** Builds the ad request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
