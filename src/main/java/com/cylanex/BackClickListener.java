/*
 * Back button on the profile screen: it shows the interstitial ad if one is loaded and leaves
 * navigation to AdCloseListener, or else goes straight to MainActivity and finishes.
 */
package com.cylanex;

import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final
	SetProfile activity;
	
	BackClickListener(SetProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		 // Set first, so AdCloseListener knows to navigate when its onAdFailedToLoad callback runs.
		 activity.pendingAction=1;
	     // Without a loaded ad, onAdClosed never fires, so navigation has to happen here.
	     if (activity.interstitial != null && activity.interstitial.isLoaded()) {
	    	 activity.interstitial.show();
	     } else {
	         Intent  intent = new Intent(activity.getApplicationContext(), MainActivity.class);
	         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 activity.startActivity(intent);        
			 activity.finish();
	     }		
	}
}
