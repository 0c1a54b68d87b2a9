/*
 * Handles No in the edit-profile confirmation; it cancels the dialog and, unlike the add case,
 * keeps what was typed.
 */
package com.cylanex;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	final 
	SaveProfileListener parent;
	CancelUpdateListener(SaveProfileListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
