/*
 * Stand-in for Google Play services' API client, which the app calls under the obfuscated name h.
 * Sign-in is not rebuilt: connecting signs in with the device's Google account (AccountManager,
 * type "com.google"). The answer comes on the main looper after b() returns, as a real service
 * answers later.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;

public class h {

	private final Context context;
	private final j callbacks;
	private final k failureListener;
	private String accountName;

	h(Context context, j callbacks, k failureListener) {
		this.context = context;
		this.callbacks = callbacks;
		this.failureListener = failureListener;
	}

	/**
	 * Connects: with a Google account on the device, signs in with it and calls j.a(Bundle);
	 * with none, calls k.a with a result whose resolution is the screen to add an account.
	 */
	public void b() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
				if (accounts.length > 0) {
					accountName = accounts[0].name;
					callbacks.a(new Bundle());
				} else {
					failureListener.a(new ConnectionResult(new Intent(Settings.ACTION_ADD_ACCOUNT)));
				}
			}
		});
	}

	/** Disconnects. */
	public void c() {
		accountName = null;
	}

	/** Whether it is connected. */
	public boolean d() {
		return accountName != null;
	}

	/** The signed-in account's name, or null: the player of the Games stand-in. */
	public String accountName() {
		return accountName;
	}
}
