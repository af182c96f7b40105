package com.wellelia.pixelengine.AI;

import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.Entity.Entity;

import java.util.ArrayList;

/**
 * The actions of one entity, run in the order they were added; a finished action is dropped and
 * recycled.
 */
public class AIManager extends BaseObject
{
	private final Entity mOwner;
	private final ArrayList<AIAction> mActions = new ArrayList<AIAction>();
	
	public AIManager(Entity owner)
	{
		mOwner = owner;
	}
	
	public void add(AIAction action)
	{
		action.mOwner = mOwner;
		mActions.add(action);
	}
	
	/**
	 * An action may recycle the owner, which empties this manager; the walk then ends.
	 */
	@Override
	public void update()
	{
		for (int i = 0; i < mActions.size(); i++)
		{
			AIAction action = mActions.get(i);
			action.update();
			if (action.mIsDone && mActions.remove(action))
			{
				action.recycle();
				i--;
			}
		}
	}
	
	/**
	 * Drops and recycles every action.
	 */
	@Override
	public void recycle()
	{
		while (!mActions.isEmpty())
		{
			mActions.remove(mActions.size() - 1).recycle();
		}
	}
}
