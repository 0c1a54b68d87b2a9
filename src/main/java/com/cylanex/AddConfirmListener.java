/*
 * Asks for confirmation in a non-cancelable Yes/No dialog; Yes hands off to ResetConfirmListener,
 * which resets the selected profile's settings, and No only closes the dialog.
 */
package com.cylanex;

import android.app.AlertDialog;
import android.view.View;

class AddConfirmListener implements View.OnClickListener {	
	final
	AddProfile activity;
	AddConfirmListener(AddProfile activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	                builder.setMessage("Are you sure?").setCancelable(false)
	                       .setPositiveButton("Yes", new ResetConfirmListener(this))
	                       .setNegativeButton("No", new DeclineListener(this));
	    AlertDialog alert = builder.create();
	    alert.show(); 	
	}
	
}
