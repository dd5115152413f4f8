/*
 * An ArrayAdapter that draws each OAMoudel as an icon resource and a name in an oa_main_item row.
 * It inflates a new row only when no recycled view is given.
 */
package com.dk.mp.apps.oa.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.OAMoudel;

import java.util.List;

public class MainAdapter extends ArrayAdapter<OAMoudel> {

	public MainAdapter(Activity context, List<OAMoudel> list) {
		super(context, R.layout.oa_main_item, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout id given to super is not used for drawing, because this method inflates its
		// own row.
		View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.oa_main_item, null);
		((ImageView) view.findViewById(R.id.icon)).setImageResource(getItem(position).getIcon());
		((TextView) view.findViewById(R.id.name)).setText(getItem(position).getName());
		return view;
	}
}
