/*
 * Sends the user away from the add-profile screen once an ad is closed, or once it fails to load
 * while a leave is pending. AppState.editRequested picks the target: zero goes to MainActivity,
 * and any other value goes to SetProfile after being reset to zero, so the next exit returns to
 * the main screen.
 */
package com.cylanex;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AddProfileAdListener extends AdListener {
	
	final AddProfile activity;
	
	AddProfileAdListener(AddProfile activity)
	{
		this.activity=activity;			
	}
	
	@Override
	public void onAdClosed()
	{
     if(AppState.editRequested==0)
     {
    	Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		// CLEAR_TOP drops any activities stacked above an existing MainActivity in the task, and
		// finish then removes this screen from the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		activity.startActivity(intent);
		activity.finish();
     }
     else
     {
    	 AppState.editRequested=0;
    	 Intent intent = new Intent(activity.getApplicationContext(), SetProfile.class);
		 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		 activity.startActivity(intent);
		 activity.finish();
     }
	}
	
	@Override
	public void onAdFailedToLoad(int val)
	{ 
	  super.onAdFailedToLoad(val);
	  // A failed load moves on only when pendingAction is 1; otherwise the add-profile screen
	  // stays open.
	  if(activity.pendingAction==1)
	  {
	     if(AppState.editRequested==0)
	     {
	    	Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			activity.startActivity(intent);
			activity.finish();
	     }
	     else
	     {
	    	 AppState.editRequested=0;
	    	 Intent intent = new Intent(activity.getApplicationContext(), SetProfile.class);
			 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			 activity.startActivity(intent);
			 activity.finish();
	     }
	  }
	}
}
