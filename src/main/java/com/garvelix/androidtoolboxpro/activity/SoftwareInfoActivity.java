/*
 * Shows installed software in three action-bar tabs, User Apps, Built-in Apps and Android OS, each
 * backed by a SoftwareInfoTabListener and its fragment. onCreate builds the tabs once; onResume
 * rebuilds them only while the static reloadTabs flag is set, then clears it. The tab setup is
 * written twice, so a change to the tabs must be made in both places.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.fragment.SystemVersionFragment;
import com.garvelix.androidtoolboxpro.fragment.UpdatedSystemAppsFragment;
import com.garvelix.androidtoolboxpro.fragment.UserAppsFragment;

public class SoftwareInfoActivity extends SherlockFragmentActivity {
	
	private ActionBar actionBar;
	/**
	 * Static, so any code in the process can set it and the next resume of this activity sees it;
	 * it stays true until a resume consumes it.
	 */
	public static boolean reloadTabs = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setIcon(R.drawable.software);
        
        Tab userTab = actionBar.newTab()
					        .setText("User Apps")
					        .setTabListener(new SoftwareInfoTabListener<UserAppsFragment>(
					        		this, this, "user", UserAppsFragment.class));
        
        Tab updatedTab = actionBar.newTab()
						        .setText("Built-in Apps")
						        .setTabListener(new SoftwareInfoTabListener<UpdatedSystemAppsFragment>(
						        		this, this, "built_in", UpdatedSystemAppsFragment.class));
        
        Tab sysVersionTab = actionBar.newTab()
				        .setText("Android OS")
				        .setTabListener(new SoftwareInfoTabListener<SystemVersionFragment>(
				        		this,this, "system", SystemVersionFragment.class));
        
        actionBar.addTab(userTab, true);
        actionBar.addTab(updatedTab);
        actionBar.addTab(sysVersionTab);
    }
	
	/**
	 * Both menu methods only defer to the base class; no menu is inflated here.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    
    @Override
	protected void onResume(){
		super.onResume();
		
		// The tabs from onCreate are kept across resumes unless reloadTabs is set. Rebuilding them
		// builds the fragments' views anew.
		if(reloadTabs){
			actionBar.removeAllTabs();
	        
	        Tab userTab = actionBar.newTab()
						        .setText("User Apps")
						        .setTabListener(new SoftwareInfoTabListener<UserAppsFragment>(
						        		this, this, "user", UserAppsFragment.class));
	        
	        Tab updatedTab = actionBar.newTab()
							        .setText("Built-in Apps")
							        .setTabListener(new SoftwareInfoTabListener<UpdatedSystemAppsFragment>(
							        		this, this, "built_in", UpdatedSystemAppsFragment.class));
	        
	        Tab sysVersionTab = actionBar.newTab()
					        .setText("Android OS")
					        .setTabListener(new SoftwareInfoTabListener<SystemVersionFragment>(
					        		this,this, "system", SystemVersionFragment.class));
	        
	        // Passing true reselects User Apps after every rebuild.
	        actionBar.addTab(userTab, true);
	        actionBar.addTab(updatedTab);
	        actionBar.addTab(sysVersionTab);
	        // Clearing the flag keeps later resumes from rebuilding again.
	        reloadTabs = false;
		}
	}
}
