package com.lock.common;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class AdSupportedActivity extends Activity
{
	protected StartAppAd startAppAd;

	protected void initStartApp(String appId)
	{
		startAppAd = new StartAppAd(this);
	}

	protected void initAdMob(LinearLayout layout, String adUnitId)
	{
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
