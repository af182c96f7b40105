package com.wellelia.pixelengine.AI;

import com.wellelia.pixelengine.Utility.Timer;

/**
 * Recycles the owner once the set time has passed.
 */
public class ActionRecycleTimer extends AIAction
{
	private final Timer mTimer = new Timer();
	
	public void setTime(long time)
	{
		mTimer.set(time);
	}
	
	@Override
	public void update()
	{
		mTimer.update();
		if (mTimer.isTimeUp())
		{
			mOwner.recycle();
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mTimer.reset();
	}
}
