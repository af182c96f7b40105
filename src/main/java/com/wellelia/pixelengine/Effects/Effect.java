package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Affects.Affect;

/**
 * An affect that runs from activate until it deactivates itself, usually after mTimeToFinish
 * milliseconds; its owner then drops and recycles it.
 */
public abstract class Effect extends Affect
{
	public boolean mIsActive = false;
	public long mTimeToFinish = 0;
	
	public void activate()
	{
		mIsActive = true;
	}
	
	public void deactivate()
	{
		mIsActive = false;
	}
	
	public void setTimeToFinish(long mTimeToFinish)
	{
		this.mTimeToFinish = mTimeToFinish;
	}
	
	@Override
	public abstract void update();
	
	@Override
	public void reset()
	{
		super.reset();
		mIsActive = false;
		mTimeToFinish = 0;
	}
}
