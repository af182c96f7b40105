package com.wellelia.pixelengine;

import com.wellelia.pixelengine.Utility.ObjectManager;

/**
 * Base of every object the engine updates, pools and hands around. recycle takes the object out
 * of its manager, clears it, and gives it back to the SuperPool when its class has a pool there.
 */
public abstract class BaseObject
{
	/**
	 * The manager whose list holds this object, or null.
	 */
	public ObjectManager mManager;
	
	public void update()
	{
	}
	
	public void reset()
	{
	}
	
	public void recycle()
	{
		if (mManager != null)
		{
			mManager.remove(this);
		}
		reset();
		ObjectRegistry.superPool.release(this);
	}
}
