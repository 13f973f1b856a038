/*
 * Settings screen that shows three boolean flags from the lock_prefs preferences (lock enabled,
 * sound, 12-hour format) as icons and flips each flag when its handler is called. The lock flag
 * also controls ScreenLockService: the service is started or stopped both when the screen is built
 * and on every toggle, so the service follows the stored flag. A StartApp splash and an AdMob
 * banner are set up in onCreate, and the banner is paused and resumed with the activity.
 */
package com.jalrolio.slider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lock.common.AdSupportedActivity;
import com.bradador.guitarscreenlocker.R;
import com.startapp.android.publish.StartAppAd;

public class SettingActivity extends AdSupportedActivity
{
	private TextView tvAppName;
	private TextView tvActivate;
	private TextView tvSound;
	private TextView tvFormat;
	private TextView tvMoreApps;
	
	private ImageView ivActivate;
	private ImageView ivSound;
	private ImageView ivFormat;
	
	private SharedPreferences prefs;
	
	private AdView adView;
	
 	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
        // This is called before super.onCreate, so StartApp is set up before the base activity's
        // own creation runs.
        initStartApp(getString(R.string.startAppId));
        
		super.onCreate(savedInstanceState);
		
        StartAppAd.showSplash(this, savedInstanceState);

		setContentView(R.layout.setting_layout);
		
		init();
	}
	
	private void init()
	{
		// Uses the same file name and mode as BootCompleteReceiver, so both read a single
		// isActivate flag.
		prefs = getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
				
		Typeface tf = Typeface.createFromAsset(getAssets(), "MarkerFeltThin.ttf");
		
		tvAppName = findViewById(R.id.appName);
		tvAppName.setTypeface(tf);
		
		tvActivate = findViewById(R.id.tvActivate);
		tvActivate.setTypeface(tf);
		
		tvSound = findViewById(R.id.tvSound);
		tvSound.setTypeface(tf);
		
		tvFormat = findViewById(R.id.tvFormat);
		tvFormat.setTypeface(tf);
		
		tvMoreApps = findViewById(R.id.tvMore);
		tvMoreApps.setTypeface(tf);
        
        ivActivate = findViewById(R.id.ivActivate);
        // Applying the stored flag again here starts or stops the service each time the activity
        // is created, bringing a service that has drifted from the preference back in line.
        if(prefs.getBoolean("isActivate", false))
		{
			ivActivate.setImageResource(R.drawable.on);
        	Intent screenLockServiceIntent = new Intent(SettingActivity.this, ScreenLockService.class);
        	startService(screenLockServiceIntent);
		}
		else
		{
			ivActivate.setImageResource(R.drawable.off);
			Intent screenLockServiceIntent = new Intent(SettingActivity.this, ScreenLockService.class);
			stopService(screenLockServiceIntent);
		}

        ivSound = findViewById(R.id.ivSound);
        if(prefs.getBoolean("isSound", false))
        	ivSound.setImageResource(R.drawable.on);
        else
        	ivSound.setImageResource(R.drawable.off);
		
        ivFormat = findViewById(R.id.ivFormat);
		if (prefs.getBoolean("is_12", false))
			ivFormat.setImageResource(R.drawable.h_12);
		else
			ivFormat.setImageResource(R.drawable.h_24);
		
		// Load AdMob banner
		LinearLayout adLayout = findViewById(R.id.adLayout);
    	// The banner is built in code and added to adLayout; adView must exist before onResume and
    	// onPause, which both call into it.
    	adView = new AdView(this);
    	adView.setAdSize(AdSize.BANNER);
    	adView.setAdUnitId(getString(R.string.adMobId));
    	
    	adLayout.addView(adView);
    	
    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);
	}
	
	/**
	 * Toggles based on the stored value rather than the icon, so the icon, preference and service
	 * are all set from one read; commit writes synchronously before the service is started or
	 * stopped.
	 */
	public void onActivate(View v)
	{
		if(prefs.getBoolean("isActivate", false))
		{
			ivActivate.setImageResource(R.drawable.off);
			prefs.edit().putBoolean("isActivate", false).commit();
			Intent screenLockServiceIntent = new Intent(SettingActivity.this, ScreenLockService.class);
			stopService(screenLockServiceIntent);
			Toast toast = Toast.makeText(getBaseContext(), "Lock screen disabled", Toast.LENGTH_SHORT);
			toast.show();
		}
		else
		{
			ivActivate.setImageResource(R.drawable.on);
			prefs.edit().putBoolean("isActivate", true).commit();
			Intent screenLockServiceIntent = new Intent(SettingActivity.this, ScreenLockService.class);
			startService(screenLockServiceIntent);
			Toast toast = Toast.makeText(getBaseContext(), "Lock screen enabled", Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	/**
	 * Only the preference and icon change here; no service is touched.
	 */
	public void onSound(View v)
	{
		if(prefs.getBoolean("isSound", false))
		{
			ivSound.setImageResource(R.drawable.off);
			prefs.edit().putBoolean("isSound", false).commit();
		}
		else
		{
			ivSound.setImageResource(R.drawable.on);
			prefs.edit().putBoolean("isSound", true).commit();
		}
	}
	
	public void onTimeFormat(View v)
	{
		// A missing is_12 key reads as false, which shows the 24-hour icon.
		if (prefs.getBoolean("is_12", false))
		{
			ivFormat.setImageResource(R.drawable.h_24);
			prefs.edit().putBoolean("is_12", false).commit();
		}
		else
		{
			ivFormat.setImageResource(R.drawable.h_12);
			prefs.edit().putBoolean("is_12", true).commit();
		}
	}
	
	public void onMoreAppsClick(View v)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
		startActivity(i);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		adView.resume();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		adView.pause();
	}
	
	/**
	 * StartApp handles the back press first, then the default behaviour finishes the activity.
	 */
	@Override
	public void onBackPressed() 
	{
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
