/*
 * Robolectric tests of the battery screen. Each test opens BatteryInfoActivity after posting a
 * known sticky battery broadcast. The tests check the readout, the Wi-Fi, mobile-data and
 * Bluetooth toggles, the ringer-profile cycle, the screen-timeout and brightness dialogs, and the
 * battery-usage menu entry. Any system state a test sets must be in place before open, because the
 * screen reads that state as it starts. The tests check results through the same simulated
 * services and settings the screen uses.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvelix.androidtoolboxpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
	/**
	 * The application's content resolver, used by the timeout and brightness tests to seed and
	 * read Settings.System values.
	 */
	private final ContentResolver settings = Screens.app().getContentResolver();

	/**
	 * The sticky broadcast is sent before the activity is set up because the screen reads it while
	 * starting. Opening first would not show these values.
	 */
	private static BatteryInfoActivity open() {
		Screens.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 114).putExtra(BatteryManager.EXTRA_SCALE, 200)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
				.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
		return Robolectric.setupActivity(BatteryInfoActivity.class);
	}

	/**
	 * Taps the button, then returns the most recent dialog Robolectric recorded, which is the one
	 * the tap showed.
	 */
	private static AlertDialog openDialog(BatteryInfoActivity screen, int button) {
		screen.findViewById(button).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void readoutComesFromTheBatteryBroadcast() {
		BatteryInfoActivity screen = open();
		// Level 114 of scale 200 is 57%, and BATTERY_STATUS_CHARGING is expected to read
		// "Charging".
		assertEquals("57% - Charging", Screens.text(screen.findViewById(R.id.battery_title)));
		assertEquals("Type: Li-ion Health: Good Temperature: 31.5 °C Voltage: 4100 mV",
				Screens.text((View) screen.findViewById(R.id.battery_type).getParent().getParent()));
		ImageView image = (ImageView) screen.findViewById(R.id.battery_image);
		// The image is identified by the resource it was created from; for 57% the expected
		// resource is battery_10.
		assertEquals(R.drawable.battery_10, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	/** Two taps: each flips the radio and shows the icon of its new state. */
	private static void assertToggles(View button, BooleanSupplier on, int onIcon, int offIcon) {
		// Two taps bring the radio back to its starting state and check both directions of the
		// icon, whichever state it started in.
		for (int i = 0; i < 2; i++) {
			boolean wasOn = on.getAsBoolean();
			button.performClick();
			assertEquals(!wasOn, on.getAsBoolean());
			// After a tap that turns the radio off, the icon must be offIcon; after one that turns
			// it on, onIcon.
			assertEquals(wasOn ? offIcon : onIcon, Screens.topIcon((TextView) button));
		}
	}

	@Test
	public void radioButtonsFlipTheirRadioAndIcon() {
		WifiManager wifi = (WifiManager) Screens.app().getSystemService(Context.WIFI_SERVICE);
		TelephonyManager phone = (TelephonyManager) Screens.app().getSystemService(Context.TELEPHONY_SERVICE);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		// Wi-Fi on, data off and Bluetooth on give the toggles mixed starting states, so both
		// first-tap directions are covered.
		wifi.setWifiEnabled(true);
		phone.setDataEnabled(false);
		bluetooth.enable();
		BatteryInfoActivity screen = open();
		// The first icon must match the Wi-Fi state set before the screen opened.
		assertEquals(R.drawable.wifi_focus, Screens.topIcon((TextView) screen.findViewById(R.id.wifi_switch)));
		assertToggles(screen.findViewById(R.id.wifi_switch), wifi::isWifiEnabled, R.drawable.wifi_focus, R.drawable.wifi_gray);
		assertToggles(screen.findViewById(R.id.mobile_network_switch), phone::isDataEnabled,
				R.drawable.mobile_data_focus, R.drawable.mobile_data_gray);
		assertToggles(screen.findViewById(R.id.bluetooth_switch), bluetooth::isEnabled,
				R.drawable.bluetooth_focus, R.drawable.bluetooth_gray);
	}

	@Test
	public void profileCyclesTheRingerMode() {
		AudioManager audio = (AudioManager) Screens.app().getSystemService(Context.AUDIO_SERVICE);
		// Starting from NORMAL, taps must cycle vibrate, silent, then normal again, each with its
		// own icon.
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		TextView profile = (TextView) open().findViewById(R.id.profile_switch);
		int[] modes = { AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_NORMAL };
		int[] icons = { R.drawable.vibrate, R.drawable.mute, R.drawable.sound };
		for (int i = 0; i < modes.length; i++) {
			profile.performClick();
			assertEquals(modes[i], audio.getRingerMode());
			assertEquals(icons[i], Screens.topIcon(profile));
		}
	}

	@Test
	public void timeoutDialogShowsAndWritesTheSetting() {
		// The timeout is seeded before open so the dialog can show it as the current choice.
		Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		AlertDialog dialog = openDialog(open(), R.id.screen_timeout_switch);
		RadioGroup group = (RadioGroup) dialog.findViewById(R.id.radioGroup);
		// A 30000 ms timeout is expected to show as radio_1 checked.
		assertEquals(R.id.radio_1, group.getCheckedRadioButtonId());
		group.check(R.id.radio_4);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// Checking radio_4 and pressing OK is expected to store 300000 ms.
		assertEquals(300000, Settings.System.getInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 0));
	}

	@Test
	public void brightnessDialogSetsModeAndLevel() {
		// Manual brightness 100 must leave the auto tick unchecked and set the seek bar to 100.
		Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS, 100);
		BatteryInfoActivity screen = open();
		AlertDialog dialog = openDialog(screen, R.id.screen_brightness_switch);
		CheckedTextView automatic = (CheckedTextView) dialog.findViewById(R.id.auto_brightness);
		SeekBar level = (SeekBar) dialog.findViewById(R.id.seekBar);
		assertFalse(automatic.isChecked());
		assertEquals(100, level.getProgress());
		// Ticking auto writes the automatic mode at once, before OK is pressed, and hides the
		// level bar; unticking shows the bar again.
		automatic.performClick();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
				Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertEquals(View.INVISIBLE, level.getVisibility());
		automatic.performClick();
		assertEquals(View.VISIBLE, level.getVisibility());
		level.setProgress(128);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(128, Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS, 0));
		// The window's brightness is the stored 0–255 level scaled to 0–1, so 128 gives 128 / 255
		// ≈ 0.502.
		assertEquals(128 / 255f, screen.getWindow().getAttributes().screenBrightness, 0.001);
		// Pressing OK is also expected to start DummyActivity.
		assertEquals(DummyActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
	}

	@Test
	public void batteryUsageOpensOnlyWhereHandled() {
		BatteryInfoActivity screen = open();
		// While nothing can handle ACTION_POWER_USAGE_SUMMARY, the menu item must start nothing.
		shadowOf(screen).clickMenuItem(R.id.battery_usage);
		assertNull(Screens.nextStarted());
		Intent usage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = "com.android.settings";
		handler.activityInfo.name = "PowerUsageSummary";
		// Registering a handler for the intent lets the second tap start it.
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(usage, handler);
		shadowOf(screen).clickMenuItem(R.id.battery_usage);
		assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, Screens.nextStarted().getAction());
	}
}
