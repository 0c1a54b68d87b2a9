/*
 * Drives SetProfile, the list of stored profiles, against the database that prepareDatabase
 * provides. The list shows each profile plus a closing Back row. A tap only shows a hint, while a
 * long press on a profile row opens a context menu whose entries select, edit or delete it.
 * Selecting writes the active status to the database and to AppState, which MainActivity starts
 * from later. Editing sets the AppState fields that make AddProfile open already filled.
 */
package com.cylanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetProfileTest extends FreshAppState {

	/**
	 * Positions of the entries in a row's context menu, in the form clickOnItem takes them.
	 */
	private static final int SELECT = 0, EDIT = 1, DELETE = 2;

	private DatabaseHelper store;

	@Before
	public void prepareDatabase() {
		store = new DatabaseHelper(RuntimeEnvironment.getApplication());
		store.prepareDatabase();
	}

	private static SetProfile open() {
		return Robolectric.buildActivity(SetProfile.class).setup().get();
	}

	private static TextView row(SetProfile list, int position) {
		// Idling first lets the list lay out its rows, since getChildAt returns only rows that are
		// attached.
		shadowOf(Looper.getMainLooper()).idle();
		return (TextView) list.profileList.getChildAt(position);
	}

	private static int background(TextView row) {
		// Rows are coloured with a plain ColorDrawable; any other background would fail this cast.
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	/** Long-presses a row and picks an entry of its context menu. */
	private static void choose(SetProfile list, int position, int entry) {
		// Robolectric shows the context menu as an alert dialog, so the latest dialog holds its
		// entries.
		list.profileList.showContextMenuForChild(row(list, position));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsProfilesWithTheSelectedOneAndBackMarked() {
		// The selected row is recognised by its label, so setting selectedLabel alone marks Car.
		AppState.selectedLabel = "Car";
		SetProfile list = open();
		// Three profiles plus the Back row.
		assertEquals(4, list.profileList.getCount());
		String[] names = {"Home", "Car", "Office", "Back"};
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], row(list, i).getText().toString());
		int plain = background(row(list, 0));
		assertEquals(plain, background(row(list, 2)));
		// The selected row and the Back row each have their own colour, different from plain rows
		// and from each other.
		assertTrue(plain != background(row(list, 1)));
		assertTrue(plain != background(row(list, 3)));
		assertTrue(background(row(list, 1)) != background(row(list, 3)));

		// The Back row opens no context menu, so no dialog appears.
		list.profileList.showContextMenuForChild(row(list, 3));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tapShowsTheHint() {
		SetProfile list = open();
		list.profileList.performItemClick(row(list, 0), 0, 0);
		assertEquals("Long click for get options.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void selectMarksTheProfileForTheWatch() {
		// Home starts out active, to show that selecting another profile clears it.
		store.updateStatus(1, 1);
		SetProfile list = open();
		int plain = background(row(list, 0));
		choose(list, 2, SELECT);
		// Office, at row 2, becomes the only active profile, and Home's status goes back to 0.
		assertEquals(3, store.getActiveProfile(1).getId());
		assertEquals(0, store.getProfile(1).getStatus());
		assertEquals(3, AppState.selectedProfileId);
		assertEquals("Office", AppState.selectedLabel);
		assertTrue(plain != background(row(list, 2)));

		// A main screen built now can start at once, because the selection set both the database
		// status and AppState.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.toggleButton.performClick();
		assertEquals("Stop", main.toggleButton.getText().toString());
	}

	@Test
	public void editOpensTheFilledForm() {
		SetProfile list = open();
		choose(list, 1, EDIT);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(AddProfile.class.getName(), intent.getComponent().getClassName());
		// Edit sets the selected id and the edit flag, and AddProfile fills itself from them, here
		// with Car's three calls.
		assertEquals(2, AppState.selectedProfileId);
		assertEquals(1, AppState.editRequested);
		AddProfile form = Robolectric.buildActivity(AddProfile.class, intent).setup().get();
		assertEquals("Car", form.profileNameInput.getText().toString());
		assertEquals(3, form.callPicker.getCurrent());
	}

	@Test
	public void deleteAsksFirst() {
		SetProfile list = open();
		choose(list, 0, DELETE);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure?", shadowOf(confirm).getMessage().toString());
		// No closes the question and leaves both the database and the list unchanged.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(confirm.isShowing());
		assertEquals(3, store.getAllProfiles().size());
		assertEquals(4, list.profileList.getCount());

		choose(list, 0, DELETE);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getProfile on a deleted id returns a Profile with id 0 rather than null.
		assertEquals(0, store.getProfile(1).getId());
		// The list refreshes at once: one row is gone and Car moves to the top.
		assertEquals(3, list.profileList.getCount());
		assertEquals("Car", row(list, 0).getText().toString());
	}

	@Test
	public void backButtonReturnsToTheMainScreen() {
		SetProfile list = open();
		assertFalse(list.isFinishing());
		list.findViewById(R.id.backButton).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// CLEAR_TOP brings back the main screen that is already below instead of stacking another
		// one.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(list.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeExit() {
		SetProfile list = open();
		list.onBackPressed();
		// The back key raises the same exit question as the main screen.
		MainActivityTest.answerExit(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(list.isFinishing());
		list.onBackPressed();
		MainActivityTest.answerExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
	}
}
