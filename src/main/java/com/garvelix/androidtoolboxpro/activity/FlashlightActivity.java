/*
 * Turns the camera flash into a torch while the screen is visible. onResume checks for a camera,
 * opens it if not already held, sets torch flash mode and starts a preview. onStop releases the
 * camera and clears the field so the next onResume reopens it. The surface callbacks attach the
 * preview to the layout's SurfaceView once it exists and stop the preview when it goes away, while
 * a click listener from another class is attached to the flashlight button.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.garvelix.androidtoolboxpro.R;

import java.io.IOException;

public class FlashlightActivity extends SherlockActivity implements SurfaceHolder.Callback{
	Camera camera;
	Parameters cameraParams;
	private SurfaceHolder surfaceHolder;
	/**
	 * Set true in onResume once torch mode and the preview have started; nothing in this class
	 * sets it back to false.
	 */
	boolean torchOn = false;
	private PackageManager packageManager;
	
	@Override
    public void onCreate(Bundle savedInstanceState){ 
          super.onCreate(savedInstanceState); 
          setContentView(R.layout.flashlight);
          getSupportActionBar().setIcon(R.drawable.flashlight);
          packageManager = getPackageManager();
          ImageButton flashlightImage = (ImageButton) findViewById(R.id.flashlight);
          flashlightImage.setOnClickListener(new FlashlightToggleListener(FlashlightActivity.this));
    }
	
    @Override
    protected void onResume(){
    	super.onResume();
		if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)){
		    Toast.makeText(this, "Device not supported.", Toast.LENGTH_SHORT).show();
			finish();
		}else{
			SurfaceView surfaceview = (SurfaceView) findViewById(R.id.PREVIEW);
			surfaceHolder = surfaceview.getHolder();
			// Older Android versions need the push-buffers surface type for a camera preview.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
            try{
                // Camera.open() throws a RuntimeException when the camera is unavailable. The
                // broad catch turns that into a toast and finish(). A pause without a stop keeps
                // the camera held, so only a released one is opened again.
                if (camera == null) {
                    camera = Camera.open();
                }
                cameraParams = camera.getParameters();
                cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
                camera.startPreview();
                torchOn = true;
            }catch (Exception ex){
            	Toast.makeText(this, "Flashlight can not be opened at this moment.", Toast.LENGTH_SHORT).show();
            	finish();
            }
		}
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	    surfaceHolder = holder;
	    // The surface can appear while no camera is held, for example after opening failed in
	    // onResume, and then there is nothing to attach.
	    if (camera == null){
	        return;
	    }
	    try {
	        camera.setPreviewDisplay(surfaceHolder);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	    if (camera != null){
	        camera.stopPreview();
	    }
	    surfaceHolder = null;
	}
}
