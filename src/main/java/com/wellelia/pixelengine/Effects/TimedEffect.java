package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * An effect that changes its owner gradually over mTimeToFinish milliseconds, after an optional
 * wait: apply receives the progress from 0 to 1 and runs a last time at 1 before deactivating.
 */
public abstract class TimedEffect extends Effect
{
	private long mStartTime;
	private long mWaitTime;
	private boolean mIsStarted;
	
	/**
	 * Called once, when the change begins (after the wait), to take the owner's starting values.
	 */
	protected abstract void begin();
	
	protected abstract void apply(float progress);
	
	public void setWaitTime(long waitTime)
	{
		mWaitTime = waitTime;
	}
	
	@Override
	public void activate()
	{
		super.activate();
		mStartTime = TimeSystem.getCurrentTimeMilli();
		mIsStarted = false;
	}
	
	@Override
	public void update()
	{
		long elapsed = TimeSystem.getCurrentTimeMilli() - mStartTime - mWaitTime;
		if (elapsed < 0)
		{
			return;
		}
		if (!mIsStarted)
		{
			mIsStarted = true;
			begin();
		}
		if (elapsed >= mTimeToFinish)
		{
			apply(1);
			deactivate();
		}
		else
		{
			apply((float) elapsed / mTimeToFinish);
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mWaitTime = 0;
		mTimeToFinish = 500;
	}
}
