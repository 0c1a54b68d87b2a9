/*
 * Dialog button handler that closes the licence screen by finishing LicenceActivity.
 */
package com.cylanex;

import android.content.DialogInterface;

class LicenceFinishListener implements DialogInterface.OnClickListener {
	
	final LicenceActivity activity;
	
	LicenceFinishListener(LicenceActivity activity)
	{
		this.activity=activity;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		activity.finish();			
	}
}
