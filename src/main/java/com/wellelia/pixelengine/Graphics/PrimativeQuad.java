package com.wellelia.pixelengine.Graphics;

/**
 * A quad of its own over a shared texture, so one object can be rotated apart from the others
 * drawing that texture.
 */
public class PrimativeQuad extends PrimativeImage
{
	public final PrimativeTexture texture;
	
	public PrimativeQuad(PrimativeTexture texture)
	{
		this.texture = texture;
	}
	
	@Override
	public float getWidth()
	{
		return texture.getWidth();
	}
	
	@Override
	public float getHeight()
	{
		return texture.getHeight();
	}
}
