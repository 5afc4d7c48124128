/*
 * Reads and sets the mobile-data switch through the telephony service and the Bluetooth switch
 * through the default adapter. Each call looks up its service or adapter afresh, and the class
 * keeps no state.
 */
package com.garvelix.androidtoolboxpro.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads and flips the mobile-data and Bluetooth switches.
 */
public class NetworkControl {

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static boolean isMobileDataEnabled(Context context) {
		return telephony(context).isDataEnabled();
	}

	public static void setMobileDataEnabled(Context context, boolean enabled) {
		telephony(context).setDataEnabled(enabled);
	}

	/** False also on a device without Bluetooth. */
	public static boolean isBluetoothEnabled() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter != null && adapter.isEnabled();
	}

	public static void setBluetoothEnabled(Context context, boolean enabled) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// enable and disable only request the change. The adapter may report its new state some
		// time after the call returns.
		if (enabled) {
			adapter.enable();
		} else {
			adapter.disable();
		}
	}
}
