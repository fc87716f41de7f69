/*
 * Fills each row of the results list from one LocationSearchItem, showing its name, address and
 * distance. getView reuses the recycled row when one is given, and otherwise inflates the item
 * layout.
 */
package com.ralnetec.maps.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralnetec.maps.R;

/**
 * The rows of the results list: name, address and distance of each item.
 */
public class LocationSearchAdapter extends ArrayAdapter<LocationSearchItem>
{
	private Activity mActivity;

	public LocationSearchAdapter(Activity mActivity)
	{
		super(mActivity,R.layout.ui_list_item_location);
		this.mActivity=mActivity;
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent)
	{
		// Reusing convertView saves inflating a new row for each item. A reused row still shows
		// its old item, which is safe only because all three text fields are set again below.
		View row=convertView!=null?convertView:mActivity.getLayoutInflater().inflate(R.layout.ui_list_item_location,parent,false);
		LocationSearchItem item=getItem(position);
		((TextView)row.findViewById(R.id.tvItemName)).setText(item.locationName);
		((TextView)row.findViewById(R.id.tvItemAddress)).setText(item.locationAddress);
		((TextView)row.findViewById(R.id.tvItemDistance)).setText(item.locationDistance);
		return row;
	}
}
