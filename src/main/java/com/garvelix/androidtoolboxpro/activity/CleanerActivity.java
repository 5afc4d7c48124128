/*
 * Lets the user tick what to clean (cache, Google Play, three call log kinds and four message
 * kinds) as nine check boxes, then confirm in a dialog. The clean button refuses with a toast when
 * nothing is ticked. Otherwise it lists the ticked labels in a confirmation dialog whose Clean
 * button gets the ticked views through a CleanConfirmListener. The options menu ticks every box or
 * clears them all, and a progress dialog built in onCreate is dismissed in onDestroy if still
 * showing.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.util.ProgressDialogs;

import java.util.Vector;

public class CleanerActivity extends SherlockActivity {

    private CheckedTextView cacheBox;
	private CheckedTextView googlePlayBox;
	private CheckedTextView incomingCallBox;
	private CheckedTextView outgoingCallBox;
	private CheckedTextView missedCallBox;
	private CheckedTextView sentMessageBox;
	private CheckedTextView receivedMessageBox;
	private CheckedTextView draftMessageBox;
	private CheckedTextView failedMessageBox;
	
	/**
	 * Created once in onCreate but never shown by this class; onDestroy dismisses it if it is
	 * showing.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * True only when all nine boxes are clear; onClick uses it to block an empty clean.
	 */
	private boolean isNothingChecked(){
		return !cacheBox.isChecked() &&
				!googlePlayBox.isChecked() &&
				!incomingCallBox.isChecked() &&
				!outgoingCallBox.isChecked() &&
				!missedCallBox.isChecked() &&
				!sentMessageBox.isChecked() &&
				!receivedMessageBox.isChecked() &&
				!draftMessageBox.isChecked() &&
				!failedMessageBox.isChecked();
	}
	
	/**
	 * Collects the ticked boxes in the fixed order of the checks below, so the dialog text and the
	 * list given to the Clean listener share one order.
	 */
	private void showCleanConfirmation(){
		Vector<CheckedTextView> checkedViews = new Vector<CheckedTextView>();
		
		if(cacheBox.isChecked()){
			checkedViews.add(cacheBox);
		}
		if(googlePlayBox.isChecked()){
			checkedViews.add(googlePlayBox);
		}
		if(incomingCallBox.isChecked()){
			checkedViews.add(incomingCallBox);
		}
		if(outgoingCallBox.isChecked()){
			checkedViews.add( outgoingCallBox);
		}
		if(missedCallBox.isChecked()){
			checkedViews.add(missedCallBox);
		}
		if(sentMessageBox.isChecked()){
			checkedViews.add(sentMessageBox);
		}
		if(receivedMessageBox.isChecked()){
			checkedViews.add(receivedMessageBox);
		}
		if(draftMessageBox.isChecked()){
			checkedViews.add(draftMessageBox);
		}
		if(failedMessageBox.isChecked()){
			checkedViews.add(failedMessageBox);
		}

		String itemLines = "";
		
		// Each label ends with a newline, so two ticked boxes give "label1\nlabel2\n", with a
		// trailing newline after the last.
		for(int i = 0; i < checkedViews.size(); i++){
			itemLines = itemLines + checkedViews.get(i).getText() + "\n";
		}
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View dialogView = inflater.inflate(R.layout.dialog_clean_confirmation,   
		                               (ViewGroup) findViewById(R.id.root));
		Builder builder = new AlertDialog.Builder(CleanerActivity.this).setView(dialogView);
		TextView cleaningItems = (TextView)dialogView.findViewById(R.id.cleaning_items);
		cleaningItems.setText(itemLines);
		// Both buttons get listeners from outside this class; Clean also receives the vector of
		// ticked views.
		builder.setPositiveButton("Clean", new CleanConfirmListener(CleanerActivity.this, checkedViews))
				.setNegativeButton("Cancel", new CleanerDismissListener(CleanerActivity.this));
		AlertDialog confirmDialog = builder.create();
		confirmDialog.show();
	}
	
	public void onClick(View v){
		switch (v.getId()){
			case R.id.clean:
				if(isNothingChecked()){
					Toast.makeText(CleanerActivity.this, "Nothing is checked. Please choose items to clean", Toast.LENGTH_SHORT).show();
				} else {
					showCleanConfirmation();
				}
				break;
			// All nine box ids share one branch that casts the clicked view and flips its tick, so
			// each id listed must belong to a CheckedTextView.
			case R.id.clean_cache:
			case R.id.clean_google_play:
			case R.id.clean_incoming_call:
			case R.id.clean_outgoing_call:
			case R.id.clean_missed_call:
			case R.id.clean_sent_message:
			case R.id.clean_received_message:
			case R.id.clean_draft_message:
			case R.id.clean_failed_message:
				((CheckedTextView)v).toggle();
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cleaner);
		getSupportActionBar().setIcon(R.drawable.cleaner);
		
		cacheBox = (CheckedTextView)findViewById(R.id.clean_cache);
		googlePlayBox = (CheckedTextView)findViewById(R.id.clean_google_play);
		incomingCallBox = (CheckedTextView)findViewById(R.id.clean_incoming_call);
		outgoingCallBox = (CheckedTextView)findViewById(R.id.clean_outgoing_call);
		missedCallBox = (CheckedTextView)findViewById(R.id.clean_missed_call);
		sentMessageBox = (CheckedTextView)findViewById(R.id.clean_sent_message);
		receivedMessageBox = (CheckedTextView)findViewById(R.id.clean_received_message);
		draftMessageBox = (CheckedTextView)findViewById(R.id.clean_draft_message);
		failedMessageBox = (CheckedTextView)findViewById(R.id.clean_failed_message);
		progressDialog = ProgressDialogs.createProgressDialog(CleanerActivity.this, "Cleaning...", false);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.cleaner_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy(){
		// Dismissing a still-showing dialog before the activity goes away avoids Android's leaked
		// window error.
		if (progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isChecked = false;

        // Any item other than "select all" clears every box
        switch (item.getItemId()) {
            case R.id.select_all:
            	isChecked = true;
            	break;
            default:
            	break;
        }
        
    	// Every box gets the same value: true after select all, false after any other item.
    	cacheBox.setChecked(isChecked);
    	googlePlayBox.setChecked(isChecked);
    	incomingCallBox.setChecked(isChecked);
    	outgoingCallBox.setChecked(isChecked);
    	missedCallBox.setChecked(isChecked);
    	sentMessageBox.setChecked(isChecked);
    	receivedMessageBox.setChecked(isChecked);
    	draftMessageBox.setChecked(isChecked);
    	failedMessageBox.setChecked(isChecked);

        return super.onOptionsItemSelected(item);
    }

}
