package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.ObjectRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * The texture table: one texture per drawable resource or per name, shared by every image that
 * draws it. A deallocated texture leaves the table when the renderer deletes textures.
 */
public class LibraryPrimative
{
	private final HashMap<Object, PrimativeTexture> mTextures = new HashMap<Object, PrimativeTexture>();
	private final HashMap<Object, PrimativeTexture> mDeallocated = new HashMap<Object, PrimativeTexture>();
	
	public synchronized PrimativeImage allocateTexture(int resourceId)
	{
		PrimativeTexture texture = mTextures.get(resourceId);
		if (texture == null)
		{
			texture = new PrimativeTexture(resourceId);
			mTextures.put(resourceId, texture);
		}
		mDeallocated.remove(resourceId);
		return texture;
	}
	
	/**
	 * A texture by its drawable's name; a name with no drawable gives an empty texture.
	 */
	public synchronized PrimativeImage allocateTexture(String name)
	{
		int resourceId = getResourceId(name);
		return (resourceId == 0) ? allocateTexture(name, 0, 0) : allocateTexture(resourceId);
	}
	
	/**
	 * A texture by name with its size given.
	 */
	public synchronized PrimativeImage allocateTexture(String name, int width, int height)
	{
		PrimativeTexture texture = mTextures.get(name);
		if (texture == null)
		{
			texture = new PrimativeTexture(width, height);
			mTextures.put(name, texture);
		}
		mDeallocated.remove(name);
		return texture;
	}
	
	public synchronized void deallocateTexture(int resourceId)
	{
		deallocate(resourceId);
	}
	
	public synchronized void deallocateTexture(String name)
	{
		deallocate(mTextures.containsKey(name) ? name : getResourceId(name));
	}
	
	private void deallocate(Object key)
	{
		PrimativeTexture texture = mTextures.get(key);
		if (texture != null)
		{
			mDeallocated.put(key, texture);
		}
	}
	
	private static int getResourceId(String name)
	{
		return ObjectRegistry.context.getResources().getIdentifier(name, "drawable", ObjectRegistry.context.getPackageName());
	}
	
	/**
	 * Loads every texture in the table that is not loaded yet.
	 */
	synchronized void loadTextures()
	{
		for (PrimativeTexture texture : mTextures.values())
		{
			texture.load();
		}
	}
	
	/**
	 * Takes the deallocated textures out of the table.
	 */
	synchronized void deleteTextures()
	{
		for (Map.Entry<Object, PrimativeTexture> entry : mDeallocated.entrySet())
		{
			mTextures.remove(entry.getKey());
		}
		mDeallocated.clear();
	}
}
