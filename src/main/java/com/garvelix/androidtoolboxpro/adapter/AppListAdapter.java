/*
 * Shows installed apps in a list. ArrayAdapter inflates or reuses an app_row view and puts each
 * item's text in it. getView then sets the icon and the name from the AppInfo at that position.
 */
package com.garvelix.androidtoolboxpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.apps.AppInfo;

import java.util.List;

/**
 * One row an app: its icon beside its label. getItem returns the AppInfo.
 */
public class AppListAdapter extends ArrayAdapter<AppInfo> {

	public AppListAdapter(Context context, List<AppInfo> apps) {
		super(context, R.layout.app_row, R.id.app_name, apps);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused convertView still holds the previous app's icon and name, so both must be set
		// on every call.
		View row = super.getView(position, convertView, parent);
		AppInfo app = getItem(position);
		((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
		((TextView) row.findViewById(R.id.app_name)).setText(app.appName);
		return row;
	}
}
