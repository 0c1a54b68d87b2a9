/*
 * Key listener for NumberPicker's text field: it passes only the characters in
 * NumberPicker.acceptedChars and rejects any edit that would push the typed number above
 * picker.maxValue.
 */
package com.cylanex;

import android.text.Spanned;
import android.text.method.NumberKeyListener;

class PickerKeyListener extends NumberKeyListener
{
    public int getInputType()
    {
        return android.text.InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    public CharSequence filter(
        CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
        // A null result from NumberKeyListener means the source is accepted unchanged, so the raw
        // slice is used.
        if (filtered == null) {
            filtered = source.subSequence(start, end);
        }

        // Builds the field's text as it would be after the edit; e.g. dest "1", caret at the end,
        // typing "5" gives "15".
        String result = String.valueOf(dest.subSequence(0, dstart))
                + filtered
                + dest.subSequence(dend, dest.length());

        if ("".equals(result))
        {
            return result;
        }
        int val = picker.getSelectedPos(result);

        /*
            * Ensure the user can't type in a value greater
            * than the max allowed.
            */
        if (val > picker.maxValue){
            // An empty replacement drops the typed characters and keeps the old text.
            return "";
        } else {
            return filtered;
        }
    }

    final 
    NumberPicker picker;
    
    PickerKeyListener(NumberPicker picker) {
		this.picker = picker;
	}
	protected char[] getAcceptedChars()
    {
        return NumberPicker.acceptedChars;
    }
}
