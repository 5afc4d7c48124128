/*
 * Fakes a set of installed packages and checks the software screen's three tabs, the details
 * screen opened from a list, and that screen's uninstall and launch menu items. The install helper
 * registers each package with the fake package manager, together with a real temporary APK file
 * whose size and times the details screen shows. A list click passes the chosen app to the details
 * screen through the static ApkInfoActivity.appInfo. Later tests set that field directly before
 * opening the details screen.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.apps.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SoftwareTest {
	private final PackageManager pm = Screens.app().getPackageManager();

	/**
	 * The APK holds 1536 zero bytes, shown as 1.5 KB (1536 / 1024). The first install is twelve
	 * hours after the epoch, on Jan 1, 1970. The update 365 days later lands on Jan 1, 1971, since
	 * 1970 has no leap day.
	 */
	private PackageInfo install(String name, String label, int flags) throws IOException {
		File apk = File.createTempFile(name, ".apk");
		Files.write(apk.toPath(), new byte[1536]);
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.versionName = "2.1";
		info.versionCode = 21;
		info.requestedPermissions = new String[] { "android.permission.CAMERA", "android.permission.INTERNET" };
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.targetSdkVersion = 34;
		info.firstInstallTime = 12 * 3600 * 1000L;
		info.lastUpdateTime = info.firstInstallTime + 365 * 24 * 3600 * 1000L;
		shadowOf(pm).installPackage(info);
		return info;
	}

	/**
	 * Installs two user apps with labels of mixed case, one plain system app and two updated
	 * system apps, then opens the screen so it sees all five.
	 */
	private SoftwareInfoActivity open() throws IOException {
		install("com.z", "Zeta", 0);
		install("com.a", "alpha", 0);
		install("com.s", "Sys", ApplicationInfo.FLAG_SYSTEM);
		install("com.m", "Maps", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
		install("com.c", "Clock", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
		return Robolectric.setupActivity(SoftwareInfoActivity.class);
	}

	@Test
	public void userAppsTabListsTheNonSystemAppsByLabel() throws IOException {
		ListView list = Screens.tabList(open(), 0, "user");
		// The list sorts by label, ignoring case, and includes the app under test itself, so
		// lower-case alpha comes first.
		assertEquals(Arrays.asList("alpha", "Android Toolbox", "Zeta"), Screens.rows(list));
		// Position 2 is Zeta, and clicking it stores com.z in the static appInfo that the details
		// screen reads.
		list.performItemClick(null, 2, 0);
		assertEquals("com.z", ApkInfoActivity.appInfo.packageName);
	}

	@Test
	public void builtInAppsTabListsTheUpdatedSystemApps() throws IOException {
		ListView list = Screens.tabList(open(), 1, "built_in");
		// Only system apps flagged as updated appear here, so Sys is left out, while Clock and
		// Maps are sorted by label.
		assertEquals(Arrays.asList("Clock", "Maps"), Screens.rows(list));
	}

	@Test
	public void androidOsTabShowsTheRunningPlatform() throws IOException {
		ListView list = Screens.tabList(open(), 2, "system");
		// These rows follow the platform level the runner emulates, so changing that level changes
		// the expected text.
		assertEquals(Arrays.asList("Android API Level: 35", "Android Version Code: 15",
				"Android Version: Vanilla Ice Cream"), Screens.rows(list));
	}

	@Test
	public void rotationShowsOneFragment() {
		SoftwareInfoActivity screen = Robolectric.buildActivity(SoftwareInfoActivity.class).setup().recreate().get();
		Screens.idle();
		assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void tappingAnAppOpensItsDetails() throws IOException {
		ListView list = Screens.tabList(open(), 1, "built_in");
		// Position 1 on the built-in tab is Maps, which the details screen then uses as its title.
		list.performItemClick(null, 1, 0);
		assertEquals(ApkInfoActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		ApkInfoActivity details = Robolectric.setupActivity(ApkInfoActivity.class);
		assertEquals("Maps", details.getSupportActionBar().getTitle());
		// The pattern leaves the temporary path and the time of day open, since both vary between
		// runs and time zones.
		assertTrue(Screens.text(details.findViewById(R.id.insdate).getRootView()).matches(
				"Name: Maps Package: com.m Version: 2.1 Version code: 21 Size: 1.5 KB Permissions: android.permission.CAMERA\n"
						+ "android.permission.INTERNET Target SDK: 34 Path: /\\S+.apk Installed: Jan 1, 1970.* Updated: Jan 1, 1971.* Maps"));
	}

	@Test
	public void uninstallAsksToDeleteThePackageAndTheTabsRebuild() throws Exception {
		ActivityController<SoftwareInfoActivity> software = Robolectric.buildActivity(SoftwareInfoActivity.class).setup();
		Screens.tabList(software.get(), 2, "system");
		// The details screen reads the static appInfo when it is created, so the field is set
		// before the activity is built.
		ApkInfoActivity.appInfo = new AppInfo(pm, install("com.z", "Zeta", 0));
		ApkInfoActivity details = Robolectric.setupActivity(ApkInfoActivity.class);
		shadowOf(details).clickMenuItem(R.id.uninstall);
		Intent delete = Screens.nextStarted();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.z", delete.getDataString());
		assertTrue(details.isFinishing());
		// Pausing and resuming the software screen rebuilds its tabs, which moves the selection
		// from tab 2 back to the first tab.
		software.pause().resume();
		assertEquals(0, software.get().getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void launchStartsTheAppOrTriesItsPackageAsAnAction() throws Exception {
		// The app's own package has a launcher activity, so launch starts MainActivity.
		ApkInfoActivity.appInfo = new AppInfo(pm, pm.getPackageInfo(Screens.app().getPackageName(), 0));
		ApkInfoActivity details = Robolectric.setupActivity(ApkInfoActivity.class);
		shadowOf(details).clickMenuItem(R.id.launch);
		assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		ApkInfoActivity.appInfo = new AppInfo(pm, install("com.z", "Zeta", 0));
		shadowOf(details).clickMenuItem(R.id.launch);
		// com.z has no launcher activity, so launch falls back to an intent whose action is the
		// package name.
		assertEquals("com.z", Screens.nextStarted().getAction());
		// From here on, starting an activity that no component resolves throws, and the screen
		// reports the failure with a toast.
		shadowOf(Screens.app()).checkActivities(true);
		shadowOf(details).clickMenuItem(R.id.launch);
		assertEquals("Error launching app", ShadowToast.getTextOfLatestToast());
	}
}
