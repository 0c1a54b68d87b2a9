/*
 * Shows profile names in a list and inflates a new row on each call, choosing one of three
 * layouts: one for the row matching AppState.selectedLabel, one for the last row and a default for
 * the rest.
 */
package com.cylanex;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ProfileListAdapter extends BaseAdapter
{
  String[] items;
   public Activity activity;  
 
  LayoutInflater inflater;
 
 ProfileListAdapter(String[] items,Activity activity)
  {
  this.activity=activity;
  this.items = items;
 
   inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public int getCount()
  {
   return items.length;
  }

  public Object getItem(int position)
  {
   return null;
  }

  public long getItemId(int position)
  {
   return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
   ProfileViewHolder holder = new ProfileViewHolder(this);
   View vi=null;
 
   // The selected check comes first, so a selected last row uses custom_listc rather than
   // custom_listd.
   if(AppState.selectedLabel.equals(items[position])){
	   vi=inflater.inflate(R.layout.custom_listc,null);
   }else{
	   if(position==items.length-1){
		   vi=inflater.inflate(R.layout.custom_listd,null);		   
	   }else{
		   vi=inflater.inflate(R.layout.custom_list, null);
	   }
   }
   // convertView is not reused, so every call inflates and labels a new row.
   holder.label=vi.findViewById(R.id.textView123);
   holder.label.setText( items[position]);  
   holder.label.setTextSize(16);
   
   
   return vi;
  }
}
