package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Effects.DelayCallbackEffect;

/**
 * Lightens the black screen at once by a share of its opacity (1 clears it), holds it for
 * mTimeToFinish while the multiplier's fade (when the level has one) stands aside, then hands the
 * screen back to that fade. A new one replaces one still holding.
 */
public class EffectLightenScreen extends DelayCallbackEffect
{
	private EffectFadeWithMultiplier mBlackScreenEffect;
	private float mPercent;
	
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
		if (mBlackScreenEffect != null)
		{
			mBlackScreenEffect.hold();
		}
		mOwner.color.color[3] *= 1 - mPercent;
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
