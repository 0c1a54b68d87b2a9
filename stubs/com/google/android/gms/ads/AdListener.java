/*
 * Stand-in for the ad SDK's listener base class, which no package here serves. It is not the SDK:
 * it only lets the app's ad listeners compile and run.
 */
package com.google.android.gms.ads;

public class AdListener {

	/** Called when the ad is closed. */
	public void onAdClosed() {
	}

	/** Called when no ad could be loaded, with the error code. */
	public void onAdFailedToLoad(int errorCode) {
	}
}
