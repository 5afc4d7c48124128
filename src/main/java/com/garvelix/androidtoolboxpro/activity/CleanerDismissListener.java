/*
 * Dialog button listener that holds the cleaner activity but has an empty click handler, so the
 * click does no work of its own.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.DialogInterface;

class CleanerDismissListener implements DialogInterface.OnClickListener {
	final CleanerActivity activity;
	
	CleanerDismissListener(CleanerActivity _activity){
		activity = _activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
