/*
 * Switches the fragment shown under one action-bar tab of NetworkInfoActivity. The fragment is
 * made on the first selection of its tab and added to the activity's content view under its tag.
 * Later selections attach it again and unselection detaches it, each inside the transaction the
 * action bar passes in. The constructor picks up any fragment the manager already holds under that
 * tag, so the single fragment field is the only state.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;

public class NetworkInfoTabListener<T extends Fragment> implements ActionBar.TabListener {

    final NetworkInfoActivity owner;

    private Fragment fragment;
    private final Activity context;
    private final String tag;
    private final Class fragmentClass;

    public NetworkInfoTabListener(NetworkInfoActivity owner, Activity context, String tag, Class fragmentClass)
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

    public void onTabSelected(Tab tab, FragmentTransaction ft) {
        if (fragment == null) {
            // Fragment.instantiate builds the class by name through its public no-argument
            // constructor, so fragmentClass must have one.
            fragment = Fragment.instantiate(context, fragmentClass.getName());

            // The tag stored here is what the constructor's findFragmentByTag looks up when the
            // activity is recreated.
            ft.add(android.R.id.content, fragment, tag);
        }
        else
            ft.attach(fragment);
    }

    public void onTabUnselected(Tab tab, FragmentTransaction ft) {
        if (fragment != null) {
            ft.detach(fragment);
        }
    }

    public void onTabReselected(Tab tab, FragmentTransaction ft) {
    }
}
