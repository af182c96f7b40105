package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Graphics.PixelColor;

/**
 * Changes the owner's colour, opacity included, to the set colour over mTimeToFinish.
 */
public class ChangeColorEffect extends TimedEffect
{
	private final float[] mStart = new float[4];
	private final float[] mEnd = new float[4];
	
	/**
	 * How many channels change, from red on: 4 with opacity, 3 without.
	 */
	protected int mChannels = 4;
	
	/**
	 * Copies the colour, so the caller may reuse its object.
	 */
	public void setColor(PixelColor color)
	{
		System.arraycopy(color.color, 0, mEnd, 0, 4);
	}
	
	@Override
	protected void begin()
	{
		System.arraycopy(mOwner.color.color, 0, mStart, 0, 4);
	}
	
	@Override
	protected void apply(float progress)
	{
		for (int i = 0; i < mChannels; i++)
		{
			mOwner.color.color[i] = mStart[i] + (mEnd[i] - mStart[i]) * progress;
		}
	}
}
