/*
 * Resets the service state, then marks it ready in both AppState and the service.
 */
package com.cylanex;

class StateRunnable implements Runnable {
	
	final 
	StateTask task;
	
	StateRunnable(StateTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		 task.service.resetState();
		 AppState.stateReady=1;
		 task.service.ready = true;
	}
}
