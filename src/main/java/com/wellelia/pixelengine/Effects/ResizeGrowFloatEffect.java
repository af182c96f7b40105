package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Utility.FloatValue;

/**
 * Grows a value of the owner (its image scale, say) by the given size over mTimeToFinish; a
 * negative size shrinks it.
 */
public class ResizeGrowFloatEffect extends TimedEffect
{
	private FloatValue mValue;
	private float mGrowth;
	private float mStart;
	
	public void setEndSize(float size, FloatValue value)
	{
		mGrowth = size;
		mValue = value;
	}
	
	@Override
	protected void begin()
	{
		mStart = mValue.getBase();
	}
	
	@Override
	protected void apply(float progress)
	{
		mValue.setBaseValue(mStart + mGrowth * progress);
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mValue = null;
	}
}
