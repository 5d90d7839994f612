/*
 * Stand-in for the Google Mobile Ads banner view. Ads are not rebuilt: an empty view that loads
 * and shows no ad, and so takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The unit id and the size are dropped, while the real AdView keeps both for loading an ad.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
	}

	/** Loads an ad for the request: the stand-in loads none. */
	public void loadAd(AdRequest request) {
	}
}
