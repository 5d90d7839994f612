/*
 * Stand-in for Google+ (Plus), which the app calls under the obfuscated name d: its API and scope,
 * handed to the client builder, are markers only.
 */
package com.google.android.gms.plus;

public class d {

	public static final Object c = new Object(), d = new Object();
}
