package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.Effects.TimedEffect;

/**
 * One pulse of the owner's opacity over mTimeToFinish: toward the opposite of where it starts (a
 * clear screen flashes dark, a bright flame dims) and back.
 */
public class EffectPulse extends TimedEffect
{
	private float mStart;
	
	@Override
	protected void begin()
	{
		mStart = mOwner.color.color[3];
	}
	
	@Override
	protected void apply(float progress)
	{
		mOwner.color.color[3] = mStart + (1 - 2 * mStart) * (float) Math.sin(Math.PI * progress);
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mTimeToFinish = 400;
	}
}
