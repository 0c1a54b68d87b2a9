/*
 * Shows a form of text fields, ten-step pickers and toggles for one alarm profile. When
 * AppState.selectedProfileId is positive, it fills the form from that stored profile. Save, Reset
 * and Back are handled by listener objects that receive this activity and read its fields, so
 * those listeners depend on the field names and picker ranges set here. The Back button sets
 * pendingAction and then either shows the interstitial or calls the ad listener's close handler
 * directly, so navigation goes through one path whether or not an ad loaded.
 */
package com.cylanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

/**
 * Form to add a profile, or to edit the one AppState.selectedProfileId names.
 */
public class AddProfile extends Activity {

	/** Delay before the watch arms, in minutes; delayPicker's value 1 shows the first. */
	final String[] delayLabels = {"0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "4.0", "5.0", "10.0", "15.0"};

	/**
	 * Opened on this activity in onCreate and used here only to read the profile being edited.
	 */
	DatabaseHelper profileStore;
	EditText profileNameInput, phoneInput, messageInput;
	NumberPicker delayPicker, smsPicker, callPicker, sirenPicker, motionPicker, sensitivityPicker;
	CheckBox smsToggle, callToggle, sirenToggle, alarmToggle;
	/** 1 once the Back button was pressed, so the ad listener navigates. */
	int pendingAction;
	InterstitialAd interstitial;
	AddProfileAdListener adListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addprofile);
		profileStore = new DatabaseHelper(this);
		profileNameInput = findViewById(R.id.profileNameInput);
		phoneInput = findViewById(R.id.phoneInput);
		messageInput = findViewById(R.id.messageInput);
		delayPicker = findViewById(R.id.delayPicker);
		// The range 1 to 10 matches the ten labels, so picker value v shows delayLabels[v - 1];
		// value 3 shows "1.5".
		delayPicker.setRange(1, delayLabels.length, delayLabels);
		smsPicker = numberPicker(R.id.smsPicker);
		callPicker = numberPicker(R.id.callPicker);
		sirenPicker = numberPicker(R.id.sirenPicker);
		motionPicker = numberPicker(R.id.motionPicker);
		sensitivityPicker = numberPicker(R.id.sensitivityPicker);
		smsToggle = findViewById(R.id.smsToggle);
		callToggle = findViewById(R.id.callToggle);
		sirenToggle = findViewById(R.id.sirenToggle);
		alarmToggle = findViewById(R.id.alarmToggle);
		findViewById(R.id.saveButton).setOnClickListener(new SaveProfileListener(this));
		findViewById(R.id.resetButton).setOnClickListener(new AddConfirmListener(this));
		// The listener reads interstitial and adListener when clicked, not when it is built, so
		// both must be assigned before the first click; onCreate assigns them just below.
		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pendingAction = 1;
				// With no ad loaded, onAdClosed is called directly so Back still navigates.
				if (interstitial.isLoaded())
					interstitial.show();
				else
					adListener.onAdClosed();
			}
		});
		adListener = new AddProfileAdListener(this);
		interstitial = new InterstitialAd(this);
		interstitial.loadAd(adListener);
		// Only a positive id fills the form; 0 leaves every picker at 1 and the text fields as the
		// layout made them.
		if (AppState.selectedProfileId > 0)
			showProfile(profileStore.getProfile(AppState.selectedProfileId));
	}

	private NumberPicker numberPicker(int id) {
		NumberPicker picker = findViewById(id);
		// Every count and level picker spans 1 to 10 and shows plain numbers.
		picker.setRange(1, 10, null);
		return picker;
	}

	/** Fills the form the way AddProfileListener reads it. */
	private void showProfile(Profile profile) {
		profileNameInput.setText(profile.getName());
		// The stored delay is a label string, so its index in delayLabels is found and shifted by
		// one; "1.0" sits at index 1 and sets value 2.
		delayPicker.setCurrent(Arrays.asList(delayLabels).indexOf(profile.getDelay()) + 1);
		// Counts and levels are stored as decimal strings and parsed back into picker values.
		smsPicker.setCurrent(Integer.parseInt(profile.getSmsValue()));
		callPicker.setCurrent(Integer.parseInt(profile.getCallCount()));
		sirenPicker.setCurrent(Integer.parseInt(profile.getSirenValue()));
		motionPicker.setCurrent(Integer.parseInt(profile.getMotionCount()));
		sensitivityPicker.setCurrent(Integer.parseInt(profile.getSensitivity()));
		// The flags are stored as ints, and only 1 checks a box.
		smsToggle.setChecked(profile.getSmsEnabled() == 1);
		callToggle.setChecked(profile.getCallEnabled() == 1);
		sirenToggle.setChecked(profile.getSirenEnabled() == 1);
		alarmToggle.setChecked(profile.getAlarmEnabled() == 1);
		phoneInput.setText(profile.getMobile());
		messageInput.setText(profile.getSmsText());
	}

	@Override
	public void onBackPressed() {
		// setCancelable(false) means the dialog closes only through Yes or No, each handled by its
		// own listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?").setCancelable(false)
		       .setPositiveButton("Yes", new AddProfileFinishListener(this))
		       .setNegativeButton("No", new AddProfileCancelListener(this));
		builder.create().show();
	}
}
