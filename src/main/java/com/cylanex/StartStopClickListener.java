/*
 * Toggles monitoring from the main screen, using the button's own label as the on/off state. Start
 * needs a selected profile; it then turns the button red, sets AppState.serviceState to 2, records
 * the start time, takes the wake lock when that is enabled, and starts SMSService. Stop restores
 * the label and colour, stops the counter, releases a held wake lock and stops the service.
 */
package com.cylanex;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class StartStopClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	StartStopClickListener(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onClick(View v)
	{	
		// The label text is the state, so any change to the word "Start" on the button has to be
		// matched here.
		if(activity.toggleButton.getText().toString().equals("Start"))
		{  
			// A selectedProfileId of 0 or less is treated as no profile chosen, and only a toast
			// is shown.
			if(AppState.selectedProfileId>0)
            {
			  activity.toggleButton.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
              activity.toggleButton.setText("Stop");
              AppState.serviceState=2;
              if(AppState.wakeLockEnabled==1)
            	  activity.wakeLock.acquire();
              Date cd = Calendar.getInstance().getTime();
   		      AppState.startTime=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(cd);
   		      Intent serviceIntent = new Intent(activity.getApplicationContext(), SMSService.class);
	   		  activity.startService(serviceIntent);           
            }
            else
            {
              Toast.makeText(activity.getApplicationContext(), "Profile is not selected,Please select profile", Toast.LENGTH_LONG).show();
            }  
		}
		else
		{			 	
		   activity.toggleButton.setText("Start");
		   activity.toggleButton.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		   activity.stopCounter();
		   if(AppState.wakeLockEnabled==1)
		     if(activity.wakeLock.isHeld())
		         activity.wakeLock.release();

		   try
		   {
            Intent serviceIntent = new Intent(activity.getApplicationContext(), SMSService.class);
   		    activity.stopService(serviceIntent);
		   }
		   catch(Exception e)
		   {
			   // A failure to stop the service is shown as a toast rather than crashing the
			   // screen.
			   Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		   }            
		}
	}
}
