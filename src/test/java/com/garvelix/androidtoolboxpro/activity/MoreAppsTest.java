/*
 * Opens the more-apps screen and checks each of its four buttons. For each one it checks the first
 * line of the label, and that a click opens the app's store page through a market link. A last
 * check reads the description at the end of one label.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.garvelix.androidtoolboxpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	@Test
	public void buttonsShowTheAppsAndOpenTheirStorePages() {
		GarveLixAppsActivity screen = Robolectric.setupActivity(GarveLixAppsActivity.class);
		// The three arrays are paired by index: the button, the title on its first line, and the
		// package suffix in its store link.
		int[] buttons = { R.id.pencil_sketch, R.id.water_reflection, R.id.focus_effect, R.id.cartoon_maker };
		String[] titles = { "Pencil Sketch Ad-Free", "Water Reflection Ad-Free", "Focus Effect Ad-Free",
				"Cartoon Maker Ad-Free" };
		String[] packages = { "pencilsketchpro", "waterreflectionpro", "focuseffectpro", "cartoonmakerpro" };
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) screen.findViewById(buttons[i]);
			// The title must be followed by a newline, so a label that begins with the title but
			// has no line break fails.
			assertTrue(button.getText().toString().startsWith(titles[i] + "\n"));
			button.performClick();
			Intent link = Screens.nextStarted();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("market://details?id=com.example." + packages[i], link.getDataString());
		}
		assertTrue(((Button) screen.findViewById(R.id.cartoon_maker)).getText().toString()
				.endsWith("Automatic cartoon generator"));
	}
}
