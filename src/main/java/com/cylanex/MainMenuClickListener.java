/*
 * Button click handler that opens the main screen's options menu from code.
 */
package com.cylanex;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MainMenuClickListener(MainActivity activity)
	{
		this.activity=activity;
	}
   
	@Override
	public void onClick(View v) {
		activity.openOptionsMenu();
	}
}
