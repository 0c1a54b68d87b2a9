/*
 * Handles Yes in the add-profile confirmation: it reads every input on the AddProfile screen,
 * inserts a new profile through profileStore, reports the outcome in a toast and then clears the
 * form, whether or not the insert worked.
 */
package com.cylanex;

import android.content.DialogInterface;
import android.widget.Toast;

class AddProfileListener implements  DialogInterface.OnClickListener {
	final
	 SaveProfileListener parent;
	AddProfileListener(SaveProfileListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 // The delay is stored as the label at index current-1, so a picker showing 3 saves
		 // delayLabels[2]; toggles are stored as 1 or 0 and the last argument is 0.
		 long id = parent.activity.profileStore.insertProfile(parent.activity.profileNameInput.getText().toString(),parent.activity.delayLabels[(parent.activity.delayPicker.getCurrent())-1], String.valueOf(parent.activity.smsPicker.getCurrent()), String.valueOf(parent.activity.callPicker.getCurrent()), String
					.valueOf(parent.activity.sirenPicker.getCurrent()), String.valueOf(parent.activity.motionPicker.getCurrent()), String.valueOf(parent.activity.sensitivityPicker.getCurrent()), parent.activity.smsToggle.isChecked() ? 1 : 0, parent.activity.callToggle.isChecked() ? 1 : 0, parent.activity.sirenToggle.isChecked() ? 1 : 0, parent.activity.alarmToggle.isChecked() ? 1 : 0, parent.activity.phoneInput.getText().toString(),parent.activity.messageInput.getText().toString(), 0);
    	 // Only a positive id counts as success; any other value shows the error toast.
    	 if(id>0){
    			Toast.makeText(parent.activity.getApplicationContext(), "Profile added successfully ", 8000).show();
		}else{
			Toast.makeText(parent.activity.getApplicationContext(), "Error while  adding profile.", 8000).show();
		}
		// The form is reset after both outcomes: texts emptied, the five pickers set to 1 and the
		// four toggles unchecked, while sensitivityPicker keeps its value.
		parent.activity.messageInput.setText("");
		parent.activity.phoneInput.setText("");
		parent.activity.profileNameInput.setText("");
	    parent.activity.delayPicker.setCurrent(1);
	    parent.activity.smsPicker.setCurrent(1);
	    parent.activity.callPicker.setCurrent(1);
	    parent.activity.sirenPicker.setCurrent(1);
	    parent.activity.motionPicker.setCurrent(1);
	    parent.activity.smsToggle.setChecked(false);
	    parent.activity.callToggle.setChecked(false);
	    parent.activity.sirenToggle.setChecked(false);
	    parent.activity.alarmToggle.setChecked(false);
	}

}
