package com.wellelia.pixelengine.Graphics;

import android.graphics.BitmapFactory;

import com.wellelia.pixelengine.ObjectRegistry;

/**
 * A texture from a drawable resource, or one named by the game with its size given. A resource's
 * size is read from the drawable's bounds when the renderer loads it, or sooner when asked.
 */
public class PrimativeTexture extends PrimativeImage
{
	public final int resourceId;
	private int mWidth = -1;
	private int mHeight = -1;
	
	public PrimativeTexture(int resourceId)
	{
		this.resourceId = resourceId;
	}
	
	public PrimativeTexture(int width, int height)
	{
		this.resourceId = 0;
		mWidth = width;
		mHeight = height;
	}
	
	private boolean isLoaded()
	{
		return mWidth >= 0;
	}
	
	public synchronized void load()
	{
		if (!isLoaded())
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inScaled = false;
			BitmapFactory.decodeResource(ObjectRegistry.context.getResources(), resourceId, options);
			mWidth = options.outWidth;
			mHeight = options.outHeight;
		}
	}
	
	@Override
	public float getWidth()
	{
		load();
		return mWidth;
	}
	
	@Override
	public float getHeight()
	{
		load();
		return mHeight;
	}
}
