/*
 * Drives the Rebusy activity under Robolectric as a player would. It taps views found by their id
 * names, reads the letter keys and answer fields back as strings, and checks the level and coins
 * saved in the "settings" preferences. Sign-in, leaderboards and store links go through the
 * GoogleApiClient and Games classes here, so a device Google account added through AccountManager
 * decides whether sign-in succeeds. Work posted to the main looper runs only when idle() is
 * called, so tests call it before checking anything that follows such work.
 */
package pl.welmevik.rebusy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RebusyTest {

	/**
	 * Robolectric gives each test a fresh application, so these preferences start empty: the first
	 * puzzle and 100 coins.
	 */
	private final SharedPreferences settings = RuntimeEnvironment.getApplication()
			.getSharedPreferences("settings", Context.MODE_PRIVATE);

	private Rebusy launch() {
		// setup() runs create, start and resume; idle() then delivers the posted sign-in answer
		// before the test acts.
		Rebusy rebusy = Robolectric.buildActivity(Rebusy.class).setup().get();
		idle();
		return rebusy;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Launches with the saved level and taps start. */
	private Rebusy startAt(int level) {
		// commit() writes the level before launch so the new activity reads it; start_b then lays
		// out the puzzle at that index.
		settings.edit().putInt("level", level).commit();
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		return rebusy;
	}

	private static View view(Activity activity, String id) {
		return activity.findViewById(activity.getResources().getIdentifier(id, "id",
				activity.getPackageName()));
	}

	private static void tap(Activity activity, String id) {
		// performClick returns true only when a click listener ran, so a view without one fails
		// the test, and the id names the view in the failure.
		assertTrue(id, view(activity, id).performClick());
	}

	private static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps, for each letter, a key that shows it. */
	private static void type(Rebusy rebusy, String letters) {
		for (char letter : letters.toCharArray()) {
			// keys() gives one character per key, so a letter's index is its key's position. For
			// example, in "AB-C" the letter C is at 3, so key4_b is tapped; the first matching key
			// wins.
			int key = keys(rebusy).indexOf(String.valueOf(letter));
			assertTrue("no key " + letter, key >= 0);
			tap(rebusy, "key" + (key + 1) + "_b");
		}
	}

	private static String keys(Rebusy rebusy) {
		String keys = "";
		for (int i = 1; i <= 23; i++) {
			String key = text(rebusy, "key" + i);
			// An empty key becomes "-" so that every key keeps its place in the string, and dashes
			// count the emptied keys.
			keys += key.isEmpty() ? "-" : key;
		}
		return keys;
	}

	/**
	 * The answer fields as a player sees them: the visible rows joined by "|", a visible cell as
	 * its text, an invisible one as "_".
	 */
	private static String board(Rebusy rebusy) {
		String board = "";
		for (char row = 'a'; row <= 'c'; row++) {
			if (view(rebusy, "odp_row" + (row - 'a' + 1)).getVisibility() != View.VISIBLE) {
				continue;
			}
			board += row == 'a' ? "" : "|";
			for (int cell = 1; cell <= 12; cell++) {
				int visibility = view(rebusy, "odp" + row + cell).getVisibility();
				if (visibility == View.VISIBLE) {
					// Each row has 12 cells, so the text views are numbered across rows: row b,
					// cell 3 reads odpl15. A GONE cell adds nothing, and that is how rows of
					// different lengths differ.
					board += text(rebusy, "odpl" + ((row - 'a') * 12 + cell));
				} else if (visibility == View.INVISIBLE) {
					board += "_";
				}
			}
		}
		return board;
	}

	private static int count(String text, char letter) {
		// Counts by how much shorter the text gets when the letter is removed: count("MAMA", 'M')
		// is 4 - 2 = 2.
		return text.length() - text.replace(String.valueOf(letter), "").length();
	}

	private static Intent nextStarted(Rebusy rebusy, int requestCode) {
		// Pops the next activity started for a result, so repeated calls walk through them in
		// order.
		ShadowActivity.IntentForResult started = shadowOf(rebusy)
				.getNextStartedActivityForResult();
		assertNotNull(started);
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	private static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static void addGoogleAccount(String name) {
		AccountManager.get(RuntimeEnvironment.getApplication())
				.addAccountExplicitly(new Account(name, "com.google"), null, null);
	}

	@Test
	public void launchShowsTheMenuWithTheSavedCoinsAndLevel() {
		Rebusy rebusy = launch();
		assertTrue(shown(rebusy, R.id.Rebusy));
		assertFalse(shown(rebusy, R.id.Rebus));
		assertEquals("100", rebusy.coinsView.getText().toString());

		settings.edit().putInt("level", 1).putInt("monety", 40).commit();
		rebusy = launch();
		assertEquals("40", rebusy.coinsView.getText().toString());
		tap(rebusy, "start_b");
		assertEquals("......|.......", board(rebusy)); // BECZKA ŚMIECHU
	}

	@Test
	public void startLaysOutTheSavedPuzzle() {
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		assertTrue(shown(rebusy, R.id.Rebus));
		assertFalse(shown(rebusy, R.id.Rebusy));
		assertEquals("....|...........", board(rebusy));
		String keys = keys(rebusy);
		for (char letter : "MYSZKOMPUTEROWA".toCharArray()) {
			// The keys may hold extra letters, but each answer letter must appear at least as
			// often as in the answer; for example, M and O twice.
			assertTrue(keys, count(keys, letter) >= count("MYSZKOMPUTEROWA", letter));
		}
	}

	@Test
	public void rightAnswerSavesTheNextLevelAndTenCoins() {
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		type(rebusy, "MYSZKOMPUTEROWA");
		assertTrue(shown(rebusy, R.id.dobrze_tv));
		assertEquals(1, settings.getInt("level", 0));
		assertEquals(110, settings.getInt("monety", 0));
		assertEquals("110", rebusy.coinsView.getText().toString());

		// A backspace after solving leaves the solved board unchanged; the next puzzle appears
		// only after idle().
		tap(rebusy, "wstecz_b");
		assertEquals("MYSZ|KOMPUTEROWA", board(rebusy));
		idle();
		assertFalse(shown(rebusy, R.id.dobrze_tv));
		assertEquals("......|.......", board(rebusy)); // BECZKA ŚMIECHU
		type(rebusy, "BECZKAŚMIECHU");
		assertEquals(2, settings.getInt("level", 0));
	}

	@Test
	public void wrongAnswerSavesNothingAndBackspaceReturnsTheLetter() {
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		// The reversed answer fills all 15 fields with the right letters in the wrong order.
		type(rebusy, "AWORETUPMOKZSYM");
		assertTrue(shown(rebusy, R.id.zle_tv));
		assertFalse(shown(rebusy, R.id.dobrze_tv));
		assertFalse(settings.contains("level"));
		assertFalse(settings.contains("monety"));
		idle();

		String keys = keys(rebusy);
		// Backspace clears the last field, here an M, and returns the letter to a key.
		tap(rebusy, "wstecz_b");
		assertEquals("AWOR|ETUPMOKZSY.", board(rebusy));
		assertEquals(count(keys, 'M') + 1, count(keys(rebusy), 'M'));
	}

	@Test
	public void hintFillsTheNextFieldForTenCoins() {
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		String keys = keys(rebusy);
		tap(rebusy, "podpowiedz_b");
		// The hint puts the answer's next letter into the first empty field and takes that letter
		// off the keys.
		assertEquals("M...|...........", board(rebusy));
		assertEquals(count(keys, 'M') - 1, count(keys(rebusy), 'M'));
		assertEquals(90, settings.getInt("monety", 0));
		assertEquals("90", rebusy.coinsView.getText().toString());

		type(rebusy, "YSZKOMPUTEROW");
		tap(rebusy, "podpowiedz_b");
		assertTrue(shown(rebusy, R.id.dobrze_tv));
		assertEquals(1, settings.getInt("level", 0));
		// Two hints cost 20 and solving pays 10: 100 - 10 - 10 + 10 = 90.
		assertEquals(90, settings.getInt("monety", 0));
	}

	/** The hint fills the last field with an "A" that no key shows any more. */
	@Test
	public void fullBoardRefusesHintsAndBackspaceClearsATilelessHint() {
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		String keys = keys(rebusy);
		// Every A key is typed first, then other letters up to 14. The answer's only A is in field
		// 15, so when the hint fills that field, no key shows A and the board is wrong.
		type(rebusy, (keys.replaceAll("[^A]", "") + keys.replace("A", "")).substring(0, 14));
		tap(rebusy, "podpowiedz_b");
		assertTrue(shown(rebusy, R.id.zle_tv));
		idle();
		// A full board takes no more hints; only the first one was charged.
		tap(rebusy, "podpowiedz_b");
		assertEquals(90, settings.getInt("monety", 0));

		for (int i = 0; i < 15; i++) {
			tap(rebusy, "wstecz_b");
		}
		type(rebusy, "MYSZKOMPUTEROWA");
		assertTrue(shown(rebusy, R.id.dobrze_tv));
	}

	@Test
	public void hintWithTooFewCoinsOnlyShowsTheToast() {
		settings.edit().putInt("monety", 9).commit();
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		tap(rebusy, "podpowiedz_b");
		assertEquals("Odpowiedz prawidłowo, aby otrzymać monety!", ShadowToast.getTextOfLatestToast());
		assertEquals("....|...........", board(rebusy));
		assertEquals(9, settings.getInt("monety", 0));
	}

	private Rebusy solved;

	/** Solves the puzzle at index level - 1, so that level is saved; returns the rating question. */
	private AlertDialog solve(int level, String answer) {
		// startAt(level - 1) opens the puzzle whose solving saves level; for example, solve(10,
		// ...) plays puzzle 9.
		Rebusy rebusy = solved = startAt(level - 1);
		// No Google account exists here, so sign-in started the add-account screen; popping it
		// leaves only later starts.
		shadowOf(rebusy).getNextStartedActivity(); // the sign-in resolution
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		type(rebusy, answer);
		assertEquals(level, settings.getInt("level", 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Comparing with the dialog from before typing makes null mean that no new dialog
		// appeared.
		return dialog == before ? null : dialog;
	}

	@Test
	public void ratingQuestionOkOpensTheStoreOnce() {
		AlertDialog dialog = solve(10, "GÓRALODOWA");
		assertEquals("Ocena", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(solved).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=pl.welmevik.rebusy",
				store.getDataString());
		assertNull(solve(20, "STOLICA"));
	}

	@Test
	public void ratingQuestionLaterReturnsAndNeverDoesNot() {
		// The negative button saves pytanieOcena as false, yet the question returns at level 20;
		// the neutral button saves true, and none comes at level 30.
		solve(10, "GÓRALODOWA").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(settings.getBoolean("pytanieOcena", true));
		solve(20, "STOLICA").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(settings.getBoolean("pytanieOcena", false));
		assertNull(solve(30, "BAROK"));
	}

	@Test
	public void endEntryHasNoFieldsAndRefusesHints() {
		Rebusy rebusy = startAt(70);
		assertEquals("", board(rebusy));
		tap(rebusy, "podpowiedz_b");
		assertEquals("Odpowiedz prawidłowo, aby otrzymać monety!", ShadowToast.getTextOfLatestToast());
		assertEquals("100", rebusy.coinsView.getText().toString());
	}

	@Test
	public void backLeavesThePuzzleThenTheActivity() {
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		// The first back press returns from the puzzle to the menu; only a second one finishes the
		// activity.
		rebusy.onBackPressed();
		assertTrue(shown(rebusy, R.id.Rebusy));
		assertFalse(shown(rebusy, R.id.Rebus));
		assertFalse(rebusy.isFinishing());
		rebusy.onBackPressed();
		assertTrue(rebusy.isFinishing());
	}

	@Test
	public void signInWithoutAccountAsksToAddOneThenGreetsIt() {
		Rebusy rebusy = launch();
		Intent addAccount = nextStarted(rebusy, 9001);
		assertEquals(Settings.ACTION_ADD_ACCOUNT, addAccount.getAction());

		addGoogleAccount("gracz@example.com");
		// RESULT_OK makes the activity sign in again; after idle() the new account is found and
		// greeted by name.
		shadowOf(rebusy).receiveResult(addAccount, Activity.RESULT_OK, null);
		idle();
		assertTrue(rebusy.zalogowano);
		assertEquals("Witaj gracz@example.com", ShadowToast.getTextOfLatestToast());

		tap(rebusy, "login_iv");
		assertFalse(rebusy.zalogowano);
		assertEquals(rebusy.getString(R.string.sign_out_info), ShadowToast.getTextOfLatestToast());
		tap(rebusy, "ranking_b");
		assertEquals(rebusy.getString(R.string.leaderboards_not_available), dialogMessage());
	}

	@Test
	public void signInErrorsShowTheErrorText() {
		Rebusy rebusy = launch();
		shadowOf(rebusy).receiveResult(nextStarted(rebusy, 9001), Activity.RESULT_CANCELED, null);
		assertEquals(rebusy.getString(R.string.signin_other_error), dialogMessage());
		assertFalse(rebusy.zalogowano);

		// A result with a null resolution has nothing to start, so only the error dialog follows.
		rebusy = Robolectric.buildActivity(Rebusy.class).create().get();
		rebusy.onConnectionFailed(new ConnectionResult(null));
		assertEquals(rebusy.getString(R.string.signin_other_error), dialogMessage());
		assertNull(shadowOf(rebusy).getNextStartedActivityForResult());
	}

	@Test
	public void leaderboardHoldsTheLevelReached() {
		addGoogleAccount("gracz@example.com");
		Rebusy rebusy = launch();
		tap(rebusy, "start_b");
		type(rebusy, "MYSZKOMPUTEROWA");
		rebusy.onBackPressed();
		tap(rebusy, "ranking_b");
		Intent leaderboard = nextStarted(rebusy, 5001);
		assertEquals(rebusy.getString(R.string.leaderboard_levels), leaderboard
				.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		// The leaderboard Intent carries the best submitted score, here level 1 after the first
		// puzzle.
		assertEquals(1, leaderboard.getLongExtra(Games.Leaderboards.EXTRA_SCORE, 0));
	}

	@Test
	public void otherGameOpensItsStorePage() {
		Rebusy rebusy = launch();
		shadowOf(rebusy).getNextStartedActivity(); // the sign-in resolution
		tap(rebusy, "zgadulaPlanszula_b");
		Intent store = shadowOf(rebusy).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.zgadulaplanszula",
				store.getDataString());
	}

	@Test
	public void threeRowPuzzleHasAnInvisibleCellForItsInnerSpace() {
		Rebusy rebusy = startAt(31);
		// Puzzle 31 has rows of 7, 5 and 8 cells. The space in Z PIASKU is an invisible cell that
		// typing skips, so 19 letters fill the board.
		assertEquals(".......|.....|._......", board(rebusy));
		type(rebusy, "BUDOWAĆZAMKIZPIASKU");
		assertEquals("BUDOWAĆ|ZAMKI|Z_PIASKU", board(rebusy));
		assertTrue(shown(rebusy, R.id.dobrze_tv));
	}

	/**
	 * Plays every puzzle through with hints: each lays out exactly its letters (the hint that
	 * fills the last field solves it, no visible field stays empty, every letter is on a key),
	 * and the game ends on the end entry.
	 */
	@Test
	public void everyPuzzleLaysOutExactlyItsLetters() {
		settings.edit().putInt("monety", 100000).commit();
		Rebusy rebusy = launch();
		for (int level = 0; level < 70; level++) {
			tap(rebusy, "start_b");
			while (!shown(rebusy, R.id.dobrze_tv)) {
				String keys = keys(rebusy);
				tap(rebusy, "podpowiedz_b");
				// Each hint must empty exactly one key, so every letter it places came from a key.
				assertEquals("level " + level, count(keys, '-') + 1, count(keys(rebusy), '-'));
			}
			assertFalse(board(rebusy), board(rebusy).contains("."));
			assertEquals(level + 1, settings.getInt("level", 0));
			idle();
			rebusy.onBackPressed();
		}
		tap(rebusy, "start_b");
		assertEquals("", board(rebusy));
		assertEquals(70, settings.getInt("level", 0));
	}
}
