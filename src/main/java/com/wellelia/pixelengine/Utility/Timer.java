package com.wellelia.pixelengine.Utility;

/**
 * Counts milliseconds up to a target time. update() adds the frame's TimeSystem.ElapsedTime; the
 * timer is up once the count reaches the target, and stays up until reset.
 */
public class Timer
{
	private long mTargetTime;
	private long mElapsed = 0;
	
	public Timer()
	{
		this(0);
	}
	
	public Timer(long targetTime)
	{
		mTargetTime = targetTime;
	}
	
	public void update()
	{
		update(TimeSystem.ElapsedTime);
	}
	
	public void update(long elapsed)
	{
		mElapsed += elapsed;
	}
	
	public boolean isTimeUp()
	{
		return mElapsed >= mTargetTime;
	}
	
	public void reset()
	{
		mElapsed = 0;
	}
	
	/**
	 * Sets a new target; the count so far is kept.
	 */
	public void set(long targetTime)
	{
		mTargetTime = targetTime;
	}
	
	public void setElapsed(long elapsed)
	{
		mElapsed = elapsed;
	}
	
	public long getElapsed()
	{
		return mElapsed;
	}
	
	public long getTargetTime()
	{
		return mTargetTime;
	}
}
