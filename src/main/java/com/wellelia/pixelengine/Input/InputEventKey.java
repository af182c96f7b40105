package com.wellelia.pixelengine.Input;

import com.wellelia.pixelengine.BaseObject;

/**
 * A key pressed, with Android's key code.
 */
public class InputEventKey extends BaseObject
{
	public final int mKeyCode;
	
	public InputEventKey(int keyCode)
	{
		mKeyCode = keyCode;
	}
}
