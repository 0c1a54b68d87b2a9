/*
 * Timer task that, on each tick, hands an IdleCallRunnable to the service's main-looper handler,
 * so the dialling work runs on the main thread.
 */
package com.cylanex;

import java.util.TimerTask;

/**
 * Polls the idle queue on the service's handler and calls
 * the next queued number.
 *
 */
class IdleCallTask extends TimerTask {
	final 
	SMSService service;
	
	IdleCallTask(SMSService service) {
		this.service = service;
	}

	/**
	 * Runs on the timer thread, so the work is posted to the service's handler.
	 */
	public void run() {                      
	    service.idleHandler.post(new IdleCallRunnable(this));
	}
}
