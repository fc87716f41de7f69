/*
 * Stand-in for the maker's SDK (see README). Header rows show as section titles, toggle rows
 * with their check state, the rest as plain rows.
 */
package com.hoangcaodevsdk.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

public class OptionAdapter extends ArrayAdapter<OptionItem>
{
	public OptionAdapter(Context context)
	{
		super(context,0);
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent)
	{
		OptionItem item=getItem(position);
		int layout=item.isToggle?android.R.layout.simple_list_item_checked:android.R.layout.simple_list_item_1;
		TextView row=(TextView)LayoutInflater.from(getContext()).inflate(layout,parent,false);
		row.setText(item.title);
		if(item.isHeader)
		{
			row.setTypeface(Typeface.DEFAULT_BOLD);
			row.setBackgroundColor(0xFFE0E0E0);
		}
		if(item.isToggle)
			{((CheckedTextView)row).setChecked(item.isChecked);}
		return row;
	}
}
