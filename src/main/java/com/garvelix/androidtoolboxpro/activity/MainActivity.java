/*
 * Home screen: onCreate shows the menu layout, and onClick starts the tool activity that matches
 * the clicked view's id.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;
import com.garvelix.androidtoolboxpro.R;

public class MainActivity extends SherlockActivity {
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
	}

	/**
	 * Public with a single View parameter, the form an android:onClick handler named in a layout
	 * must have; an id with no case starts nothing.
	 */
	public void onClick(View view){
		switch(view.getId()){
		case R.id.hardware:
			// Each tool opens as a new activity on top of this one, so Back returns here.
			startActivity(new Intent(this, HardwareInfoActivity.class));
			break;
		case R.id.software:
			startActivity(new Intent(this, SoftwareInfoActivity.class));
			break;
		case R.id.Network:
			startActivity(new Intent(this, NetworkInfoActivity.class));
			break;
		case R.id.status:
			startActivity(new Intent(this, StatusActivity.class));
			break;
		case R.id.battery:
			startActivity(new Intent(this, BatteryInfoActivity.class));
			break;
		case R.id.cleaner:
			startActivity(new Intent(this, CleanerActivity.class));
			break;
		case R.id.volume:
			startActivity(new Intent(this, VolumeControlActivity.class));
			break;
		case R.id.flashlight:
			startActivity(new Intent(this, FlashlightActivity.class));
			break;
		case R.id.info:
			startActivity(new Intent(this, GarveLixAppsActivity.class));
			break;
		}
	}
}
