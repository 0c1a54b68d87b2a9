/*
 * Runs SMSService under Robolectric with shadow sensor, media player, SMS and telephony managers.
 * start() rewrites the Car profile with the given SMS, call and siren toggles, selects it in
 * AppState and runs only the service's create step. Sensor readings are pushed in with move() and
 * call states through the shadow telephony manager. waitFor alternates real sleeps with idling the
 * main looper so that work the timers post actually runs. stopWatch destroys the service after
 * each test that left it ready.
 */
package com.cylanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The watch service with its own timers: they tick each second in real time, and the tests wait
 * for what the ticks do. Arming after the profile's delay and the end of the busy time are run
 * straight away.
 */
@RunWith(RobolectricTestRunner.class)
public class SMSServiceTest extends FreshAppState {

	private Context app;
	private SensorManager sensors;
	private Sensor accelerometer;
	private ServiceController<SMSService> controller;
	private SMSService service;

	@Before
	public void prepare() {
		app = RuntimeEnvironment.getApplication();
		sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The shadow sensor manager starts with no sensors, so an accelerometer is added by hand.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// Every media source gets a 500 ms duration and no preparation delay, so the alarm player
		// can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Cleared so that a null later means nothing was sent in this test.
		sms().clearLastSentTextMessageParams();
	}

	/** Starts the watch on a profile of two calls and two hits past sensitivity 5 (3 m/s^2). */
	private void start(int smsToggle, int callToggle, int sirenToggle) {
		DatabaseHelper store = new DatabaseHelper(app);
		store.prepareDatabase();
		store.updateProfile(2, "Car", "1.0", "1", "2", "5", "2", "5", smsToggle, callToggle, sirenToggle, 0,
				"5550100", "Moved", 1);
		AppState.selectedProfileId = 2;
		// Only onCreate is run, and the test reaches the service's fields through
		// controller.get().
		controller = Robolectric.buildService(SMSService.class).create();
		service = controller.get();
	}

	@After
	public void stopWatch() {
		// A service that never armed or was already destroyed is skipped, so destroy never runs
		// twice.
		if (service != null && service.ready)
			controller.destroy();
	}

	private void move(float x) {
		// Each reading has its x value plus gravity on z. The tests below show that x of 4 crosses
		// the sensitivity-5 threshold and x of 2 does not.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 9.8f}).build());
	}

	/** A reading at rest, then the profile's two hits. */
	private void shake() {
		move(0);
		move(1);
		move(4);
		move(4);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void arm() {
		// idle() lets whatever the task posts to the main looper run before the test goes on.
		new StateTask(service).run();
		idle();
	}

	/** Runs what the timers post until the condition holds, for at most twenty seconds. */
	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// 400 polls of 50 ms each make the twenty seconds.
		return waitFor(condition, 400);
	}

	/** Runs what the timers post for two and a half seconds, two ticks or more. */
	private static boolean holdsWithinTicks(BooleanSupplier condition) throws InterruptedException {
		// 50 polls of 50 ms make 2.5 s, which covers at least two of the one-second ticks.
		return waitFor(condition, 50);
	}

	private static boolean waitFor(BooleanSupplier condition, int polls) throws InterruptedException {
		for (int i = 0; i < polls; i++) {
			if (condition.getAsBoolean())
				return true;
			// The sleep lets real time pass for the timers, and idle then runs what they posted to
			// the main looper.
			Thread.sleep(50);
			idle();
		}
		return false;
	}

	private static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	private String nextCall() {
		Intent call = shadowOf(service).getNextStartedActivity();
		if (call == null)
			return null;
		// Any activity the service starts must be a call intent, whose number comes back as a tel:
		// URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData().toString();
	}

	private void setCallState(int state) {
		// The shadow passes the state to the service's registered listener, and that is how the
		// tests change the service's call state.
		shadowOf(service.telephonyManager).setCallState(state);
	}

	@Test
	public void motionCountsOnlyOnceArmed() {
		start(0, 0, 0);
		// Before arming, neither the full shake nor a large reading of 9 counts anything.
		shake();
		move(9);
		assertEquals(0, AppConfig.counter);
		arm();
		assertTrue(service.ready);
		assertEquals(1, AppState.stateReady);
		// Readings of 2 stay under the threshold, so two of them count nothing.
		move(0);
		move(2);
		move(2);
		assertEquals(0, AppConfig.counter);
		shake();
		assertEquals(1, AppConfig.counter);
	}

