package com.cylanex;

import java.util.TimerTask;

/**
 * Timer task that sends to the current number and then stops sending.
 *
 */
class SendTask extends TimerTask {
	
	final 
	SMSService service;
	
	SendTask(SMSService service) {
		this.service = service;
	}
	
	public void run() {
		 // Posts to the send handler rather than sending on the timer thread.
		 service.sendHandler.post(new SendRunnable(this));
	}
}
