package com.garvelix.androidtoolboxpro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.garvelix.androidtoolboxpro.R;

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
		String text = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String part = text(((ViewGroup) view).getChildAt(i));
			text += text.isEmpty() || part.isEmpty() ? part : " " + part;
		}
		return text;
	}

	/** Each row of a list as the text it shows. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(text(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** Selects a tab and returns the list that its fragment shows. */
	static ListView tabList(SherlockFragmentActivity screen, int tab, String tag) {
		screen.getSupportActionBar().selectTab(screen.getSupportActionBar().getTabAt(tab));
		idle();
		return (ListView) screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.list_info);
	}

	/** The drawable resource shown above a button's text. */
	static int topIcon(TextView button) {
		return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
	}
}
