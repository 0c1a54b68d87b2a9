/*
 * Holds the label view of one profile row built by ProfileListAdapter.
 */
package com.cylanex;

import android.widget.TextView;

class ProfileViewHolder {
	
	final
	ProfileListAdapter adapter;
	
	ProfileViewHolder(ProfileListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView label; 
}
