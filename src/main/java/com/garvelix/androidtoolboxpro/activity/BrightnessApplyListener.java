/*
 * Applies a manual screen brightness when its dialog button is clicked: if the auto-mode checkbox
 * is unchecked, the seek bar value is written to the system brightness setting and applied to the
 * activity's own window, and then DummyActivity is started.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.SeekBar;

class BrightnessApplyListener implements DialogInterface.OnClickListener{
	final BatteryInfoActivity activity;
	final CheckedTextView checkbox;
	final SeekBar bar;
	BrightnessApplyListener(BatteryInfoActivity parent, CheckedTextView checkBox, SeekBar seekBar){
		activity = parent;
		checkbox = checkBox;
		bar = seekBar;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A checked box means automatic mode, and then the click changes nothing.
		if(!checkbox.isChecked()){
			//set screen brightness
			Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, bar.getProgress());
			
			//update UI
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			int progress = bar.getProgress(); 
			//values below 10 are raised by 10
			progress = progress < 10? progress + 10 : progress;
			// Window brightness is a 0..1 fraction: progress 5 becomes 15, and 15/255 ≈ 0.059,
			// while 200 gives ≈ 0.784; the system setting above gets the unraised value.
			lp.screenBrightness = progress/255.0f;
			activity.getWindow().setAttributes(lp);
			
			//launch DummyActivity after applying the new brightness
			activity.startActivity(new Intent(activity, DummyActivity.class));
		}
	}
}
