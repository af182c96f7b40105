package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.AI.AIAction;
import com.wellelia.rapidtossfree.Entity.EntityBall;

/**
 * Lets the player take a new ball once it has come to rest on its throw spot.
 */
public class ActionActivateTouch extends AIAction
{
	private static final float CLOSE = 0.5f;
	
	private float mX;
	private float mY;
	
	public void setTarget(float x, float y)
	{
		mX = x;
		mY = y;
	}
	
	@Override
	public void update()
	{
		if (Math.abs(mOwner.position.X - mX) < CLOSE && Math.abs(mOwner.position.Y - mY) < CLOSE)
		{
			((EntityBall) mOwner).isTouchable = true;
			mIsDone = true;
		}
	}
}
