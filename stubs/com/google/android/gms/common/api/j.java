/*
 * Stand-in for Google Play services' connection callbacks, which the app implements under the
 * obfuscated name j.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface j {

	/** Connected. */
	void a(Bundle connectionHint);

	/** The connection is suspended. */
	void a(int cause);
}
