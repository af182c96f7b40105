package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.AI.AIAction;
import com.wellelia.pixelengine.DrawableObject;

/**
 * Keeps the owner at another object's X, so the bin's parts and effects follow a moving bin.
 */
public class ActionCopyXMovement extends AIAction
{
	private DrawableObject mCopy;
	
	public void setCopy(DrawableObject copy)
	{
		mCopy = copy;
	}
	
	@Override
	public void update()
	{
		mOwner.position.X = mCopy.position.X;
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mCopy = null;
	}
}
