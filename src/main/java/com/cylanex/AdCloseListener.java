/*
 * Closing the interstitial ad, or a failed ad load while a back navigation is pending, returns the
 * user to MainActivity and finishes the SetProfile screen.
 */
package com.cylanex;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
	
	final
	SetProfile activity;
	
	AdCloseListener(SetProfile activity) {
		this.activity = activity;
	}

	@Override
	    public void onAdClosed() {
		Intent  intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		// CLEAR_TOP reuses a MainActivity already in the back stack and closes the activities
		// above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    activity.startActivity(intent);        
	    activity.finish();
	 }
	 
	 @Override
	 public void onAdFailedToLoad(int inErrorCode)
	 {
		  super.onAdFailedToLoad(inErrorCode);
		  // BackClickListener sets pendingAction to 1 before trying the ad, so only a load failure
		  // after Back navigates.
		  if(activity.pendingAction==1){
			   Intent  intent = new Intent(activity.getApplicationContext(), MainActivity.class);
			   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			   activity.startActivity(intent);        
			   activity.finish();   
		  }
	 }
}
