package com.cylanex;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class AdCloseListener extends a_2 {
	
	final
	SetProfile activity;
	
	AdCloseListener(SetProfile activity) {
		this.activity = activity;
	}

	@Override
	    public void a() {
		Intent  intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    activity.startActivity(intent);        
	    activity.finish();
	 }
	 
	 @Override
	 public void a(int inErrorCode)
	 {
		  super.a(inErrorCode);
		  // Navigates only if the user already pressed Back.
		  if(activity.pendingAction==1){
			   Intent  intent = new Intent(activity.getApplicationContext(), MainActivity.class);
			   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			   activity.startActivity(intent);        
			   activity.finish();   
		  }
	 }
}
