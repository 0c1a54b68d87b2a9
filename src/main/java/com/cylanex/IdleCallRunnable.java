/*
 * Runs on the service's idle handler and places at most one queued call per tick.
 */
package com.cylanex;

class IdleCallRunnable implements Runnable{
	final 
	IdleCallTask task;
	
	IdleCallRunnable(IdleCallTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		 // Dials only while the phone is idle, and takes at most one queued number per tick.
		 if(task.service.callState=="Idel"){
	         if(!task.service.idleQueue.isEmpty()){
	        	 // The queue was just checked non-empty, so poll returns a number here.
	        	 String sltPhNum = task.service.idleQueue.poll();     
	        	 // Kept so sendCurrent later texts the same number that was dialled.
	        	 task.service.currentNumber=sltPhNum;
	       	     new DialerThread(task.service.getApplicationContext(),sltPhNum).start();
	       	     // Resets the idle state after a call is started.
	       	     task.service.resetIdle();
	         }
	        }
	}
}
