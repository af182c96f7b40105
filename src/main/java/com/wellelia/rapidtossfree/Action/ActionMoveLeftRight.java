package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.AI.AIAction;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Fake3DMagic.ProcessDepth;

/**
 * Moves the owner (a bin) side to side at its speed, turning where its edge would leave the view at
 * the owner's depth. The physics moves it by its velocityX.
 */
public class ActionMoveLeftRight extends AIAction
{
	private float mSpeed;
	
	public void setSpeed(float speed)
	{
		mSpeed = speed;
	}
	
	@Override
	public void update()
	{
		float bound = ObjectRegistry.contextParameters.halfViewWidthInGame / ProcessDepth.calculateDepthFactor(mOwner.position.Z) - mOwner.getScaledHalfWidth();
		if (mOwner.velocityX == 0 || (mOwner.position.X <= -bound && mOwner.velocityX < 0))
		{
			mOwner.velocityX = mSpeed;
		}
		else if (mOwner.position.X >= bound && mOwner.velocityX > 0)
		{
			mOwner.velocityX = -mSpeed;
		}
	}
}
