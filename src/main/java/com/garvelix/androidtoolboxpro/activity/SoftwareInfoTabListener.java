/*
 * Keeps one fragment per action-bar tab of SoftwareInfoActivity. The fragment is created on the
 * first selection, added to the activity's content view under its tag, and then attached or
 * detached as the tab is selected or unselected. These steps run in the transaction the action bar
 * supplies, and the caller commits it. Only the constructor builds and commits a transaction of
 * its own, because no transaction is handed to it.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;

public class SoftwareInfoTabListener<T extends Fragment> implements ActionBar.TabListener {
	
	final SoftwareInfoActivity owner;
	
    private Fragment fragment; 	
    private final Activity context;
    private final String tag;
    private final Class fragmentClass;

    public SoftwareInfoTabListener(SoftwareInfoActivity owner, Activity context, String tag, Class fragmentClass)
    { 
    	this.owner = owner;
    	this.context = context;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        // After a rotation the fragment manager restores the fragment under this tag. It is
        // kept, detached until its tab is selected, so that no second one is added.
        fragment = owner.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null && !fragment.isDetached())
            owner.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
    }

    public void onTabSelected(Tab tab, FragmentTransaction ft)
    {
    	if (fragment == null)
    	{
    		// instantiate creates fragmentClass through its public no-argument constructor; the
    		// class is given by name, not by the unused type parameter.
    		fragment = Fragment.instantiate(context, fragmentClass.getName());
    		
    		ft.add(android.R.id.content, fragment, tag);
    	}
    	else 
    		ft.attach(fragment);
    }

    public void onTabUnselected(Tab tab, FragmentTransaction ft)
    {
        if (fragment != null)
            ft.detach(fragment);
    }

    public void onTabReselected(Tab tab, FragmentTransaction ft)
    {
    }
}
