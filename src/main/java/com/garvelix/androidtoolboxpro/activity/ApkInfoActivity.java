/*
 * Shows the details of one app held in the static appInfo field: onCreate sets the action bar icon
 * and title from it, binds the layout's text views, then copies each appInfo field into its view.
 * The options menu can uninstall the package through the system delete screen, which also closes
 * this screen. It can also launch the app through its launcher intent, falling back to an intent
 * whose action is the package name, and shows a toast if nothing handles it.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.apps.AppInfo;

public class ApkInfoActivity extends SherlockFragmentActivity{

	/**
	 * Static and read without a null check in onCreate, so the caller must set it before this
	 * activity starts; every view is filled from it.
	 */
	public static AppInfo appInfo ;
	TextView labelView, packageNameView, versionNameView, versionCodeView,
			sizeView, permissionView, androidVersionView, lastModifiedView,
			installDateView, pathView;
	
	/**
	 * Must run after setContentView, since findViewById searches the inflated apkinfo layout.
	 */
	private void initViews(){
		labelView =(TextView)findViewById(R.id.applabel);
		packageNameView =(TextView)findViewById(R.id.package_name);
		versionNameView =(TextView)findViewById(R.id.version_name);
		versionCodeView =(TextView)findViewById(R.id.version_code);
		sizeView =(TextView)findViewById(R.id.app_size);
		permissionView =(TextView)findViewById(R.id.req_permission);
		androidVersionView =(TextView)findViewById(R.id.andversion);
		pathView =(TextView)findViewById(R.id.path);
		installDateView =(TextView)findViewById(R.id.insdate);
		lastModifiedView =(TextView)findViewById(R.id.last_modify);
	}
	
	/**
	 * Relies on initViews having filled every view field first.
	 */
	private void populateViews(){
		labelView.setText(appInfo.appName);
		packageNameView.setText(appInfo.packageName);
		sizeView.setText(appInfo.apkSize);
		versionNameView.setText(appInfo.versionName);
		versionCodeView.setText(appInfo.versionCode);
		androidVersionView.setText(appInfo.targetSdk);
		pathView.setText(appInfo.sourcePath);
		installDateView.setText(appInfo.installDate);
		lastModifiedView.setText(appInfo.updateDate);
		permissionView.setText(appInfo.permissions);
	}
	
    @Override 
    public void onCreate(Bundle savedInstanceState){ 
          super.onCreate(savedInstanceState); 
          setContentView(R.layout.apkinfo);
          getSupportActionBar().setIcon(appInfo.icon);
          getSupportActionBar().setTitle(appInfo.appName);
          initViews();
          populateViews();
    }  
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getSupportMenuInflater().inflate(R.menu.apk_info_menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.uninstall:
            	// Raises the static flag on SoftwareInfoActivity before the delete screen opens.
            	SoftwareInfoActivity.reloadTabs = true;
            	Intent intent = new Intent(Intent.ACTION_DELETE);
            	// The "package:" scheme names the package the system delete screen acts on.
            	intent.setData(Uri.parse("package:" + appInfo.packageName));
            	startActivity(intent);
            	// Closes this screen right after starting the delete screen.
            	finish();
            	break;
            case R.id.launch:
            	// The package manager returns null when the package has no launcher activity,
            	// which sends control to the fallback branch.
            	Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
            	try{
            		if (null != launchIntent){
            			startActivity(launchIntent);           			
            		}else{
            			// No launcher entry: try the package name as an intent action
            			startActivity(new Intent(appInfo.packageName));
            		}
            	}catch (ActivityNotFoundException e){
            		// Either start call can throw, so this one catch covers both the launcher
            		// intent and the fallback.
            		Toast.makeText(this, "Error launching app", Toast.LENGTH_SHORT).show();
            	}
            default:
            	break;
        }
        return super.onOptionsItemSelected(item);
    }

}
