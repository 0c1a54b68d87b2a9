/*
 * Dialog button handler that closes the AddProfile screen by finishing it, whatever button id
 * fired it.
 */
package com.cylanex;

import android.content.DialogInterface;

class AddProfileFinishListener implements DialogInterface.OnClickListener {
	
	final AddProfile activity;
	
	AddProfileFinishListener(AddProfile activity)
	{
		this.activity=activity;		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		activity.finish();			
	}
}
