/*
 * Lists installed packages flagged as updated system apps, sorted by AppInfo's natural ordering,
 * in an AppListAdapter. Tapping a row hands the chosen AppInfo to ApkInfoActivity through its
 * static appInfo field, then starts that activity. The list is rebuilt on every onCreateView, with
 * no caching between views.
 */
package com.garvelix.androidtoolboxpro.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.adapter.AppListAdapter;
import com.garvelix.androidtoolboxpro.activity.ApkInfoActivity;
import com.garvelix.androidtoolboxpro.apps.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdatedSystemAppsFragment extends SherlockFragment implements OnItemClickListener {

	private ListView listView;
	private ArrayList apps;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.list_layout, container, false);
		
		PackageManager pm = getActivity().getPackageManager();
		// GET_PERMISSIONS asks for each package's requested permissions along with its info, so
		// AppInfo can use them.
		List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);  
		apps = new ArrayList();
		
		for(int i=0; i < packs.size(); i++) 
		{  
		    PackageInfo p = packs.get(i);  
		    //get only updated system apps
		    if((p.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 
		        ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
		    	apps.add(new AppInfo(pm, p));
		}
		
		// sort by name
		Collections.sort(apps);
		
		listView = (ListView) view.findViewById(R.id.list_info);
		listView.setAdapter(new AppListAdapter(getActivity(), apps));
		listView.setOnItemClickListener(this);
		listView.setCacheColorHint(0);
		
		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// The adapter's items are the AppInfo objects built above, so the cast holds for each row.
		AppInfo app =(AppInfo)parent.getItemAtPosition(position);
		// The static field must be set before startActivity, because ApkInfoActivity reads it
		// instead of an intent extra.
		ApkInfoActivity.appInfo = app;
		Intent intent = new Intent(getActivity(), ApkInfoActivity.class);
		startActivity(intent);
	}
}
