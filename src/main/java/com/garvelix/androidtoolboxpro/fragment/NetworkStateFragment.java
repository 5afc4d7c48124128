/*
 * Shows the current network state as a label/value list. collectNetworkState asks
 * ConnectivityManager for the active network and, when it is connected, records its kind in
 * networkType. For wifi and mobile it also has NetworkHelper read the details. onCreateView then
 * builds two parallel lists, one row label for each value, and hands them to InfoListAdapter. Rows
 * depending on the type appear only when NetworkHelper.isConnected reports a connection.
 */
package com.garvelix.androidtoolboxpro.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.adapter.InfoListAdapter;
import com.garvelix.androidtoolboxpro.util.NetworkHelper;

import java.util.ArrayList;

public class NetworkStateFragment extends SherlockFragment {

	private boolean connected;
	private int networkType;

	/**
	 * These are private final ints with constant initializers, so they are compile-time constants
	 * and can serve as switch case labels below.
	 */
	private final int wifiType = 0;
	private final int mobileType = 1;
	private final int bluetoothType = 2;
	private final int unknownType = 3;

	/**
	 * networkType is written only when the active network is CONNECTED; otherwise it keeps its
	 * previous value, which starts at 0 (wifiType).
	 */
	private NetworkHelper collectNetworkState()
	{
		/* get Network Info */
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkHelper netState = new NetworkHelper(getActivity());

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if ((activeNetwork != null) && (activeNetwork.getDetailedState() == DetailedState.CONNECTED)) {
			// Network type
			int connectionType = activeNetwork.getType();
			if (connectionType == ConnectivityManager.TYPE_WIFI) // wifi
			{
				networkType = wifiType; // wifi

				netState.readWifiInfo();
				// Interface details are read only after the wifi read produced an SSID, so with no
				// SSID interfaceName, gateway and netmask keep what NetworkHelper set at
				// construction.
				if (netState.ssid != null)
					netState.readInterfaceInfo();
			} else if (connectionType == ConnectivityManager.TYPE_MOBILE) // mobile
			{
				networkType = mobileType;

				netState.readMobileInfo();
				// Same rule for mobile: interface details are read only when a carrier name was
				// found.
				if (netState.carrier != null)
					netState.readInterfaceInfo();
			} else if (connectionType == ConnectivityManager.TYPE_BLUETOOTH) {
				networkType = bluetoothType;
			} else {
				networkType = unknownType;
			}
		}

		return netState;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		
		NetworkHelper network = collectNetworkState();
		// connected comes from a separate NetworkHelper check, not from the active-network state
		// tested in collectNetworkState.
		connected = NetworkHelper.isConnected(getActivity()); 

		/* prepare the views */
		ArrayList labels = new ArrayList<String>();
		ArrayList values = new ArrayList<String>();

		labels.add("Network connected:");
		values.add(connected ? "Yes" : "No");

		/* Net work type */
		if (connected) {
			labels.add("Network Type:");
			switch (networkType) {
			case wifiType:
				values.add("Wifi");
				break;
			case mobileType:
				values.add("Mobile Network");
				break;
			case bluetoothType:
				values.add("Bluetooth");
				break;
			case unknownType:
				values.add("Unknown");
				break;
			}
		}

		/* ip */
		labels.add("IP address:");
		values.add(network.ipAddress);

		/* carrier */
		if (connected && networkType == mobileType) {
			labels.add("Carrier:");
			values.add(network.carrier);
		}

		/* speed */
		if (connected && networkType == wifiType) {
			labels.add("Speed:");
			// linkSpeed is appended with no space, for example 54 gives "54Mbps".
			values.add(network.linkSpeed + "Mbps");
		}

		/* ssid */
		if (connected && networkType == wifiType) {
			labels.add("Network:");
			values.add(network.ssid);
			labels.add("BSSID:");
			values.add(network.bssid);
		}

		/* mac address */
		labels.add("Mac address:");
		values.add(network.macAddress);

		/* other info */
		labels.add("intf:");
		// interfaceName is never null: it stays empty until readInterfaceInfo names the interface.
		values.add(network.interfaceName.toUpperCase());
		labels.add("Gateway IP:");
		values.add(network.gateway);
		labels.add("Net mask IP:");
		values.add(network.netmask);

		// labels and values must stay the same length and in the same order, since each pair forms
		// one row.
		InfoListAdapter listAdapter = new InfoListAdapter(getActivity(), labels, values);
		ListView listView = (ListView) view.findViewById(R.id.list_info);
		listView.setAdapter(listAdapter);
		// A cache colour hint of 0 is transparent, so the list background shows through while
		// scrolling.
		listView.setCacheColorHint(0);
		
		return view;
	}
}
