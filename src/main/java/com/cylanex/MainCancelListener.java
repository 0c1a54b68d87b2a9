/*
 * Dialog button handler on the main screen that cancels the dialog and keeps the screen running.
 */
package com.cylanex;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	MainCancelListener(MainActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();	
	}
}
