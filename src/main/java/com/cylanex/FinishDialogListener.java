/*
 * Dialog button handler that closes the whole SetProfile screen rather than just the dialog.
 */
package com.cylanex;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
	
	final
	SetProfile activity;
	
	FinishDialogListener(SetProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
                activity.finish();
	}
}
