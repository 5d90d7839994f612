/*
 * Starts the activity once, as the launcher would, and prints what its first screen shows. The
 * output covers which of the two screens is visible, the coin count, and any toast or dialog. It
 * also prints any activity started for a result, such as a sign-in resolution.
 */
package pl.welmevik.rebusy;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start on this machine, outside the default test run: mvn -q test -Dtest=Play. It
 * launches Rebusy as Android starts a launcher activity and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		Rebusy rebusy = Robolectric.buildActivity(Rebusy.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
				.setup().get();
		// Runs the work posted to the main looper, such as the sign-in answer from
		// GoogleApiClient.connect, so that the toasts, dialogs and started screens it causes get
		// printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: "
				+ (rebusy.findViewById(R.id.Rebusy).getVisibility() == View.VISIBLE ? "menu" : "puzzle"));
		System.out.println("Coins: " + rebusy.coinsView.getText());
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println("Dialog: " + shadowOf(dialog).getMessage());
		}
		ShadowActivity.IntentForResult started = shadowOf(rebusy).getNextStartedActivityForResult();
		if (started != null) {
			System.out.println("Started: " + started.intent.getAction() + ", request code "
					+ started.requestCode);
		}
	}
}
