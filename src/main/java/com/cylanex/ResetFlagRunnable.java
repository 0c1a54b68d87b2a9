/*
 * Clears AppState.stateBusy on the thread of the service's reset handler.
 */
package com.cylanex;

class ResetFlagRunnable implements Runnable{
	
	final 
	ResetFlagTask task ;
	
	ResetFlagRunnable(ResetFlagTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		AppState.stateBusy=0;       		
	}
}
