/*
 * Refreshes the main screen's counter display once per second by reposting itself to the
 * activity's handler after each update.
 */
package com.cylanex;

class MainTimerTask implements Runnable {		
	final MainActivity activity;
		
	MainTimerTask(MainActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		
		activity.updateCounterDisplay();
		activity.handler.postDelayed(this, 1000);
	}
}
