/*
 * Stand-in for the mobile ads SDK, which no registry here serves and which is not rebuilt: only
 * the members the app calls. No ad is ever requested or shown.
 */
package com.google.android.gms.ads;

public class AdError {

	private final int code;
	private final String message;

	public AdError(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
