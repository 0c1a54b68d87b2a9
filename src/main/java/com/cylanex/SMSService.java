/*
 * On creation it loads the selected profile and schedules StateTask to run once after the
 * profile's delay. It also starts AlarmTask, SmsSendTask and IdleCallTask, which repeat each
 * second. Accelerometer readings are compared with a rest position, and enough large movements
 * raise alert, which sets AppState flags and fills smsQueue and idleQueue for the tasks to drain.
 * The timer tasks post their work to main-looper handlers, and registerListener without a handler
 * also delivers readings on the main thread, so the queues and fields are used from that one
 * thread. onDestroy cancels the timers and listeners and clears the running flags.
 */
package com.cylanex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;

/**
 * Watches the accelerometer for the selected profile and, on an alert, sounds the siren, sends the
 * SMS and calls the profile's number.
 */
public class SMSService extends Service implements SensorEventListener {

	/**
	 * One second: the period of the repeating tasks and of SendTask.
	 */
	static final long TICK = 1000;
	/**
	 * ResetFlagTask runs 30 seconds after an alert, and until then stateBusy holds off further
	 * alerts.
	 */
	static final long BUSY_TIME = 30000;

	final Handler resetHandler = new Handler(Looper.getMainLooper());
	final Handler stateHandler = new Handler(Looper.getMainLooper());
	final Handler sendHandler = new Handler(Looper.getMainLooper());
	final Handler alarmHandler = new Handler(Looper.getMainLooper());
	final Handler smsHandler = new Handler(Looper.getMainLooper());
	final Handler idleHandler = new Handler(Looper.getMainLooper());
	/**
	 * Numbers waiting to be called; alert adds one entry per requested call, and IdleCallRunnable
	 * removes one per idle tick.
	 */
	final Queue<String> idleQueue = new LinkedList<String>();
	final Queue<String> smsQueue = new LinkedList<String>();

	boolean ready;
	String currentNumber;
	String callState = "N/A";
	MediaPlayer alarmPlayer;

	Profile profile;
	Timer timer;
	Timer sendTimer;
	SensorManager sensorManager;
	TelephonyManager telephonyManager;
	CallStateListener callStateListener;
	/** The rest position, or null until the next reading gives it. */
	float[] restPosition;
	int hits;

	@Override
	public void onCreate() {
		super.onCreate();
		profile = new DatabaseHelper(this).getProfile(AppState.selectedProfileId);
		alarmPlayer = MediaPlayer.create(this, R.raw.siren);
		timer = new Timer();
		// The delay label is in minutes, so "1.5" gives 90000 ms before StateTask runs once.
		timer.schedule(new StateTask(this), (long) (Float.parseFloat(profile.getDelay()) * 60000));
		timer.schedule(new AlarmTask(this), TICK, TICK);
		timer.schedule(new SmsSendTask(this), TICK, TICK);
		timer.schedule(new IdleCallTask(this), TICK, TICK);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		callStateListener = new CallStateListener(this);
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		stopSending();
		sensorManager.unregisterListener(this);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		// MediaPlayer.create returns null when the sound cannot be prepared, which is why the
		// player is checked before release.
		if (alarmPlayer != null)
			alarmPlayer.release();
		ready = false;
		// Clearing these makes the main screen and any later service instance see the watch as
		// stopped.
		AppState.stateReady = 0;
		AppState.serviceState = 0;
		super.onDestroy();
	}

	/** Forgets the rest position and the hits counted from it. */
	void resetState() {
		restPosition = null;
		hits = 0;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Readings are dropped while ready is false.
		if (!ready)
			return;
		if (restPosition == null) {
			// The first reading after arming, or after resetState, becomes the rest position and
			// is not itself tested; it is cloned because the event's array can be reused.
			restPosition = event.values.clone();
			return;
		}
		float moved = 0;
		// Sums the absolute change over x, y and z; changes of 1, 1 and 0.5 give 2.5, which
		// exceeds the 2.0 threshold of sensitivity 7.
		for (int i = 0; i < 3; i++)
			moved += Math.abs(event.values[i] - restPosition[i]);
		// Sensitivity 1 needs 5 m/s^2 of change, each step up half a unit less.
		if (moved > (11 - Integer.parseInt(profile.getSensitivity())) / 2f) {
			// Small readings never reset hits, so hits counts large movements since the rest
			// position, not consecutive ones.
			hits++;
			// While busy, hits keeps rising and the rest position stays in place until an alert
			// can fire.
			if (hits >= Integer.parseInt(profile.getMotionCount()) && AppState.stateBusy != 1)
				alert();
		}
	}

	private void alert() {
		// Set first so that readings arriving before ResetFlagTask runs cannot raise another
		// alert.
		AppState.stateBusy = 1;
		AppConfig.counter++;
		if (profile.getSirenEnabled() == 1)
			AppState.alarmRequested = 1;
		if (profile.getSmsEnabled() == 1) {
			smsQueue.add(profile.getMobile());
			AppState.smsMessage = profile.getSmsText();
			AppState.smsPending = 1;
		}
		if (profile.getCallEnabled() == 1) {
			// Queues one entry per call, so a callCount of "3" queues the mobile number three
			// times, and each is dialled on a separate idle tick.
			for (int i = 0; i < Integer.parseInt(profile.getCallCount()); i++)
				idleQueue.add(profile.getMobile());
		}
		// Uses the service timer, so the cancel in onDestroy also drops a pending reset.
		timer.schedule(new ResetFlagTask(this), BUSY_TIME);
		// The next reading becomes the new rest position, and hits restarts at zero.
		resetState();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** After a call is placed: waits for the phone to be idle again and texts the number once. */
	void resetIdle() {
		// IdleCallRunnable dials only while callState is "Idel", so this holds off further calls
		// until callState is set to that again.
		callState = "N/A";
		// Cancels any previous SendTask timer before replacing it, so only one SendTask runs.
		stopSending();
		sendTimer = new Timer();
		sendTimer.schedule(new SendTask(this), TICK, TICK);
	}

	void sendCurrent(Context context) {
		// Texts currentNumber, the number IdleCallRunnable last dialled, with the profile's SMS
		// text on a separate thread.
		new SmsSenderThread(profile.getSmsText(), currentNumber).start();
	}

	void stopSending() {
		if (sendTimer != null)
			sendTimer.cancel();
	}
}
