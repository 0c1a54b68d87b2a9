/*
 * Handles Yes in the edit-profile confirmation: it writes every AddProfile input over the profile
 * whose id is AppState.selectedProfileId, then on success clears that id and reopens SetProfile.
 */
package com.cylanex;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class UpdateProfileListener implements DialogInterface.OnClickListener {
	final
	SaveProfileListener parent;
	UpdateProfileListener(SaveProfileListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The arguments match AddProfileListener's insert with the id added in front; the delay
		// label is taken at index current-1 and toggles become 1 or 0.
		long updateId= parent.activity.profileStore.updateProfile(AppState.selectedProfileId,parent.activity.profileNameInput.getText().toString(),parent.activity.delayLabels[(parent.activity.delayPicker.getCurrent())-1], String.valueOf(parent.activity.smsPicker.getCurrent()), String.valueOf(parent.activity.callPicker.getCurrent()), String
				.valueOf(parent.activity.sirenPicker.getCurrent()), String.valueOf(parent.activity.motionPicker.getCurrent()), String.valueOf(parent.activity.sensitivityPicker.getCurrent()), parent.activity.smsToggle.isChecked() ? 1 : 0, parent.activity.callToggle.isChecked() ? 1 : 0, parent.activity.sirenToggle.isChecked() ? 1 : 0, parent.activity.alarmToggle.isChecked() ? 1 : 0, parent.activity.phoneInput.getText().toString(),parent.activity.messageInput.getText().toString(), 0);
		if (updateId > 0){				
				Toast.makeText(parent.activity.getApplicationContext(), "Profile update successfully ", 8000).show();
				// Resetting to 0 makes the next save an add; if the update fails, both the id and
				// the form stay as they are.
				AppState.selectedProfileId =0;
				Intent  intent = new Intent(parent.activity.getApplicationContext(),  SetProfile.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				parent.activity.startActivity(intent);                	                
			}else{
				Toast.makeText(parent.activity.getApplicationContext(), "Error while updating profile.", 8000).show();
			}
	}

}
