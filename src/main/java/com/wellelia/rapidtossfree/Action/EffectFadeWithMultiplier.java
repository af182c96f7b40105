package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.Effects.Effect;
import com.wellelia.pixelengine.Utility.TimeSystem;
import com.wellelia.rapidtossfree.Level.Score;

/**
 * Keeps the owner's opacity in step with the rapid round's multiplier: clear at x1 and deeper with
 * each step up. Whenever the multiplier changes, or the effect is activated again, the opacity
 * eases to the multiplier's over EASE_TIME; in between, and while held, it is left alone.
 */
public class EffectFadeWithMultiplier extends Effect
{
	private static final long EASE_TIME = 500;
	
	private int mMultiplier;
	private float mFrom;
	private float mTo;
	private long mStart;
	private boolean mIsEasing;
	private boolean mIsHeld;
	
	@Override
	public void activate()
	{
		super.activate();
		mIsHeld = false;
		ease();
	}
	
	/**
	 * Stands aside until the next activate.
	 */
	public void hold()
	{
		mIsHeld = true;
	}
	
	private void ease()
	{
		mMultiplier = Score.multiplier;
		mFrom = mOwner.color.color[3];
		mTo = Math.min(0.12f * (mMultiplier - 1), 0.5f);
		mStart = TimeSystem.getCurrentTimeMilli();
		mIsEasing = true;
	}
	
	@Override
	public void update()
	{
		if (mIsHeld)
		{
			return;
		}
		if (Score.multiplier != mMultiplier)
		{
			ease();
		}
		if (mIsEasing)
		{
			float progress = Math.min((float) (TimeSystem.getCurrentTimeMilli() - mStart) / EASE_TIME, 1);
			mOwner.color.color[3] = mFrom + (mTo - mFrom) * progress;
			mIsEasing = progress < 1;
		}
	}
}
