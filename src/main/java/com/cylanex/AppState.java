/*
 * Holds process-wide static values that the activities, the service and its timer tasks read and
 * write to coordinate. Most are ints used as 0/1 switches, while serviceState uses 2 for running.
 */
package com.cylanex;

/**
 * Flags and values shared between the screens, the service and its tasks.
 */
public class AppState {

	/** 1 while an alert is being handled; ResetFlagRunnable clears it. */
	public static int stateBusy=0;
	/** 1 once the service is armed after the profile's delay. */
	public static int stateReady=0;
	/** 1 when the siren should play once. */
	public static int alarmRequested=0;
	/** 1 when an SMS with smsMessage is waiting in the service's queue. */
	public static int smsPending=0;
	/** 2 while the watch runs, 0 otherwise. */
	public static int serviceState=0;
	/** The selected profile, or the one being edited; 0 for none. */
	public static int selectedProfileId=0;
	/** 1 when AddProfile was opened from the profile list to edit a profile. */
	public static int editRequested=0;
	/** 1 to hold a wake lock while the watch runs. */
	public static int wakeLockEnabled=1;

	/**
	 * Text that alert copies from the profile before it raises smsPending.
	 */
	public static String smsMessage="";
	/** When the watch was started, as shown on the main screen. */
	public static String startTime;
	/** Name of the selected profile; the list shows its row as selected. */
	public static String selectedLabel="";
}
