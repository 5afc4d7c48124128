/*
 * Lists the device's Android API level and the version name and codename that AndroidVersions maps
 * from it. All three rows come from Build.VERSION.SDK_INT and are shown through InfoListAdapter as
 * parallel label and value lists.
 */
package com.garvelix.androidtoolboxpro.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.adapter.InfoListAdapter;
import com.garvelix.androidtoolboxpro.util.AndroidVersions;

import java.util.ArrayList;

public class SystemVersionFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		
		/* prepare the views */
		ArrayList labels = new ArrayList<String>();
		ArrayList values = new ArrayList<String>();

		/* API levels */
		labels.add("Android API Level:");
		// Concatenating with "" turns the int into text, for example 19 becomes "19".
		values.add("" + Build.VERSION.SDK_INT);

		/* Android version code */
		labels.add("Android Version Code:");
		// Both this row and the next use the same SDK_INT, so they always describe the running
		// platform, never a chosen one.
		values.add(AndroidVersions.getVersionName(Build.VERSION.SDK_INT));

		/* Android version names */
		labels.add("Android Version:");
		values.add(AndroidVersions.getCodename(Build.VERSION.SDK_INT));

		// labels and values are paired by index, one row each.
		InfoListAdapter listAdapter = new InfoListAdapter(getActivity(), labels, values);
		ListView listView = (ListView) view.findViewById(R.id.list_info);
		listView.setAdapter(listAdapter);
		listView.setCacheColorHint(0);
		
		return view;
	}
}
