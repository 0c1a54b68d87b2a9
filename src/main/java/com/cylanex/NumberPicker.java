/*
 * Builds a horizontal row of a + button, a text field and a - button around one int value. The
 * buttons step the value by one through setValue, which wraps and notifies a ValueChangeListener.
 * A long press posts PickerRepeatRunnable, and the incrementing and decrementing flags tell it
 * which way to go until the touch ends. Typed text passes through PickerInputFilter and is applied
 * only when the field loses focus. setRange and setCurrent change the value without telling the
 * listener.
 */
package com.cylanex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A value between minValue and maxValue with + and - buttons and a field to type it in. Values
 * wrap past either end; displayedValues, when set, are shown in place of the numbers.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener, View.OnFocusChangeListener {

	static char[] acceptedChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

	final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Holds this picker; onLongClick starts it, and the incrementing and decrementing flags steer
	 * it.
	 */
	final PickerRepeatRunnable repeater = new PickerRepeatRunnable(this);
	final PickerKeyListener numberFilter = new PickerKeyListener(this);
	final Button incrementButton;
	final Button decrementButton;
	final EditText text;

	String[] displayedValues;
	int minValue = 0;
	int maxValue = 0;
	int value = 0;
	long repeatInterval = 300;
	boolean incrementing;
	boolean decrementing;
	ValueFormatter formatter;
	ValueChangeListener listener;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// The views are added in this order, so the row reads +, field, -.
		incrementButton = button("+");
		text = new EditText(context);
		text.setFilters(new InputFilter[] {new PickerInputFilter(this)});
		text.setOnFocusChangeListener(this);
		text.setMinEms(4);
		addView(text);
		decrementButton = button("-");
		// Shows the starting value 0 until setRange is called.
		showValue();
	}

	private Button button(String label) {
		Button button = new Button(getContext());
		button.setText(label);
		button.setOnClickListener(this);
		button.setOnLongClickListener(this);
		button.setOnTouchListener(this);
		addView(button);
		return button;
	}

	public void setRange(int min, int max, String[] displayedValues) {
		this.displayedValues = displayedValues;
		minValue = min;
		maxValue = max;
		// Also resets value to min, so calling setRange after setCurrent loses the chosen value.
		value = min;
		showValue();
	}

	/**
	 * Unlike setValue, this neither wraps nor tells the listener.
	 */
	public void setCurrent(int current) {
		value = current;
		showValue();
	}

	public int getCurrent() {
		return value;
	}

	public void setFormatter(ValueFormatter formatter) {
		this.formatter = formatter;
		showValue();
	}

	public void setOnChangeListener(ValueChangeListener listener) {
		this.listener = listener;
	}

	/** Sets the value, wrapping past either end, and tells the listener. */
	void setValue(int newValue) {
		// With range 1 to 10, a value of 11 becomes 1 and a value of 0 becomes 10.
		if (newValue > maxValue)
			newValue = minValue;
		else if (newValue < minValue)
			newValue = maxValue;
		int oldValue = value;
		value = newValue;
		showValue();
		if (listener != null)
			listener.valueChanged(this, oldValue, newValue);
	}

	private void showValue() {
		// displayedValues is indexed from minValue, so it needs one entry for every value in the
		// range.
		if (displayedValues != null)
			text.setText(displayedValues[value - minValue]);
		else if (formatter != null)
			text.setText(formatter.format(value));
		else
			text.setText(String.valueOf(value));
	}

	/** The value a typed text stands for: the displayed value it starts, else its number. */
	int getSelectedPos(String str) {
		if (displayedValues != null) {
			for (int i = 0; i < displayedValues.length; i++) {
				// The first label that starts with the text wins, ignoring case; with the delay
				// labels, "1" matches "1.0" and gives minValue + 1, not 1.
				if (displayedValues[i].toLowerCase().startsWith(str.toLowerCase()))
					return minValue + i;
			}
		}
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			// Text that matches no label and is not a number falls back to minValue.
			return minValue;
		}
	}

	@Override
	public void onClick(View v) {
		// Clearing focus first lets onFocusChange apply any typed text, so the step starts from
		// that value.
		text.clearFocus();
		setValue(v == incrementButton ? value + 1 : value - 1);
	}

	@Override
	public boolean onLongClick(View v) {
		text.clearFocus();
		incrementing = v == incrementButton;
		decrementing = v == decrementButton;
		handler.post(repeater);
		// Returning true consumes the long press, so releasing the button does not also fire
		// onClick.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			incrementing = false;
			decrementing = false;
		}
		// Returns false so the button still receives its click and long-click events.
		return false;
	}

	/** Applies the typed text when the field loses focus; text out of range is put back. */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			return;
		String typed = text.getText().toString();
		// Empty text maps to minValue - 1, which fails the range test, so the shown value is put
		// back.
		int typedValue = typed.isEmpty() ? minValue - 1 : getSelectedPos(typed);
		if (typedValue >= minValue && typedValue <= maxValue)
			setValue(typedValue);
		else
			showValue();
	}
}
