package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Effects.Effect;
import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * Lightens the black screen at once by a share of its opacity (1 clears it), holds it for
 * mTimeToFinish, then hands the screen back to the multiplier's fade, when the level has one. A new
 * one replaces one still holding.
 */
public class EffectLightenScreen extends Effect
{
	private EffectFadeWithMultiplier mBlackScreenEffect;
	private float mPercent;
	private long mStart;
	
	public EffectLightenScreen()
	{
		onDuplicateType = Affect.Replace;
	}
	
	public void setBlackScreenEffect(EffectFadeWithMultiplier blackScreenEffect)
	{
		mBlackScreenEffect = blackScreenEffect;
	}
	
	public void setPercent(float percent)
	{
		mPercent = percent;
	}
	
	@Override
	public void activate()
	{
		super.activate();
		mOwner.color.color[3] *= 1 - mPercent;
		mStart = TimeSystem.getCurrentTimeMilli();
	}
	
	@Override
	public void update()
	{
		if (TimeSystem.getCurrentTimeMilli() - mStart >= mTimeToFinish)
		{
			deactivate();
		}
	}
	
	@Override
	public void deactivate()
	{
		super.deactivate();
		if (mBlackScreenEffect != null)
		{
			mBlackScreenEffect.activate();
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mBlackScreenEffect = null;
		mPercent = 0;
		mTimeToFinish = 300;
	}
}
