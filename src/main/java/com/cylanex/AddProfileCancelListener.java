/*
 * Dialog button handler that cancels its dialog and leaves the AddProfile screen open.
 */
package com.cylanex;

import android.content.DialogInterface;

class AddProfileCancelListener implements DialogInterface.OnClickListener {
	
	final AddProfile activity;
	
	AddProfileCancelListener(AddProfile activity)
	{
		this.activity=activity;		
	}
		
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();			
	}
}
