/*
 * Leaves the splash screen: it starts MainActivity and finishes PlashActivity so Back does not
 * return to the splash.
 */
package com.cylanex;

import android.content.Intent;

class SplashNavigator implements Runnable{
	final 
	PlashActivity activity;
	
	SplashNavigator(PlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Starting  main Activity
		 Intent i = new Intent(activity.getApplicationContext(), MainActivity.class);
         activity.startActivity(i);         
         // close splash Activity
         activity.finish();
	}
}
