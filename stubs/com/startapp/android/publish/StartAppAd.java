// Stand-in for the StartApp SDK: shows no splash and no ads.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState)
	{
	}

	public void onBackPressed()
	{
	}
}
