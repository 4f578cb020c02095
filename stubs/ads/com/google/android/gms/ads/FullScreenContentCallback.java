/*
 * Stand-in for the mobile ads SDK, which no registry here serves and which is not rebuilt: only
 * the members the app calls. No ad is ever requested or shown.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdShowedFullScreenContent() {
	}

	public void onAdClicked() {
	}

	public void onAdImpression() {
	}
}
