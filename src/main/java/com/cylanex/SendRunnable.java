/*
 * Sends to the current number through the service, then stops further sending.
 */
package com.cylanex;

class SendRunnable implements Runnable{
	
	final 
	SendTask task;
	
	SendRunnable(SendTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		 task.service.sendCurrent(task.service.getApplicationContext());
		 task.service.stopSending();
	}
}
