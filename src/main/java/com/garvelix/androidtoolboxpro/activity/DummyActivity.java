/*
 * Finishes itself at once in onCreate, so it shows no screen.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.app.Activity;
import android.os.Bundle;

public class DummyActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		finish();
	}

}
