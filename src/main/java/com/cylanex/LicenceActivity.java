/*
 * Shows the licence layout and passes OK to LicenceOkListener; the back key asks before
 * LicenceFinishListener or LicenceCancelListener act.
 */
package com.cylanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * Shows the licence text; OK returns to the main screen.
 */
public class LicenceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.licence);
		findViewById(R.id.okButton).setOnClickListener(new LicenceOkListener(this));
	}

	@Override
	public void onBackPressed() {
		// setCancelable(false) means the dialog closes only through Yes or No, not by touching
		// outside it or pressing back.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?").setCancelable(false)
		       .setPositiveButton("Yes", new LicenceFinishListener(this))
		       .setNegativeButton("No", new LicenceCancelListener(this));
		builder.create().show();
	}
}
