/*
 * Checks the hardware list and the status screen's used and free figures with their charts. It
 * also checks the helpers beneath them: size formatting, the total memory and CPU readings, and
 * pie-chart drawing. Disk space is faked by registering block counts for the data directory, so
 * each storage figure follows from the arithmetic in disk. The status test changes the free blocks
 * after opening and uses the refresh menu item to show that the figures are read again.
 */
package com.garvelix.androidtoolboxpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.chart.ChartSlice;
import com.garvelix.androidtoolboxpro.chart.PieChartView;
import com.garvelix.androidtoolboxpro.util.DeviceInfo;
import com.garvelix.androidtoolboxpro.util.StorageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas.ArcPaintHistoryEvent;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/** The hardware and status screens, and the readings and chart they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {

	/** 4096-byte blocks: 4,096,000,000 bytes in all, of which availableBlocks are free. */
	private static void disk(int availableBlocks) {
		// The free and available counts are both set to availableBlocks, so used space is
		// 1,000,000 minus availableBlocks.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, availableBlocks, availableBlocks);
	}

	@Test
	public void hardwareListsTheDevice() {
		disk(250000);
		List<String> rows = Screens.rows((ListView) Robolectric.setupActivity(HardwareInfoActivity.class).findViewById(R.id.list_info));
		// Rows whose values depend on the host, such as memory and screen size, are checked by
		// pattern rather than exact text.
		assertEquals(9, rows.size());
		assertEquals("Manufacturer: " + Build.MANUFACTURER, rows.get(0));
		assertEquals("CPU Cores: " + Runtime.getRuntime().availableProcessors(), rows.get(2));
		assertTrue(rows.get(4), rows.get(4).matches("Memory: +\\d+(\\.\\d)?[GM]B"));
		assertTrue(rows.get(6), rows.get(6).matches("Screen Size: \\d+\\.\\d\\d?\""));
		// 4,096,000,000 bytes divided by 1024 three times is about 3.81, shown to one decimal as
		// 3.8 GB.
		assertEquals("Internal Storage: 3.8 GB", rows.get(7));
	}

	@Test
	public void statusChartsAndFiguresOnOpeningAndRefresh() {
		disk(250000);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 512L << 20;
		shadowOf((ActivityManager) Screens.app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		StatusActivity screen = Robolectric.setupActivity(StatusActivity.class);
		assertTrue(Screens.text(screen.findViewById(R.id.cpu_used)).matches("Used: \\d+%"));
		assertTrue(Screens.text(screen.findViewById(R.id.memory_idle)).startsWith("Free: 512 MB ("));
		// With 250,000 free blocks, 750,000 are used. That is 3,072,000,000 bytes, about 2.86 GB,
		// shown as 2.9 GB and 75% of the total.
		assertEquals("Used: 2.9 GB (75%)", Screens.text(screen.findViewById(R.id.internal_storage_used)));
		// 250,000 blocks of 4096 bytes are 1,024,000,000 bytes, or 976.5625 MB, shown as 976.6 MB.
		assertEquals("Free: 976.6 MB (25%)", Screens.text(screen.findViewById(R.id.internal_storage_idle)));
		for (int chart : new int[] { R.id.cpu_chart, R.id.memory_chart, R.id.internal_storage_chart }) {
			assertTrue(((ImageView) screen.findViewById(chart)).getDrawable() != null);
		}
		disk(500000);
		// Refresh reads the disk again. With 500,000 free blocks, the used 2,048,000,000 bytes
		// show as 1.9 GB at 50%.
		shadowOf(screen).clickMenuItem(R.id.refresh);
		assertEquals("Used: 1.9 GB (50%)", Screens.text(screen.findViewById(R.id.internal_storage_used)));
	}

	@Test
	public void sizesTakeTheLargestUnitBelow1024() {
		// Each size uses the largest unit that keeps the number at least 1: 1024 bytes is 1 KB,
		// and 3 << 29 bytes is 1.5 GB.
		assertEquals(Arrays.asList("512 B", "1 KB", "512 MB", "1.5 GB", "2 TB"),
				Arrays.asList(StorageInfo.formatSize(512), StorageInfo.formatSize(1024), StorageInfo.formatSize(512L << 20),
						StorageInfo.formatSize(3L << 29), StorageInfo.formatSize(2L << 40)));
	}

	@Test
	public void memoryIsReadInMegabytesAndCpuUsageAsAFraction() throws Exception {
		String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
		// The first line of the host's /proc/meminfo is in kilobytes; its digits are kept and
		// divided by 1024 to compare in megabytes.
		assertEquals(Long.parseLong(memTotal.replaceAll("\\D", "")) / 1024, DeviceInfo.getTotalMemory());
		float cpu = DeviceInfo.getCpuUsage();
		// The CPU reading is a fraction of full use, so it must lie between 0 and 1.
		assertTrue(cpu >= 0 && cpu <= 1);
	}

	@Test
	public void pieChartDrawsOneWedgeASliceInProportion() {
		ChartSlice used = new ChartSlice(), idle = new ChartSlice();
		used.value = 75;
		idle.value = 25;
		PieChartView chart = new PieChartView(Screens.app());
		chart.setChartBounds(100, 100, 5, 5, 5, 5);
		// Slices of 75 and 25 out of a total of 100 give sweeps of 270 and 90 degrees.
		chart.setSlices(Arrays.asList(used, idle), 100);
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		assertEquals(2, drawn.getArcPaintHistoryCount());
		ArcPaintHistoryEvent first = drawn.getDrawnArc(0), second = drawn.getDrawnArc(1);
		// The 100 by 100 bounds with an inset of 5 on each side leave the oval from 5,5 to 95,95.
		assertEquals(new RectF(5, 5, 95, 95), first.oval);
		// Drawing starts at -90 degrees, the top. The second wedge begins where the first ends:
		// -90 + 270 = 180.
		assertEquals("-90.0 270.0 180.0 90.0", first.startAngle + " " + first.sweepAngle + " " + second.startAngle + " " + second.sweepAngle);
	}
}
