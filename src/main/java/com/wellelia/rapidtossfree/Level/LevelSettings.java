package com.wellelia.rapidtossfree.Level;

import com.wellelia.pixelengine.Entity.EnvironmentObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Action.ActionCopyXMovement;
import com.wellelia.rapidtossfree.Action.ActionMoveLeftRight;
import com.wellelia.rapidtossfree.Action.EffectFadeWithMultiplier;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Entity.EntityBin;
import com.wellelia.rapidtossfree.Entity.EntityFake3D;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Events.EventThrow;
import com.wellelia.rapidtossfree.Fake3DMagic.ProcessDepth;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.ImageRes;
import com.wellelia.rapidtossfree.OpenFeint.OF;
import com.wellelia.rapidtossfree.R;
import com.wellelia.rapidtossfree.Sound.TossSound;
import com.wellelia.rapidtossfree.Spawner.SnowSpawner;
import com.wellelia.rapidtossfree.Start;
import com.google.ads.AdRequest;

/*
 * Settings:
 * Throw Speed
 * Throw curve depending on Distance
 * Bins depending on Distance
 */

public class LevelSettings
{
    public static int mode = 0;
    public static int levelNumber = 0;
    public static float gravityForce;
    public static float targetDistance;
    public static float airTime;
    public static float windLevel = 0;
    public static float wind = 0;
    public static float throwForce;
    public static EntityBin bin;
    public static boolean classicReady = false;
    public static EffectFadeWithMultiplier blackScreenEffect;
    public static Level level;
    public static int place;

    // Wind and throw force scale with the visible width at the target distance
    public static void setWind(float windLevel)
    {
        // Wind grows with windLevel and with the visible width at targetDistance, so setLevel must
        // run first. The 1.44 cancels the default airTime: at 1.2s, 1.44/(1.2*1.2) = 1. At 2.7s
        // the factor drops to about 0.198.
        wind = (((ObjectRegistry.contextParameters.gameWidth / ProcessDepth.calculateDepthFactor(targetDistance)) / 4.5f) * windLevel) * 1.44f / (airTime * airTime);
        // At the default 1.2s airTime this works out to half the visible width at the target
        // distance, per second.
        throwForce = (3 * ((ObjectRegistry.contextParameters.gameWidth / ProcessDepth.calculateDepthFactor(targetDistance)) / 6.0f)) * 1.2f / airTime;
        LevelSettings.windLevel = windLevel;
    }
    
    public static boolean gameStarted = false;
    
    /**
     * Score.reset also zeroes highScore, so anything that saves or submits it must run before
     * this.
     */
    public static void reset()
    {
        ObjectRegistry.entityManager.recycle();
        level.reset();
        classicReady = false;
        Score.reset();
        TossSound.crumple();
    }

    public static void setLevel(int mode, int levelNumber)
    {
        // The default air time is 1.2s. Place 2 gives slow 2.7s throws and place 3 gives fast 0.7s
        // throws.
        airTime = 1.2f;
        if (LevelSettings.place == 2)
        {
            airTime = 2.7f;
        }
        else if (LevelSettings.place == 3)
        {
            airTime = .7f;
        }
        // Level 1 is 600 rather than 500. From level 2 on it is 500 per level, so level 2 is 1000.
        if (levelNumber == 1)
        {
            targetDistance = 600.0f;
        }
        else
        {
            targetDistance = 500 * levelNumber;
        }
        // Gravity grows with distance and shrinks with the square of air time. Level 1 at 1.2s:
        // 2200*(1+600/850)/1.44 ≈ 2606.
        gravityForce = 2200.0f * (1.0f + targetDistance / 850.0f) / (airTime * airTime);
        LevelSettings.mode = mode;
        LevelSettings.levelNumber = levelNumber;
        // This reads mode, place and levelNumber, so it must follow the two assignments above.
        Score.loadHighScore();
        Global.achievedHighScore = false;
        Background.loadBackground(levelNumber);
        Background.setBackground(levelNumber);
    }

    public static void startGame()
    {
        // The black overlay starts fully transparent and is scaled to the view height.
        EnvironmentObject object = ObjectRegistry.superPool.get(EnvironmentObject.class);
        DrawableImage image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.black_screen);
        object.setImage(image);
        object.color.setColor(0, 0, 0, 0);
        object.imageScale.setBaseValue(ObjectRegistry.contextParameters.viewHeightInGame / object.getHeight());
        object.setPosition(0, 0, 0);
        // The fade effect is attached only in mode 1 outside place 2. In other cases
        // blackScreenEffect is not reassigned here.
        if (mode == 1 && place != 2)
        {
            EffectFadeWithMultiplier blackScreenEffect = ObjectRegistry.superPool.get(EffectFadeWithMultiplier.class);
            object.addEffect(blackScreenEffect);
            LevelSettings.blackScreenEffect = blackScreenEffect;
        }
        ((MyEntityManager)ObjectRegistry.entityManager).blackScreen = object;
        
        EntityBin object2 = ObjectRegistry.superPool.get(EntityBin.class);
        image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(ImageRes.frontBin);
        object2.setImage(image);
        object2.entityScale.setBaseValue(1.85f * ImageRes.scale);
        object2.imageScale.setBaseValue(1.85f * ImageRes.scale);
        // Y is half the scaled height, so the bin's base sits at y = 0 at the target distance.
        object2.setPosition(0, object2.getScaledHalfHeight(), targetDistance);
        
