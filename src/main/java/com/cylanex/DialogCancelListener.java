/*
 * Click handler for a button in a custom dialog on the main screen that cancels that dialog.
 */
package com.cylanex;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	 
	final MainActivity activity;
	final Dialog dialog;
	
	DialogCancelListener(MainActivity activity, Dialog dialog)
	{
		this.activity=activity;
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v)
	{
	   dialog.cancel();	
	}
}
