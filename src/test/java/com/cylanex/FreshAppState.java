/*
 * Base class whose @Before runs ahead of each subclass's own @Before methods, so every test starts
 * from the static values a launched app has.
 */
package com.cylanex;

import org.junit.Before;

/**
 * AppState and AppConfig are static and outlive a test, so each test starts from a launched app's
 * values.
 */
abstract class FreshAppState {

	@Before
	public void resetAppState() {
		AppState.stateBusy = 0;
		AppState.stateReady = 0;
		AppState.alarmRequested = 0;
		AppState.smsPending = 0;
		AppState.serviceState = 0;
		AppState.selectedProfileId = 0;
		AppState.editRequested = 0;
		AppState.smsMessage = "";
		AppState.startTime = null;
		AppState.selectedLabel = "";
		AppConfig.counter = 0;
	}
}
