/*
 * Stand-in for Google Play services' API client builder, which the app calls under the obfuscated
 * name i.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class i {

	private final Context context;
	private j callbacks;
	private k failureListener;

	public i(Context context) {
		this.context = context;
	}

	public i a(j callbacks) {
		this.callbacks = callbacks;
		return this;
	}

	public i a(k failureListener) {
		this.failureListener = failureListener;
		return this;
	}

	/** Adds an API or a scope; the stand-in client signs in the same way for all. */
	public i a(Object apiOrScope) {
		return this;
	}

	/** Builds the client. */
	public h b() {
		return new h(context, callbacks, failureListener);
	}
}
