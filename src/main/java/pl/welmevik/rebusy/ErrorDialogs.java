/*
 * Builds the plain message dialogs shown when signing in to Google services fails, or starts a
 * failed connection's own resolution screen when it has one.
 */
package pl.welmevik.rebusy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Okna błędów logowania do usług Google
 */
public class ErrorDialogs {

	/**
	 * A dialog with the message and an OK button; the caller shows it.
	 */
	public static Dialog makeSimpleDialog(Activity activity, String message) {
		// The OK button has a null listener, so tapping it only dismisses the dialog.
		return new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create();
	}

	/**
	 * Starts the failure's resolution for a result with requestCode and returns true. With no
	 * resolution, shows fallbackMessage and returns false.
	 */
	public static boolean resolveConnectionFailure(Activity activity,
			GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackMessage) {
		if (result.hasResolution()) {
			result.startResolutionForResult(activity, requestCode);
			return true;
		}
		// A result without a resolution has nothing to start, so the player only sees the message
		// and the caller learns this from false.
		makeSimpleDialog(activity, fallbackMessage).show();
		return false;
	}

	/**
	 * Shows the message for a failed resolution.
	 */
	public static void showActivityResultError(Activity activity,
			int requestCode, int responseCode, int messageResId) {
		makeSimpleDialog(activity, activity.getString(messageResId)).show();
	}
}
