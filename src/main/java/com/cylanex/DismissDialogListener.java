/*
 * Dialog button handler for the profile screen that closes the dialog without touching any state.
 */
package com.cylanex;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final 
	SetProfile activity;
	
	DismissDialogListener(SetProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
         dialog.cancel();
	}
}
