package com.garvelix.androidtoolboxpro.apps;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.garvelix.androidtoolboxpro.util.StorageInfo;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * One installed app, with every field the detail screen shows already turned into text. Sorts by
 * label.
 */
public class AppInfo implements Comparable<AppInfo> {
	public String appName, packageName, versionName, versionCode, apkSize, targetSdk,
			sourcePath, installDate, updateDate, permissions;
	public Drawable icon;

	public AppInfo(PackageManager pm, PackageInfo info) {
		ApplicationInfo app = info.applicationInfo;
		appName = app.loadLabel(pm).toString();
		packageName = info.packageName;
		versionName = info.versionName;
		versionCode = String.valueOf(info.versionCode);
		sourcePath = app.sourceDir;
		// An app whose apk path the package manager does not give has no size to show.
		apkSize = sourcePath == null ? "" : StorageInfo.formatSize(new File(sourcePath).length());
		targetSdk = String.valueOf(app.targetSdkVersion);
		DateFormat dateFormat = DateFormat.getDateTimeInstance();
		installDate = dateFormat.format(new Date(info.firstInstallTime));
		updateDate = dateFormat.format(new Date(info.lastUpdateTime));
		// One permission a line; an app that asks for none shows nothing.
		permissions = info.requestedPermissions == null ? "" : TextUtils.join("\n", info.requestedPermissions);
		icon = app.loadIcon(pm);
	}

	@Override
	public int compareTo(AppInfo other) {
		return appName.compareToIgnoreCase(other.appName);
	}
}
