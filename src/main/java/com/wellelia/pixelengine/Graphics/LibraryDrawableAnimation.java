package com.wellelia.pixelengine.Graphics;

import java.util.HashMap;

/**
 * Animations by key (the game uses the first frame's resource id), each made of its frames.
 */
public class LibraryDrawableAnimation
{
	private final HashMap<Integer, PrimativeImage[]> mAnimations = new HashMap<Integer, PrimativeImage[]>();
	
	public synchronized void addAnimation(int key, PrimativeImage[] frames)
	{
		mAnimations.put(key, frames);
	}
	
	/**
	 * A new animation, on its first frame and playing.
	 */
	public synchronized DrawableAnimation getAnimationNew(int key)
	{
		return new DrawableAnimation(mAnimations.get(key));
	}
}
