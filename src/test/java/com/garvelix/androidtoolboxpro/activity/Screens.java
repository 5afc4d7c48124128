package com.garvelix.androidtoolboxpro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the tests read off a screen. */
class Screens {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of a view and of all its descendants, joined by spaces. */
	static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(i > 0 ? " " : "").append(text(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}

	/** Each row of a list as the text it shows. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(text(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** The drawable resource shown above a button's text. */
	static int topIcon(TextView button) {
		return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
	}
}
