/*
 * Sends one text message to one number on its own thread, with no sent or delivery callbacks.
 */
package com.cylanex;

import android.telephony.SmsManager;

public class SmsSenderThread  extends Thread {
	
    String message = "";
    String phoneNumber = "";

    public SmsSenderThread(String message,String phoneNumber) {
    	this.message = message;
    	this.phoneNumber = phoneNumber;
    }
    
    @Override
    public void run() {
    		SmsManager smsManager = SmsManager.getDefault();
    		smsManager.sendTextMessage(phoneNumber, null, message, null, null); 
    }  
}
