package com.cylanex;

import java.util.TimerTask;

/**
 * Timer task that resets the service state and marks it ready.
 *
 */
class StateTask extends TimerTask {
	final 
	SMSService service;
	
	StateTask(SMSService service) {
		this.service = service;
	}
	
	public void run() {
		 // Posts to the state handler rather than running on the timer thread.
		 service.stateHandler.post(new StateRunnable(this));
	}
}
