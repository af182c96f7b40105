package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.Effects.Effect;
import com.wellelia.pixelengine.Utility.Utility;

/**
 * Makes the owner flicker like a flame: every update its opacity is scaled by a new random share,
 * in place of the last one.
 */
public class EffectFlicker extends Effect
{
	private float mShare = 1;
	
	@Override
	public void update()
	{
		float opacity = mOwner.color.color[3] / mShare;
		mShare = Utility.getRandomFloat(0.6f, 1f);
		mOwner.color.color[3] = opacity * mShare;
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mShare = 1;
	}
}
