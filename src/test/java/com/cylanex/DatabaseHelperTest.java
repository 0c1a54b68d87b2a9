/*
 * Checks DatabaseHelper in a fresh Robolectric app. Each test builds a helper and calls
 * prepareDatabase, which supplies the shipped Home, Car and Office profiles, and then reads or
 * changes profiles only through the helper. names() flattens getAllProfiles into id:name strings
 * so a whole list compares as one string. The tests pin down which fields updateProfileSettings
 * leaves alone, how a status of 1 marks the active profile, and that a second prepareDatabase
 * keeps earlier changes.
 */
package com.cylanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private Context context;
	private DatabaseHelper store;

	@Before
	public void prepare() {
		context = RuntimeEnvironment.getApplication();
		store = new DatabaseHelper(context);
		// Every test relies on the three shipped rows that this call puts in place.
		store.prepareDatabase();
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		// getAllProfiles is walked as Object and cast, so each element must be a Profile or the
		// cast throws.
		for (Object profile : store.getAllProfiles())
			names.add(((Profile) profile).getId() + ":" + ((Profile) profile).getName());
		return names;
	}

	@Test
	public void shippedProfilesAndContactComeFromTheAsset() {
		assertEquals("[1:Home, 2:Car, 3:Office]", names().toString());
		Profile car = store.getProfile(2);
		assertEquals("1.0", car.getDelay());
		assertEquals("6", car.getSmsValue());
		assertEquals("3", car.getCallCount());
		assertEquals(1, car.getSirenEnabled());
	}

	@Test
	public void insertedNamesAreFoundExceptUnderTheirOwnId() {
		long id = store.insertProfile("Night", "0.5", "2", "2", "3", "4", "7", 1, 1, 0, 0, "123", "Help", 0);
		// The new row gets id 4, the next one after the three shipped rows.
		assertEquals(4, id);
		assertTrue(store.profileNameExists("Night"));
		// The name lookup is case-sensitive, so "night" is not found.
		assertFalse(store.profileNameExists("night"));
		// Excluding id 4, the row's own id, finds nothing, while excluding id 1 still finds row 4.
		assertFalse(store.profileNameExistsExcludingId("Night", 4));
		assertTrue(store.profileNameExistsExcludingId("Night", 1));
	}

	@Test
	public void settingsUpdateKeepsNameSensitivityNumberAndText() {
		store.updateProfile(1, "Desk", "2.0", "2", "4", "6", "3", "9", 1, 1, 0, 0, "555", "Moved", 0);
		// The return is the count of rows changed: 1 here and 0 for the unknown id 9 below. The
		// name, sensitivity, number and text keep the values updateProfile gave them.
		assertEquals(1, store.updateProfileSettings(1, "1.0", "1", "1", "5", "1", 0, 0, 1, 1));
		Profile desk = store.getProfile(1);
		assertEquals("Desk", desk.getName());
		assertEquals("1.0", desk.getDelay());
		assertEquals("9", desk.getSensitivity());
		assertEquals(0, desk.getSmsEnabled());
		assertEquals("555", desk.getMobile());
		assertEquals("Moved", desk.getSmsText());
		assertEquals(0, store.updateProfileSettings(9, "1.0", "1", "1", "5", "1", 0, 0, 1, 1));
	}

	@Test
	public void statusMarksOneActiveProfile() {
		assertNull(store.getActiveProfile(1));
		store.updateStatus(2, 1);
		assertEquals(2, store.getActiveProfile(1).getId());
		// The return counts the rows touched, here all three.
		assertEquals(3, store.resetAllStatus(0));
		assertNull(store.getActiveProfile(1));
	}

	@Test
	public void preparedDatabaseIsNotCopiedOverAgain() {
		store.deleteProfile(1);
		DatabaseHelper second = new DatabaseHelper(context);
		// A second helper on the same context finds the database already prepared and does not
		// copy it again, so the deleted Home stays gone.
		second.prepareDatabase();
		assertEquals("[2:Car, 3:Office]", names().toString());
	}
}
