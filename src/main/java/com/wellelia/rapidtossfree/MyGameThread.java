/*
 * Game-loop hooks split into stages. preload registers pooled classes, loads textures and sounds,
 * and starts OpenFeint. allocate sets up each screen and shows the menu over its background with
 * an empty starting level. initialize reads saved settings and starts the ad, promo and unlock
 * checks. update advances the current level and the score each tick, and stop saves the high
 * score. Two steps hand work to the Android UI thread through runOnUiThread and do not wait for
 * it.
 */
package com.wellelia.rapidtossfree;

import com.wellelia.pixelengine.AI.ActionRecycleTimer;
import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Effects.ChangeColorEffect;
import com.wellelia.pixelengine.Effects.ChangeJustColorEffect;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Effects.ResizeGrowFloatEffect;
import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.Entity.EnvironmentObject;
import com.wellelia.pixelengine.Entity.EnvironmentalEntity;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Promotion.GetPromoVersion;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.rapidtossfree.Action.ActionCopyXMovement;
import com.wellelia.rapidtossfree.Action.ActionMoveLeftRight;
import com.wellelia.rapidtossfree.Action.ActionSnow;
import com.wellelia.rapidtossfree.Action.AffectFire;
import com.wellelia.rapidtossfree.Action.EffectFadeWithMultiplier;
import com.wellelia.rapidtossfree.Action.EffectFlicker;
import com.wellelia.rapidtossfree.Action.EffectLightenScreen;
import com.wellelia.rapidtossfree.Action.EffectPulse;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.EntityBin;
import com.wellelia.rapidtossfree.Entity.EntityFake3D;
import com.wellelia.rapidtossfree.Entity.EntityLayer;
import com.wellelia.rapidtossfree.Events.EventMiss;
import com.wellelia.rapidtossfree.Events.EventScore;
import com.wellelia.rapidtossfree.Events.EventThrow;
import com.wellelia.rapidtossfree.Level.Background;
import com.wellelia.rapidtossfree.Level.Level;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;
import com.wellelia.rapidtossfree.Sound.TossSound;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

import java.util.HashMap;
import java.util.Map;

public class MyGameThread extends EngineThread
{
	/**
	 * Starts false; nothing in this class reads or changes it.
	 */
	public static boolean startPreview = false;
	
