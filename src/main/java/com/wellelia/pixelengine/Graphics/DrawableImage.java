/*
 * Holds one primitive image and queues it for drawing at its owner with zero offset; with no image
 * set, width and height read 0 and nothing is queued.
 */
package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.ObjectRegistry;

/**
 * The image an object shows: one primitive, drawn at the object's place, scale and colour.
 */
public class DrawableImage extends BaseObject
{
	protected PrimativeImage mImage;
	
	public DrawableImage()
	{
	}
	
	public DrawableImage(PrimativeImage image)
	{
		mImage = image;
	}
	
	void setPrimative(PrimativeImage image)
	{
		mImage = image;
	}
	
	public float getWidth()
	{
		return (mImage == null) ? 0 : mImage.getWidth();
	}
	
	public float getHeight()
	{
		return (mImage == null) ? 0 : mImage.getHeight();
	}
	
	public void scheduleForDraw(DrawableObject owner)
	{
		if (mImage != null)
		{
			ObjectRegistry.renderSystem.scheduleForDraw(mImage, owner, 0);
		}
	}
	
	@Override
	public void reset()
	{
		mImage = null;
	}
}
