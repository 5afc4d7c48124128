/*
 * Switches the system brightness mode on click: the checkbox is toggled, then its new state picks
 * automatic or manual mode and hides or shows the manual brightness seek bar.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.provider.Settings;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SeekBar;

class BrightnessModeListener implements View.OnClickListener{
	final BatteryInfoActivity activity;
	final CheckedTextView checkbox;
	final SeekBar bar;
	BrightnessModeListener(BatteryInfoActivity parent, CheckedTextView checkBox, SeekBar seekBar){
		activity = parent;
		checkbox = checkBox;
		bar = seekBar;
	}
	
	@Override
	public void onClick(View view) {
		// Toggling first makes isChecked below report the state the user just chose;
		// BrightnessApplyListener reads the same box.
		checkbox.toggle();
		if(checkbox.isChecked()){
			Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			// INVISIBLE keeps the bar's space in the layout.
			bar.setVisibility(View.INVISIBLE);
		}else{
			Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			bar.setVisibility(View.VISIBLE);
		}
	}
}
