package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.DrawableObject;

/**
 * Fades the owner's opacity to the end opacity (0 unless set) after the wait time; at the end it
 * runs the callback, and recycles the owner when removeOnDeactivate is set.
 */
public class FadeEffect extends TimedEffect
{
	public boolean removeOnDeactivate;
	
	private float mStartOpacity;
	private float mEndOpacity;
	private GenericCallback mCallback;
	
	public void setEndOpacity(float endOpacity)
	{
		mEndOpacity = endOpacity;
	}
	
	public void setCallback(GenericCallback callback)
	{
		mCallback = callback;
	}
	
	@Override
	protected void begin()
	{
		mStartOpacity = mOwner.color.color[3];
	}
	
	@Override
	protected void apply(float progress)
	{
		mOwner.color.color[3] = mStartOpacity + (mEndOpacity - mStartOpacity) * progress;
	}
	
	@Override
	public void deactivate()
	{
		super.deactivate();
		// Taken first: recycling the owner recycles this effect too.
		GenericCallback callback = mCallback;
		DrawableObject owner = mOwner;
		boolean isRemoving = removeOnDeactivate;
		if (callback != null)
		{
			callback.doCallback();
		}
		if (isRemoving)
		{
			owner.recycle();
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		removeOnDeactivate = false;
		mEndOpacity = 0;
		mCallback = null;
	}
}
