package com.wellelia.pixelengine.Entity;

import com.wellelia.pixelengine.AI.AIAction;
import com.wellelia.pixelengine.AI.AIManager;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.FloatValue;

/**
 * A moving object of the game world: its AI actions run, then its effects, then the physics move
 * it by its forces, velocity and friction. isValid is false from the moment it is recycled until
 * it is handed out again.
 */
public class Entity extends DrawableObject
{
	public float velocityX;
	public float velocityY;
	public float velocityZ;
	public float forceX;
	public float forceY;
	public float forceZ;
	public FloatValue frictionX = new FloatValue(0);
	public FloatValue frictionY = new FloatValue(0);
	public boolean mIsCollidable = true;
	public boolean isInCollisionList = true;
	public boolean isValid = true;
	public AIManager mAIManager = new AIManager(this);
	
	public void addAIAction(AIAction action)
	{
		mAIManager.add(action);
	}
	
	/**
	 * Called when another entity hits this one with the given kind of collision.
	 */
	public void collidedBy(Entity entity, byte collisionType)
	{
	}
	
	@Override
	public void update()
	{
		mAIManager.update();
		if (!isValid)
		{
			return;
		}
		super.update();
		if (!isValid)
		{
			return;
		}
		ObjectRegistry.physicsSystem.applyPhysics(this);
	}
	
	@Override
	public void recycle()
	{
		super.recycle();
		isValid = false;
	}
	
	/**
	 * Back to a new entity's state, for reuse from the pool.
	 */
	@Override
	public void reset()
	{
		super.reset();
		mAIManager.recycle();
		position.setVector(0, 0, 0);
		color.setColor(1, 1, 1, 1);
		imageScale.reset(1);
		entityScale.reset(1);
		rotation = 0;
		horzFlip = false;
		velocityX = velocityY = velocityZ = 0;
		forceX = forceY = forceZ = 0;
		frictionX.reset(0);
		frictionY.reset(0);
		mIsCollidable = true;
		isInCollisionList = true;
		isValid = true;
	}
}
