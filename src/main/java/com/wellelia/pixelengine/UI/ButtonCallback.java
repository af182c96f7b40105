package com.wellelia.pixelengine.UI;

import com.wellelia.pixelengine.Callbacks.GenericCallback;

/**
 * A button that runs its callback when released over itself.
 */
public class ButtonCallback extends ButtonUI
{
	private GenericCallback mCallback;
	
	public void setCallback(GenericCallback callback)
	{
		mCallback = callback;
	}
	
	@Override
	protected void onRelease()
	{
		if (mCallback != null)
		{
			mCallback.doCallback();
		}
	}
}
