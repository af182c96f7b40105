package com.wellelia.pixelengine.AI;

import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.Entity.Entity;

/**
 * A behaviour an entity runs every update, through its AIManager, until the action says it is
 * done.
 */
public abstract class AIAction extends BaseObject
{
	public Entity mOwner;
	public boolean mIsDone = false;
	
	@Override
	public abstract void update();
	
	@Override
	public void reset()
	{
		mOwner = null;
		mIsDone = false;
	}
}
