/*
 * Moves from the licence screen to MainActivity. CLEAR_TOP drops any activities above an existing
 * MainActivity, and finish removes the licence screen from the back stack.
 */
package com.cylanex;

import android.content.Intent;
import android.view.View;

class LicenceOkListener implements View.OnClickListener{
	
	final LicenceActivity activity;
	
	LicenceOkListener(LicenceActivity activity)
	{
		this.activity=activity;			
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		activity.startActivity(intent);
        activity.finish();
	}
}
