/*
 * On confirmation, shows the cleaner activity's progress dialog and starts a background CleanTask
 * over the selected views; CleanTask dismisses that dialog when it finishes.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.DialogInterface;

import java.util.Vector;

class CleanConfirmListener implements DialogInterface.OnClickListener {
	final Vector selected;
	final CleanerActivity activity;
	CleanConfirmListener(CleanerActivity parent, Vector _selected){
		activity = parent;
		selected = _selected;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(!activity.progressDialog.isShowing()){
			activity.progressDialog.show();
		}
		// A new task is made on every click, since an AsyncTask instance can execute only once.
		new CleanTask(activity).execute(selected);
	}
}
