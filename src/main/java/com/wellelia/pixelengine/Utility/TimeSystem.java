package com.wellelia.pixelengine.Utility;

import android.os.SystemClock;

/**
 * The engine's clock. Once a frame, update() measures the time since the last frame into
 * ElapsedTime, and runs the two shared beat timers, each of which is up for exactly one frame per
 * period.
 */
public class TimeSystem
{
	/**
	 * A frame longer than this (a pause, a slow load) counts as this long, so nothing jumps.
	 */
	private static final long MAX_FRAME_TIME = 100;
	
	/**
	 * Milliseconds between the last two frames.
	 */
	public static long ElapsedTime = 0;
	
	public Timer timer275 = new Timer(275);
	public Timer timer1000 = new Timer(1000);
	
	private long mLastTime = getCurrentTimeMilli();
	
	public static long getCurrentTimeMilli()
	{
		return SystemClock.uptimeMillis();
	}
	
	public void update()
	{
		long now = getCurrentTimeMilli();
		ElapsedTime = Math.min(now - mLastTime, MAX_FRAME_TIME);
		mLastTime = now;
		
		beat(timer275);
		beat(timer1000);
	}
	
	private static void beat(Timer timer)
	{
		if (timer.isTimeUp())
		{
			timer.setElapsed(timer.getElapsed() - timer.getTargetTime());
		}
		timer.update();
	}
}
