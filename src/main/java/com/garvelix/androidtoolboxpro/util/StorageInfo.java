/*
 * Reports the total and free space of the data partition as text. Each figure is a StatFs block
 * count times the block size, passed through formatSize.
 */
package com.garvelix.androidtoolboxpro.util;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

/**
 * Size of the internal storage (the data directory), as text.
 */
public class StorageInfo {
	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	private static StatFs dataStats() {
		return new StatFs(Environment.getDataDirectory().getPath());
	}

	public static String getTotalSpace() {
		StatFs stats = dataStats();
		return formatSize(stats.getBlockCountLong() * stats.getBlockSizeLong());
	}

	public static String getFreeSpace() {
		StatFs stats = dataStats();
		// Available blocks are those usable by apps, which can be fewer than all free blocks.
		return formatSize(stats.getAvailableBlocksLong() * stats.getBlockSizeLong());
	}

	/** E.g. 1610612736 gives "1.5 GB" and 536870912 gives "512 MB"; steps of 1024. */
	public static String formatSize(long bytes) {
		double size = bytes;
		int unit = 0;
		// Divides by 1024 until the size is under 1024 or the unit reaches TB. Larger sizes stay
		// in TB, e.g. "2048 TB", and 0 bytes gives "0 B".
		while (size >= 1024 && unit < UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("#.#").format(size) + " " + UNITS[unit];
	}
}
