/*
 * Fake-3D entity whose flag decides whether it is drawn before the front bin.
 */
package com.wellelia.rapidtossfree.Entity;

public class EntityLayer extends EntityFake3D {
    public boolean isBehindBin = false;
    
    @Override
    public void reset() {
        super.reset();
        isBehindBin = false;
    }
}
