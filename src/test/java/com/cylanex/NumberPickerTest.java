/*
 * Tests the app's NumberPicker inside a real AddProfile form, reaching into its text field,
 * buttons and repeatInterval. The buttons step through 1 to 10, wrap at both ends and report each
 * change to the listener. A long press keeps stepping on the main looper until a touch-up arrives.
 * Typed text is filtered and applied only when focus leaves the field.
 */
package com.cylanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pickers as the profile form shows them: numbers 1 to 10, and the delay's labels. */
@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest extends FreshAppState {

	private final AddProfile form = Robolectric.buildActivity(AddProfile.class).setup().get();

	private static String shown(NumberPicker picker) {
		return picker.text.getText().toString();
	}

	/** Types into the picker's emptied field key by key, then moves the focus away. */
	private void type(NumberPicker picker, String typed) {
		picker.text.requestFocus();
		// Emptying the field first and appending key by key lets the field's filter judge each
		// character as it is typed.
		picker.text.setText("");
		for (char key : typed.toCharArray())
			picker.text.append(String.valueOf(key));
		// Moving focus to the name field is what makes the picker apply the typed text.
		form.profileNameInput.requestFocus();
	}

	@Test
	public void buttonsStepAndWrap() {
		NumberPicker picker = form.sensitivityPicker;
		List<String> changes = new ArrayList<String>();
		picker.setOnChangeListener((p, oldVal, newVal) -> changes.add(oldVal + ">" + newVal));
		// The formatter changes only the display, so one step up from 1 shows "02".
		picker.setFormatter(value -> String.format("%02d", value));
		picker.incrementButton.performClick();
		assertEquals(2, picker.getCurrent());
		assertEquals("02", shown(picker));
		picker.decrementButton.performClick();
		picker.decrementButton.performClick();
		// Down from 1 wraps to 10, and up from 10 wraps back to 1.
		assertEquals(10, picker.getCurrent());
		picker.incrementButton.performClick();
		assertEquals(1, picker.getCurrent());
		assertEquals("[1>2, 2>1, 1>10, 10>1]", changes.toString());

		form.delayPicker.decrementButton.performClick();
		// The delay picker shows labels rather than numbers, and this step down wraps to the label
		// 15.0.
		assertEquals("15.0", shown(form.delayPicker));
	}

	@Test
	public void holdingRepeatsUntilReleased() {
		NumberPicker picker = form.motionPicker;
		picker.incrementButton.performLongClick();
		// Three repeat intervals of looper time after the long press take the value from 1 to at
		// least 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(picker.repeatInterval * 3));
		int held = picker.getCurrent();
		assertTrue(held >= 4);
		long now = SystemClock.uptimeMillis();
		// Only the touch-up on the held button stops the repeating; the three further intervals
		// change nothing.
		picker.incrementButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(picker.repeatInterval * 3));
		assertEquals(held, picker.getCurrent());
	}

	@Test
	public void typedTextIsFilteredAndAppliedOnFocusLoss() {
		NumberPicker picker = form.smsPicker;
		type(picker, "7");
		assertEquals(7, picker.getCurrent());
		// An emptied field keeps the last value and puts its text back.
		type(picker, "");
		assertEquals("7", shown(picker));
		// Typing 11 leaves the value at 1, not at the earlier 7.
		type(picker, "11");
		assertEquals(1, picker.getCurrent());
		assertEquals("1", shown(picker));

		NumberPicker delay = form.delayPicker;
		// Text that is not a whole label still lands on a position: "1.x" gives position 2, shown
		// as 1.0, while "1.5" gives position 3.
		type(delay, "1.x");
		assertEquals(2, delay.getCurrent());
		assertEquals("1.0", shown(delay));
		type(delay, "1.5");
		assertEquals(3, delay.getCurrent());
		assertEquals("1.5", shown(delay));
	}
}
