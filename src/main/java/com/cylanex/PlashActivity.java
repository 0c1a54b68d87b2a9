/*
 * Shows the splash layout and posts SplashNavigator to the main looper, to run once after
 * SPLASH_DELAY.
 */
package com.cylanex;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Splash screen: shows the app's name, then SplashNavigator opens the main screen.
 */
public class PlashActivity extends Activity {

	/**
	 * The delay is in milliseconds, so the splash stays for two seconds.
	 */
	static final int SPLASH_DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this), SPLASH_DELAY);
	}
}
