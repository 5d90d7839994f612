/*
 * Stand-in for a Play Games player.
 */
package com.google.android.gms.games;

public class Player {

	private final String name;

	Player(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		// Gives the account name, not a Play Games display name.
		return name;
	}
}
