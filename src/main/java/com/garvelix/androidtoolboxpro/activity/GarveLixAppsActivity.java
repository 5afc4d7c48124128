package com.garvelix.androidtoolboxpro.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garvelix.androidtoolboxpro.R;

public class GarveLixAppsActivity extends Activity{
	
	/**
	 * Each string is HTML: a bold, big title, a line break, then a small description line.
	 */
	private String pencilSketchText = "<b><big>Pencil Sketch Ad-Free</big></b><br/><small>An easy-to-use app to make you an artist by creating pencil sketch of your photos</small>";
	private String focusEffectText = "<b><big>Focus Effect Ad-Free</big></b><br/><small>Making your photos focus has never been easier!</small>";
	private String waterReflectionText = "<b><big>Water Reflection Ad-Free</big></b><br/><small>Make you an artist by creating realistic water reflection of your photos</small>";
	private String cartoonMakerText = "<b><big>Cartoon Maker Ad-Free</big></b><br/><small>Automatic cartoon generator</small>";
	
	private void setButtonTexts(){
		Button pencilSketchButton = (Button)findViewById(R.id.pencil_sketch);
		pencilSketchButton.setText(Html.fromHtml(pencilSketchText));
		Button waterReflectionButton = (Button)findViewById(R.id.water_reflection);
		waterReflectionButton.setText(Html.fromHtml(waterReflectionText));
		Button focusEffectButton = (Button)findViewById(R.id.focus_effect);
		focusEffectButton.setText(Html.fromHtml(focusEffectText));
		Button cartoonMakerButton = (Button)findViewById(R.id.cartoon_maker);
		cartoonMakerButton.setText(Html.fromHtml(cartoonMakerText));
	}
	
	public void onClick(View v){
		// One ACTION_VIEW intent is built, and only its data differs per button.
		Intent link = new Intent(Intent.ACTION_VIEW);
		switch(v.getId()){
			case R.id.pencil_sketch:
				link.setData(Uri.parse("market://details?id=com.example.pencilsketchpro"));
				break;
			case R.id.water_reflection:
				link.setData(Uri.parse("market://details?id=com.example.waterreflectionpro"));
				break;
			case R.id.focus_effect:
				link.setData(Uri.parse("market://details?id=com.example.focuseffectpro"));
				break;
			case R.id.cartoon_maker:
				link.setData(Uri.parse("market://details?id=com.example.cartoonmakerpro"));
				break;
		}
		try{
			startActivity(link);
		}catch (ActivityNotFoundException e){
			Toast.makeText(this, "No store app found", Toast.LENGTH_SHORT).show();
		}
	}
	
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
          super.onCreate(savedInstanceState); 
          setContentView(R.layout.garvelix_apps);
          setButtonTexts();
    }  

}
