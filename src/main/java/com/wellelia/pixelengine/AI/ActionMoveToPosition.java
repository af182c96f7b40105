package com.wellelia.pixelengine.AI;

import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * Moves the owner in a straight line from where it stands to the target, arriving exactly there
 * after the duration.
 */
public class ActionMoveToPosition extends AIAction
{
	private float mTargetX;
	private float mTargetY;
	private long mDuration;
	private long mElapsed;
	
	public void setTarget(float x, float y)
	{
		mTargetX = x;
		mTargetY = y;
	}
	
	public void setDuration(long duration)
	{
		mDuration = duration;
	}
	
	@Override
	public void update()
	{
		long left = mDuration - mElapsed;
		long step = Math.min(TimeSystem.ElapsedTime, left);
		if (left <= 0 || step >= left)
		{
			mOwner.setPosition(mTargetX, mTargetY);
			mIsDone = true;
			return;
		}
		float part = (float) step / left;
		mOwner.setPosition(mOwner.position.X + (mTargetX - mOwner.position.X) * part, mOwner.position.Y + (mTargetY - mOwner.position.Y) * part);
		mElapsed += step;
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mElapsed = 0;
	}
}
