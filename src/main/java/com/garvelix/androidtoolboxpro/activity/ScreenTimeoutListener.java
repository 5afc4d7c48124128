/*
 * Writes the system screen-off timeout chosen in a radio group when the dialog button is clicked.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.RadioGroup;

import com.garvelix.androidtoolboxpro.R;

class ScreenTimeoutListener implements DialogInterface.OnClickListener{
	final BatteryInfoActivity activity;
	final RadioGroup group;
	
	ScreenTimeoutListener(BatteryInfoActivity parent, RadioGroup radioGroup){
		activity = parent;
		group = radioGroup;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each radio maps to milliseconds: radio_0 to radio_5 give 15 s, 30 s, 1 min, 2 min, 5 min
		// and 10 min. With no match, such as no button checked (-1), nothing is written and the
		// current timeout stays.
		switch(group.getCheckedRadioButtonId()){
			case R.id.radio_0:
				Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
				break;
			case R.id.radio_1:
				Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
				break;
			case R.id.radio_2:
				Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
				break;
			case R.id.radio_3:
				Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
				break;
			case R.id.radio_4:
				Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
				break;
			case R.id.radio_5:
				Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
				break;
		}
	}

}
