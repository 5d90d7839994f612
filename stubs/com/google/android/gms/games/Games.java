/*
 * Stand-in for Play Games. Play Games is not rebuilt: the player is the signed-in account, and
 * scores are kept in memory.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {

	/** The Games API and its scope, handed to the client builder: markers only. */
	public static final Object API = new Object(), SCOPE_GAMES = new Object();

	/** Signs the player out: the client is then not connected. */
	public static void signOut(GoogleApiClient client) {
		client.disconnect();
	}

	public static final class Players {

		/** The signed-in player, or null. */
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return client.isConnected() ? new Player(client.accountName()) : null;
		}
	}

	public static final class Leaderboards {

		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
		public static final String EXTRA_SCORE = "com.google.android.gms.games.SCORE";
		/** Best score by player and leaderboard. */
		private static final Map<String, Long> best = new HashMap<String, Long>();

		/** Submits a score: kept as the player's best on that leaderboard. */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// The score stays in a static in-memory map keyed by account name and leaderboard id,
			// while the real call submits it to Play Games.
			String key = client.accountName() + "/" + leaderboardId;
			Long old = best.get(key);
			if (old == null || score > old) {
				best.put(key, score);
			}
		}

		/** The Intent that shows the leaderboard, with its id and the player's best score. */
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Long score = best.get(client.accountName() + "/" + leaderboardId);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
					.putExtra(EXTRA_SCORE, score == null ? 0L : score);
		}
	}
}
