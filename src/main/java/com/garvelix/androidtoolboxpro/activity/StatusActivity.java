/*
 * Shows CPU, memory and internal storage usage as pie chart images with used and free texts.
 * refreshUsage, run on every resume and from the refresh menu item, works out a percentage for
 * each resource and passes it to buildUsageChart, which refills the shared slices list, draws a
 * PieChartView onto a new bitmap and returns it. The chart view is never added to the screen; it
 * is drawn straight onto a canvas.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.chart.ChartSlice;
import com.garvelix.androidtoolboxpro.chart.PieChartView;
import com.garvelix.androidtoolboxpro.util.DeviceInfo;
import com.garvelix.androidtoolboxpro.util.StorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatusActivity extends SherlockActivity{
	
	/**
	 * Reused by every chart: buildUsageChart clears and refills it, and each chart is drawn before
	 * the next call clears it, so earlier bitmaps keep their own pixels.
	 */
	private List<ChartSlice> slices = new ArrayList<ChartSlice>(0);
	
	private Bitmap buildUsageChart(int used){		
		// used must lie in 0..100 for the idle slice to be non-negative; the two slices then sum
		// to 100, the total passed to setSlices.
		int[] values = {used, 100-used};
		int[] colors = {Color.RED, Color.GREEN};
		String[] labels = {"Used", "Idle"};
		
		//each chart shows only its own used/idle slices
		slices.clear();
		for(int i=0; i<values.length; i++){
			ChartSlice slice = new ChartSlice();
			slice.value = values[i];
			slice.label = labels[i];
			slice.color = colors[i];
			slices.add(slice);
		}
		
		// Square chart a third of the screen width: a 1080-pixel-wide display gives 360 by 360.
		int size = getWindowManager().getDefaultDisplay().getWidth()/3;
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		PieChartView chart = new PieChartView(this);
		chart.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		chart.setChartBounds(size, size, 5, 5, 5, 5);
		chart.setBackgroundColor(Color.TRANSPARENT);
        chart.setSlices(slices, 100);
        chart.invalidate();
        // The view is drawn onto a canvas backed by the bitmap, so the returned image holds the
        // finished chart.
        Canvas canvas = new Canvas(bitmap);
        chart.draw(canvas);
        
        return bitmap;
	}
	
	private void refreshUsage(){
		/*grab CPU info*/
		ImageView imageView = (ImageView)findViewById(R.id.cpu_chart);
		// getCpuUsage is treated as a fraction: 0.234 gives 23 after truncation, plus 1 gives 24,
		// and full load stays at 100.
		int cpuUsage = Math.min((int)(DeviceInfo.getCpuUsage() * 100) + 1, 100); //get CPU usage percentage
		Bitmap chartImage = buildUsageChart(cpuUsage); //build pie chart
		imageView.setImageBitmap(chartImage);
		Button usageStat = (Button)findViewById(R.id.cpu_used);
		usageStat.setText("Used: "+cpuUsage+"%");
		usageStat = (Button)findViewById(R.id.cpu_idle);
		usageStat.setText("Idle: "+(100-cpuUsage)+"%");
		
		/*grab memory info*/
		imageView = (ImageView)findViewById(R.id.memory_chart);
		long availMemory = DeviceInfo.getAvailableMemory(this);
		long totalMemory = DeviceInfo.getTotalMemory();
		// Both values are shown in MB: with 2000 total and 500 available, used is 1500 and the
		// share 0.75 gives 75%; the cast to int drops any fraction.
		long usedMemory = totalMemory - availMemory;
		float percentage = usedMemory/(float)totalMemory;
		int memUsage = (int)(percentage * 100); //get memory usage percentage
		chartImage = buildUsageChart(memUsage); //build pie chart
		imageView.setImageBitmap(chartImage);
		usageStat = (Button)findViewById(R.id.memory_used);
		usageStat.setText("Used: "+usedMemory+" MB ("+memUsage+"%)");
		usageStat = (Button)findViewById(R.id.memory_idle);
		usageStat.setText("Free: "+availMemory+" MB ("+(100-memUsage)+"%)");
		
		/*grab internal storage info*/		
		imageView = (ImageView)findViewById(R.id.internal_storage_chart);
		File path = Environment.getDataDirectory();
		StatFs stats = new StatFs(path.getPath());
		long blockSize = stats.getBlockSize();
        long totalBlocks = stats.getBlockCount();
        long availableBlocks = stats.getAvailableBlocks();
		// Block counts times block size give bytes, multiplied as longs: 1,000,000 blocks of 4096
		// bytes is 4,096,000,000, more than an int holds. totalMemory and usedMemory now hold
		// bytes, not MB.
		totalMemory = totalBlocks * blockSize;
		long free = availableBlocks * blockSize;
		usedMemory = totalMemory - free;
		percentage = usedMemory/(float)totalMemory;
		int storageUsage = (int)(percentage * 100); //get storage usage percentage
		chartImage = buildUsageChart(storageUsage); //build pie chart
		imageView.setImageBitmap(chartImage);
		usageStat = (Button)findViewById(R.id.internal_storage_used);
		usageStat.setText("Used: "+StorageInfo.formatSize(usedMemory)+" ("+storageUsage+"%)");
		usageStat = (Button)findViewById(R.id.internal_storage_idle);
		// The free text comes from StorageInfo.getFreeSpace(), while the percentage comes from the
		// StatFs numbers above.
		usageStat.setText("Free: "+StorageInfo.getFreeSpace()+" ("+(100-storageUsage)+"%)");
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor);
        getSupportActionBar().setIcon(R.drawable.status);
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.monitor_menu, menu);
        // The inflated menu supplies the refresh item handled below.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
        	refreshUsage();
        	break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
	protected void onResume(){
		super.onResume();
		// Refreshing on every resume shows current figures whenever the user returns to the
		// screen.
		refreshUsage();
	}
}
