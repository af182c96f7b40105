/*
 * Holds the shared static state for one round of tossing and drives its life cycle. setLevel
 * derives air time, target distance and gravity from the place and level. setWind turns a wind
 * level into wind and throw force using those values, so it depends on setLevel having run.
 * startGame builds the bin and its companion sprites at the target distance and activates the game
 * screens. endGame and endRapidRound save scores and throw counts, and Score reads mode, place and
 * levelNumber from these fields.
 */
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
        // Visible width at the target distance is gameWidth divided by the depth factor. Since
        // 1.44 is 1.2 squared, at the default air time of 1.2 the wind reduces to that width / 4.5
        // * windLevel. Shorter air times raise it: at 0.7 it is about 2.94 times larger.
        wind = (((ObjectRegistry.contextParameters.gameWidth / ProcessDepth.calculateDepthFactor(targetDistance)) / 4.5f) * windLevel) * 1.44f / (airTime * airTime);
        // This equals width * 0.6 / airTime, so at air time 1.2 the throw force is half the
        // visible width; it does not depend on windLevel.
        throwForce = (3 * ((ObjectRegistry.contextParameters.gameWidth / ProcessDepth.calculateDepthFactor(targetDistance)) / 6.0f)) * 1.2f / airTime;
        LevelSettings.windLevel = windLevel;
    }
    
    public static boolean gameStarted = false;
    
    /**
     * Clears pooled entities and level state and zeroes every Score field, including highScore, so
     * scores must be saved before this runs.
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
        // Air time defaults to 1.2, and is 2.7 for place 2 and 0.7 for place 3; it feeds gravity
        // here and wind and throw force in setWind.
        airTime = 1.2f;
        if (LevelSettings.place == 2)
        {
            airTime = 2.7f;
        }
        else if (LevelSettings.place == 3)
        {
            airTime = .7f;
        }
        // Level 1 sits at 600 rather than following the 500-per-level rule, which gives 1000 for
        // level 2 and 1500 for level 3.
        if (levelNumber == 1)
        {
            targetDistance = 600.0f;
        }
        else
        {
            targetDistance = 500 * levelNumber;
        }
        // Gravity rises with distance and falls with the square of air time: level 2 at air time
        // 1.2 gives 2200 * (1 + 1000/850) / 1.44, about 3325.
        gravityForce = 2200.0f * (1.0f + targetDistance / 850.0f) / (airTime * airTime);
        // mode and levelNumber are stored before loadHighScore because the database lookup keys on
        // them and on place.
        LevelSettings.mode = mode;
        LevelSettings.levelNumber = levelNumber;
        Score.loadHighScore();
        Global.achievedHighScore = false;
        Background.loadBackground(levelNumber);
        Background.setBackground(levelNumber);
    }

    public static void startGame()
    {
        // A black overlay starts fully transparent and is scaled by viewHeightInGame over its
        // image height to span the view height.
        EnvironmentObject blackScreen = ObjectRegistry.superPool.get(EnvironmentObject.class);
        DrawableImage image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.black_screen);
        blackScreen.setImage(image);
        blackScreen.color.setColor(0, 0, 0, 0);
        blackScreen.imageScale.setBaseValue(ObjectRegistry.contextParameters.viewHeightInGame / blackScreen.getHeight());
        blackScreen.setPosition(0, 0, 0);
        // Only mode 1 outside place 2 gets a fade effect on the overlay, which is kept in the
        // static blackScreenEffect.
        if (mode == 1 && place != 2)
        {
            EffectFadeWithMultiplier blackScreenEffect = ObjectRegistry.superPool.get(EffectFadeWithMultiplier.class);
            blackScreen.addEffect(blackScreenEffect);
            LevelSettings.blackScreenEffect = blackScreenEffect;
        }
        ((MyEntityManager)ObjectRegistry.entityManager).blackScreen = blackScreen;
        
        EntityBin frontBin = ObjectRegistry.superPool.get(EntityBin.class);
        image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(ImageRes.frontBin);
        frontBin.setImage(image);
        frontBin.entityScale.setBaseValue(1.85f * ImageRes.scale);
        frontBin.imageScale.setBaseValue(1.85f * ImageRes.scale);
        // The bin is placed at the target distance from setLevel, raised by its scaled half
        // height.
        frontBin.setPosition(0, frontBin.getScaledHalfHeight(), targetDistance);
        
        // One level per place, such as level 2 at place 1, gets a bin that moves left and right at
        // speed 150.
        if (place == 1 && levelNumber == 2 ||
            place == 2 && levelNumber == 3 ||
            place == 3 && levelNumber == 5 ||
            place == 4 && levelNumber == 1 ||
            place == 5 && levelNumber == 4 )
        {
            ActionMoveLeftRight moveLeftRight = ObjectRegistry.superPool.get(ActionMoveLeftRight.class);
            moveLeftRight.setSpeed(150.0f);
            frontBin.addAIAction(moveLeftRight);
        }
        ((MyEntityManager)ObjectRegistry.entityManager).setFrontBin(frontBin);
        // The catch area is 1.4 times the scaled half width, and the scaled height less 100.
        frontBin.binWidth = frontBin.getScaledHalfWidth() * 1.4f;
        frontBin.binHeight = frontBin.getScaledHeight() - (100.0f);
        
        // The back half of the bin is a separate sprite. An ActionCopyXMovement tied to frontBin
        // keeps it lined up with the front bin when that bin moves.
        EntityFake3D follower = ObjectRegistry.superPool.get(EntityFake3D.class);
        image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(ImageRes.backBin);
        follower.setImage(image);
        follower.entityScale.setBaseValue(1.85f * ImageRes.scale);
        follower.imageScale.setBaseValue(1.85f * ImageRes.scale);
        follower.setPosition(0, follower.getScaledHalfHeight(), targetDistance);
        ActionCopyXMovement copy = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
        copy.setCopy(frontBin);
        follower.addAIAction(copy);
        ObjectRegistry.entityManager.add(follower);
        
        // The shadow sits 15 units below the front bin's bottom edge at 70 percent opacity and
        // follows the bin's X in the same way.
        follower = ObjectRegistry.superPool.get(EntityFake3D.class);
        image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.bin_shadow);
        follower.setImage(image);
        follower.entityScale.setBaseValue(1.85f);
        follower.imageScale.setBaseValue(1.85f);
        follower.setPosition(0, frontBin.position.Y - (frontBin.getScaledHalfHeight()) - 15f, targetDistance);
        follower.color.color[3] = 0.7f;
        copy = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
        copy.setCopy(frontBin);
        follower.addAIAction(copy);
        ObjectRegistry.entityManager.add(follower);
        
        // The reflection is added only when the background enables it, offset 43 units under the
        // bin.
        if (Background.isBinReflectionOn)
        {
            follower = ObjectRegistry.superPool.get(EntityFake3D.class);
            follower.entityScale.setBaseValue(1.85f);
            follower.imageScale.setBaseValue(1.85f);
            image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.bin_reflection);
            follower.color.color[3] = 0.7f;
            follower.setImage(image);
            follower.setPosition(0, frontBin.position.Y - (frontBin.getScaledHalfHeight()) - follower.getScaledHalfHeight() + 43f, targetDistance);
            copy = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
            copy.setCopy(frontBin);
            follower.addAIAction(copy);
            ObjectRegistry.entityManager.add(follower);
        }
        
        // Mode 1 adds a glow above the bin, widened to 2.2 on X, which starts fully transparent
        // under its own fade effect.
        if (mode == 1)
        {
            follower = ObjectRegistry.superPool.get(EntityFake3D.class);
            image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.fire_glow);
            follower.setImage(image);
            follower.color.setColor(1.0f, 1.0f, 1.0f, 0.0f);
            follower.entityScale.setBaseValue(1.85f);
            follower.imageScale.setBaseValue(1.85f);
            follower.imageScale.setBaseValueX(2.2f);
            follower.setPosition(0, frontBin.position.Y + (frontBin.getScaledHalfHeight()) - 50f, targetDistance);
            EffectFadeWithMultiplier effectFade = ObjectRegistry.superPool.get(EffectFadeWithMultiplier.class);
            follower.addEffect(effectFade);
            copy = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
            copy.setCopy(frontBin);
            follower.addAIAction(copy);
            ObjectRegistry.entityManager.add(follower);
        }
        bin = frontBin;
        ProcessDepth.setCameraAngle(33);
        
        // Place 4 spawns snow and place 5 spawns leaves; other places spawn neither.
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
            // Android views may only be touched on the UI thread, so the ad request is posted
            // there rather than run on the calling thread.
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
        // Throws are credited as ballsThrown / 7 with integer division, so 20 balls add 2; the
        // counter is then cleared for the next round.
        Score.saveHighScore();
        Global.rapidOverScreen.set();
        ((TossDatabase)ObjectRegistry.gameDatabase).incrementThrows(place, EventThrow.ballsThrown / 7);
        EventThrow.ballsThrown = 0;
        TossSound.crumple();
    }
    
    public static void endGame()
    {
        // Scores are saved and submitted before reset because reset zeroes Score.highScore.
        Score.saveHighScore();
        OF.submitScore(Score.highScore, mode, place, levelNumber);
        
        // Mode 0 credits every ball; other modes credit ballsThrown / 7, truncated.
        int balls = mode == 0 ? EventThrow.ballsThrown : EventThrow.ballsThrown / 7;
        ((TossDatabase)ObjectRegistry.gameDatabase).incrementThrows(place, balls);
        
        Global.tutorialScreen.deactivate();
        Global.menuBackgroundScreen.activate();
        Global.lastScreen.activate();
        Background.deleteBackground();
        
        gameStarted = false;
        
        reset();
        if (!Global.isGenericPlatform)
        {
            Global.showRateMe();
        }
        EventThrow.ballsThrown = 0;
    }
}
