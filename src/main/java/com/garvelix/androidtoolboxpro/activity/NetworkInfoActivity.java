/*
 * Hosts two action-bar tabs, Internet and Telephony, each driven by a NetworkInfoTabListener that
 * shows its fragment. onCreate only switches the bar to tab mode; onResume, which runs after
 * onCreate, clears and rebuilds both tabs, and the options menu opens the system Wi-Fi or wireless
 * settings screens.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.fragment.NetworkStateFragment;
import com.garvelix.androidtoolboxpro.fragment.TelephonyInfoFragment;

public class NetworkInfoActivity extends SherlockFragmentActivity{
	/**
	 * Set in onCreate and used in onResume; the lifecycle runs onCreate first, so it is set by the
	 * time onResume reads it.
	 */
	private ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setIcon(R.drawable.network);
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.network_info_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.wifi_setting:
        	Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        	startActivity(wifiSettingsIntent);
            break;
        case R.id.network_setting:
        	Intent networkSettingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        	startActivity(networkSettingsIntent);
        	break;
        }
        // Handled items still fall through to super, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
    
    @Override
	protected void onResume(){
		super.onResume();
		
		// Tabs are rebuilt on every resume, so the fragments build their views anew each time. Clearing
		// first keeps the bar from piling up duplicate tabs.
		actionBar.removeAllTabs();
		
		Tab netTab = actionBar.newTab()
						.setText("Internet")
						.setTabListener(new NetworkInfoTabListener<NetworkStateFragment>(
								this, this, "internet", NetworkStateFragment.class));
        
        Tab teleTab = actionBar.newTab()
        				.setText("Telephony")
        				.setTabListener(new NetworkInfoTabListener<TelephonyInfoFragment>(
        						this,this, "telephony", TelephonyInfoFragment.class));
        
        // Passing true selects the Internet tab, so each resume starts on it whatever tab was open
        // before.
        actionBar.addTab(netTab, true);
        actionBar.addTab(teleTab);
	}
}
