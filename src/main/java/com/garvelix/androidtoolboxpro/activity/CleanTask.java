/*
 * Runs the chosen cleanup jobs off the UI thread: doInBackground hands the vector to
 * cleanSelected, which maps each selected view's id to DataCleaner calls, and onPostExecute passes
 * the result text to showResult, which dismisses the activity's progress dialog and shows a toast.
 * CleanConfirmListener shows that dialog before calling execute, so the two stay paired.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.os.AsyncTask;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.util.DataCleaner;

import java.util.Vector;

class CleanTask extends AsyncTask<Vector, Void, String> {
	final CleanerActivity activity;
	
	CleanTask(CleanerActivity _activity){
		super();
		activity = _activity;
	}
	
	protected String cleanSelected(Vector... selected) {			
		// Only the first argument is read, and its elements are taken as CheckedTextView; a view
		// whose id matches no case is skipped.
		Vector<CheckedTextView> checkedViews = selected[0];
		for(int i=0; i<checkedViews.size(); i++){
			switch(checkedViews.elementAt(i).getId()){
			case R.id.clean_google_play:
				DataCleaner.clearSearchHistory(activity);
				break;
			case R.id.clean_cache:
				DataCleaner.freeStorage(activity);
				break;
			// One selection can clear several stores: sent items cover both the sent and outbox
			// folders for SMS and MMS.
			case R.id.clean_sent_message: 
				DataCleaner.deleteSmsFrom(activity, "content://sms/sent");
				DataCleaner.deleteSmsFrom(activity, "content://sms/outbox");
				DataCleaner.deleteMmsFrom(activity, "content://mms/sent");
				DataCleaner.deleteMmsFrom(activity, "content://mms/outbox");
				break;
			case R.id.clean_draft_message:
				DataCleaner.deleteSmsFrom(activity, "content://sms/draft");
				break;
			case R.id.clean_received_message:
				DataCleaner.deleteSmsFrom(activity, "content://sms/inbox");
				DataCleaner.deleteMmsFrom(activity, "content://mms/inbox");
				break;
			case R.id.clean_failed_message:
				DataCleaner.deleteSmsFrom(activity, "content://sms/failed");
				DataCleaner.deleteSmsFrom(activity, "content://sms/undelivered");
				break;
			case R.id.clean_incoming_call:
				DataCleaner.deleteCallLogs(activity, android.provider.CallLog.Calls.INCOMING_TYPE);
				break;
			case R.id.clean_outgoing_call:
				DataCleaner.deleteCallLogs(activity, android.provider.CallLog.Calls.OUTGOING_TYPE);
				break;
			case R.id.clean_missed_call:
				DataCleaner.deleteCallLogs(activity, android.provider.CallLog.Calls.MISSED_TYPE);
				break;
			}
		}
				
		// The same text is returned whatever the DataCleaner calls did.
		return "Clean Finished!";
	}
	
	protected void showResult(String result) {
		super.onPostExecute(result);
		// The null and isShowing checks let this run even if the dialog was never shown or was
		// already closed.
		if(activity.progressDialog != null && activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
	}

	@Override
	protected String doInBackground(Vector... selected) {
		return cleanSelected(selected);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}
}
