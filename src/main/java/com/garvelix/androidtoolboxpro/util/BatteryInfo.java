/*
 * Turns the battery state into numbers and display text. Every getter goes through read, which
 * returns the last sticky ACTION_BATTERY_CHANGED intent. Each getter reads it again, so getters
 * called one after another may see different broadcasts. Status and health codes are mapped to
 * words, and any code without a case gives "Unknown".
 */
package com.garvelix.androidtoolboxpro.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery figures as text, each read from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryInfo {

	/**
	 * Passing a null receiver registers nothing. The call only hands back the current sticky
	 * intent, so there is nothing to unregister afterwards.
	 */
	private static Intent read(Context context) {
		return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	/** Whole percentage, level against scale. */
	public static int getLevel(Context context) {
		Intent battery = read(context);
		// The level is multiplied by 100 before dividing, because integer division first would
		// give 0. For example, level 114 of scale 200 gives 11400 / 200 = 57.
		return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
				/ battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
	}

	public static String getStatus(Context context) {
		// A missing status extra reads as 0, which matches no case and gives "Unknown"; health
		// below works the same way.
		switch (read(context).getIntExtra(BatteryManager.EXTRA_STATUS, 0)) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			return "Charging";
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			return "Discharging";
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			return "Not charging";
		case BatteryManager.BATTERY_STATUS_FULL:
			return "Full";
		default:
			return "Unknown";
		}
	}

	public static String getTechnology(Context context) {
		// getStringExtra gives null when the broadcast carries no technology extra.
		return read(context).getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
	}

	public static String getHealth(Context context) {
		switch (read(context).getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
		case BatteryManager.BATTERY_HEALTH_GOOD:
			return "Good";
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			return "Overheat";
		case BatteryManager.BATTERY_HEALTH_DEAD:
			return "Dead";
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			return "Over voltage";
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			return "Failure";
		case BatteryManager.BATTERY_HEALTH_COLD:
			return "Cold";
		default:
			return "Unknown";
		}
	}

	/** Degrees Celsius; the broadcast gives tenths of a degree. */
	public static String getTemperature(Context context) {
		// Dividing by 10.0f keeps the tenth, so 315 becomes "31.5 °C".
		return read(context).getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f + " °C";
	}

	public static String getVoltage(Context context) {
		// The voltage is shown in millivolts as the broadcast gives it, e.g. 4100 gives "4100 mV".
		return read(context).getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + " mV";
	}
}
