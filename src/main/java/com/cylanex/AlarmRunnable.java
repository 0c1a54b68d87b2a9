/*
 * Plays alarmPlayer once per request, clearing AppState.alarmRequested first so later timer ticks
 * skip it until it is set again.
 */
package com.cylanex;

class AlarmRunnable implements Runnable{
	
	final
	AlarmTask task;
	
	AlarmRunnable(AlarmTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		 if(AppState.alarmRequested==1){
	     	  AppState.alarmRequested=0;
	     	  task.service.alarmPlayer.setOnCompletionListener(new PlaybackStopListener(this));
	     	  task.service.alarmPlayer.start(); 
	       }   
	}
}
