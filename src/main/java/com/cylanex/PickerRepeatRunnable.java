/*
 * Auto-repeat for NumberPicker: while a direction flag is set it steps value by one and reposts
 * itself after repeatInterval, and clearing both flags ends the loop.
 */
package com.cylanex;

class PickerRepeatRunnable implements Runnable{

	final NumberPicker picker;
	
	PickerRepeatRunnable(NumberPicker picker) {
		this.picker = picker;
	}
	public void run() {
        if (picker.incrementing) {
        	picker.setValue(picker.value + 1);
        	picker.handler.postDelayed(this, picker.repeatInterval);
        } else if (picker.decrementing) {
        	picker.setValue(picker.value - 1);
        	picker.handler.postDelayed(this, picker.repeatInterval);
        }
    }
}
