/*
 * Shows Doc rows with their title, their time and, when showType is set, their type label. getItem
 * returns the Doc itself, so click handlers can read its param map.
 */
package com.dk.mp.apps.oa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.Doc;

import java.util.List;

public class DocListAdapter extends BaseAdapter {
	private Context context;
	private List<Doc> list;
	private boolean showType;

	public DocListAdapter(Context context, List<Doc> list, boolean showType) {
		this.context = context;
		this.list = list;
		this.showType = showType;
	}

	/**
	 * Replaces the backing list without notifying the view; the caller must call
	 * notifyDataSetChanged for the rows to change.
	 */
	public void setList(List<Doc> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Doc getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. Every field is rewritten below, so no earlier
		// row's text carries over.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.oa_list_item, null);
		}
		Doc doc = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(doc.getTitle());
		((TextView) convertView.findViewById(R.id.time)).setText(doc.getTime());
		TextView type = convertView.findViewById(R.id.type);
		type.setText(doc.getType());
		// The type view is reset on every bind, because a recycled row may come from an adapter
		// with a different setting.
		type.setVisibility(showType ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
