/*
 * Confirms deletion of a profile chosen from the list's context menu, then rebuilds the list.
 */
package com.cylanex;

import android.content.DialogInterface;
import android.widget.AdapterView;

class DeleteProfileListener implements  DialogInterface.OnClickListener {
	
	final 
	SetProfile activity;
	final
	AdapterView.AdapterContextMenuInfo menuInfo;
	DeleteProfileListener(SetProfile activity,AdapterView.AdapterContextMenuInfo menuInfo) {
		this.activity = activity;
		this.menuInfo = menuInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// menuInfo.position indexes profileIds, which holds ids as strings, so the row must still
		// match profileIds when the dialog is answered.
		activity.profileStore.deleteProfile(Integer.parseInt(activity.profileIds[menuInfo.position]));    		           		
		activity.showProfiles();
	}


}
