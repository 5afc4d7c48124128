package com.garvelix.androidtoolboxpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garvelix.androidtoolboxpro.R;

import java.util.List;

/**
 * One row a label beside its value. The two lists are parallel: value i belongs to label i.
 */
public class InfoListAdapter extends ArrayAdapter<String> {
	private final List<String> values;

	public InfoListAdapter(Context context, List<String> labels, List<String> values) {
		super(context, R.layout.info_row, R.id.info_label, labels);
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.info_value)).setText(values.get(position));
		return row;
	}
}
