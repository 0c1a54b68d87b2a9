/*
 * Handles No in the add-profile confirmation: instead of only closing, it clears the AddProfile
 * form the way AddProfileListener does after an insert, then cancels the dialog.
 */
package com.cylanex;

import android.content.DialogInterface;

class CancelResetListener implements DialogInterface.OnClickListener {
	final 
	SaveProfileListener parent;
	CancelResetListener(SaveProfileListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.messageInput.setText("");
		parent.activity.phoneInput.setText("");
		parent.activity.profileNameInput.setText("");
	    // Pickers go back to 1 and toggles to unchecked; sensitivityPicker is left as is.
	    parent.activity.delayPicker.setCurrent(1);
	    parent.activity.smsPicker.setCurrent(1);
	    parent.activity.callPicker.setCurrent(1);
	    parent.activity.sirenPicker.setCurrent(1);
	    parent.activity.motionPicker.setCurrent(1);
	    parent.activity.smsToggle.setChecked(false);
	    parent.activity.callToggle.setChecked(false);
	    parent.activity.sirenToggle.setChecked(false);
	    parent.activity.alarmToggle.setChecked(false);
		dialog.cancel();
	}

}
