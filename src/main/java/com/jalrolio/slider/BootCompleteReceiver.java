/*
 * After the device boots, restarts ScreenLockService, but only if the isActivate flag in the
 * lock_prefs preferences is true; a missing flag counts as off.
 */
package com.jalrolio.slider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		SharedPreferences prefs = context.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
		
		if (prefs.getBoolean("isActivate", false))
			context.startService(new Intent(context, ScreenLockService.class));
	}

}
