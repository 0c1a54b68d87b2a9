/*
 * Dialog button handler on the licence screen that cancels the dialog and leaves the screen open.
 */
package com.cylanex;

import android.content.DialogInterface;

class LicenceCancelListener implements DialogInterface.OnClickListener {
	
	final LicenceActivity activity;
	
	LicenceCancelListener(LicenceActivity activity)
	{
		this.activity=activity;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();			
	}
}
