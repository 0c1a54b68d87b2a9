/*
 * Drives MainActivity, the splash screen and the licence screen through clicks and back presses.
 * It checks toasts, dialogs, started activities and services, and the static AppState and
 * AppConfig fields the screens share. FreshAppState clears those statics, so a profile counts as
 * selected only when a test marks one in the database before building MainActivity. answerExit is
 * shared with other tests for the exit question that both back and the exit menu raise.
 */
package com.cylanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FreshAppState {

	private MainActivity main() {
		// setup runs create, start and resume, so the screen has already read the active profile
		// when the test gets it.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String startedClass(Activity activity) {
		// Pops the next started activity, so each call uses up one intent. A call with nothing
		// started gets null and throws.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Answers the newest dialog asking to exit with the given button. */
	static void answerExit(int button) {
		// Only the latest alert dialog is checked, so the exit question must be the last dialog
		// shown.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Idling runs whatever the click posted to the main looper before the caller checks
		// isFinishing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splashHandsOverToTheMainScreen() {
		Activity splash = Robolectric.buildActivity(PlashActivity.class).setup().get();
		assertFalse(splash.isFinishing());
		// The splash stays open until its delay has passed, then starts MainActivity and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlashActivity.SPLASH_DELAY));
		assertEquals(MainActivity.class.getName(), startedClass(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void startWithoutProfileIsRefused() {
		MainActivity main = main();
		// With no profile selected, the toggle shows a toast, keeps its label and starts no
		// service.
		main.toggleButton.performClick();
		assertEquals("Profile is not selected,Please select profile", ShadowToast.getTextOfLatestToast());
		assertEquals("Start", main.toggleButton.getText().toString());
		assertNull(shadowOf(main).getNextStartedService());
	}

	@Test
	public void startAndStopTheSelectedProfile() {
		DatabaseHelper store = new DatabaseHelper(RuntimeEnvironment.getApplication());
		store.prepareDatabase();
		// Marking Car active before the activity is built is what makes the screen load Car as the
		// selected profile.
		store.updateStatus(2, 1);
		MainActivity main = main();
		assertEquals(2, AppState.selectedProfileId);
		assertEquals("Car", AppState.selectedLabel);

		// Starting holds a wake lock, records startTime and starts SMSService.
		main.toggleButton.performClick();
		assertEquals("Stop", main.toggleButton.getText().toString());
		assertTrue(main.wakeLock.isHeld());
		assertNotNull(AppState.startTime);
		assertEquals(SMSService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

		// Setting the counter directly and advancing a second lets the screen's periodic refresh
		// show "Alerts: 3" followed by the start time.
		AppConfig.counter = 3;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TextView counter = (TextView) main.findViewById(R.id.counterText);
		assertEquals("Alerts: 3\nStarted: " + AppState.startTime, counter.getText().toString());

		// Stopping releases the lock, stops the service and zeroes the counter. The next refresh
		// then empties the text.
		main.toggleButton.performClick();
		assertEquals("Start", main.toggleButton.getText().toString());
		assertFalse(main.wakeLock.isHeld());
		assertEquals(SMSService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
		assertEquals(0, AppConfig.counter);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("", counter.getText().toString());
	}

	@Test
	public void menuItemsOpenTheirScreens() {
		MainActivity main = main();
		// The menu opens as a panel window of its own.
		int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
		// Counting window roots before and after shows that the menu button opened exactly one
		// extra window.
		main.findViewById(R.id.menuButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(windows + 1, WindowManagerGlobal.getInstance().getViewRootNames().length);
		assertEquals(5, shadowOf(main).getOptionsMenu().size());

		// clickMenuItem finds items by id, so these constants must match the ids MainActivity
		// gives its menu.
		shadowOf(main).clickMenuItem(MainActivity.MENU_PROFILES);
		assertEquals(SetProfile.class.getName(), startedClass(main));
		// A stale selection and edit flag are set first, to show that New profile clears both
		// before opening the form.
		AppState.selectedProfileId = 2;
		AppState.editRequested = 1;
		shadowOf(main).clickMenuItem(MainActivity.MENU_NEW_PROFILE);
		assertEquals(AddProfile.class.getName(), startedClass(main));
		assertEquals(0, AppState.selectedProfileId);
		assertEquals(0, AppState.editRequested);
		shadowOf(main).clickMenuItem(MainActivity.MENU_LICENCE);
		assertEquals(LicenceActivity.class.getName(), startedClass(main));
		shadowOf(main).clickMenuItem(MainActivity.MENU_EXIT);
		answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void contactShowsTheShippedDetailsUntilClosed() {
		MainActivity main = main();
		// The newest dialog is the contact card, and its close button dismisses it.
		shadowOf(main).clickMenuItem(MainActivity.MENU_CONTACT);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Cylanex Support", ((TextView) dialog.findViewById(R.id.refName)).getText().toString());
		assertEquals("+1 555 0100", ((TextView) dialog.findViewById(R.id.refMobile)).getText().toString());
		assertEquals("support@cylanex.example", ((TextView) dialog.findViewById(R.id.refEmail)).getText().toString());
		dialog.findViewById(R.id.closeButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backAsksBeforeExit() {
		MainActivity main = main();
		// Back does not finish at once: No keeps the activity running and Yes finishes it.
		main.onBackPressed();
		answerExit(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void licenceOkReturnsToMainAndBackAsks() {
		LicenceActivity licence = Robolectric.buildActivity(LicenceActivity.class).setup().get();
		licence.findViewById(R.id.okButton).performClick();
		Intent intent = shadowOf(licence).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// CLEAR_TOP brings the existing MainActivity forward instead of stacking a new one on top.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(licence.isFinishing());

		licence = Robolectric.buildActivity(LicenceActivity.class).setup().get();
		// The licence screen's back key raises the same exit question.
		licence.onBackPressed();
		answerExit(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(licence.isFinishing());
		licence.onBackPressed();
		answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(licence.isFinishing());
	}
}
