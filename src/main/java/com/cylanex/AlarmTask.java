package com.cylanex;

import java.util.TimerTask;

/**
 * Timer task that plays the alarm when one has been requested.
 *
 */
class AlarmTask extends TimerTask {
	
	final 
	SMSService service;
	
	AlarmTask(SMSService service) {
		this.service = service;
	}
	
	/**
	 * Posts to the alarm handler rather than playing on the timer thread.
	 */
	public void run() {
		 service.alarmHandler.post(new AlarmRunnable(this));
	}
	
}
