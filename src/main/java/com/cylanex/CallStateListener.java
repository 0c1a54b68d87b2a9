/*
 * Keeps SMSService.callState in step with the phone's call state as a text label, which
 * SmsSendRunnable reads so that it sends only while the label is "Idel".
 */
package com.cylanex;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Class to listen for android phone state changes.
 *
 */
class CallStateListener extends PhoneStateListener {
	
	final
	SMSService service;
	
	CallStateListener(SMSService service) {
		this.service = service;
	}

	public void onCallStateChanged(int state, String incomingNumber) {
	    // Set first, so an unrecognised state code leaves "N/A".
	    service.callState="N/A";
	     switch(state){
	       case TelephonyManager.CALL_STATE_RINGING: service.callState="Ringing"; break;
	       case TelephonyManager.CALL_STATE_OFFHOOK: service.callState="Off Hook"; break;
	       case TelephonyManager.CALL_STATE_IDLE: service.callState="Idel"; break;
	     }
	  }
}
