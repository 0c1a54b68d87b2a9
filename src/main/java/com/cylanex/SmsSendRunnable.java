/*
 * Sends one queued SMS per tick, only while callState is "Idel", the queue has entries and
 * AppState.smsPending is 1.
 */
package com.cylanex;

class SmsSendRunnable implements Runnable{

	final
	SmsSendTask task;
	
	SmsSendRunnable(SmsSendTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		 if(task.service.callState=="Idel"){                	 
	         if(!task.service.smsQueue.isEmpty()){                                                   
	                if(AppState.smsPending==1){   
	                	// Cleared before sending, so later ticks wait until it is set to 1 again.
	                	AppState.smsPending=0;
	                	String phNum = task.service.smsQueue.poll();
		       	        new SmsSenderThread(AppState.smsMessage,phNum).start();	
	                }
	         }
	    }		
	}
	
}
