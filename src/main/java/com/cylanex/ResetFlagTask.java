/*
 * Posts the flag reset to service.resetHandler, so it runs on that handler's thread and not on the
 * timer thread.
 */
package com.cylanex;

import java.util.TimerTask;

/**
 * Clears the busy state flag.
 * 
 */
class ResetFlagTask extends TimerTask {
	
	final 
	SMSService service;
	
	ResetFlagTask(SMSService service) {
		this.service = service;
	}
	public void run() {
	    service.resetHandler.post(new ResetFlagRunnable(this));
	}
}
