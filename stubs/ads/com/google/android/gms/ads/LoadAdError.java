/*
 * Stand-in for the mobile ads SDK, which no registry here serves and which is not rebuilt: only
 * the members the app calls. No ad is ever requested or shown.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

	public LoadAdError(int code, String message) {
		super(code, message);
	}
}
