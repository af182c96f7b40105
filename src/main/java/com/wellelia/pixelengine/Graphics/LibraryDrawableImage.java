package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.ObjectRegistry;

/**
 * Makes images over textures. A new image belongs to its caller; a recyclable one comes from the
 * SuperPool and goes back there with the object that shows it.
 */
public class LibraryDrawableImage
{
	public DrawableImage getNewImage(int resourceId)
	{
		return getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(resourceId));
	}
	
	public DrawableImage getNewImage(String name)
	{
		return getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(name));
	}
	
	public DrawableImage getNewImage(PrimativeImage image)
	{
		return new DrawableImage(image);
	}
	
	public DrawableImage getRecyclableImage(int resourceId)
	{
		return getRecyclableImage(ObjectRegistry.libraryPrimative.allocateTexture(resourceId));
	}
	
	public DrawableImage getRecyclableImage(String name)
	{
		return getRecyclableImage(ObjectRegistry.libraryPrimative.allocateTexture(name));
	}
	
	public DrawableImage getRecyclableImage(PrimativeImage image)
	{
		DrawableImage drawableImage = ObjectRegistry.superPool.get(DrawableImage.class);
		drawableImage.setPrimative(image);
		return drawableImage;
	}
}
