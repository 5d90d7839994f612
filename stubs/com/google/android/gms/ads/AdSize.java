/*
 * Stand-in for the Google Mobile Ads banner size. A marker only: the stand-in banner shows no ad.
 */
package com.google.android.gms.ads;

/**
 * Carries no width or height, unlike the real AdSize, whose BANNER is 320 by 50 dp.
 */
public final class AdSize {

	/** The banner size. */
	public static final AdSize BANNER = new AdSize();
}
