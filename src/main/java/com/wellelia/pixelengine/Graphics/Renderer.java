package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.ObjectRegistry;

/**
 * Stand-in for the engine's OpenGL renderer; there is no GL here. It loads the texture table (the
 * sizes from the drawables' bounds) and reports textures ready at once, on the thread that asked,
 * and takes each frame's draw queue as the drawn frame.
 */
public class Renderer
{
	public volatile boolean TexturesReady = false;
	
	public void requestTextureLoadCallback()
	{
		ObjectRegistry.libraryPrimative.loadTextures();
		TexturesReady = true;
	}
	
	public void requestTextureLoadCallback(GenericCallback callback)
	{
		requestTextureLoadCallback();
		callback.doCallback();
	}
	
	public void requestDeleteTextures()
	{
		ObjectRegistry.libraryPrimative.deleteTextures();
	}
	
	public void drawFrame()
	{
		ObjectRegistry.renderSystem.swap();
	}
}
