/*
 * Shows battery level, status, technology, health, temperature and voltage read through
 * BatteryInfo, plus a row of quick switches for Wi-Fi, mobile data, Bluetooth, ringer mode, screen
 * timeout and brightness. onCreate fills the text, picks a battery image from the level and sets
 * each switch's icon from the current system state. onClick then flips a setting and swaps the
 * icon to match, or opens a dialog. The dialogs preselect the current setting and hand their views
 * to listener classes for the OK button, and the options menu opens the system battery usage
 * screen when a handler exists.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.util.BatteryInfo;
import com.garvelix.androidtoolboxpro.util.NetworkControl;

public class BatteryInfoActivity extends SherlockActivity {

	private Button wifiSwitchButton;
	private Button mobileDataButton;
	private Button bluetoothButton;
	private Button profileButton;
	private WifiManager wifiManager;

	/**
	 * Indexed by level / 6 in onCreate, so entry i stands for levels 6i to 6i+5; the last entry,
	 * index 16, serves levels 96 to 100.
	 */
	private int[] batteryImages = { R.drawable.battery_1, R.drawable.battery_2,
			R.drawable.battery_3, R.drawable.battery_4, R.drawable.battery_5,
			R.drawable.battery_6, R.drawable.battery_7, R.drawable.battery_8,
			R.drawable.battery_9, R.drawable.battery_10, R.drawable.battery_11,
			R.drawable.battery_12, R.drawable.battery_13,
			R.drawable.battery_14, R.drawable.battery_15,
			R.drawable.battery_16, R.drawable.battery_17 };

	private void showScreenTimeoutDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.dialog_screen_timeout,
				(ViewGroup) findViewById(R.id.root));
		Builder builder = new AlertDialog.Builder(BatteryInfoActivity.this)
				.setView(dialogView);
		RadioGroup group = (RadioGroup) dialogView
				.findViewById(R.id.radioGroup);
		// Reads the current timeout in milliseconds, taking one minute when the setting is absent.
		int currentTimeout = Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT, 1 * 60 * 1000);

		// Only these six exact values match a radio button; any other timeout, such as 45000,
		// falls to default and preselects the one-minute button.
		switch (currentTimeout) {
		case 15 * 1000:
			group.check(R.id.radio_0);
			break;
		case 30 * 1000:
			group.check(R.id.radio_1);
			break;
		case 1 * 60 * 1000:
			group.check(R.id.radio_2);
			break;
		case 2 * 60 * 1000:
			group.check(R.id.radio_3);
			break;
		case 5 * 60 * 1000:
			group.check(R.id.radio_4);
			break;
		case 10 * 60 * 1000:
			group.check(R.id.radio_5);
			break;
		default:
			group.check(R.id.radio_2);
		}

		// The OK listener receives the activity and the radio group; Cancel has no listener and
		// just closes the dialog.
		builder.setPositiveButton("OK", new ScreenTimeoutListener(
				BatteryInfoActivity.this, group)).setNegativeButton("Cancel",
				null);
		AlertDialog timeoutDialog = builder.create();
		timeoutDialog.show();
	}

	private void showBrightnessDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(
				R.layout.dialog_screen_brightness,
				(ViewGroup) findViewById(R.id.seekbar_root));
		Builder builder = new AlertDialog.Builder(BatteryInfoActivity.this)
				.setView(dialogView);
		final CheckedTextView autoBrightnessCheckbox = (CheckedTextView) dialogView
				.findViewById(R.id.auto_brightness);
		final SeekBar brightnessBar = (SeekBar) dialogView
				.findViewById(R.id.seekBar);

		// A missing mode reads as manual. INVISIBLE hides the bar but keeps its space, so the
		// dialog does not resize when the mode flips.
		if (Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			autoBrightnessCheckbox.setChecked(true);
			brightnessBar.setVisibility(View.INVISIBLE);
		} else {
			autoBrightnessCheckbox.setChecked(false);
			brightnessBar.setVisibility(View.VISIBLE);
		}

		// The saved brightness sets the bar's starting position, 100 when the setting is absent.
		brightnessBar.setProgress(Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, 100));
		// The checkbox listener and the OK listener both receive the same checkbox and seek bar
		// pair.
		autoBrightnessCheckbox.setOnClickListener(new BrightnessModeListener(
				BatteryInfoActivity.this, autoBrightnessCheckbox, brightnessBar));

		builder.setPositiveButton(
				"OK",
				new BrightnessApplyListener(BatteryInfoActivity.this,
						autoBrightnessCheckbox, brightnessBar)).setNegativeButton(
				"Cancel", null);
		AlertDialog brightnessDialog = builder.create();
		brightnessDialog.show();
	}

	/**
	 * Cycles normal to vibrate to silent and back to normal, each time showing the icon for the
	 * mode just set; a mode outside these three is left unchanged.
	 */
	private void toggleRingerMode() {
		AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
		switch (manager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			manager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			profileButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.sound, 0, 0);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			manager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			profileButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.mute, 0, 0);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			manager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			profileButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.vibrate, 0, 0);
			break;
		}
	}

	/**
	 * Dispatches on the clicked view's id. Each toggle reads the current state, sets the opposite,
	 * and at once swaps that button's top icon to the gray or focus drawable for the new state,
	 * without checking that the change took effect.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wifi_switch:
			if (wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(false);
				wifiSwitchButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.wifi_gray, 0, 0);
			} else {
				wifiManager.setWifiEnabled(true);
				wifiSwitchButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.wifi_focus, 0, 0);
			}
			break;
		case R.id.mobile_network_switch:
			if (NetworkControl.isMobileDataEnabled(BatteryInfoActivity.this)) {
				NetworkControl.setMobileDataEnabled(BatteryInfoActivity.this,
						false);
				mobileDataButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.mobile_data_gray, 0, 0);
			} else {
				NetworkControl.setMobileDataEnabled(BatteryInfoActivity.this,
						true);
				mobileDataButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.mobile_data_focus, 0, 0);
			}
			break;
		case R.id.bluetooth_switch:
			if (NetworkControl.isBluetoothEnabled()) {
				NetworkControl.setBluetoothEnabled(BatteryInfoActivity.this,
						false);
				bluetoothButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.bluetooth_gray, 0, 0);
			} else {
				NetworkControl.setBluetoothEnabled(BatteryInfoActivity.this,
						true);
				bluetoothButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.bluetooth_focus, 0, 0);
			}
			break;
		case R.id.profile_switch:
			toggleRingerMode();
			break;
		case R.id.screen_timeout_switch:
			showScreenTimeoutDialog();
			break;
		case R.id.screen_brightness_switch:
			showBrightnessDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.battery_info);
		getSupportActionBar().setIcon(R.drawable.battery);
		int level = BatteryInfo.getLevel(BatteryInfoActivity.this);

		TextView levelText = (TextView) findViewById(R.id.battery_title);
		// For example a level of 45 gives a title of "45% - " followed by the status text, and 45
		// / 6 = 7 selects batteryImages[7].
		levelText.setText(level + "% - "
				+ BatteryInfo.getStatus(BatteryInfoActivity.this));

		// 17 images cover the 0-100 range in steps of 6
		ImageView levelImage = (ImageView) findViewById(R.id.battery_image);
		levelImage.setImageResource(batteryImages[level / 6]);

		TextView type = (TextView) findViewById(R.id.battery_type);
		type.setText(BatteryInfo.getTechnology(BatteryInfoActivity.this));

		TextView health = (TextView) findViewById(R.id.battery_health);
		health.setText(BatteryInfo.getHealth(BatteryInfoActivity.this));

		TextView temperature = (TextView) findViewById(R.id.battery_temp);
		temperature.setText(BatteryInfo
				.getTemperature(BatteryInfoActivity.this));

		TextView voltage = (TextView) findViewById(R.id.battery_voltage);
		voltage.setText(BatteryInfo.getVoltage(BatteryInfoActivity.this));

		// Each switch icon is changed only when its feature is on; when it is off the button keeps
		// the icon from the layout.
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		wifiSwitchButton = (Button) findViewById(R.id.wifi_switch);
		if (wifiManager.isWifiEnabled()) {
			wifiSwitchButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.wifi_focus, 0, 0);
		}
		mobileDataButton = (Button) findViewById(R.id.mobile_network_switch);
		if (NetworkControl.isMobileDataEnabled(BatteryInfoActivity.this)) {
			mobileDataButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.mobile_data_focus, 0, 0);
		}

		bluetoothButton = (Button) findViewById(R.id.bluetooth_switch);
		if (NetworkControl.isBluetoothEnabled()) {
			bluetoothButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.bluetooth_focus, 0, 0);
		}

		profileButton = (Button) findViewById(R.id.profile_switch);
		AudioManager manager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Normal mode has no case here, so the layout's own icon stands for it until
		// toggleRingerMode sets R.drawable.sound.
		switch (manager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			profileButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.mute, 0, 0);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			profileButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.vibrate, 0, 0);
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.battery_info_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.battery_usage:
			Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
			PackageManager pm = getPackageManager();
			// Checks that some activity handles the power usage intent, since startActivity would
			// otherwise throw ActivityNotFoundException; when none exists the item does nothing.
			if (pm.resolveActivity(intent, 0) != null) {
				startActivity(intent);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
