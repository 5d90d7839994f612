/*
 * Stand-in for the Google Mobile Ads banner view, which the app calls under the obfuscated name f.
 * Ads are not rebuilt: an empty view that loads and shows no ad, and so takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class f extends FrameLayout {

	public f(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(e_2 size) {
	}

	/** Loads an ad for the request: the stand-in loads none. */
	public void a(d_2 request) {
	}
}
