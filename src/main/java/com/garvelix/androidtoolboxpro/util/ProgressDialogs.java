/*
 * Builds a ProgressDialog with the given message and cancel behaviour; the caller must show and
 * dismiss it.
 */
package com.garvelix.androidtoolboxpro.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogs {

	/** Builds the dialog without showing it. */
	public static ProgressDialog createProgressDialog(Context context, String message, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		return dialog;
	}
}
