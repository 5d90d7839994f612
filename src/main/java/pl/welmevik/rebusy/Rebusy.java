/*
 * Runs a rebus word game in one activity with a menu screen and a puzzle screen, and tracks coins
 * and sign-in to a games leaderboard. bindViews collects the 36 answer cells, 23 keyboard keys and
 * the puzzle list, and loadPuzzle lays out fields and a shuffled keyboard for puzzles[level]. Key
 * taps go through wpiszLitere, backspace through usunLitere and paid hints through podpowiedz; all
 * three share odpowiedziTV, kliknieteLitery, klawiszeTV and the zablokowane lock. Filling the last
 * field calls sprawdzOdpowiedz. On a match it raises level, adds coins, saves both to the
 * "settings" preferences and submits the level as a score. A GoogleApiClient connected in onStart
 * and disconnected in onStop drives the login image through the connection callbacks.
 */
package pl.welmevik.rebusy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Receives its own connection callbacks, which are registered on the client built at the end of
 * onCreate.
 */
public class Rebusy extends Activity implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Index into puzzles of the current puzzle. It is read from the "level" preference in
	 * onCreate, with 0 as the default, and raised only by a correct answer. Because the final
	 * empty entry can never be answered, it stops at that entry's index.
	 */
	private int level;
	/**
	 * Coin balance, saved under "monety", with 100 as the default on first run. A correct answer
	 * adds 10 and each hint costs 10.
	 */
	int coins;
	/**
	 * Shows the balance and is updated after every change to coins.
	 */
	TextView coinsView;
	private TextView correctView, wrongView;
	private ImageButton podpowiedzButton;
	private ImageView loginImageView;
	/**
	 * Decoded once in onCreate. The login image shows loginBitmap while signed out and
	 * logoutBitmap while signed in.
	 */
	private Bitmap loginBitmap, logoutBitmap;
	private GoogleApiClient apiClient;
	/**
	 * Filled once in bindViews. The order of entries is the play order, since level indexes the
	 * list directly.
	 */
	private List<Rebus> puzzles = new ArrayList<Rebus>();
	/**
	 * All 36 answer cells, three rows of 12 in layout order. loadPuzzle shows, blanks or removes
	 * each one per puzzle.
	 */
	private List<RelativeLayout> odpowiedziRR = new ArrayList<RelativeLayout>();
	/**
	 * wszystkieOdpowiedziTV holds the letter view of each of the 36 cells at the same index as
	 * odpowiedziRR. odpowiedziTV is rebuilt by loadPuzzle with only the views that take a letter,
	 * in answer order.
	 */
	private List<TextView> wszystkieOdpowiedziTV = new ArrayList<TextView>(),
			odpowiedziTV = new ArrayList<TextView>();
	/**
	 * The 23 keyboard letter views. A key showing "" has already been used and ignores taps.
	 */
	List<TextView> klawiszeTV = new ArrayList<TextView>();
	/**
	 * klawisze holds the shuffled key letters for the current puzzle, kliknieteLitery the letters
	 * now in fields in field order, and literki the pool that random filler letters come from.
	 */
	private List<String> klawisze = new ArrayList<String>(),
			kliknieteLitery = new ArrayList<String>(),
			literki = new ArrayList<String>();
	/**
	 * zablokowane is true while the right/wrong fade runs, and it blocks typing, backspace and
	 * hints. Once ocenaGry is true the rating prompt stops appearing; the flag is persisted as
	 * "pytanieOcena".
	 */
	boolean zablokowane = false, ocenaGry = false;
	/**
	 * Mirrors whether the client is connected, and decides whether a tap on the login image signs
	 * in or signs out.
	 */
	public boolean zalogowano = false;
	/**
	 * bylBlad is set while a connection failure is being resolved, so further failures are
	 * ignored. zalogowanyRecznie marks a sign-in the user started. automatycznyLogin lets the
	 * first automatic connect resolve a failure and is cleared at the first handled failure.
	 */
	private boolean bylBlad = false, zalogowanyRecznie = false, automatycznyLogin = true;
	/**
	 * Request code for the sign-in resolution screen, which onActivityResult matches on.
	 */
	private static final int REQUEST_CODE_RESOLVE_ERR = 9001;
	/**
	 * Static, and reassigned on every onCreate.
	 */
	public static Tracker tracker;
	public static GoogleAnalytics analytics;

	/**
	 * Wpisuje literę z klawisza w pierwsze wolne pole odpowiedzi
	 */
	private void wpiszLitere(TextView klawisz) {
		// Empty key text means that letter already sits in a field, so the tap does nothing. Taps
		// are also ignored while the board is locked.
		if (!klawisz.getText().toString().equals("") && !zablokowane) {
			// Fields fill strictly left to right and usunLitere clears from the right. So the
			// filled fields are always a prefix of odpowiedziTV, and kliknieteLitery lists their
			// letters in the same order. sprawdzOdpowiedz and podpowiedz rely on that order.
			for (int i = 0; i < odpowiedziTV.size(); i++) {
				if (odpowiedziTV.get(i).getText().toString().equals(".")) {
					odpowiedziTV.get(i).setText(klawisz.getText().toString());
					kliknieteLitery.add(klawisz.getText().toString());
					klawisz.setText("");
					// Only filling the last field, at index size - 1, triggers a check. For
					// example, with 10 fields the 10th letter calls sprawdzOdpowiedz.
					if (i != odpowiedziTV.size() - 1) {
						return;
					}
					sprawdzOdpowiedz();
				}
			}
		}
	}
	
	/**
	 * Switches between the menu (Rebusy) and the puzzle screen (Rebus); any other id does nothing.
	 * Opening the puzzle screen always calls loadPuzzle, so letters typed before leaving are
	 * dropped and the filler letters are drawn again.
	 */
	final void showScreen(int id) {
		if (id == R.id.Rebusy) {
			findViewById(id).setVisibility(View.VISIBLE);
			findViewById(R.id.Rebus).setVisibility(View.GONE);
		} else if (id == R.id.Rebus) {
			findViewById(id).setVisibility(View.VISIBLE);
			findViewById(R.id.Rebusy).setVisibility(View.GONE);
			loadPuzzle();
		}
	}
	
	/**
	 * apiClient stays null until the end of onCreate, and the null check covers calls made before
	 * then.
	 */
	private boolean isConnected() {
		return apiClient != null && apiClient.isConnected();
	}
	
	@Override
	public void onBackPressed() {
		// Back on the puzzle screen returns to the menu, and back on the menu closes the activity.
		if (findViewById(R.id.Rebus).getVisibility() == View.VISIBLE) {
			showScreen(R.id.Rebusy);
		} else {
			finish();
		}
	}

	/**
	 * Uzupełnia ArrayList'y widokami
	 */
	private void bindViews() {
		//@formatter:off
		  
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa1));
		// Order matters here. Cells a1–a12, b1–b12 and c1–c12 become indices 0–35, which
		// loadPuzzle treats as rows one, two and three.
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa2));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa3));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa4));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa5));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa6));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa7));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa8));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa9));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa10));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa11));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpa12));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb1));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb2));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb3));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb4));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb5));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb6));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb7));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb8));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb9));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb10));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb11));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpb12));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc1));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc2));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc3));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc4));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc5));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc6));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc7));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc8));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc9));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc10));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc11));
		odpowiedziRR.add((RelativeLayout) findViewById(R.id.odpc12));
		
		// Letter views odpl1–odpl36 must line up with the cells above index for index, because
		// loadPuzzle uses the same i for both lists.
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl1));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl2));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl3));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl4));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl5));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl6));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl7));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl8));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl9));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl10));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl11));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl12));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl13));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl14));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl15));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl16));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl17));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl18));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl19));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl20));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl21));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl22));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl23));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl24));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl25));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl26));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl27));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl28));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl29));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl30));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl31));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl32));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl33));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl34));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl35));
		wszystkieOdpowiedziTV.add((TextView) findViewById(R.id.odpl36));
		
		// Keys in index order 0–22. Each keyN_b button below passes klawiszeTV index N-1 to
		// wpiszLitere.
		klawiszeTV.add((TextView) findViewById(R.id.key1));
		klawiszeTV.add((TextView) findViewById(R.id.key2));
		klawiszeTV.add((TextView) findViewById(R.id.key3));
		klawiszeTV.add((TextView) findViewById(R.id.key4));
		klawiszeTV.add((TextView) findViewById(R.id.key5));
		klawiszeTV.add((TextView) findViewById(R.id.key6));
		klawiszeTV.add((TextView) findViewById(R.id.key7));
		klawiszeTV.add((TextView) findViewById(R.id.key8));
		klawiszeTV.add((TextView) findViewById(R.id.key9));
		klawiszeTV.add((TextView) findViewById(R.id.key10));
		klawiszeTV.add((TextView) findViewById(R.id.key11));
		klawiszeTV.add((TextView) findViewById(R.id.key12));
		klawiszeTV.add((TextView) findViewById(R.id.key13));
		klawiszeTV.add((TextView) findViewById(R.id.key14));
		klawiszeTV.add((TextView) findViewById(R.id.key15));
		klawiszeTV.add((TextView) findViewById(R.id.key16));
		klawiszeTV.add((TextView) findViewById(R.id.key17));
		klawiszeTV.add((TextView) findViewById(R.id.key18));
		klawiszeTV.add((TextView) findViewById(R.id.key19));
		klawiszeTV.add((TextView) findViewById(R.id.key20));
		klawiszeTV.add((TextView) findViewById(R.id.key21));
		klawiszeTV.add((TextView) findViewById(R.id.key22));
		klawiszeTV.add((TextView) findViewById(R.id.key23));

		((ImageButton) findViewById(R.id.key1_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(0));
					}
				});
		
		((ImageButton) findViewById(R.id.key2_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(1));
					}
				});
		
		((ImageButton) findViewById(R.id.key3_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(2));
					}
				});
		((ImageButton) findViewById(R.id.key4_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(3));
					}
				});
		((ImageButton) findViewById(R.id.key5_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(4));
					}
				});
		((ImageButton) findViewById(R.id.key6_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(5));
					}
				});
		((ImageButton) findViewById(R.id.key7_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(6));
					}
				});
		((ImageButton) findViewById(R.id.key8_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(7));
					}
				});
		((ImageButton) findViewById(R.id.key9_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(8));
					}
				});
		((ImageButton) findViewById(R.id.key10_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(9));
					}
				});
		((ImageButton) findViewById(R.id.key11_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(10));
					}
				});
		((ImageButton) findViewById(R.id.key12_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(11));
					}
				});
		((ImageButton) findViewById(R.id.key13_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(12));
					}
				});
		((ImageButton) findViewById(R.id.key14_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(13));
					}
				});
		((ImageButton) findViewById(R.id.key15_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(14));
					}
				});
		((ImageButton) findViewById(R.id.key16_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(15));
					}
				});
		((ImageButton) findViewById(R.id.key17_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(16));
					}
				});
		((ImageButton) findViewById(R.id.key18_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(17));
					}
				});
		((ImageButton) findViewById(R.id.key19_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(18));
					}
				});
		((ImageButton) findViewById(R.id.key20_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(19));
					}
				});
		((ImageButton) findViewById(R.id.key21_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(20));
					}
				});
		((ImageButton) findViewById(R.id.key22_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(21));
					}
				});
		((ImageButton) findViewById(R.id.key23_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						wpiszLitere(klawiszeTV.get(22));
					}
				});

		((ImageButton) findViewById(R.id.wstecz_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						usunLitere();
					}
				});

		// 32 letters used only as random filler keys. Answer letters reach the keyboard from the
		// answer itself, not from this pool.
		literki.addAll(Arrays.asList("A", "Ą", "B", "C", "Ć", "D", "E", "Ę",
				"F", "G", "H", "I", "J", "K", "L", "Ł", "M", "N", "O", "Ó",
				"P", "R", "S", "Ś", "T", "U", "W", "X", "Y", "Z", "Ż", "Ź"));
		// The right and wrong banners that sprawdzOdpowiedz shows and fades out.
		correctView = (TextView) findViewById(R.id.dobrze_tv);
		wrongView = (TextView) findViewById(R.id.zle_tv);

		// @formatter:off
		
		puzzles.add(new Rebus(this, "MYSZ KOMPUTEROWA", 4, 11, 0, R.drawable.r1));
		puzzles.add(new Rebus(this, "BECZKA ŚMIECHU", 6, 7, 0, R.drawable.r2));
		puzzles.add(new Rebus(this, "PARABOLA", 8, 0, 0, R.drawable.r3));
		puzzles.add(new Rebus(this, "BURZA MÓZGÓW", 12, 0, 0, R.drawable.r4));
		puzzles.add(new Rebus(this, "EMAIL", 5, 0, 0, R.drawable.r5));
		puzzles.add(new Rebus(this, "KONIK POLNY", 5, 5, 0, R.drawable.r6));
		puzzles.add(new Rebus(this, "MILIARD W ROZUMIE", 7, 9, 0, R.drawable.r7));
		puzzles.add(new Rebus(this, "BRYŁA", 5, 0, 0, R.drawable.r8));
		puzzles.add(new Rebus(this, "CZTERY LITERY", 6, 6, 0, R.drawable.r9));
		puzzles.add(new Rebus(this, "GÓRA LODOWA", 11, 0, 0, R.drawable.r10));
		puzzles.add(new Rebus(this, "DOMEK Z KART", 12, 0, 0, R.drawable.r11));
		puzzles.add(new Rebus(this, "DRAPACZ CHMUR", 7, 5, 0, R.drawable.r12));
		puzzles.add(new Rebus(this, "FARBOWANY LIS", 9, 3, 0, R.drawable.r13));
		puzzles.add(new Rebus(this, "GŁOWA DO GÓRY", 5, 7, 0, R.drawable.r14));
		puzzles.add(new Rebus(this, "KURA DOMOWA", 11, 0, 0, R.drawable.r15));
		puzzles.add(new Rebus(this, "MIODOWY MIESIĄC", 7, 7, 0, R.drawable.r16));
		puzzles.add(new Rebus(this, "CZARNY HUMOR", 6, 5, 0, R.drawable.r17));
		puzzles.add(new Rebus(this, "PASJANS", 7, 0, 0, R.drawable.r18));
		puzzles.add(new Rebus(this, "EUROPA", 6, 0, 0, R.drawable.r19));
		puzzles.add(new Rebus(this, "STOLICA", 7, 0, 0, R.drawable.r20));
		puzzles.add(new Rebus(this, "OKO CYKLONU", 11, 0, 0, R.drawable.r21));
		puzzles.add(new Rebus(this, "RANNY PTASZEK", 5, 7, 0, R.drawable.r22));
		puzzles.add(new Rebus(this, "TELEFON KOMÓRKOWY", 7, 9, 0, R.drawable.r23));
		puzzles.add(new Rebus(this, "CZTERY KÓŁKA", 12, 0, 0, R.drawable.r24));
		puzzles.add(new Rebus(this, "GRUBA RYBA", 10, 0, 0, R.drawable.r25));
		puzzles.add(new Rebus(this, "MÓL KSIĄŻKOWY", 3, 9, 0, R.drawable.r26));
		puzzles.add(new Rebus(this, "GŁOWA W CHMURACH", 5, 10, 0, R.drawable.r27));
		puzzles.add(new Rebus(this, "KLUCZ DO SERCA", 5, 8, 0, R.drawable.r28));
		puzzles.add(new Rebus(this, "CZAS NA KAWĘ", 12, 0, 0, R.drawable.r29));
		puzzles.add(new Rebus(this, "BAROK", 5, 0, 0, R.drawable.r30));
		puzzles.add(new Rebus(this, "AZJATYCKI TYGRYS", 9, 6, 0, R.drawable.r31));
		// For loadPuzzle to lay an answer out, rowLengths must cover odpowiedz exactly. Each row
		// holds at most 12 characters, the character between two rows must be a space, and a space
		// inside a row takes a cell. This answer splits into rows of 7, 5 and 8 characters: 7 + 1
		// + 5 + 1 + 8 = 22.
		puzzles.add(new Rebus(this, "BUDOWAĆ ZAMKI Z PIASKU", 7, 5, 8, R.drawable.r32));
		puzzles.add(new Rebus(this, "BURZA W SZKLANCE WODY", 5, 10, 4, R.drawable.r33));
		puzzles.add(new Rebus(this, "CZARNY RYNEK", 12, 0, 0, R.drawable.r34));
		puzzles.add(new Rebus(this, "CZYTAĆ MIĘDZY WIERSZAMI", 6, 6, 9, R.drawable.r35));
		puzzles.add(new Rebus(this, "IŚĆ JAK PO MAŚLE", 7, 8, 0, R.drawable.r36));
		puzzles.add(new Rebus(this, "MAŁA CZARNA", 11, 0, 0, R.drawable.r37));
		puzzles.add(new Rebus(this, "CHOWAĆ GŁOWĘ W PIASEK", 12, 8, 0, R.drawable.r38));
		puzzles.add(new Rebus(this, "NOCNY MAREK", 11, 0, 0, R.drawable.r39));
		puzzles.add(new Rebus(this, "ÓSMY CUD ŚWIATA", 8, 6, 0, R.drawable.r40));
		puzzles.add(new Rebus(this, "DACH NAD GŁOWĄ", 8, 5, 0, R.drawable.r41));
		puzzles.add(new Rebus(this, "FAJKA POKOJU", 12, 0, 0, R.drawable.r42));
		puzzles.add(new Rebus(this, "IŚĆ JAK BURZA", 7, 5, 0, R.drawable.r43));
		puzzles.add(new Rebus(this, "KOŃ TROJAŃSKI", 3, 9, 0, R.drawable.r44));
		puzzles.add(new Rebus(this, "MAŚLANE OCZY", 12, 0, 0, R.drawable.r45));
		puzzles.add(new Rebus(this, "MYSI OGONEK", 11, 0, 0, R.drawable.r46));
		puzzles.add(new Rebus(this, "IŚĆ Z DYMEM", 11, 0, 0, R.drawable.r47));
		puzzles.add(new Rebus(this, "REPUBLIKA BANANOWA", 9, 8, 0, R.drawable.r48));
		puzzles.add(new Rebus(this, "KSIĄŻĘ Z BAJKI", 6, 7, 0, R.drawable.r49));
		puzzles.add(new Rebus(this, "PATRZEĆ PRZEZ PALCE", 7, 11, 0, R.drawable.r50));
		puzzles.add(new Rebus(this, "IŚĆ ŁEB W ŁEB", 7, 5, 0, R.drawable.r51));
		puzzles.add(new Rebus(this, "DACH ŚWIATA", 11, 0, 0, R.drawable.r52));
		puzzles.add(new Rebus(this, "ELIKSIR MIŁOŚCI", 7, 7, 0, R.drawable.r53));
		puzzles.add(new Rebus(this, "JAK GRZYBY PO DESZCZU", 10, 10, 0, R.drawable.r54));
		puzzles.add(new Rebus(this, "KSIĘŻYC W PEŁNI", 7, 7, 0, R.drawable.r55));
		puzzles.add(new Rebus(this, "LATAJĄCY SPODEK", 8, 6, 0, R.drawable.r56));
		puzzles.add(new Rebus(this, "WYKUĆ NA BLACHĘ", 5, 9, 0, R.drawable.r57));
		puzzles.add(new Rebus(this, "NAWIASEM MÓWIĄC", 8, 6, 0, R.drawable.r58));
		puzzles.add(new Rebus(this, "OD DESKI DO DESKI", 8, 8, 0, R.drawable.r59));
		puzzles.add(new Rebus(this, "PALCE LIZAĆ", 11, 0, 0, R.drawable.r60));
		puzzles.add(new Rebus(this, "KROKODYLE ŁZY", 9, 3, 0, R.drawable.r61));
		puzzles.add(new Rebus(this, "WIADRO ZIMNEJ WODY", 6, 11, 0, R.drawable.r62));
		puzzles.add(new Rebus(this, "MAŁE CO NIECO", 4, 8, 0, R.drawable.r63));
		puzzles.add(new Rebus(this, "MASŁO MAŚLANE", 5, 7, 0, R.drawable.r64));
		puzzles.add(new Rebus(this, "NAKRĘCAĆ SPIRALĘ", 8, 7, 0, R.drawable.r65));
		puzzles.add(new Rebus(this, "OBERWANIE CHMURY", 9, 6, 0, R.drawable.r66));
		puzzles.add(new Rebus(this, "ODŁOŻYĆ NA PÓŁKĘ", 7, 8, 0, R.drawable.r67));
		puzzles.add(new Rebus(this, "POCZTA PANTOFLOWA", 6, 10, 0, R.drawable.r68));
		puzzles.add(new Rebus(this, "POŻERACZ KSIĄŻEK", 8, 7, 0, R.drawable.r69));
		puzzles.add(new Rebus(this, "PÓJŚĆ W TANGO", 5, 7, 0, R.drawable.r70));
		// The final entry has no answer. loadPuzzle shows no fields and 23 random keys, typing
		// finds no field to fill, and podpowiedz refuses it, so level never moves past it.
		puzzles.add(new Rebus(this, "", 0, 0, 0, R.drawable.r0));
		
		//@formatter:on
	}

	/**
	 * Ładuje kolejny rebus
	 */
	final void loadPuzzle() {

		// Per-puzzle state is reset before the layout is rebuilt, so odpowiedziTV, klawisze and
		// kliknieteLitery all start empty.
		odpowiedziTV.clear();
		klawisze.clear();
		kliknieteLitery.clear();

		// All rows are shown again because an earlier puzzle may have hidden rows two and three.
		findViewById(R.id.odp_row1).setVisibility(View.VISIBLE);
		findViewById(R.id.odp_row2).setVisibility(View.VISIBLE);
		findViewById(R.id.odp_row3).setVisibility(View.VISIBLE);

		// Czyszczenie pól z odpowiedzi
		for (int i = 0; i < wszystkieOdpowiedziTV.size(); i++) {
			// "." marks an empty field, and wpiszLitere, usunLitere and podpowiedz all test for
			// it.
			wszystkieOdpowiedziTV.get(i).setText(".");
		}

		// Podmiana obrazka
		ImageView imageView = (ImageView) findViewById(R.id.rebus_iv);
		// Decodes the current puzzle's image resource afresh on each load.
		imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),
				puzzles.get(level).obrazek));

		// Wyciągnięcie liter z odpowiedzi
		// Pole z którego wyciągam litery
		int indeks = 0;
		// indeks walks odpowiedz across all three rows. In row one a letter takes the next field.
		// A space advances indeks and sets its cell INVISIBLE so the gap keeps its width, unless
		// it is the row's last cell. Cells past the row length are GONE. For example, with "BURZA
		// MÓZGÓW" in one row of 12, the space at index 5 leaves cell 5 blank and 11 letters go
		// into odpowiedziTV.
		for (int i = 0; i < 12; i++) { // pierwszy wiersz (0-12)
			if (i < puzzles.get(level).rowLengths[0]) {
				odpowiedziRR.get(i).setVisibility(View.VISIBLE);
				if (puzzles.get(level).odpowiedz.charAt(indeks) != ' ') {
					odpowiedziTV.add(wszystkieOdpowiedziTV.get(i));
					indeks++;
				} else {
					indeks++;
					if (puzzles.get(level).rowLengths[0] != indeks) {
						odpowiedziRR.get(i).setVisibility(View.INVISIBLE);
					}
				}
			} else {
				odpowiedziRR.get(i).setVisibility(View.GONE);
			}
		}
		// Skok do kolejnego rzędu / aktualnie trzeciego "ręcznie" jest indeks +
		// 1 (bo do kolejnego razu)
		if (puzzles.get(level).rowLengths[1] == 0) {
			findViewById(R.id.odp_row2).setVisibility(View.GONE);
		} else {
			indeks++;
			for (int i = 12; i < 24; i++) { // drugi wiersz (12-24)
				if ((i - 12) < puzzles.get(level).rowLengths[1]) {
					odpowiedziRR.get(i).setVisibility(View.VISIBLE);
					if (puzzles.get(level).odpowiedz.charAt(indeks) != ' ') {
						odpowiedziTV.add(wszystkieOdpowiedziTV.get(i));
						indeks++;
					} else {
						indeks++;
						// i - 11 is the cell's 1-based position in row two, so, as in row one, a
						// space in the row's last cell stays visible.
						if (puzzles.get(level).rowLengths[1] != i - 11) {
							odpowiedziRR.get(i).setVisibility(View.INVISIBLE);
						}
					}
				} else {
					odpowiedziRR.get(i).setVisibility(View.GONE);
				}
			}
		}

		// Row three follows the same pattern. For "BUDOWAĆ ZAMKI Z PIASKU", indeks is 13 after row
		// two and the increment skips that space to 14. The space at 15 then blanks the second
		// cell of row three.
		if (puzzles.get(level).rowLengths[2] == 0) {
			findViewById(R.id.odp_row3).setVisibility(View.GONE);
		} else {
			indeks++;
			for (int i = 24; i < 36; i++) { // trzeci wiersz (24-36)
				if ((i - 24) < puzzles.get(level).rowLengths[2]) {
					odpowiedziRR.get(i).setVisibility(View.VISIBLE);
					if (puzzles.get(level).odpowiedz.charAt(indeks) != ' ') {
						odpowiedziTV.add(wszystkieOdpowiedziTV.get(i));
						indeks++;
					} else {
						indeks++;
						// i - 23 is the cell's 1-based position in row three.
						if (puzzles.get(level).rowLengths[2] != i - 23) {
							odpowiedziRR.get(i).setVisibility(View.INVISIBLE);
						}
					}
				} else {
					odpowiedziRR.get(i).setVisibility(View.GONE);
				}
			}
		}

		// Zabieramy litery z odpowiedzi aby dodać do naszej listy
		for (int i = 0; i < puzzles.get(level).odpowiedz.length(); i++) {
			// Each answer letter goes on the keyboard once per occurrence, so the answer can
			// always be typed from the keys.
			if (puzzles.get(level).odpowiedz.charAt(i) != ' ') {
				klawisze.add(String.valueOf(puzzles.get(level).odpowiedz
						.charAt(i)));
			}
		}

		// Do każdego brakującego pola dodajemy losową literę
		int brakujace = klawiszeTV.size() - klawisze.size();
		// The keyboard has 23 keys. Those left after the answer letters get random picks from
		// literki, which may repeat answer letters. For example, "KONIK POLNY" has 10 letters, so
		// 13 random letters are added.
		Random rand = new Random();
		for (int i = 0; i < brakujace; i++) {
			klawisze.add(literki.get(rand.nextInt(literki.size())));
		}

		// Shuffling mixes answer letters with filler so key positions give nothing away. Together
		// with the new Random, this makes each load differ.
		Collections.shuffle(klawisze); // mieszamy listę

		// i umieszczamy litery na klawiaturze
		for (int i = 0; i < klawiszeTV.size(); i++) {
			// After filling, klawisze holds exactly 23 entries for any answer of up to 23 letters,
			// one per key.
			klawiszeTV.get(i).setText(klawisze.get(i));
		}
	}

	/**
	 * Usuwa ostatnią literę
	 */
	final void usunLitere() {
		// There is nothing to remove when no field is filled, and input is also ignored while
		// locked.
		if (!kliknieteLitery.isEmpty() && !zablokowane) {
			// Scans from the end for the last filled field. With the filled fields always a
			// prefix, this is the field for the last entry of kliknieteLitery. Hinted letters are
			// in that list too, so this removes them as well, and their coins are not returned.
			for (int i = odpowiedziTV.size() - 1; i >= 0; i--) {
				if (!odpowiedziTV.get(i).getText().toString().equals(".")) {
					odpowiedziTV.get(i).setText(".");

					// Polozenie spowrotem liter na klawiatuarze
					for (int j = 0; j < klawiszeTV.size(); j++) {
						// The letter goes back to the first empty key, which need not be the key
						// it came from.
						if (klawiszeTV.get(j).getText().toString().equals("")) {
							klawiszeTV
									.get(j)
									.setText(
											kliknieteLitery
													.get(kliknieteLitery.size() - 1));
							break;
						}
					}
					// usuwanie liter z tablicy
					kliknieteLitery.remove(kliknieteLitery.size() - 1);
					return;
				}
			}
		}
	}

	/**
	 * Sprawdza czy wpisana odpowiedz jest poprawna
	 */
	private void sprawdzOdpowiedz() {

		// Runs only once every field is filled, from wpiszLitere or podpowiedz. The joined letters
		// then have the same length as the answer without spaces.
		String wpisane = "";
		for (String s : kliknieteLitery) {
			wpisane += s;
		}

		final TextView trafnosc;
		// Joining kliknieteLitery gives the typed letters in field order. The stored answer loses
		// its spaces to match, e.g. "KONIK POLNY" is compared as "KONIKPOLNY".
		if (puzzles.get(level).odpowiedz.replaceAll("\\s+", "").equals(wpisane)) {
			trafnosc = correctView;
			// Raising level before saving means a restart opens the next puzzle. The raised level
			// is also what submitScore sends.
			level++;
			coins += 10;
			SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("level", level);
			editor.putInt("monety", coins);
			// apply writes the preferences in the background without waiting for the disk.
			editor.apply();
			coinsView.setText(String.valueOf(coins));
			submitScore();
			// showRatingDialog checks the already raised level, so it can fire right after the
			// 10th, 20th and so on up to the 60th puzzle is solved.
			showRatingDialog();
		} else {
			trafnosc = wrongView;
		}
		// Locks typing, backspace and hints until the fade ends. onAnimationEnd is the only place
		// that unlocks; after a right answer it also loads the next puzzle.
		zablokowane = true;
		trafnosc.setVisibility(View.VISIBLE);
		// AnimationSet(true) makes the child share the set's interpolator. The set holds only the
		// 3000 ms fade from opaque to transparent.
		AnimationSet animation = new AnimationSet(true);

		Animation fade = new AlphaAnimation(1, 0);
		fade.setDuration(3000);
		trafnosc.setAnimation(fade);
		animation.addAnimation(fade);
		trafnosc.setAnimation(animation);
		// Fill-after keeps the banner at alpha 0 when the fade ends, until onAnimationEnd hides it
		// with GONE.
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				trafnosc.setVisibility(View.GONE);
				zablokowane = false;
				if (trafnosc == correctView) {
					// Only a right answer loads a new puzzle. After a wrong one the letters stay
					// in place, and the player removes them with backspace once the lock lifts.
					loadPuzzle();
				}
			}
		});
	}

	/**
	 * Podpowiada literę kosztem monet
	 */
	final void podpowiedz() {
		// Needs at least 10 coins per hint. The length check stops hints on the empty end entry. A
		// locked or full board, too few coins and the end entry all show the same toast.
		if (coins >= 10 && puzzles.get(level).odpowiedz.length() > 0
				&& !zablokowane && kliknieteLitery.size() < odpowiedziTV.size()) {
			// indeks counts the fields before the first empty one. Since filled fields form a
			// prefix, it is also the position in the answer without spaces. For example, with
			// "KONIK POLNY" and 3 fields filled, the hint is character 3 of "KONIKPOLNY", which is
			// "I".
			int indeks = 0;
			for (TextView t : odpowiedziTV) {
				if (t.getText().toString().equals(".")) {
					String litera = String.valueOf(puzzles.get(level).odpowiedz
							.replaceAll("\\s+", "").charAt(indeks));
					t.setText(litera);

					// usunięcie danej litery z klawiatury
					for (TextView kl : klawiszeTV) {
						// Clears the first key showing the hinted letter, so that letter cannot
						// also be typed from the keyboard.
						if (kl.getText().toString().equals(litera)) {
							kl.setText("");
							break;
						}
					}
					// Appending keeps kliknieteLitery in field order, because the first empty field
					// always follows all filled ones.
					kliknieteLitery.add(litera);
					break;
				}
				indeks++;
			}
			// The 10 coins are charged only after the guard above has passed, and are saved at
			// once under "monety".
			coins -= 10;
			SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("monety", coins);
			editor.apply();
			coinsView.setText(String.valueOf(coins));
			// indeks is not advanced after the break, so it equals the index of the field just
			// filled. If it is size - 1 (for example 9 with 10 fields), the hint filled the last
			// field and the answer is checked.
			if (indeks == odpowiedziTV.size() - 1) {
				sprawdzOdpowiedz();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Odpowiedz prawidłowo, aby otrzymać monety!",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void showRatingDialog() {
		// Asks only at levels 10, 20, 30, 40, 50 and 60, and only while ocenaGry is false.
		if (!ocenaGry
				&& (level == 10 || level == 20 || level == 30 || level == 40 || level == 50 || level == 60)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Ocena");
			builder.setMessage("Podoba Ci się gra? Może poświęcisz chwilę na wystawienie oceny?");
			// OK marks the prompt as done, saves that, and opens the app's store page using its
			// package name.
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface,
								int i) {
							ocenaGry = true;
							SharedPreferences settings = getSharedPreferences(
									"settings", MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putBoolean("pytanieOcena", ocenaGry);
							editor.apply();
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
						}
					});
			// Later saves the unchanged false flag, so the prompt returns at the next multiple of
			// ten.
			builder.setNegativeButton("Później",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface,
								int i) {
							SharedPreferences settings = getSharedPreferences(
									"settings", MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putBoolean("pytanieOcena", ocenaGry);
							editor.apply();
						}
					});
			// Never marks the prompt as done without opening the store page.
			builder.setNeutralButton("Nigdy",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface,
								int i) {
							ocenaGry = true;
							SharedPreferences settings = getSharedPreferences(
									"settings", MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putBoolean("pytanieOcena", ocenaGry);
							editor.apply();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Opens the leaderboard screen only when connected. onActivityResult only passes request code
	 * 5001 on to super.
	 */
	public void showLeaderboards() {
		if (isConnected()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient,
					getString(R.string.leaderboard_levels)), 5001);
		} else {
			ErrorDialogs.makeSimpleDialog(this,
					this.getString(R.string.leaderboards_not_available)).show();
		}
	}

	/**
	 * Połączenie z usługami Google zostało zawieszone
	 */
	@Override
	public void onConnectionSuspended(int cause) {
		// A suspended connection shows the sign-in image and reconnects at once.
		loginImageView.setImageBitmap(loginBitmap);
		zalogowano = false;

		apiClient.connect();
	}

	/**
	 * Połączono z usługami Google
	 */
	@Override
	public void onConnected(Bundle bundle) {
		loginImageView.setImageBitmap(logoutBitmap);
		zalogowano = true;

		// getCurrentPlayer can return null, and the greeting then falls back to "???".
		Player p = Games.Players.getCurrentPlayer(apiClient);
		String name = "???";
		if (p != null) {
			name = p.getDisplayName();
		}
		Toast.makeText(getApplicationContext(),
				getString(R.string.hello) + " " + name, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Nie udało się połączyć z usługami Google
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		loginImageView.setImageBitmap(loginBitmap);
		zalogowano = false;

		// While a resolution started by an earlier failure is pending, further failures only
		// update the icon.
		if (bylBlad) {
			return;
		}

		// Later automatic connects, such as those from onStart after the first failure was
		// handled, are not resolved unless the user tapped sign-in.
		if (!zalogowanyRecznie && !automatycznyLogin) {
			return;
		}

		// Both triggers are used up and bylBlad is set before resolving, so a repeat failure
		// during the resolution returns early above.
		automatycznyLogin = false;
		zalogowanyRecznie = false;
		bylBlad = true;

		// If resolveConnectionFailure returns false, bylBlad is cleared again so a later manual
		// sign-in can try to resolve.
		if (!ErrorDialogs.resolveConnectionFailure(this, apiClient, connectionResult,
				REQUEST_CODE_RESOLVE_ERR, getString(R.string.signin_other_error))) {
			bylBlad = false;
		}

		loginImageView.setImageBitmap(loginBitmap);
		zalogowano = false;
	}

	/**
	 * Sends the current level as the leaderboard score, and does nothing while the client is not
	 * connected.
	 */
	void submitScore() {
		if (isConnected()) {
			Games.Leaderboards.submitScore(apiClient,
					getString(R.string.leaderboard_levels), level);
		}
	}

	public void toggleSignIn() {
		// A tap while signed out marks the attempt as manual, so a failure is still resolved after
		// automatycznyLogin has been used up.
		if (!zalogowano) {
			zalogowanyRecznie = true;
			apiClient.connect();
		} else {
			loginImageView.setImageBitmap(loginBitmap);
			zalogowano = false;
			zalogowanyRecznie = false;
			// The sign-out request is made before the client is disconnected.
			Games.signOut(apiClient);
			if (apiClient.isConnected()) {
				apiClient.disconnect();
			}

			Toast.makeText(getApplicationContext(),
					getString(R.string.sign_out_info), Toast.LENGTH_SHORT)
					.show();

			loginImageView.setImageBitmap(loginBitmap);
			zalogowano = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		// Coming back from the resolution screen resets every sign-in flag. Only a RESULT_OK
		// result connects again, so a cancelled resolution is not retried on its own.
		if (requestCode == REQUEST_CODE_RESOLVE_ERR) {
			loginImageView.setImageBitmap(loginBitmap);
			zalogowano = false;
			zalogowanyRecznie = false;
			bylBlad = false;

			if (responseCode == RESULT_OK) {
				apiClient.connect();
			} else {
				ErrorDialogs.showActivityResultError(this, requestCode, responseCode,
						R.string.signin_other_error);
			}
		}
	}

	/**
	 * Metoda wywoływana podczas tworzenia aktywności
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fullscreen is requested before super.onCreate and setContentView, so the window opens
		// without the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rebusy);

		analytics = GoogleAnalytics.getInstance(this);
		// Analytics hits are batched and dispatched every 1800 seconds, which is 30 minutes.
		analytics.setLocalDispatchPeriod(1800);
		tracker = analytics.newTracker("UA-00000000-0");
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableAutoActivityTracking(true);

		// First-run defaults are level 0, 100 coins and the rating prompt still allowed.
		SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		level = settings.getInt("level", 0);
		coins = settings.getInt("monety", 100);
		ocenaGry = settings.getBoolean("pytanieOcena", false);

		coinsView = (TextView) findViewById(R.id.monety_tv);
		coinsView.setText(String.valueOf(coins));

		loginImageView = (ImageView) findViewById(R.id.login_iv);
		loginImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				toggleSignIn();
			}
		});

		loginBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.zaloguj_sie);

		logoutBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.wyloguj_sie);

		// bindViews must run after setContentView because it looks up the layout's views. It also
		// fills puzzles, so it runs only here, once per activity.
		bindViews();

		((ImageButton) findViewById(R.id.start_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showScreen(R.id.Rebus);
					}
				});
		((ImageButton) findViewById(R.id.ranking_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						showLeaderboards();
					}
				});
		((ImageButton) findViewById(R.id.zgadulaPlanszula_b))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.example.zgadulaplanszula")));
					}
				});
		podpowiedzButton = (ImageButton) findViewById(R.id.podpowiedz_b);
		podpowiedzButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				podpowiedz();
			}
		});

		// The banner is added in code to the puzzle screen and pinned to its bottom edge, and an
		// ad request is sent at once.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.Rebus);
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.setLayoutParams(lp);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());

		// The client is built here but not connected. onStart connects it and onStop disconnects
		// it, so the connection follows the activity's visible lifetime.
		apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();

		submitScore();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returns true without adding items, so the menu has no entries.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start reconnects, and the result arrives in onConnected or onConnectionFailed.
		apiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disconnects only a connected client, matching the connect in onStart.
		if (apiClient.isConnected()) {
			apiClient.disconnect();
		}
	}
}
