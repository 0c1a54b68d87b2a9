/*
 * Handles Yes in the reset confirmation: it writes fixed default settings for the selected profile
 * only when its id is 1, 2 or 3, reports the outcome and reopens SetProfile on success.
 */
package com.cylanex;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class ResetConfirmListener  implements DialogInterface.OnClickListener {
	
	final 
	AddConfirmListener parent;
	ResetConfirmListener(AddConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stays 0 for any other id, so those ids end at the error toast with no write.
		long updateId = 0;
		if(AppState.selectedProfileId==1){
			updateId = parent.activity.profileStore.updateProfileSettings(AppState.selectedProfileId,"1.0", "1", "1","5","1",0, 0, 1,1);
		}
		if(AppState.selectedProfileId==2){
			// Profile 2 gets different second and third values ("6", "3") than profiles 1 and 3.
			updateId = parent.activity.profileStore.updateProfileSettings(AppState.selectedProfileId,"1.0", "6", "3","5","1",
					0, 0, 1,1);
		}
		if(AppState.selectedProfileId==3){
			updateId = parent.activity.profileStore.updateProfileSettings(AppState.selectedProfileId,"1.0", "1", "1","5","1",0, 0, 1,1);
		}
		if (updateId > 0){				
			Toast.makeText(parent.activity.getApplicationContext(), "Profile Reset successfully ", 8000).show();
			// Clearing the selection puts SaveProfileListener back on its add path.
			AppState.selectedProfileId =0;
			Intent  intent = new Intent(parent.activity.getApplicationContext(),  SetProfile.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			parent.activity.startActivity(intent);                	                
		}else{
			Toast.makeText(parent.activity.getApplicationContext(), "Error while updating profile.", 8000).show();
		}
	}
}
