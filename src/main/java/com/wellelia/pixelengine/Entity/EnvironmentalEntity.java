package com.wellelia.pixelengine.Entity;

import com.wellelia.pixelengine.Utility.FloatValue;

/**
 * Weather, such as snow or leaves, pushed about by forces between minForce and maxForce.
 */
public class EnvironmentalEntity extends Entity
{
	public FloatValue maxForce = new FloatValue(0);
	public FloatValue minForce = new FloatValue(0);
	
	@Override
	public void reset()
	{
		super.reset();
		maxForce.reset(0);
		minForce.reset(0);
	}
}
