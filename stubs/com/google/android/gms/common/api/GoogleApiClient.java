/*
 * Stand-in for Google Play services' API client. Sign-in is not rebuilt: connecting signs in with
 * the device's Google account (AccountManager, type "com.google"). The answer comes on the main
 * looper after connect() returns, as a real service answers later.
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

public class GoogleApiClient {

	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {

		private final Context context;
		private ConnectionCallbacks callbacks;
		private OnConnectionFailedListener failureListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener failureListener) {
			this.failureListener = failureListener;
			return this;
		}

		/** Adds an API; the stand-in client signs in the same way for all. */
		public Builder addApi(Object api) {
			// The API, like the scope below, is ignored, while the real builder requests each one
			// on connect.
			return this;
		}

		/** Adds a scope; the stand-in client signs in the same way for all. */
		public Builder addScope(Object scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, callbacks, failureListener);
		}
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failureListener;
	private String accountName;

	GoogleApiClient(Context context, ConnectionCallbacks callbacks,
			OnConnectionFailedListener failureListener) {
		this.context = context;
		this.callbacks = callbacks;
		this.failureListener = failureListener;
	}

	/**
	 * With a Google account on the device, signs in with it and calls onConnected; with none,
	 * calls onConnectionFailed with a result whose resolution is the screen to add an account.
	 */
	public void connect() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Signs in with the device's first Google account, while the real client connects
				// to Play services. With no account, the failure's resolution opens the
				// add-account settings screen.
				Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
				if (accounts.length > 0) {
					accountName = accounts[0].name;
					callbacks.onConnected(new Bundle());
				} else {
					failureListener.onConnectionFailed(
							new ConnectionResult(new Intent(Settings.ACTION_ADD_ACCOUNT)));
				}
			}
		});
	}

	public void disconnect() {
		accountName = null;
	}

	public boolean isConnected() {
		return accountName != null;
	}

	/** The signed-in account's name, or null: the player of the Games stand-in. */
	public String accountName() {
		return accountName;
	}
}
