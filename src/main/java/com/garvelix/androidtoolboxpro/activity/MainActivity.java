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
	 * Not called from this class. A layout onClick attribute needs exactly this public void
	 * onClick(View) signature.
	 */
	public void onClick(View view){
		Intent intent = null;
		// Each view id opens one screen. An id that matches no case does nothing.
		switch(view.getId()){
		case R.id.hardware:
			intent = new Intent(this, HardwareInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.software:
			intent = new Intent(this, SoftwareInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.Network:
			intent = new Intent(this, NetworkInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.status:
			intent = new Intent(this, StatusActivity.class);
			startActivity(intent);
			break;
		case R.id.battery:
			intent = new Intent(this, BatteryInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.cleaner:
			intent = new Intent(this, CleanerActivity.class);
			startActivity(intent);
			break;
		case R.id.volume:
			intent = new Intent(this, VolumeControlActivity.class);
			startActivity(intent);
			break;
		case R.id.flashlight:
			intent = new Intent(this, FlashlightActivity.class);
			startActivity(intent);
			break;
		case R.id.info:
			intent = new Intent(this, GarveLixAppsActivity.class);
			startActivity(intent);
			break;
		}
	}
}
