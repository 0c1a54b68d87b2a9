/*
 * Save button of the AddProfile screen: it checks the form in order, stopping at the first failure
 * with a toast, then asks for confirmation. AppState.selectedProfileId sets the mode, with 0
 * meaning a new profile and any other value the id being edited, and it chooses both the
 * duplicate-name check and the Yes/No handlers.
 */
package com.cylanex;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class SaveProfileListener implements View.OnClickListener {
	final 
	AddProfile activity ;
	SaveProfileListener(AddProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(activity.profileNameInput.getText().toString().equals("")){
			Toast.makeText(activity.getApplicationContext(), "Please enter Profile name !...", 8000).show();
	    	return;
		}
		// When editing, the profile's own name does not count as a duplicate, so saving it
		// unchanged passes.
		if(AppState.selectedProfileId==0){
			if(activity.profileStore.profileNameExists(activity.profileNameInput.getText().toString())){
				Toast.makeText(activity.getApplicationContext(), "Profile with same name exits!...", 8000).show();
	    		return;
			}
		}else{
			if(activity.profileStore.profileNameExistsExcludingId(activity.profileNameInput.getText().toString(),AppState.selectedProfileId)){
				Toast.makeText(activity.getApplicationContext(), "Profile with same name exits!...", 8000).show();
	    		return;
			}
		}
		// SMS needs only a number, while a call also needs the message text.
		if(activity.smsToggle.isChecked() && activity.phoneInput.getText().toString().equals("")){
			Toast.makeText(activity.getApplicationContext(), "Please enter mobile number.", 8000).show();
	    	return;
		}
		if(activity.callToggle.isChecked()){
			if(activity.phoneInput.getText().toString().equals("")){
				Toast.makeText(activity.getApplicationContext(), "Please enter mobile number.", 8000).show();
		    	return;
			}
			if(activity.messageInput.getText().toString().equals("")){
				Toast.makeText(activity.getApplicationContext(), "Please enter sms text.", 8000).show();
		    	return;
			}
		}
		// In add mode Yes inserts through AddProfileListener and No clears the form; in edit mode
		// Yes updates and No keeps the entries.
		if(AppState.selectedProfileId==0){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Are you sure?").setCancelable(false)
                   .setPositiveButton("Yes", new AddProfileListener(this))
                   .setNegativeButton("No", new CancelResetListener(this));
			    AlertDialog alert = builder.create();
			    alert.show(); 	
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Are you sure?").setCancelable(false)
                   .setPositiveButton("Yes", new UpdateProfileListener(this) )
                   .setNegativeButton("No", new CancelUpdateListener(this));
			    AlertDialog alert = builder.create();
			    alert.show(); 				
		}
	}

}
