/*
 * Brings SliderLockActivity to the front when a screen-off or screen-on broadcast arrives; both
 * branches do the same thing, and other actions are ignored.
 */
package com.jalrolio.slider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver
{
    @Override
	public void onReceive(Context context, Intent intent) 
	{ 
    	if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
    	{
    		// Launch Lock Activity
			Intent lockIntent = new Intent(context, SliderLockActivity.class);
			// A receiver's context is not an activity, so NEW_TASK is needed to start one;
			// SINGLE_TOP reuses the lock activity if it is already on top.
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(lockIntent);
    	}
    	else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON))
    	{
    		// Launch Lock Activity
			Intent lockIntent = new Intent(context, SliderLockActivity.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(lockIntent);
    	}
    }
}
