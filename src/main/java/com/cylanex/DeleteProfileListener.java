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
		// The menu position indexes profileIds, which lines up with the list rows.
		activity.profileStore.deleteProfile(Integer.parseInt(activity.profileIds[menuInfo.position]));    		           		
		activity.profiles = activity.profileStore.getAllProfiles(); 
		// One extra slot holds the trailing Back row, e.g. three profiles give arrays of four.
		activity.profileIds = new String[activity.profiles.size()+1];
		activity.profileNames = new String[activity.profiles.size()+1];
        activity.profileIndex=0;     
        for(Profile cn : activity.profiles) {
        	activity.profileIds[activity.profileIndex]=String.valueOf(cn.getId());	
        	activity.profileNames[activity.profileIndex]=cn.getName().toString();
        	activity.profileIndex++;                	
        }                	
        // After the loop profileIndex equals the profile count, so Back fills the last slot with
        // id "0".
        activity.profileIds[activity.profileIndex]="0";	
    	activity.profileNames[activity.profileIndex]="Back";
        // A new adapter is set so the list shows the rebuilt arrays.
        activity.adapter =new ProfileListAdapter(activity.profileNames,activity);
        activity.profileList = activity.findViewById(R.id.prolist);
        activity.profileList.setAdapter(activity.adapter);	
	}


}
