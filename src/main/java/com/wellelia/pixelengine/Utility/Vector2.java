package com.wellelia.pixelengine.Utility;

public class Vector2
{
	public float X;
	public float Y;
	
	public Vector2()
	{
	}
	
	public Vector2(float x, float y)
	{
		X = x;
		Y = y;
	}
	
	public static float getDistance(Vector2 a, Vector2 b)
	{
		return (float) Math.hypot(a.X - b.X, a.Y - b.Y);
	}
	
	public void addXY(float x, float y)
	{
		X += x;
		Y += y;
	}
	
	/**
	 * Writes this vector scaled to length 1 into out, which may be this vector.
	 */
	public void getUnitVector(Vector2 out)
	{
		float length = (float) Math.hypot(X, Y);
		out.X = X / length;
		out.Y = Y / length;
	}
}
