/*
 * Mutable three-component float vector; setVector writes all three components.
 */
package com.wellelia.pixelengine.Utility;

public class Vector3
{
	public float X;
	public float Y;
	public float Z;
	
	public void setVector(float x, float y, float z)
	{
		X = x;
		Y = y;
		Z = z;
	}
}
