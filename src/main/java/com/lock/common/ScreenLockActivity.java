package com.lock.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScreenLockActivity extends AdSupportedActivity
{
	protected int layout;
	protected View wrapperView;
	protected int unlockSound;

	private BroadcastReceiver clockReceiver;
	private BroadcastReceiver batteryReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wrapperView = getLayoutInflater().inflate(layout, null);
		setContentView(wrapperView);
	}

	private boolean flag(String name)
	{
		return getSharedPreferences("lock_prefs", MODE_PRIVATE).getBoolean(name, false);
	}

	protected void initClockWidget(final TextView time, final TextView date, Typeface tf)
	{
		time.setTypeface(tf);
		date.setTypeface(tf);
		clockReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				long now = System.currentTimeMillis();
				time.setText(DateFormat.format(flag("is_12") ? "h:mm" : "HH:mm", now));
				date.setText(DateFormat.format("EEEE, MMMM d", now));
			}
		};
		clockReceiver.onReceive(this, null);
		registerReceiver(clockReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	protected void initLogsWidget(Button phone, Button mesg, int textColor, int textStyle, boolean newOnly)
	{
		Uri sms = Uri.parse("content://sms/inbox");
		String missed = String.valueOf(CallLog.Calls.MISSED_TYPE);
		phone.setText(newOnly ? count(CallLog.Calls.CONTENT_URI, "type = ? AND new = ?", missed, "1") : count(CallLog.Calls.CONTENT_URI, "type = ?", missed));
		mesg.setText(newOnly ? count(sms, "read = ?", "0") : count(sms, null));
		for (Button button : new Button[] { phone, mesg })
		{
			button.setTextColor(textColor);
			button.setTypeface(button.getTypeface(), textStyle);
		}
	}

	private String count(Uri uri, String selection, String... args)
	{
		Cursor cursor = getContentResolver().query(uri, null, selection, args, null);
		if (cursor == null)
			return "0";
		int count = cursor.getCount();
		cursor.close();
		return String.valueOf(count);
	}

	protected void initBatteryWidget(LinearLayout layout, final int levelIcons, final int chargingIcon, int textUnit, float textSize, int textColor)
	{
		final ImageView icon = new ImageView(this);
		final TextView text = new TextView(this);
		text.setTextSize(textUnit, textSize);
		text.setTextColor(textColor);
		layout.addView(icon);
		layout.addView(text);
		batteryReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				int percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				boolean charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_CHARGING;
				icon.setImageResource(charging ? chargingIcon : levelIcons);
				icon.setImageLevel(percent);
				text.setText(percent + "%");
			}
		};
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	private void open(Intent intent)
	{
		startActivity(intent);
		finish();
	}

	protected void initCamera(View v)
	{
		open(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
	}

	protected void initCallLog(View v)
	{
		open(new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI));
	}

	protected void initMsgLog(View v)
	{
		open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING));
	}

	@Override
	public void onBackPressed()
	{
		if (flag("isSound"))
		{
			MediaPlayer player = MediaPlayer.create(this, unlockSound);
			if (player != null)
				player.start();
		}
		finish();
	}

	@Override
	protected void onDestroy()
	{
		if (clockReceiver != null)
			unregisterReceiver(clockReceiver);
		if (batteryReceiver != null)
			unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}
}
