package com.wellelia.pixelengine.Graphics;

/**
 * Something the renderer can draw, with its size in pixels.
 */
public abstract class PrimativeImage
{
	public abstract float getWidth();
	
	public abstract float getHeight();
}
