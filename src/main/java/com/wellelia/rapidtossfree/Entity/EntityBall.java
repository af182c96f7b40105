/*
 * A fake-3D ball that, each frame, runs the base update, freezes its animation once it has
 * bounced, applies the extra physics step and, while valid and collidable, tests a fake collision
 * against the level's bin.
 */
package com.wellelia.rapidtossfree.Entity;

import com.wellelia.pixelengine.Graphics.DrawableAnimation;
import com.wellelia.rapidtossfree.Fake3DMagic.ExtraPhysics;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;

public class EntityBall extends EntityLayer{
    public boolean isWind = true;
    public boolean isInGame = false;
    public boolean isIn = false;
    public boolean isTouchable = false;
    public boolean isOnFire = false;
    public float accuracy = 0;
    public int numBounces = 0;
    
    @Override
    public void update() {
        super.update();
        
        if (numBounces > 0)
        {
            pauseAnimation();
        }
        
        ExtraPhysics.applyPhysics(this);
        
        if ( isValid && mIsCollidable)
        {
            Global.fakeCollision.fakeCollision(this, LevelSettings.bin);
        }
    }
    
    @Override
    public void reset() {
        // Puts every flag and counter back to its field default, so a recycled ball starts like a
        // new one.
        super.reset();
        isWind = true;
        isInGame = false;
        isIn = false;
        isOnFire = false;
        numBounces = 0;
        isTouchable = false;
        accuracy = 0;
    }
    
    /**
     * Requires drawable to be a DrawableAnimation, or the cast fails.
     */
    public void pauseAnimation() {
        ((DrawableAnimation)drawable).pause();
    }
    
    public void playAnimation() {
        ((DrawableAnimation)drawable).play();
    }
}
