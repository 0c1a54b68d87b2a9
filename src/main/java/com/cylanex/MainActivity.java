/*
 * Main screen that prepares the profile database, toggles the watch through StartStopClickListener
 * and shows the alert count. A MainTimerTask posted to the main-thread handler drives the updates,
 * and onDestroy removes it so it stops once the activity is gone. onResume reloads the active
 * profile into AppState, so other screens and the service see the current choice. The options menu
 * leads to the profile list, a blank profile form, the licence, a contact dialog and an exit
 * confirmation.
 */
package com.cylanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

/**
 * Main screen: starts and stops the watch and shows how many alerts it raised.
 */
public class MainActivity extends Activity {

	/**
	 * Menu item ids, matched in onOptionsItemSelected.
	 */
	static final int MENU_PROFILES = 1;
	static final int MENU_NEW_PROFILE = 2;
	static final int MENU_LICENCE = 3;
	static final int MENU_CONTACT = 4;
	static final int MENU_EXIT = 5;

	Button toggleButton;
	TextView counterView;
	/**
	 * Bound to the main looper so that posted work may touch the views.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	final MainTimerTask timerTask = new MainTimerTask(this);
	PowerManager.WakeLock wakeLock;
	DatabaseHelper profileStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		profileStore = new DatabaseHelper(this);
		// Runs before any other query on this screen, so the store is ready when onResume reads
		// the active profile.
		profileStore.prepareDatabase();
		toggleButton = findViewById(R.id.toggleButton);
		toggleButton.setOnClickListener(new StartStopClickListener(this));
		// serviceState 2 means the watch is running, so a recreated screen shows Stop instead of
		// the layout's label.
		if (AppState.serviceState == 2)
			toggleButton.setText("Stop");
		findViewById(R.id.menuButton).setOnClickListener(new MainMenuClickListener(this));
		counterView = findViewById(R.id.counterText);
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "cylanex:watch");
		handler.post(timerTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The selected profile is the one whose status is 1; with none, id 0 and an empty label
		// mean nothing is selected.
		Profile active = profileStore.getActiveProfile(1);
		AppState.selectedProfileId = active == null ? 0 : active.getId();
		AppState.selectedLabel = active == null ? "" : active.getName();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(timerTask);
		super.onDestroy();
	}

	/** Shows the alerts raised since the watch started, and when it started. */
	void updateCounterDisplay() {
		// startTime is null before the watch starts and after stopCounter, and in that case the
		// text is left unchanged.
		if (AppState.startTime != null)
			counterView.setText("Alerts: " + AppConfig.counter + "\nStarted: " + AppState.startTime);
	}

	void stopCounter() {
		// Clearing counter and startTime makes updateCounterDisplay write nothing until the watch
		// starts again.
		AppConfig.counter = 0;
		AppState.startTime = null;
		counterView.setText("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_PROFILES, 0, "Profiles");
		menu.add(0, MENU_NEW_PROFILE, 0, "New profile");
		menu.add(0, MENU_LICENCE, 0, "Licence");
		menu.add(0, MENU_CONTACT, 0, "Contact");
		menu.add(0, MENU_EXIT, 0, "Exit");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_PROFILES:
			startActivity(new Intent(this, SetProfile.class));
			return true;
		case MENU_NEW_PROFILE:
			// Clearing both makes AddProfile open blank and makes its Back return here rather than
			// to the profile list.
			AppState.selectedProfileId = 0;
			AppState.editRequested = 0;
			startActivity(new Intent(this, AddProfile.class));
			return true;
		case MENU_LICENCE:
			startActivity(new Intent(this, LicenceActivity.class));
			return true;
		case MENU_CONTACT:
			// The contact details are read from the database each time this dialog opens.
			Dialog dialog = new Dialog(this);
			dialog.setTitle("Contact");
			dialog.setContentView(R.layout.contact);
			((TextView) dialog.findViewById(R.id.refName)).setText(profileStore.getRefName());
			((TextView) dialog.findViewById(R.id.refMobile)).setText(profileStore.getRefMobile());
			((TextView) dialog.findViewById(R.id.refEmail)).setText(profileStore.getRefEmail());
			dialog.findViewById(R.id.closeButton).setOnClickListener(new DialogCancelListener(this, dialog));
			dialog.show();
			return true;
		case MENU_EXIT:
			showExitDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?").setCancelable(false)
		       .setPositiveButton("Yes", new MainFinishListener(this))
		       .setNegativeButton("No", new MainCancelListener(this));
		builder.create().show();
	}
}
