/*
 * Shows telephony details from TelephonyManager as a label/value list. It always lists the voice
 * radio type, IMEI and IMEI SV. The operator, number and roaming rows appear only when a SIM is
 * present; otherwise a single "Sim Card: No" row stands in for them. The parallel lists go to
 * InfoListAdapter.
 */
package com.garvelix.androidtoolboxpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.adapter.InfoListAdapter;

import java.util.ArrayList;

public class TelephonyInfoFragment extends SherlockFragment {

	private Activity activity;
	private TelephonyManager tm;

	private boolean simPresent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.list_layout, container, false);
		
		activity = getActivity();

		tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

		/* prepare the views */
		ArrayList labels = new ArrayList<String>();
		ArrayList values = new ArrayList<String>();

		/* Radio Type: Voice */
		int phoneType = tm.getPhoneType();
		// getPhoneType returns one value, so at most one branch adds text. For example, CDMA
		// yields "/ CDMA ", and PHONE_TYPE_NONE leaves the string empty.
		String voiceType = "";
		if (phoneType == TelephonyManager.PHONE_TYPE_GSM)
			voiceType += "GSM ";
		if (phoneType == TelephonyManager.PHONE_TYPE_CDMA)
			voiceType += "/ CDMA ";
		if (phoneType == TelephonyManager.PHONE_TYPE_SIP)
			voiceType += "/ SIP ";
		
		labels.add("Radio Type(Voice):");
		values.add(voiceType);
		
		/* IMEI */
		labels.add("IMEI:");
		values.add(tm.getDeviceId());
		
		/* IMEI SV */
		labels.add("IMEI SV:");
		values.add(tm.getDeviceSoftwareVersion());

		/* check SIM card is present or not. */
		simPresent = (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT);
		if (simPresent) {
			/* Phone Number */
			labels.add("Phone Number:");
			// TelephonyManager getters can return null or empty text, and the value is added as
			// returned.
			values.add(tm.getLine1Number());
			
			/* network operator */
			labels.add("Network Operator:");
			values.add(tm.getNetworkOperatorName());

			/* Sim Operator Name */
			labels.add("SIM Operator Name:");
			values.add(tm.getSimOperatorName());

			/* Sim serial number */
			labels.add("SIM Serial Number:");
			values.add(tm.getSimSerialNumber());
			
			/* Voice mail number */
			labels.add("Voice Mail Number:");
			values.add(tm.getVoiceMailNumber());

			/* get roaming status */
			labels.add("Roaming:");
			values.add(tm.isNetworkRoaming() ? "Yes" : "No");
		} else {
			labels.add("Sim Card:");
			values.add("No");
		}

		InfoListAdapter listAdapter = new InfoListAdapter(getActivity(), labels, values);
		ListView listView = (ListView) view.findViewById(R.id.list_info);
		listView.setAdapter(listAdapter);
		listView.setCacheColorHint(0);
		
		return view;
	}	
}
