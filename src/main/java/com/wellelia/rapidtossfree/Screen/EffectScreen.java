/*
 * Runs this screen on the screen manager's transition layer. activate and deactivate add or remove
 * it only when isActive() reports the opposite state, so repeated calls do not add or remove it
 * twice. reset, update and scheduleForDraw all forward to the inherited drawableObjectList.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;

public class EffectScreen extends Screen 
{
	@Override
	public void doScreenAction(int mAction) {
		
	}

	@Override
	public void activate() 
	{
		if (!isActive())
		{
			ObjectRegistry.screenManager.addToTransitionLayer(this);
		}
	}

	@Override
	public void deactivate() 
	{
		if (isActive())
		{
			ObjectRegistry.screenManager.removeFromTransitionLayer(this);
		}
	}

	@Override
	public void allocate() 
	{
	}
	
	@Override
	public void deallocate() 
	{
	}
	
	@Override
	public void preloadTextures() 
	{
	}

	@Override
	public void reset() 
	{
		drawableObjectList.recycle();
	}

	@Override
	public void update()
	{
		drawableObjectList.update();
	}

	@Override
	public void scheduleForDraw()
	{
		drawableObjectList.scheduleForDraw();
	}
}
