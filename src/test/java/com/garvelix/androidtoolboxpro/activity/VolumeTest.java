/*
 * Checks the volume screen against the faked audio service. The sliders take their range and
 * position from each stream and write changes back. The three ringer-mode buttons set the mode,
 * mark the chosen one in yellow, and enable or disable the ring-linked sliders. Audio state is set
 * before the activity is created, so the screen reads it on opening.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.widget.Button;
import android.widget.SeekBar;

import com.garvelix.androidtoolboxpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeTest {
	private final AudioManager audio = (AudioManager) Screens.app().getSystemService(Context.AUDIO_SERVICE);

	@Test
	public void slidersFollowAndSetTheStreamVolumes() {
		// Sliders and streams are paired by index.
		int[] bars = { R.id.alarm, R.id.music, R.id.ring, R.id.system, R.id.voice, R.id.notification };
		int[] streams = { AudioManager.STREAM_ALARM, AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING,
				AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_NOTIFICATION };
		for (int i = 0; i < streams.length; i++) {
			// Stream i gets volume i + 1, so each slider starts at a distinct value and any mix-up
			// between streams fails the check. Flag 0 asks for no volume UI.
			audio.setStreamVolume(streams[i], i + 1, 0);
		}
		VolumeControlActivity screen = Robolectric.setupActivity(VolumeControlActivity.class);
		for (int i = 0; i < bars.length; i++) {
			SeekBar bar = (SeekBar) screen.findViewById(bars[i]);
			assertEquals(audio.getStreamMaxVolume(streams[i]), bar.getMax());
			assertEquals(i + 1, bar.getProgress());
		}
		((SeekBar) screen.findViewById(R.id.music)).setProgress(0);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void modeButtonsSetTheRingerModeAndMarkTheChoice() {
		audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		VolumeControlActivity screen = Robolectric.setupActivity(VolumeControlActivity.class);
		Button normal = (Button) screen.findViewById(R.id.mode_normal);
		Button silent = (Button) screen.findViewById(R.id.mode_silent);
		Button vibrate = (Button) screen.findViewById(R.id.mode_vibrate);
		SeekBar ring = (SeekBar) screen.findViewById(R.id.ring);
		// The screen opened in vibrate mode, so that button is marked and the ring slider is off.
		assertEquals(Color.YELLOW, vibrate.getCurrentTextColor());
		assertFalse(ring.isEnabled());

		normal.performClick();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(Color.YELLOW, normal.getCurrentTextColor());
		assertEquals(Color.WHITE, vibrate.getCurrentTextColor());
		// In normal mode the ring, system and notification sliders are all on, and the alarm
		// slider is on as well.
		assertTrue(ring.isEnabled() && screen.findViewById(R.id.system).isEnabled()
				&& screen.findViewById(R.id.notification).isEnabled());
		assertTrue(screen.findViewById(R.id.alarm).isEnabled());

		silent.performClick();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(Color.YELLOW, silent.getCurrentTextColor());
		assertEquals(Color.WHITE, normal.getCurrentTextColor());
		// Silent mode turns the ring, system and notification sliders off again.
		assertFalse(ring.isEnabled() || screen.findViewById(R.id.system).isEnabled()
				|| screen.findViewById(R.id.notification).isEnabled());
	}
}
