/*
 * Draws entities at a depth-adjusted scale and position while leaving their stored scale and
 * position unchanged between frames, so the depth adjustment does not build up from one draw to
 * the next.
 */
package com.wellelia.rapidtossfree.Entity;

import com.wellelia.pixelengine.Entity.Entity;
import com.wellelia.rapidtossfree.Fake3DMagic.ProcessDepth;

public class EntityFake3D extends Entity {
    
    @Override
    public void scheduleForDraw() {
        // Apply depth scaling and position only for drawing, then restore the originals
        float originalImageScale = imageScale.getBase();
        float originalEntityScale = entityScale.getBase();
        float originalX = position.X;
        float originalY = position.Y;
        float originalZ = position.Z;
        ProcessDepth.scaleImageForDepth(this);
        ProcessDepth.repositionForDepth(this);
        super.scheduleForDraw();
        // Restoring only after the base call means the draw uses the adjusted values, while later
        // update and collision code see the originals.
        imageScale.setBaseValue(originalImageScale);
        entityScale.setBaseValue(originalEntityScale);
        position.X = originalX;
        position.Y = originalY;
        position.Z = originalZ;
    }
    
    @Override
    public void collidedBy(Entity entity, byte collisionType) {
    }
    
    @Override
    public void reset() {
        super.reset();
    }
}
