/*
 * Reads all profiles into parallel id and name arrays, adds a final Back row, and shows the names
 * through ProfileListAdapter. A long press opens a context menu whose position indexes both
 * arrays, so the arrays must stay in step with the adapter. Select marks one profile active in
 * both the database and AppState, Edit passes the id to AddProfile, and Delete asks first.
 */
package com.cylanex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Lists the profiles; a long press on one selects, edits or deletes it.
 */
public class SetProfile extends Activity {

	static final int MENU_SELECT = 1;
	static final int MENU_EDIT = 2;
	static final int MENU_DELETE = 3;

	DatabaseHelper profileStore;
	List<Profile> profiles;
	/**
	 * In the same order as profileNames; each id is kept as a string and parsed when a menu item
	 * is chosen.
	 */
	String[] profileIds;
	String[] profileNames;
	/**
	 * Serves only as the fill index in showProfiles.
	 */
	int profileIndex;
	ProfileListAdapter adapter;
	ListView profileList;
	InterstitialAd interstitial;
	/** 1 once Back was pressed, so the ad listener navigates. */
	int pendingAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setprofile);
		profileStore = new DatabaseHelper(this);
		// Must run before the listeners below are set, since it is what assigns profileList.
		showProfiles();
		profileList.setOnItemClickListener(new LongClickHintListener(this));
		registerForContextMenu(profileList);
		findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this));
		interstitial = new InterstitialAd(this);
		interstitial.loadAd(new AdCloseListener(this));
	}

	/** Reads the profiles and shows them in the list, with a Back row last. */
	void showProfiles() {
		profiles = profileStore.getAllProfiles();
		// One extra slot holds the trailing Back row, e.g. three profiles give arrays of four.
		profileIds = new String[profiles.size()+1];
		profileNames = new String[profiles.size()+1];
		profileIndex=0;
		for(Profile cn : profiles) {
			profileIds[profileIndex]=String.valueOf(cn.getId());
			profileNames[profileIndex]=cn.getName().toString();
			profileIndex++;
		}
		// After the loop profileIndex equals the profile count, so Back fills the last slot with
		// id "0".
		profileIds[profileIndex]="0";
		profileNames[profileIndex]="Back";
		// A new adapter is set so the list shows the rebuilt arrays.
		adapter =new ProfileListAdapter(profileNames,this);
		profileList = findViewById(R.id.prolist);
		profileList.setAdapter(adapter);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		// The last row is Back, so it gets no menu.
		if (position == profileNames.length - 1)
			return;
		menu.setHeaderTitle(profileNames[position]);
		menu.add(0, MENU_SELECT, 0, "Select");
		menu.add(0, MENU_EDIT, 0, "Edit");
		menu.add(0, MENU_DELETE, 0, "Delete");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The position indexes profileIds the same way it indexes the names shown; the Back row
		// never gets here because it has no menu.
		int id = Integer.parseInt(profileIds[info.position]);
		switch (item.getItemId()) {
		case MENU_SELECT:
			// Clears every status before setting one, so only the chosen profile is left with
			// status 1, which is the one MainActivity.onResume reads back.
			profileStore.resetAllStatus(0);
			profileStore.updateStatus(id, 1);
			AppState.selectedProfileId = id;
			AppState.selectedLabel = profileNames[info.position];
			// Redraws the rows so the adapter can mark the new selectedLabel.
			adapter.notifyDataSetChanged();
			return true;
		case MENU_EDIT:
			AppState.selectedProfileId = id;
			// editRequested 1 makes Back in AddProfile return to this list.
			AppState.editRequested = 1;
			startActivity(new Intent(this, AddProfile.class));
			return true;
		case MENU_DELETE:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// DeleteProfileListener receives the menu info, which tells it the row chosen.
			builder.setMessage("Are you sure?").setCancelable(false)
			       .setPositiveButton("Yes", new DeleteProfileListener(this, info))
			       .setNegativeButton("No", new DismissDialogListener(this));
			builder.create().show();
			return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?").setCancelable(false)
		       .setPositiveButton("Yes", new FinishDialogListener(this))
		       .setNegativeButton("No", new CancelDialogListener(this));
		builder.create().show();
	}
}
