package com.cylanex;

/**
 * Formats a picker value as text.
 */
public interface ValueFormatter {
	/**
	 * Returns the text the picker shows for the given value.
	 */
	public String format(int value);
}
