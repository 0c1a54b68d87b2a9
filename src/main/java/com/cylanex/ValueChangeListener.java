/*
 * Callback for NumberPicker value changes, receiving the picker with its previous and new values.
 */
package com.cylanex;

public interface ValueChangeListener
{
     void valueChanged(NumberPicker picker, int oldVal, int newVal);
}
