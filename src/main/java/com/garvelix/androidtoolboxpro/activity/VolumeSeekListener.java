/*
 * Sets the volume of one audio stream of VolumeControlActivity straight from a seek bar's
 * progress, through the activity's shared audioManager.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements
	SeekBar.OnSeekBarChangeListener {
	
	final VolumeControlActivity owner;               
    final int streamType;

    // stream volume
    VolumeSeekListener(VolumeControlActivity owner, int streamType)
    {
    	this.owner = owner;
    	this.streamType = streamType;
    }
    
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    	// Progress is used as the stream's volume index unchanged, so the bar's range must match
    	// the stream's. The callback fires for programmatic changes too, since fromUser is not
    	// checked, and each change plays a sound.
    	owner.audioManager.setStreamVolume(streamType,
                progress, AudioManager.FLAG_PLAY_SOUND);
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
