package com.wellelia.pixelengine.Graphics;

/**
 * Red, green, blue and opacity, each from 0 to 1.
 */
public class PixelColor
{
	public float[] color = { 1, 1, 1, 1 };
	
	public void setColor(float r, float g, float b, float a)
	{
		color[0] = r;
		color[1] = g;
		color[2] = b;
		color[3] = a;
	}
}
