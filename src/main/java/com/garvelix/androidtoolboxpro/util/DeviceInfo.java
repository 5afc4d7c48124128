package com.garvelix.androidtoolboxpro.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU, memory and screen figures, read from the platform and from /proc.
 */
public class DeviceInfo {
	private static final long MB = 1024 * 1024;

	public static int getCpuCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Total RAM in MB, from the MemTotal line of /proc/meminfo (given there in kB); 0 when it
	 * cannot be read.
	 */
	public static long getTotalMemory() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.startsWith("MemTotal:")) {
					return Long.parseLong(line.replaceAll("\\D", "")) / 1024;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** Available RAM in MB. */
	public static long getAvailableMemory(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info.availMem / MB;
	}

	/** The first line of /proc/stat: the time counters of all CPUs together. */
	private static long[] readCpuTimes() throws IOException {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
			String[] fields = reader.readLine().trim().split("\\s+");
			long[] times = new long[fields.length - 1];
			for (int i = 1; i < fields.length; i++) {
				times[i - 1] = Long.parseLong(fields[i]);
			}
			return times;
		}
	}

	/**
	 * Share of CPU time spent busy, 0 to 1, between two readings of /proc/stat 360 ms apart. Idle
	 * time is the fourth and fifth counters (idle and iowait).
	 */
	public static float getCpuUsage() {
		try {
			long[] first = readCpuTimes();
			Thread.sleep(360);
			long[] second = readCpuTimes();
			long total = 0, idle = 0;
			for (int i = 0; i < second.length; i++) {
				long delta = second[i] - first[i];
				total += delta;
				if (i == 3 || i == 4) {
					idle += delta;
				}
			}
			return total == 0 ? 0 : (total - idle) / (float) total;
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** Screen diagonal in inches, rounded to two decimals. */
	public static double getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		double width = metrics.widthPixels / metrics.xdpi;
		double height = metrics.heightPixels / metrics.ydpi;
		return Math.round(Math.sqrt(width * width + height * height) * 100) / 100.0;
	}
}
