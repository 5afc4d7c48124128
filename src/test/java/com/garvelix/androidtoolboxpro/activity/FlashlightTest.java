/*
 * Robolectric tests of the flashlight screen. Opening the screen turns the torch on, and the
 * button switches it off and on again. A pause and resume keeps the same camera, and stopping
 * releases it. Without the camera feature, or when the camera cannot be opened, the screen shows a
 * toast and finishes.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;

import com.garvelix.androidtoolboxpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

	/** A camera that another app holds. */
	@Implements(Camera.class)
	public static class BusyCamera {
		/**
		 * Under this shadow, Camera.open always throws, as it does when another app holds the
		 * camera.
		 */
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	private static ActivityController<FlashlightActivity> open(boolean hasCamera) {
		// The camera feature flag is set before setup because the screen checks it while starting.
		shadowOf(Screens.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, hasCamera);
		return Robolectric.buildActivity(FlashlightActivity.class).setup();
	}

	@Test
	public void torchIsOnAndTheButtonTogglesIt() {
		ActivityController<FlashlightActivity> controller = open(true);
		FlashlightActivity screen = controller.get();
		Camera camera = screen.camera;
		assertEquals(Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		screen.findViewById(R.id.flashlight).performClick();
		assertEquals(Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		screen.findViewById(R.id.flashlight).performClick();
		assertEquals(Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		// A pause and resume must keep the same Camera object rather than opening a new one.
		controller.pause().resume();
		assertEquals(camera, screen.camera);
		controller.pause().stop();
		// Stopping the screen must release the camera.
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void withoutACameraTheScreenCloses() {
		// Without the camera feature, the screen finishes during setup and shows the
		// unsupported-device toast.
		assertTrue(open(false).get().isFinishing());
		assertEquals("Device not supported.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void aCameraThatCannotBeOpenedClosesTheScreen() {
		assertTrue(open(true).get().isFinishing());
		assertEquals("Flashlight can not be opened at this moment.", ShadowToast.getTextOfLatestToast());
	}
}
