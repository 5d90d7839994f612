/*
 * Stand-in for Google+: its API and scope, handed to the client builder, are markers only.
 */
package com.google.android.gms.plus;

public class Plus {

	/**
	 * These are bare objects, not the real Api and Scope types.
	 */
	public static final Object API = new Object(), SCOPE_PLUS_LOGIN = new Object();
}
