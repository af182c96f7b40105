package com.wellelia.rapidtossfree;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.pixelengine.Graphics.GLSurfaceView;
import com.wellelia.rapidtossfree.Screen.GameStartScreen;

/**
 * The launcher. It sets the engine's and the game's settings, puts the ad banner in its place and
 * starts the engine with the game thread and the splash screen. Touches and keys go to the
 * engine's input; the frame loop runs while the Activity is resumed, and the game saves as it
 * stops.
 */
public class Start extends Activity
{
	public static AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		PixelEngineSettings.GameName = getString(R.string.app_name);
		PixelEngineSettings.Platform = "android";
		ObjectRegistry.context = this;
		ObjectRegistry.gameActivity = this;
		ObjectRegistry.glSurfaceView = (GLSurfaceView) findViewById(R.id.myGlSurfaceView);
		
		Global.UDID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Global.getFish();
		// The "_s" art is for screens narrower than the game's width.
		Global.isLowRes = getResources().getDisplayMetrics().widthPixels < PixelEngineSettings.DefaultDisplayWidth;
		ImageRes.setResources();
		// This free edition sells places for Tapjoy points and lets locked places be tried first.
		Global.isTapJoyEnabled = true;
		Global.isPreviewEnabled = true;
		Global.isGenericPlatform = false;
		
		mAdView = new AdView(this);
		((LinearLayout) findViewById(R.id.adview)).addView(mAdView);
		
		new MyEngine(this).bootstrap(new MyGameThread(), new GameStartScreen());
		// Before loading ends: the screens place themselves from Global.top as they allocate. A
		// player who has removed the ads gets the banner's band.
		if (ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "isAdDisabled").equals("1"))
			Global.removeAdBanner();
		else
			Global.calculateAdDemension();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		ObjectRegistry.engine.onResume();
	}
	
	@Override
	protected void onPause()
	{
		ObjectRegistry.engine.onPause();
		super.onPause();
	}
	
	@Override
	protected void onStop()
	{
		ObjectRegistry.engine.stopEngine();
		super.onStop();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		ObjectRegistry.inputSystem.onTouchEvent(event);
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		ObjectRegistry.inputSystem.onKeyDown(keyCode);
		// The game handles back itself.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
