/*
 * Static helpers that fake perspective. An entity's scale and X are divided by 1 + Z/400, and its
 * Y is also lifted by a Z term weighted by the camera angle.
 */
package com.wellelia.rapidtossfree.Fake3DMagic;

import com.wellelia.pixelengine.Entity.Entity;
import com.wellelia.pixelengine.ObjectRegistry;

public class ProcessDepth
{
	private static float halfSizeDepth = 400;
	
	private static float cameraAngle;
	
	//camera angle can be between 0 degrees and 90 degrees
	public static void setCameraAngle(float angle)
	{
		if (angle < 0 || angle > 90) throw new IllegalArgumentException("ProcessDepth, angle must be between and 0 and 90 degrees.");
		
		cameraAngle = angle;
	}
	
	public static void scaleImageForDepth(Entity e)
	{
		e.imageScale.setBaseValue(e.imageScale.getBase()*(calculateDepthFactor(e.position.Z)));
		e.entityScale.setBaseValue(e.entityScale.getBase()*(calculateDepthFactor(e.position.Z)));
	}
	
	public static void repositionForDepth(Entity e)
	{
		e.position.X = e.position.X * calculateDepthFactor(e.position.Z);
		// The lift uses the factor at a quarter of Z. With angle 45 and Z 400 it adds
		// 400*0.5*(1/1.25) = 160 before the half game height is subtracted.
		e.position.Y = e.position.Y * calculateDepthFactor(e.position.Z) + e.position.Z * (cameraAngle/90)*(calculateDepthFactor(e.position.Z/4));
		
		e.position.Y -= ObjectRegistry.contextParameters.gameHeight/2;
	}
	
	public static float calculateDepthFactor(float zDistance)
	{
		// Z 0 gives 1, Z 400 gives 0.5 and Z 1200 gives 0.25.
		return 1.0f/(1+(zDistance/halfSizeDepth));
	}
}
