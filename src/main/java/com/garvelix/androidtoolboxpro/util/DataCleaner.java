package com.garvelix.androidtoolboxpro.util;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.SearchRecentSuggestions;

/**
 * The clean-up actions: each deletes one kind of data through the content resolver or the package
 * manager.
 */
public class DataCleaner {
	/** Authority of the Play Store's recent-search suggestions provider. */
	private static final String PLAY_SEARCH_AUTHORITY = "com.google.android.finsky.RecentSuggestionsProvider";

	/** Deletes every message in the SMS folder at uri, e.g. content://sms/sent. */
	public static void deleteSmsFrom(Context context, String uri) {
		context.getContentResolver().delete(Uri.parse(uri), null, null);
	}

	/** Deletes every message in the MMS folder at uri, e.g. content://mms/inbox. */
	public static void deleteMmsFrom(Context context, String uri) {
		context.getContentResolver().delete(Uri.parse(uri), null, null);
	}

	/** type is one of CallLog.Calls' types, e.g. MISSED_TYPE. */
	public static void deleteCallLogs(Context context, int type) {
		context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "=?",
				new String[] { String.valueOf(type) });
	}

	public static void clearSearchHistory(Context context) {
		new SearchRecentSuggestions(context, PLAY_SEARCH_AUTHORITY,
				SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
	}

	/** Asks for more space than there is, so every app's cached files are freed. */
	public static void freeStorage(Context context) {
		context.getPackageManager().freeStorageAndNotify(Long.MAX_VALUE, null);
	}
}
