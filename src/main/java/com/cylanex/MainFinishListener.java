/*
 * Dialog button handler that closes the main screen by finishing MainActivity.
 */
package com.cylanex;

import android.content.DialogInterface;

class MainFinishListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	MainFinishListener(MainActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		activity.finish();			
	}
}
