/*
 * Places a phone call to the given number from a separate thread by starting an ACTION_CALL
 * intent, which needs the CALL_PHONE permission.
 */
package com.cylanex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DialerThread extends Thread {
	Context context;
	String phoneNumber;
	
	public DialerThread(Context context, String phoneNumber) {
		this.context = context;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public void run() {

		Intent intent = 
		new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber));

		// NEW_TASK is needed because the stored context may not be an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);

		Thread.yield();
    }

}
