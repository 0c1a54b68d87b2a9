/*
 * Stand-in for the ad SDK's full-screen ad. There is no ad network here, so every request ends
 * with "no fill" (error code 3) and no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	static final int ERROR_NO_FILL = 3;

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	/** Keeps the listener and asks for an ad, which fails at once with no fill. */
	public void loadAd(AdListener listener) {
		this.listener = listener;
		// Fails synchronously inside the call, whereas the SDK reports a failed load later and
		// asynchronously.
		listener.onAdFailedToLoad(ERROR_NO_FILL);
	}

	/** Whether an ad is loaded: never. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows the ad; with none loaded the listener hears at once that it closed. */
	public void show() {
		listener.onAdClosed();
	}
}
