/*
 * Handles No in the reset confirmation from AddConfirmListener; it only cancels the dialog, so
 * nothing is reset.
 */
package com.cylanex;

import android.content.DialogInterface;

class DeclineListener implements DialogInterface.OnClickListener {
	
	final 
	AddConfirmListener parent;
	DeclineListener(AddConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
