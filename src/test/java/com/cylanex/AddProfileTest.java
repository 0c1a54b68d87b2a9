/*
 * Drives AddProfile under Robolectric against the app's prepared database. The tests cover the
 * order of the save checks, storing and updating through the confirm dialog, resetting a shipped
 * profile, and where Back and the back key lead. Helpers press a button and return the toast it
 * raised, or answer the "Are you sure?" dialog after running queued main-thread work. The tests
 * rely on the prepared store holding a profile named Home and, under id 2, one named Car, with the
 * first new profile getting id 4.
 */
package com.cylanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddProfileTest extends FreshAppState {

	private DatabaseHelper store;

	@Before
	public void prepareDatabase() {
		// Each test prepares the application's database before it opens a form.
		store = new DatabaseHelper(RuntimeEnvironment.getApplication());
		store.prepareDatabase();
	}

	private static AddProfile open() {
		// setup runs create, start and resume, so onCreate fills the form from whatever
		// AppState.selectedProfileId held before this call.
		return Robolectric.buildActivity(AddProfile.class).setup().get();
	}

	/** Presses a button and returns the toast it showed, or null. */
	private static String press(AddProfile form, int button) {
		// Clearing first makes a null result mean that this press raised no toast.
		ShadowToast.reset();
		form.findViewById(button).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Answers the "Are you sure?" dialog. */
	private static String answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checks the message, so this helper fits only the save and reset confirmation, not the
		// exit dialog.
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		ShadowToast.reset();
		dialog.getButton(button).performClick();
		// Runs work posted to the main looper, so the listener's toast exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void saveStopsAtTheFirstFailedCheck() {
		AddProfile form = open();
		// The checks run in order: empty name, duplicate name, a mobile number when SMS or call is
		// on, then the SMS text.
		assertEquals("Please enter Profile name !...", press(form, R.id.saveButton));
		form.profileNameInput.setText("Home");
		assertEquals("Profile with same name exits!...", press(form, R.id.saveButton));
		form.profileNameInput.setText("Night");
		form.smsToggle.setChecked(true);
		assertEquals("Please enter mobile number.", press(form, R.id.saveButton));
		form.smsToggle.setChecked(false);
		form.callToggle.setChecked(true);
		// A call alone also needs a mobile number, and once one is given, the SMS text is still
		// required.
		assertEquals("Please enter mobile number.", press(form, R.id.saveButton));
		form.phoneInput.setText("5550100");
		assertEquals("Please enter sms text.", press(form, R.id.saveButton));
		// A failed check shows a toast and opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// When editing Car, another profile's name is refused, but Car's own name passes and opens
		// the dialog without a toast.
		AppState.selectedProfileId = 2;
		form = open();
		form.profileNameInput.setText("Home");
		assertEquals("Profile with same name exits!...", press(form, R.id.saveButton));
		form.profileNameInput.setText("Car");
		assertNull(press(form, R.id.saveButton));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void newProfileIsStoredOnYesAndTheFormCleared() {
		AddProfile form = open();
		form.profileNameInput.setText("Night");
		// Picker value 3 stores the third label, "1.5".
		form.delayPicker.setCurrent(3);
		form.smsPicker.setCurrent(2);
		form.callPicker.setCurrent(4);
		form.sirenPicker.setCurrent(5);
		form.motionPicker.setCurrent(6);
		form.sensitivityPicker.setCurrent(7);
		form.smsToggle.setChecked(true);
		form.alarmToggle.setChecked(true);
		form.phoneInput.setText("5550100");
		form.messageInput.setText("Moved");
		press(form, R.id.saveButton);
		assertEquals("Profile added successfully ", answer(DialogInterface.BUTTON_POSITIVE));

		// The first new profile takes id 4, after the prepared ones.
		Profile night = store.getProfile(4);
		assertEquals("Night", night.getName());
		assertEquals("1.5", night.getDelay());
		assertEquals("2", night.getSmsValue());
		assertEquals("4", night.getCallCount());
		assertEquals("5", night.getSirenValue());
		assertEquals("6", night.getMotionCount());
		assertEquals("7", night.getSensitivity());
		assertEquals(1, night.getSmsEnabled());
		// Unchecked toggles store 0; only SMS and alarm were checked.
		assertEquals(0, night.getCallEnabled());
		assertEquals(0, night.getSirenEnabled());
		assertEquals(1, night.getAlarmEnabled());
		assertEquals("5550100", night.getMobile());
		assertEquals("Moved", night.getSmsText());
		// After Yes the form is cleared: the name is empty, the pickers are back at 1 and the
		// toggles are off.
		assertEquals("", form.profileNameInput.getText().toString());
		assertEquals(1, form.callPicker.getCurrent());
		assertFalse(form.smsToggle.isChecked());

		form.profileNameInput.setText("Day");
		form.callPicker.setCurrent(4);
		press(form, R.id.saveButton);
		// No also clears the form but stores nothing.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(store.profileNameExists("Day"));
		assertEquals("", form.profileNameInput.getText().toString());
		assertEquals(1, form.callPicker.getCurrent());
	}

	@Test
	public void editedProfileIsUpdatedOnYes() {
		AppState.selectedProfileId = 2;
		AppState.editRequested = 1;
		AddProfile form = open();
		assertEquals("Car", form.profileNameInput.getText().toString());
		// The picker value minus one indexes the labels, as showProfile set it from Car's delay.
		assertEquals("1.0", form.delayLabels[form.delayPicker.getCurrent() - 1]);
		assertEquals(6, form.smsPicker.getCurrent());
		assertEquals(3, form.callPicker.getCurrent());
		assertEquals(5, form.sirenPicker.getCurrent());
		assertEquals(1, form.sensitivityPicker.getCurrent());
		assertFalse(form.smsToggle.isChecked());
		assertTrue(form.sirenToggle.isChecked());
		assertTrue(form.alarmToggle.isChecked());

		form.profileNameInput.setText("Van");
		press(form, R.id.saveButton);
		// No keeps the typed name, leaves the stored profile unchanged and raises no toast.
		assertEquals(null, answer(DialogInterface.BUTTON_NEGATIVE));
		assertEquals("Van", form.profileNameInput.getText().toString());
		assertEquals("Car", store.getProfile(2).getName());

		press(form, R.id.saveButton);
		assertEquals("Profile update successfully ", answer(DialogInterface.BUTTON_POSITIVE));
		assertEquals("Van", store.getProfile(2).getName());
		// A successful update clears the selection and opens the profile list.
		assertEquals(0, AppState.selectedProfileId);
		assertEquals(SetProfile.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void resetWritesTheShippedSettingsBack() {
		// Changes Car's settings first, so the reset has something to undo.
		store.updateProfileSettings(2, "2.0", "1", "1", "1", "4", 1, 1, 0, 0);
		AppState.selectedProfileId = 2;
		AddProfile form = open();
		press(form, R.id.resetButton);
		assertEquals(null, answer(DialogInterface.BUTTON_NEGATIVE));
		assertEquals("2.0", store.getProfile(2).getDelay());

		press(form, R.id.resetButton);
		// Yes restores Car's shipped values and returns to the profile list.
		assertEquals("Profile Reset successfully ", answer(DialogInterface.BUTTON_POSITIVE));
		Profile car = store.getProfile(2);
		assertEquals("1.0", car.getDelay());
		assertEquals("6", car.getSmsValue());
		assertEquals("3", car.getCallCount());
		assertEquals(1, car.getSirenEnabled());
		assertEquals(SetProfile.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

		// A profile added by the user has no shipped settings, so resetting it reports an error.
		AppState.selectedProfileId = (int) store.insertProfile("Night", "1.0", "1", "1", "5", "1", "1", 0, 0, 1, 1, "", "", 0);
		form = open();
		press(form, R.id.resetButton);
		assertEquals("Error while updating profile.", answer(DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void backButtonReturnsWhereTheFormWasOpenedFrom() {
		AddProfile form = open();
		form.findViewById(R.id.backButton).performClick();
		// A form opened for a new profile returns to the main screen and finishes.
		assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertTrue(form.isFinishing());

		AppState.selectedProfileId = 2;
		AppState.editRequested = 1;
		form = open();
		assertFalse(form.isFinishing());
		form.findViewById(R.id.backButton).performClick();
		// A form opened to edit returns to the list and clears editRequested.
		assertEquals(SetProfile.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, AppState.editRequested);
		assertTrue(form.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeExit() {
		AddProfile form = open();
		form.onBackPressed();
		// No keeps the form open, while Yes finishes it.
		MainActivityTest.answerExit(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(form.isFinishing());
		form.onBackPressed();
		MainActivityTest.answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
	}
}
