package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.AI.AIAction;
import com.wellelia.pixelengine.Entity.EnvironmentalEntity;
import com.wellelia.pixelengine.Graphics.ContextParameters;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.rapidtossfree.Level.LevelSettings;

/**
 * Lets a snowflake or leaf drift down with the wind, falling with a force picked once between its
 * minForce and maxForce; it is recycled once it has left the view below or at a side.
 */
public class ActionSnow extends AIAction
{
	private float mFall = -1;
	
	@Override
	public void update()
	{
		EnvironmentalEntity entity = (EnvironmentalEntity) mOwner;
		if (mFall < 0)
		{
			mFall = Utility.getRandomFloat(entity.minForce.getBase(), entity.maxForce.getBase());
		}
		entity.forceY = -mFall;
		entity.forceX = LevelSettings.windLevel * mFall / 2;
		
		ContextParameters parameters = ObjectRegistry.contextParameters;
		if (entity.position.Y < -parameters.halfViewHeightInGame - entity.getScaledHeight() || Math.abs(entity.position.X) > parameters.halfViewWidthInGame + entity.getScaledWidth())
		{
			entity.recycle();
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		mFall = -1;
	}
}