	public void preload()
	{
		// Each call registers one class under the single "tossPool" key of
		// ObjectRegistry.superPool.
		ObjectRegistry.superPool.allocate("tossPool", EntityFake3D.class);
		ObjectRegistry.superPool.allocate("tossPool", EnvironmentObject.class);
		ObjectRegistry.superPool.allocate("tossPool", EntityBin.class);
		ObjectRegistry.superPool.allocate("tossPool", DrawableNumber.class);
		ObjectRegistry.superPool.allocate("tossPool", FadeEffect.class);
		ObjectRegistry.superPool.allocate("tossPool", ActionMoveLeftRight.class);
		ObjectRegistry.superPool.allocate("tossPool", ActionCopyXMovement.class);

		ObjectRegistry.superPool.allocate("tossPool", EventScore.class);
		ObjectRegistry.superPool.allocate("tossPool", EventMiss.class);
		ObjectRegistry.superPool.allocate("tossPool", EventThrow.class);

		ObjectRegistry.superPool.allocate("tossPool", EntityBall.class);
		ObjectRegistry.superPool.allocate("tossPool", EntityLayer.class);
		ObjectRegistry.superPool.allocate("tossPool", ResizeGrowFloatEffect.class);
		ObjectRegistry.superPool.allocate("tossPool", AffectFire.class);
		ObjectRegistry.superPool.allocate("tossPool", ChangeColorEffect.class);
		ObjectRegistry.superPool.allocate("tossPool", EffectFadeWithMultiplier.class);
		ObjectRegistry.superPool.allocate("tossPool", ChangeJustColorEffect.class);
		ObjectRegistry.superPool.allocate("tossPool", EffectFlicker.class);
		ObjectRegistry.superPool.allocate("tossPool", EffectPulse.class);
		ObjectRegistry.superPool.allocate("tossPool", ActionRecycleTimer.class);
		ObjectRegistry.superPool.allocate("tossPool", EffectLightenScreen.class);
		ObjectRegistry.superPool.allocate("tossPool", EnvironmentalEntity.class);
		ObjectRegistry.superPool.allocate("tossPool", ActionSnow.class);
		ObjectRegistry.superPool.allocate("tossPool", EffectLightenScreen.class);
		
		// Each screen's preloadTextures needs the screen objects created in MyEngine.onBootstrap;
		// without them, these calls hit null fields.
		Background.preloadTextures();
		
		
		Global.gameScreen.preloadTextures();
		Global.menuScreen.preloadTextures();
		Global.menuRapidScreen.preloadTextures();
		Global.menuPlaceScreen.preloadTextures();
		Global.menuClassicScreen.preloadTextures();
		Global.menuBackgroundScreen.preloadTextures();
		Global.rapidOverScreen.preloadTextures();
		Global.tutorialScreen.preloadTextures();
		Global.dialogScreen.preloadTextures();
		Global.effectScreen.preloadTextures();
		
		Global.preload();
		TossSound.preload();
		
		// Posted to the activity's UI thread, so preload returns without waiting and OpenFeint
		// initialization finishes at some later point.
		ObjectRegistry.gameActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Map<String, Object> options = new HashMap<String, Object>();
                // The only option passed is the cloud storage compression strategy, set to its
                // default.
                options.put("SettingCloudStorageCompressionStrategy", "CloudStorageCompressionStrategyDefault");
                
                OpenFeintSettings settings = new OpenFeintSettings("Rapid Toss", "YOUR_PRODUCT_KEY", "YOUR_PRODUCT_SECRET", "YOUR_APP_ID", options);
                DebugLog.e("OpenFeintApplication","onCreate()");
                // The delegate overrides nothing, so OpenFeint's default delegate behavior
                // applies.
                OpenFeint.initialize(ObjectRegistry.gameActivity, settings, new OpenFeintDelegate()
                {
                    });
            }
        });
		

	}
	
	/**
	 * Global.allocate runs before the screens' own allocate calls. Every screen is allocated
	 * before any is marked blocking or activated.
	 */
	public void allocate()
	{
	    Global.allocate();
	    Global.gameScreen.allocate();
	    Global.menuScreen.allocate();
	    Global.menuRapidScreen.allocate();
	    Global.menuPlaceScreen.allocate();
	    Global.menuClassicScreen.allocate();
	    Global.menuBackgroundScreen.allocate();
	    Global.rapidOverScreen.allocate();
	    Global.dialogScreen.allocate();
	    Global.tutorialScreen.allocate();
	    Global.effectScreen.allocate();
	    // The round-over, dialog and menu background screens are marked blocking. The effect, game
	    // control, menu background and menu screens are then activated in that order. The game,
	    // tutorial and the three sub-menu screens are allocated but left inactive, as are the
	    // dialog and round-over screens.
	    Global.rapidOverScreen.setBlocking(true);
	    Global.dialogScreen.setBlocking(true);
	    Global.menuBackgroundScreen.setBlocking(true);
	    Global.effectScreen.activate();
	    
	    Global.gameControlScreen.activate();
	    
	    Global.menuBackgroundScreen.activate();
	    Global.menuScreen.activate();

	    // A fresh Level is installed before Global.reposition, so reposition and the first update
	    // see a non-null LevelSettings.level.
	    Level initialLevel = new Level();
	    LevelSettings.level = initialLevel;
	    Global.reposition();
	}
	

	public void initialize()
	{
	    // Sound is on only when the stored value is exactly "1"; any other string, such as "0",
	    // means off.
	    Global.isSoundOn = ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "sound").equals("1");
	    
	    // The promo version check starts on the UI thread and reports back asynchronously. Its
	    // callback only sets Global.isNewPromo to true, so the flag keeps its prior value if the
	    // check never calls back.
	    ObjectRegistry.gameActivity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                GetPromoVersion getPromoVersion = new GetPromoVersion();
                
                getPromoVersion.execute(new GenericCallback()
                {
                    @Override
                    public void doCallback()
                    {
                        Global.isNewPromo = true;
                    }
                        
                });
            }
        });
	    // Uses the same exact-"1" rule as the sound flag. Ads are enabled below whenever the
	    // stored isAdDisabled value is anything other than "1".
	    Global.isAdDisabled = ((TossDatabase)ObjectRegistry.gameDatabase).getStringDataFromTable("GameSetting", "value", "uniqueKey", "isAdDisabled").equals("1");
	    
	    if(!Global.isAdDisabled)
	    {
            Global.enableAd();
	    }
	    
	    // Unlock info is fetched only when this Global flag is already set; the flag is not read
	    // from the database here.
	    if(Global.isTapJoyEnabled)
	    {
	        Global.getUnlockInfo();
	    }
	}
	
	/**
	 * Called each tick. The level step is skipped while LevelSettings.level is null, but
	 * Score.update runs every time.
	 */
	public void update()
	{
	    
		if(LevelSettings.level != null)
		{
		    LevelSettings.level.update();
		}
		Score.update();
	}
	
	public void reset()
	{
		
	}
	
	/**
	 * The high score is the only thing saved in this hook.
	 */
	public void stop()
	{
	    Score.saveHighScore();
	}
}
