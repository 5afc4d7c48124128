/*
 * Lets the user set six audio stream volumes with seek bars and pick the ringer mode with three
 * buttons. onCreate finds the views, then replays a click on the button matching the current
 * ringer mode; onClick sets the mode, enables or disables the ring, system and notification bars,
 * highlights the chosen button and re-reads every bar through initSeekBars. Each bar gets a
 * VolumeSeekListener bound to its stream type.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.actionbarsherlock.app.SherlockActivity;
import com.garvelix.androidtoolboxpro.R;

public class VolumeControlActivity extends SherlockActivity{

		private SeekBar alarmBar, musicBar, ringBar, systemBar, voiceBar, notificationBar;
	    private Button normalButton, silentButton, vibrateButton;
	    AudioManager audioManager;
	    
	    private void setupSeekBar(SeekBar bar, int streamType){
	    	// Max is set before progress because a SeekBar clamps progress to its max.
	    	bar.setMax(audioManager.getStreamMaxVolume(streamType));
	    	bar.setProgress(audioManager.getStreamVolume(streamType));
	    	bar.setOnSeekBarChangeListener(new VolumeSeekListener(this, streamType));
	    }
	    
	    private void initSeekBars(){
	    	setupSeekBar(alarmBar, AudioManager.STREAM_ALARM);
	    	setupSeekBar(musicBar, AudioManager.STREAM_MUSIC);
	    	setupSeekBar(ringBar, AudioManager.STREAM_RING);
	    	setupSeekBar(systemBar, AudioManager.STREAM_SYSTEM);
	    	setupSeekBar(voiceBar, AudioManager.STREAM_VOICE_CALL);
	    	setupSeekBar(notificationBar, AudioManager.STREAM_NOTIFICATION);
	    }
	    
	    /**
	     * Every button is reset to white first so only the clicked one ends up yellow; the view is
	     * cast to Button even when its id matches no case.
	     */
	    public void onClick(View view){
			normalButton.setTextColor(Color.WHITE);
			silentButton.setTextColor(Color.WHITE);
			vibrateButton.setTextColor(Color.WHITE);
			
			switch(view.getId()){
	    	case R.id.mode_normal:
	    		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
	    		ringBar.setEnabled(true);
	    		systemBar.setEnabled(true);
	    		notificationBar.setEnabled(true);
	    		break;
	    	case R.id.mode_vibrate:
	    		 audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
	    		 ringBar.setEnabled(false);
		    	 systemBar.setEnabled(false);
		    	 notificationBar.setEnabled(false);
	    		break;
	    	case R.id.mode_silent:
	    		audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	    		ringBar.setEnabled(false);
		    	systemBar.setEnabled(false);
		    	notificationBar.setEnabled(false);
	    		break;
	    	}
			
			Button button = (Button)view;
			button.setTextColor(Color.YELLOW);
			
			// Bars are re-read after the mode change so they show the stream volumes as they now
			// stand, and each gets a new listener.
			initSeekBars();
	    }
	
	    @Override
	    public void onCreate(Bundle savedInstanceState){
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.volume_control);
	    	getSupportActionBar().setIcon(R.drawable.volume);
	    	 
	    	audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    	alarmBar = (SeekBar)findViewById(R.id.alarm);
	        musicBar = (SeekBar)findViewById(R.id.music);
	        ringBar = (SeekBar)findViewById(R.id.ring);
	        systemBar = (SeekBar)findViewById(R.id.system);
	        voiceBar = (SeekBar)findViewById(R.id.voice);
	        notificationBar = (SeekBar)findViewById(R.id.notification);
	        
	        normalButton = (Button)findViewById(R.id.mode_normal);
	        silentButton = (Button)findViewById(R.id.mode_silent);
	        vibrateButton = (Button)findViewById(R.id.mode_vibrate);
	        // The fields above must be set before this replay, since onClick uses them; the replay
	        // also calls setRingerMode with the mode already in force. A ringer mode outside these
	        // three triggers no click, leaving the bars without max, progress or listener.
	        switch(audioManager.getRingerMode()){
	        case AudioManager.RINGER_MODE_NORMAL:
	        	onClick(normalButton);
	        	break;
	        case AudioManager.RINGER_MODE_SILENT:
	        	onClick(silentButton);
	        	break;
	        case AudioManager.RINGER_MODE_VIBRATE:
	        	onClick(vibrateButton);
	        }
	    }
}
