/*
 * Toggles the torch on each click by setting the flash mode on the activity's shared camera
 * parameters, pushing them to the camera and flipping torchOn.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.hardware.Camera.Parameters;
import android.view.View;

class FlashlightToggleListener implements View.OnClickListener {
	final FlashlightActivity activity;
	FlashlightToggleListener(FlashlightActivity parent){
		activity = parent;
	}
	
	@Override
	public void onClick(View view) {
		// torchOn, not the camera, decides the next state, so any other code that changes the
		// flash must keep it in step.
		if(activity.torchOn){
			activity.cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
			activity.camera.setParameters(activity.cameraParams);
			activity.torchOn = false;
		}else{
			activity.cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
			activity.camera.setParameters(activity.cameraParams);
			activity.torchOn = true;
		}
	}
}
