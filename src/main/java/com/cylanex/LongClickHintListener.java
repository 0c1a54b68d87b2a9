/*
 * A plain tap on a profile row only shows a toast telling the user that the row's options open
 * with a long click.
 */
package com.cylanex;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class LongClickHintListener implements AdapterView.OnItemClickListener { 
	final 
	SetProfile activity;
	
	LongClickHintListener(SetProfile activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Toast.makeText(activity.getApplicationContext(),"Long click for get options.", 5000).show();
	}

}
