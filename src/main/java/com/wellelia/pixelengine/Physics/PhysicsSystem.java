package com.wellelia.pixelengine.Physics;

import com.wellelia.pixelengine.Entity.Entity;
import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * Moves entities by the frame's elapsed time. Forces are accelerations in units per second
 * squared and move the entity exactly as constant forces would; friction is the part of the X or
 * Y velocity lost every 16 ms.
 */
public class PhysicsSystem
{
	public void applyPhysics(Entity entity)
	{
		float seconds = TimeSystem.ElapsedTime / 1000f;
		float half = seconds * seconds / 2;
		
		entity.position.X += entity.velocityX * seconds + entity.forceX * half;
		entity.position.Y += entity.velocityY * seconds + entity.forceY * half;
		entity.position.Z += entity.velocityZ * seconds + entity.forceZ * half;
		
		entity.velocityX = (entity.velocityX + entity.forceX * seconds) * keep(entity.frictionX.getBase());
		entity.velocityY = (entity.velocityY + entity.forceY * seconds) * keep(entity.frictionY.getBase());
		entity.velocityZ += entity.forceZ * seconds;
	}
	
	private static float keep(float friction)
	{
		return (friction == 0) ? 1 : (float) Math.pow(1 - friction, TimeSystem.ElapsedTime / 16f);
	}
}
