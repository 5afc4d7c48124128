/*
 * Clicks each of the home screen's nine buttons in turn and checks that the click starts the
 * activity paired with that button.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;

import com.garvelix.androidtoolboxpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void eachButtonOpensItsScreen() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		// Buttons and screens are matched by index, so an entry added to one array needs its
		// partner at the same position in the other.
		int[] buttons = { R.id.hardware, R.id.software, R.id.Network, R.id.status, R.id.battery,
				R.id.cleaner, R.id.volume, R.id.flashlight, R.id.info };
		Class<?>[] screens = { HardwareInfoActivity.class, SoftwareInfoActivity.class,
				NetworkInfoActivity.class, StatusActivity.class, BatteryInfoActivity.class,
				CleanerActivity.class, VolumeControlActivity.class, FlashlightActivity.class,
				GarveLixAppsActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			// nextStarted takes the oldest recorded start, so each pass reads the start queued by
			// its own click.
			assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
		}
	}
}
