package com.cylanex;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that accepts text matching the start of a displayed value,
 * or defers to the number filter when there are no displayed values.
 *
 */
class PickerInputFilter implements InputFilter
{
     final  NumberPicker picker;
    
    PickerInputFilter(NumberPicker picker) {
		this.picker = picker;
	}
	/**
	 * With displayed values, the edit is accepted only if the whole resulting text starts some
	 * displayed value.
	 */
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (picker.displayedValues == null) {
        	return picker.numberFilter.filter(source, start, end, dest, dstart, dend);
        } else {
        	 // Builds the text the field would hold after this edit, lowercased so matching
        	 // ignores case.
        	 CharSequence substitution = String.valueOf(source.subSequence(start, end));
             String result = "";
             result += dest.subSequence(0, dstart);
             result += substitution;
             result += dest.subSequence(dend, dest.length());
             result = result.toLowerCase();

             for (String val : picker.displayedValues) {
                 String valLowerCase = val.toLowerCase();
                 if (valLowerCase.startsWith(result)) {
                     return substitution;
                 }
             }
             // Returning empty drops the typed characters and leaves the field unchanged.
             return "";
        }

    }

}