	@Test
	public void alertSoundsAndTextsOncePerBusyTime() throws InterruptedException {
		start(1, 0, 1);
		arm();
		shake();
		assertEquals(1, AppConfig.counter);
		// With siren and SMS on, one alert both starts the alarm and sends the profile's text to
		// its number.
		assertTrue(waitFor(() -> shadowOf(service.alarmPlayer).getState() == ShadowMediaPlayer.State.STARTED));
		assertTrue(waitFor(() -> sms().getLastSentTextMessageParams() != null));
		assertEquals("5550100", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Moved", sms().getLastSentTextMessageParams().getText());
		sms().clearLastSentTextMessageParams();
		// A second later the 500 ms alarm is no longer playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(service.alarmPlayer).getState() != ShadowMediaPlayer.State.STARTED);

		// A shake during the busy time is not counted and neither texts nor sounds.
		shake();
		assertEquals(1, AppConfig.counter);
		assertFalse(holdsWithinTicks(() -> sms().getLastSentTextMessageParams() != null
				|| shadowOf(service.alarmPlayer).getState() == ShadowMediaPlayer.State.STARTED));
		// Ending the busy time by hand lets the next shake count as alert 2 and sound and text
		// again.
		new ResetFlagTask(service).run();
		idle();
		shake();
		assertEquals(2, AppConfig.counter);
		assertTrue(waitFor(() -> shadowOf(service.alarmPlayer).getState() == ShadowMediaPlayer.State.STARTED));
		assertTrue(waitFor(() -> sms().getLastSentTextMessageParams() != null));
	}

	@Test
	public void callsOnceEachTimeThePhoneIsIdleAndTextsTheCalledNumber() throws InterruptedException {
		start(0, 1, 0);
		arm();
		shake();
		String[] call = new String[1];
		// The assignment inside the condition keeps the call that was found, because nextCall uses
		// it up.
		assertTrue(waitFor(() -> (call[0] = nextCall()) != null));
		assertEquals("tel:5550100", call[0]);
		assertTrue(waitFor(() -> sms().getLastSentTextMessageParams() != null));
		assertEquals("5550100", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Moved", sms().getLastSentTextMessageParams().getText());
		sms().clearLastSentTextMessageParams();
		// While the phone stays idle nothing more is dialled or sent after the first call.
		assertFalse(holdsWithinTicks(() -> sms().getLastSentTextMessageParams() != null || nextCall() != null));

		// Going off-hook and back to idle, as around a real call, makes the service dial once more
		// and leaves idleQueue empty.
		setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(waitFor(() -> (call[0] = nextCall()) != null));
		assertEquals("tel:5550100", call[0]);
		assertTrue(service.idleQueue.isEmpty());
	}

	@Test
	public void nothingIsSentOrDialledUnlessIdle() throws InterruptedException {
		start(1, 1, 0);
		arm();
		// While the phone rings or is off-hook, both the call and the text wait, and they go out
		// once the state returns to idle.
		setCallState(TelephonyManager.CALL_STATE_RINGING);
		shake();
		assertFalse(holdsWithinTicks(() -> sms().getLastSentTextMessageParams() != null || nextCall() != null));
		setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(holdsWithinTicks(() -> sms().getLastSentTextMessageParams() != null || nextCall() != null));
		setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(waitFor(() -> nextCall() != null));
		assertTrue(waitFor(() -> sms().getLastSentTextMessageParams() != null));
	}

	@Test
	public void stopEndsTheWatch() throws InterruptedException {
		start(1, 0, 1);
		arm();
		controller.destroy();
		assertFalse(service.ready);
		assertEquals(0, AppState.stateReady);
		assertFalse(shadowOf(sensors).hasListener(service));
		// A marker value shows that the destroyed service no longer hears call-state changes.
		service.callState = "N/A";
		setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals("N/A", service.callState);
		// Destroy releases the alarm player, which puts it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.alarmPlayer).getState());
		// A pending flag and a queued number are set by hand to show that no timer sends anything
		// after destroy.
		AppState.smsPending = 1;
		service.smsQueue.add("5550100");
		assertFalse(holdsWithinTicks(() -> sms().getLastSentTextMessageParams() != null));
	}
}
