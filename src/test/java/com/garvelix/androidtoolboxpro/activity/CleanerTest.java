/*
 * Robolectric tests of the cleaning screen. They cover ticking boxes by tap or menu, the toast
 * shown when nothing is chosen, and the confirmation dialog listing the ticked kinds. They also
 * check that confirming deletes each kind while the progress dialog is up. JUnit makes a fresh
 * instance for each test, so every test gets a new activity from the field initializer. Deletions
 * are checked through the content resolver's recorded delete statements.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvelix.androidtoolboxpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver.DeleteStatement;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest {
	private final CleanerActivity screen = Robolectric.setupActivity(CleanerActivity.class);

	private CheckedTextView box(int id) {
		return (CheckedTextView) screen.findViewById(id);
	}

	/**
	 * Ticks each given box in order, taps clean, and returns the dialog that appears.
	 */
	private AlertDialog confirm(int... boxes) {
		for (int id : boxes) {
			box(id).performClick();
		}
		screen.findViewById(R.id.clean).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private List<String> deletes() {
		List<String> deletes = new ArrayList<String>();
		for (DeleteStatement delete : shadowOf(screen.getContentResolver()).getDeleteStatements()) {
			deletes.add(delete.getUri() + (delete.getSelectionArgs() == null ? "" : Arrays.toString(delete.getSelectionArgs())));
		}
		return deletes;
	}

	@Test
	public void tapsAndTheMenuTickBoxes() {
		box(R.id.clean_cache).performClick();
		assertTrue(box(R.id.clean_cache).isChecked());
		box(R.id.clean_cache).performClick();
		assertFalse(box(R.id.clean_cache).isChecked());
		int[] boxes = { R.id.clean_cache, R.id.clean_google_play, R.id.clean_incoming_call, R.id.clean_outgoing_call,
				R.id.clean_missed_call, R.id.clean_sent_message, R.id.clean_received_message,
				R.id.clean_draft_message, R.id.clean_failed_message };
		shadowOf(screen).clickMenuItem(R.id.select_all);
		for (int id : boxes) {
			assertTrue(box(id).isChecked());
		}
		shadowOf(screen).clickMenuItem(R.id.deselect_all);
		for (int id : boxes) {
			assertFalse(box(id).isChecked());
		}
	}

	@Test
	public void cleanWithNothingTickedAsksForAChoice() {
		screen.findViewById(R.id.clean).performClick();
		// With no box ticked, clean shows this toast.
		assertEquals("Nothing is checked. Please choose items to clean", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmationListsTheTickedItemsAndCancelChangesNothing() {
		AlertDialog dialog = confirm(R.id.clean_missed_call, R.id.clean_draft_message);
		// The ticked kinds are listed one a line, with a newline after the last.
		assertEquals("Missed calls\nDraft messages\n", Screens.text(dialog.findViewById(R.id.cleaning_items)));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		// Cancelling keeps the ticks and records no deletes.
		assertTrue(box(R.id.clean_missed_call).isChecked() && box(R.id.clean_draft_message).isChecked());
		assertTrue(deletes().isEmpty());
	}

	@Test
	public void cleaningDeletesTheTickedKindsBehindTheProgressDialog() {
		boolean[] shownWhileCleaning = { false };
		// The hook records whether the progress dialog is already showing when the background task
		// starts, then runs the task.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			shownWhileCleaning[0] = screen.progressDialog.isShowing();
			task.run();
		});
		confirm(R.id.clean_google_play, R.id.clean_missed_call, R.id.clean_sent_message)
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertTrue(shownWhileCleaning[0]);
		// The list is checked in order. Missed calls are filtered by type 3,
		// CallLog.Calls.MISSED_TYPE. Sent messages cover the sent and outbox folders of both SMS
		// and MMS. The search-history clear shows as a delete on the suggestions provider's URI.
		assertEquals(Arrays.asList("content://com.google.android.finsky.RecentSuggestionsProvider/suggestions",
				"content://call_log/calls[3]", "content://sms/sent", "content://sms/outbox", "content://mms/sent",
				"content://mms/outbox"), deletes());
		// When cleaning ends, the progress dialog is gone and the finish toast is shown.
		assertFalse(screen.progressDialog.isShowing());
		assertEquals("Clean Finished!", ShadowToast.getTextOfLatestToast());
	}
}
