/*
 * Plays a frame array by elapsed time: update adds TimeSystem.ElapsedTime to mTime, steps one
 * frame for each whole mTimePerFrame spent, then shows the current frame through the inherited
 * mImage.
 */
package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * An image that steps through its frames while playing, over and over, or back and forth when
 * isLoopReverse is set.
 */
public class DrawableAnimation extends DrawableImage
{
	public boolean isLoopReverse = false;
	
	private final PrimativeImage[] mFrames;
	private long mTimePerFrame = 100;
	private long mTime = 0;
	private int mFrame = 0;
	private int mDirection = 1;
	private boolean mIsPlaying = true;
	
	public DrawableAnimation(PrimativeImage[] frames)
	{
		super(frames[0]);
		mFrames = frames;
	}
	
	public void setTimePerFrame(long timePerFrame)
	{
		mTimePerFrame = timePerFrame;
	}
	
	public void pause()
	{
		mIsPlaying = false;
	}
	
	public void play()
	{
		mIsPlaying = true;
	}
	
	@Override
	public void update()
	{
		if (!mIsPlaying || mFrames.length < 2)
		{
			return;
		}
		mTime += TimeSystem.ElapsedTime;
		while (mTime >= mTimePerFrame)
		{
			mTime -= mTimePerFrame;
			// Before a step that would leave the array, the direction flips: with 3 frames, frame
			// 2 moving +1 would reach 3, so the direction becomes -1 and the step lands on frame
			// 1.
			if (isLoopReverse && (mFrame + mDirection < 0 || mFrame + mDirection >= mFrames.length))
			{
				mDirection = -mDirection;
			}
			mFrame = isLoopReverse ? mFrame + mDirection : (mFrame + 1) % mFrames.length;
		}
		mImage = mFrames[mFrame];
	}
}
