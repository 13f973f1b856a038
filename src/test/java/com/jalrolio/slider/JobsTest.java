package com.jalrolio.slider;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.*;
import android.view.*;
import android.widget.*;
import com.bradador.guitarscreenlocker.R;
import com.google.android.gms.ads.AdView;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences("lock_prefs", 0);
	private Activity activity;

	private void settings()
	{
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	private void lock()
	{
		activity = Robolectric.buildActivity(SliderLockActivity.class).setup().get();
	}

	private void click(int label)
	{
		((View) activity.findViewById(label).getParent()).performClick();
	}

	private int icon(int id)
	{
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable().getCurrent()).getCreatedFromResId();
	}

	private String text(int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String started(Intent intent)
	{
		return intent.getComponent().getClassName();
	}

	private void broadcast(String action)
	{
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void slide(int button, float part)
	{
		View view = activity.findViewById(button);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, ((View) view.getParent()).getWidth() * part, 0, 0));
	}

	@Test
	public void s1OpenShowsStoredFlagsAndStartsService()
	{
		prefs.edit().putBoolean("isActivate", true).putBoolean("is_12", true).commit();
		settings();
		assertEquals(R.drawable.on, icon(R.id.ivActivate));
		assertEquals(R.drawable.h_12, icon(R.id.ivFormat));
		assertEquals(ScreenLockService.class.getName(), started(shadowOf(activity).getNextStartedService()));
	}

	@Test
	public void s2ActivateTogglesFlagIconServiceAndToast()
	{
		settings();
		assertEquals(ScreenLockService.class.getName(), started(shadowOf(activity).getNextStoppedService()));
		click(R.id.tvActivate);
		assertTrue(prefs.getBoolean("isActivate", false));
		assertEquals(R.drawable.on, icon(R.id.ivActivate));
		assertEquals(ScreenLockService.class.getName(), started(shadowOf(activity).getNextStartedService()));
		assertEquals("Lock screen enabled", ShadowToast.getTextOfLatestToast());
		click(R.id.tvActivate);
		assertEquals(R.drawable.off, icon(R.id.ivActivate));
		assertEquals(ScreenLockService.class.getName(), started(shadowOf(activity).getNextStoppedService()));
		assertEquals("Lock screen disabled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void s3SoundTogglesFlagAndIcon()
	{
		settings();
		click(R.id.tvSound);
		assertTrue(prefs.getBoolean("isSound", false));
		assertEquals(R.drawable.on, icon(R.id.ivSound));
	}

	@Test
	public void s4TimeFormatTogglesFlagAndIcon()
	{
		settings();
		assertEquals(R.drawable.h_24, icon(R.id.ivFormat));
		click(R.id.tvFormat);
		assertTrue(prefs.getBoolean("is_12", false));
		assertEquals(R.drawable.h_12, icon(R.id.ivFormat));
	}

	@Test
	public void s5MoreAppsOpensDeveloperPage()
	{
		settings();
		activity.findViewById(R.id.tvMore).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
	}

	@Test
	public void s6BackFinishes()
	{
		settings();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void r1ServiceListensForScreenOffAndOnWhileRunning()
	{
		ServiceController<ScreenLockService> service = Robolectric.buildService(ScreenLockService.class).create();
		for (String action : new String[] { Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON })
		{
			broadcast(action);
			assertEquals(SliderLockActivity.class.getName(), started(shadowOf(app).getNextStartedActivity()));
		}
		service.destroy();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void r2ScreenOffAndOnStartLockScreen()
	{
		for (String action : new String[] { Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON })
		{
			new ScreenStateReceiver().onReceive(app, new Intent(action));
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(SliderLockActivity.class.getName(), started(intent));
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
		}
	}

	@Test
	public void r3ManifestBootReceiverStartsServiceOnlyWhenActivated()
	{
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedService());
		prefs.edit().putBoolean("isActivate", true).commit();
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(ScreenLockService.class.getName(), started(shadowOf(app).getNextStartedService()));
	}

	@Test
	public void l1ClockFollowsTimeFormatInAssetFont()
	{
		// A zone where it is now 15:xx
		int offset = (27 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24 - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
		lock();
		assertTrue(text(R.id.tvTime).matches("15:\\d\\d"));
		assertFalse(text(R.id.tvDate).isEmpty());
		TextView time = activity.findViewById(R.id.tvTime);
		assertEquals("MarkerFeltThin.ttf", shadowOf(time.getTypeface()).getFontDescription().getFamilyName());
		prefs.edit().putBoolean("is_12", true).commit();
		lock();
		assertTrue(text(R.id.tvTime).matches("3:\\d\\d"));
	}

	public static class Logs extends ContentProvider
	{
		private final SQLiteDatabase db = SQLiteDatabase.create(null);

		@Override
		public boolean onCreate()
		{
			db.execSQL("CREATE TABLE t (type INTEGER, new INTEGER, read INTEGER)");
			db.execSQL("INSERT INTO t VALUES (3, 1, 0), (3, 0, 1), (1, 1, 0)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order)
		{
			return db.query("t", columns, selection, args, null, null, order);
		}

		@Override
		public String getType(Uri uri)
		{
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args)
		{
			return 0;
		}
	}

	@Test
	public void l2LogsCountNewMissedCallsAndUnreadMessages()
	{
		lock();
		assertEquals("0 0", text(R.id.phoneButton) + " " + text(R.id.mesgButton));
		Robolectric.setupContentProvider(Logs.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(Logs.class, "sms");
		lock();
		assertEquals("1 2", text(R.id.phoneButton) + " " + text(R.id.mesgButton));
		Button phone = activity.findViewById(R.id.phoneButton);
		assertEquals(Color.BLACK, phone.getCurrentTextColor());
		assertEquals(Typeface.BOLD, phone.getTypeface().getStyle());
	}

	@Test
	public void l3BatteryShowsLevelOrCharging()
	{
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40).putExtra("scale", 100));
		lock();
		LinearLayout battery = activity.findViewById(R.id.batteryLayout);
		battery.getChildAt(0).setId(1);
		TextView percent = (TextView) battery.getChildAt(1);
		assertEquals(R.drawable.level_50, icon(1));
		assertEquals("40%", percent.getText().toString());
		assertEquals(Color.WHITE, percent.getCurrentTextColor());
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("status", 2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.crg, icon(1));
		assertEquals("80%", percent.getText().toString());
	}

	@Test
	public void l4To6SlidersOpenTheirAppAndClose()
	{
		int[] buttons = { R.id.cameraButton, R.id.phoneButton, R.id.mesgButton };
		Intent[] expected = { new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), new Intent(Intent.ACTION_VIEW, CallLog.Calls.CONTENT_URI), new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING) };
		for (int i = 0; i < buttons.length; i++)
		{
			lock();
			slide(buttons[i], 0.7f);
			assertTrue(expected[i].filterEquals(shadowOf(activity).getNextStartedActivity()));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void l7UnlockPlaysSoundOnlyWhenEnabled()
	{
		MediaPlayer[] played = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.g), new ShadowMediaPlayer.MediaInfo(100, 0));
		lock();
		slide(R.id.lockButton, 0.7f);
		assertTrue(activity.isFinishing());
		assertNull(played[0]);
		prefs.edit().putBoolean("isSound", true).commit();
		lock();
		slide(R.id.lockButton, 0.7f);
		assertTrue(activity.isFinishing());
		assertTrue(played[0].isPlaying());
		assertEquals(R.raw.g, shadowOf(played[0]).getSourceResId());
	}

	@Test
	public void l8ShortReleaseDoesNothing()
	{
		lock();
		slide(R.id.lockButton, 0.6f);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void l9LockScreenShowsBanner()
	{
		lock();
		AdView banner = (AdView) ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0);
		assertEquals(activity.getString(R.string.adMobId), banner.getAdUnitId());
	}
}
