/*
 * Builds a fixed hardware summary in onCreate: labels and values go into two parallel lists, read
 * from Build, DeviceInfo, StorageInfo and the default display, and both lists are handed to
 * InfoListAdapter for the list view. Entry i of infoTexts labels entry i of infoValues, so every
 * label needs exactly one value added right after it.
 */
package com.garvelix.androidtoolboxpro.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.garvelix.androidtoolboxpro.R;
import com.garvelix.androidtoolboxpro.adapter.InfoListAdapter;
import com.garvelix.androidtoolboxpro.util.DeviceInfo;
import com.garvelix.androidtoolboxpro.util.StorageInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HardwareInfoActivity extends SherlockActivity{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        getSupportActionBar().setIcon(R.drawable.hardware);
        
        List<String> infoTexts = new ArrayList<String>();
        List<String> infoValues = new ArrayList<String>();
        
        infoTexts.add("Manufacturer:");
        infoValues.add(Build.MANUFACTURER);
        
        infoTexts.add("Model:");
        infoValues.add(Build.MODEL);
        
        infoTexts.add("CPU Cores:");
        // Concatenating with an empty string turns the int count into text.
        infoValues.add(""+DeviceInfo.getCpuCount());
        
        infoTexts.add("Kernal Architecture: ");
        infoValues.add(Build.CPU_ABI);
        
        infoTexts.add("Memory: ");
        long memory = DeviceInfo.getTotalMemory();
        String memoryText = null;
        // The total is shown as megabytes; above 1024 it becomes gigabytes with one decimal, cut
        // down rather than rounded: 3900 gives 3.808 and "3.8GB", while exactly 1024 stays
        // "1024MB".
        if(memory > 1024){
        	DecimalFormat df = new DecimalFormat("##.#");
        	df.setRoundingMode(RoundingMode.DOWN);
        	memoryText = df.format(memory / 1024.0f) + "GB";
        }else{
        	memoryText = memory + "MB";
        }
        infoValues.add(memoryText);
        
        Display display = getWindowManager().getDefaultDisplay();
        @SuppressWarnings("deprecation")
		String resolution = display.getWidth()+" X "+display.getHeight();
        infoTexts.add("Screen resolution:");
        infoValues.add(resolution);
        
        infoTexts.add("Screen Size:");
        // A double quote is appended as the inch mark.
        infoValues.add(DeviceInfo.getScreenSize(this)+"\"");
        
        infoTexts.add("Internal Storage:");
        infoValues.add(StorageInfo.getTotalSpace());
        
        infoTexts.add("Hardware Serial Number:");
        infoValues.add(Build.SERIAL);
        
        InfoListAdapter infoListAdapter = new InfoListAdapter(this, infoTexts, infoValues);
        ListView infoList = (ListView)findViewById(R.id.list_info);
        infoList.setAdapter(infoListAdapter);
	}
}
