package com.cylanex;

import java.util.TimerTask;

/**
 * Poll the SMS queue for a number to send SMS. 
 *
 */
class SmsSendTask extends TimerTask {
	final 
	SMSService service;
	
	SmsSendTask(SMSService service) {
		this.service = service;
	}
	/**
	 * Runs on the timer thread; the queue is read on the SMS handler.
	 */
	public void run() {                      
	    service.smsHandler.post(new SmsSendRunnable(this));
	}
}