        // Only these place/level pairs get a sideways-moving bin.
        if (place == 1 && levelNumber == 2 ||
            place == 2 && levelNumber == 3 ||
            place == 3 && levelNumber == 5 ||
            place == 4 && levelNumber == 1 ||
            place == 5 && levelNumber == 4 )
        {
            ActionMoveLeftRight moveLeftRight = ObjectRegistry.superPool.get(ActionMoveLeftRight.class);
            moveLeftRight.setSpeed(150.0f);
            object2.addAIAction(moveLeftRight);
        }
        ((MyEntityManager)ObjectRegistry.entityManager).setFrontBin(object2);
        // The hit area is 1.4 times the scaled half width, and 100 less than the scaled height.
        object2.binWidth = object2.getScaledHalfWidth() * 1.4f;
        object2.binHeight = object2.getScaledHeight() - (100.0f);
        
        // The back bin, shadow, reflection and glow each copy the front bin's X, so they follow it
        // when it moves.
        EntityFake3D object3 = ObjectRegistry.superPool.get(EntityFake3D.class);
        image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(ImageRes.backBin);
        object3.setImage(image);
        object3.entityScale.setBaseValue(1.85f * ImageRes.scale);
        object3.imageScale.setBaseValue(1.85f * ImageRes.scale);
        object3.setPosition(0, object3.getScaledHalfHeight(), targetDistance);
        ActionCopyXMovement copy = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
        copy.setCopy(object2);
        object3.addAIAction(copy);
        ObjectRegistry.entityManager.add(object3);
        
        object3 = ObjectRegistry.superPool.get(EntityFake3D.class);
        image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.bin_shadow);
        object3.setImage(image);
        // The shadow, reflection and glow use a plain 1.85 scale. Only the two bin images are also
        // multiplied by ImageRes.scale.
        object3.entityScale.setBaseValue(1.85f);
        object3.imageScale.setBaseValue(1.85f);
        // The shadow sits 15 units below the front bin's base.
        object3.setPosition(0, object2.position.Y - (object2.getScaledHalfHeight()) - 15f, targetDistance);
        object3.color.color[3] = 0.7f;
        copy = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
        copy.setCopy(object2);
        object3.addAIAction(copy);
        ObjectRegistry.entityManager.add(object3);
        
        if (Background.isBinReflectionOn)
        {
            object3 = ObjectRegistry.superPool.get(EntityFake3D.class);
            object3.entityScale.setBaseValue(1.85f);
            object3.imageScale.setBaseValue(1.85f);
            image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.bin_reflection);
            object3.color.color[3] = 0.7f;
            object3.setImage(image);
            object3.setPosition(0, object2.position.Y - (object2.getScaledHalfHeight()) - object3.getScaledHalfHeight() + 43f, targetDistance);
            copy = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
            copy.setCopy(object2);
            object3.addAIAction(copy);
            ObjectRegistry.entityManager.add(object3);
        }
        
        // In mode 1 the glow starts at alpha 0 and is stretched 2.2 on X.
        if (mode == 1)
        {
            object3 = ObjectRegistry.superPool.get(EntityFake3D.class);
            image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.fire_glow);
            object3.setImage(image);
            object3.color.setColor(1.0f, 1.0f, 1.0f, 0.0f);
            object3.entityScale.setBaseValue(1.85f);
            object3.imageScale.setBaseValue(1.85f);
            object3.imageScale.setBaseValueX(2.2f);
            object3.setPosition(0, object2.position.Y + (object2.getScaledHalfHeight()) - 50f, targetDistance);
            EffectFadeWithMultiplier effectFade = ObjectRegistry.superPool.get(EffectFadeWithMultiplier.class);
            object3.addEffect(effectFade);
            copy = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
            copy.setCopy(object2);
            object3.addAIAction(copy);
            ObjectRegistry.entityManager.add(object3);
        }
        // The static bin is always the front bin, never a follower.
        bin = object2;
        ProcessDepth.setCameraAngle(33);
        
        if (place == 4)
        {
            SnowSpawner.initialize(SnowSpawner.SNOW, 50);
        }
        
        if (place == 5)
        {            
            SnowSpawner.initialize(SnowSpawner.LEAF, 35);
        }
        
        Score.loadHighScore();
        ObjectRegistry.engineThread.resumeGame();
        level.set();
        Global.gameScreen.set();
        Global.tutorialScreen.set();
        Global.tutorialScreen.activate();
        Global.menuBackgroundScreen.deactivate();
        gameStarted = true;
        classicReady = false;
        if (!Global.isAdDisabled)
        {
            // The ad view is touched on the UI thread, since Android views may only be changed
            // there.
            ObjectRegistry.gameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Start.mAdView.loadAd(new AdRequest());
                }
            });
        }
    }
    
    public static void endRapidRound()
    {
        Score.saveHighScore();
        Global.rapidOverScreen.set();
        ((TossDatabase)ObjectRegistry.gameDatabase).incrementThrows(place, EventThrow.ballsThrown / 7);
        EventThrow.ballsThrown = 0;
        TossSound.crumple();
    }
    
    public static void endGame()
    {
        Score.saveHighScore();
        OF.submitScore(Score.highScore, mode, place, levelNumber);
        
        // Mode 0 records every throw. Other modes record throws divided by 7, rounded down.
        int balls = mode == 0 ? EventThrow.ballsThrown : EventThrow.ballsThrown / 7;
        ((TossDatabase)ObjectRegistry.gameDatabase).incrementThrows(place, balls);
        
        Global.tutorialScreen.deactivate();
        Global.menuBackgroundScreen.activate();
        Global.lastScreen.activate();
        Background.deleteBackground();
        
        gameStarted = false;
        
        // This comes after the save and submit above, because it zeroes highScore.
        reset();
        if (!Global.isGenericPlatform)
        {
            Global.showRateMe();
        }
        // The count is cleared only after it has been recorded.
        EventThrow.ballsThrown = 0;
    }
}
