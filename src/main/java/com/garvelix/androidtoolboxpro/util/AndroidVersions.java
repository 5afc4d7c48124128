/*
 * Maps a platform API level to its release number and codename. Both tables are read the same way:
 * entry i belongs to API level i + 1, so each holds 36 entries for levels 1 to 36.
 */
package com.garvelix.androidtoolboxpro.util;

/**
 * Release number and codename of each platform API level, from 1 on.
 */
public class AndroidVersions {
	private static final String[] VERSION_NAMES = { "1.0", "1.1", "1.5", "1.6", "2.0", "2.0.1",
			"2.1", "2.2", "2.3", "2.3.3", "3.0", "3.1", "3.2", "4.0", "4.0.3", "4.1", "4.2", "4.3",
			"4.4", "4.4W", "5.0", "5.1", "6.0", "7.0", "7.1", "8.0", "8.1", "9", "10", "11", "12",
			"12L", "13", "14", "15", "16" };

	private static final String[] CODENAMES = { "Base", "Petit Four", "Cupcake", "Donut",
			"Eclair", "Eclair", "Eclair", "Froyo", "Gingerbread", "Gingerbread", "Honeycomb",
			"Honeycomb", "Honeycomb", "Ice Cream Sandwich", "Ice Cream Sandwich", "Jelly Bean",
			"Jelly Bean", "Jelly Bean", "KitKat", "KitKat", "Lollipop", "Lollipop", "Marshmallow",
			"Nougat", "Nougat", "Oreo", "Oreo", "Pie", "Quince Tart", "Red Velvet Cake",
			"Snow Cone", "Snow Cone", "Tiramisu", "Upside Down Cake", "Vanilla Ice Cream",
			"Baklava" };

	/**
	 * Each table is bounds-checked against its own length. Level 0, a negative level or one past
	 * the table gives "Unknown" rather than throwing. For example, level 23 reads index 22, giving
	 * "6.0" and "Marshmallow".
	 */
	private static String lookUp(String[] table, int apiLevel) {
		return apiLevel >= 1 && apiLevel <= table.length ? table[apiLevel - 1] : "Unknown";
	}

	public static String getVersionName(int apiLevel) {
		return lookUp(VERSION_NAMES, apiLevel);
	}

	public static String getCodename(int apiLevel) {
		return lookUp(CODENAMES, apiLevel);
	}
}
