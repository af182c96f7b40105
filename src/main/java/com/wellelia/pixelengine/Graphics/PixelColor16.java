package com.wellelia.pixelengine.Graphics;

/**
 * A colour kept within what a 16-bit colour can hold: every channel is clamped to 0..1.
 */
public class PixelColor16 extends PixelColor
{
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		super.setColor(clamp(r), clamp(g), clamp(b), clamp(a));
	}
	
	private static float clamp(float value)
	{
		return Math.max(0, Math.min(1, value));
	}
}
