package com.wellelia.pixelengine.Affects;

import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.DrawableObject;

/**
 * Works on its owner every update for as long as the owner lives. onDuplicateType tells what
 * happens when a second one of the same class is attached: Multiple keeps both, Replace drops the
 * first.
 */
public abstract class Affect extends BaseObject
{
	public static final int Multiple = 0;
	public static final int Replace = 1;
	
	public DrawableObject mOwner;
	public int onDuplicateType = Multiple;
	
	@Override
	public void reset()
	{
		mOwner = null;
	}
}
