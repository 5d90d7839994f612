/*
 * Stand-in for a Play Games player, whose name the app reads under the obfuscated name c().
 */
package com.google.android.gms.games;

public class Player {

	private final String name;

	Player(String name) {
		this.name = name;
	}

	/** The player's name. */
	public String c() {
		return name;
	}
}
