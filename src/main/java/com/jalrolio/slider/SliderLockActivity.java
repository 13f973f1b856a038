/*
 * Lock screen built on ScreenLockActivity. It supplies the layout id, wires the inherited clock,
 * log, battery and ad widgets to views in wrapperView, and turns four buttons into horizontal
 * sliders. Releasing a slider far enough to the right runs the action for its code: camera, call
 * log, message log, or unlock via onBackPressed.
 */
package com.jalrolio.slider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lock.common.ScreenLockActivity;
import com.bradador.guitarscreenlocker.R;

public class SliderLockActivity extends ScreenLockActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Set before super.onCreate so the field already holds this layout while the base class is
		// being created.
		layout = R.layout.lock_layout;
		
		super.onCreate(savedInstanceState);
		
		init();
	}
	
	private void init()
	{
		Typeface tf = Typeface.createFromAsset(getAssets(), "MarkerFeltThin.ttf");
		
		// Get some views
		TextView time = wrapperView.findViewById(R.id.tvTime);
		TextView date = wrapperView.findViewById(R.id.tvDate);
		
		// Init time and date widget
		initClockWidget(time, date, tf);
		
		// Get some views
		Button btnPhone = wrapperView.findViewById(R.id.phoneButton);
		Button btnMesg = wrapperView.findViewById(R.id.mesgButton);
		
		// Init logs widget
		initLogsWidget(btnPhone, btnMesg, Color.BLACK, Typeface.BOLD, true);
		
		// Get some views
		LinearLayout batteryLayout = wrapperView.findViewById(R.id.batteryLayout);
				
		// Init battery widget
		initBatteryWidget(batteryLayout, R.xml.charge_level_icons, R.drawable.crg, TypedValue.COMPLEX_UNIT_SP, 15, Color.WHITE);
				
		LinearLayout optionLayout = wrapperView.findViewById(R.id.optionLayout);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(optionLayout.getLayoutParams());
		// Pushes the option row down to a third of the display height plus 70 pixels; for example,
		// a 1920-pixel display gives a top margin of 710.
		params.topMargin = getWindowManager().getDefaultDisplay().getHeight() / 3 + 70;
		optionLayout.setLayoutParams(params);
		
		// Setup slider view
		FrameLayout cameraLayout = wrapperView.findViewById(R.id.layoutCamera);
		Button cameraButton = wrapperView.findViewById(R.id.cameraButton);
		sliderView(cameraLayout, cameraButton, 0);
		
		// Setup slider view
		FrameLayout phoneLayout = wrapperView.findViewById(R.id.layoutPhone);
		sliderView(phoneLayout, btnPhone, 1);
		
		// Setup slider view
		FrameLayout mesgLayout = wrapperView.findViewById(R.id.layoutMesg);
		sliderView(mesgLayout, btnMesg, 2);
		
		// Setup slider view
		FrameLayout lockLayout = wrapperView.findViewById(R.id.layoutLock);
		Button lockButton = wrapperView.findViewById(R.id.lockButton);
		sliderView(lockLayout, lockButton, 3);
		
		// Init sound
		unlockSound = R.raw.g;
		
		LinearLayout adLayout = wrapperView.findViewById(R.id.adLayout);
		initAdMob(adLayout, getString(R.string.adMobId));
	}
	
	/**
	 * The listener sits on the button, so event.getX() is measured from the button's own left
	 * edge; action is the code passed to actions() on release.
	 */
	private void sliderView(final View container, final View component, final int action)
	{
		component.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_MOVE :
					
					int xLoc = (int)event.getX();
					double parentWidth = container.getWidth() * 0.9;

					// Example: a 400-wide container gives parentWidth 360; with a 60-wide button,
					// maxPos is 300, so the button stops moving once the finger reaches x 300 or
					// beyond.
					double maxPos = parentWidth - component.getWidth();
					
					if (xLoc >= maxPos)
						break;
					
					if(xLoc > 0 && event.getX() <= parentWidth && event.getX() >= 0)
					{
						TranslateAnimation animation = new TranslateAnimation(event.getX(), event.getX(), 0, 0);

						// A zero-length animation with fillAfter snaps the drawn button to the
						// finger without changing the view's layout position.
						animation.setDuration(0);
						animation.setFillAfter(true);
						component.startAnimation(animation);
					}
					
					break;
					
				case MotionEvent.ACTION_UP :
					
					float checkPos = event.getX();
					// The release threshold is 65% of the container and does not depend on the
					// drag cap: in a 400-wide container, lifting at x 260 or more fires the
					// action, and anything less animates the button back to 0 over 300 ms.
					double maxTarget = container.getWidth() * 0.65;
					
					if (checkPos >= maxTarget)
					{
						actions(action);
					}
					else
					{
						TranslateAnimation returnAnimation = new TranslateAnimation(checkPos, 0, 0, 0);
						
						returnAnimation.setDuration(300);
						component.startAnimation(returnAnimation);
						returnAnimation.setFillAfter(true);
					}
				}
				
				// Returning false lets the button's own touch handling run after this listener.
				return false;
			}
		});
	}
	
	private void actions(int action)
	{
		// The codes match the sliderView calls in init; any other value does nothing.
		switch (action) 
		{
		case 0 :
			initCamera(null);
			break;
			
		case 1 :
			initCallLog(null);
			break;
			
		case 2 :
			initMsgLog(null);
			break;
			
		case 3 :
			onBackPressed();
			break;
		}
	}
}
