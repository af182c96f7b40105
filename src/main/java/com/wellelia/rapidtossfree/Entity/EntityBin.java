/*
 * A fake-3D entity that carries a bin width and height and ignores every collision it receives.
 */
package com.wellelia.rapidtossfree.Entity;

import com.wellelia.pixelengine.Entity.Entity;

public class EntityBin extends EntityFake3D {
    
    public float binHeight;
    public float binWidth;

    public EntityBin() {
        super();
    }
    
    @Override
    public void collidedBy(Entity entity, byte collisionType) {
    }
}
