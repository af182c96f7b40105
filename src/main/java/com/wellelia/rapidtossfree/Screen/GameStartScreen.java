/*
 * Splash screen that shows a centred logo and steps the engine through startup. update polls each
 * frame until the load thread reports Ready, then calls bootstrap2 once. After that it ticks a
 * 3000 timer, and once that runs out with the engine thread in ReadyWait it toggles the engine
 * thread and resets the timer. allocate recycles the drawable list before adding the logo, so
 * allocating again does not stack logos.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.LoadThread;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.rapidtossfree.R;

public class GameStartScreen extends Screen 
{
	private UIObject logo;
	
	/**
	 * Stays true until bootstrap2 has been called; it is cleared before the call, so bootstrap2
	 * runs at most once.
	 */
	private boolean isFirst = true;
	private Timer timer = new Timer(3000);

	@Override
	public void doScreenAction(int mAction)
	{
		
	}

	@Override
	public void activate() 
	{
	}

	@Override
	public void deactivate() 
	{
	}

	@Override
	public void update()
	{
		// While isFirst is true and loading is not Ready, neither branch runs, so the screen just
		// keeps polling.
		if (isFirst && ObjectRegistry.loadthread.loadState == LoadThread.LoadState.Ready)
		{ 
			isFirst = false;
			ObjectRegistry.engine.bootstrap2(ObjectRegistry.engineThread);
		}
		else if (!isFirst)
		{
			// The timer only ticks after bootstrap, so the wait is measured from bootstrap, not
			// from the screen's first update.
			timer.update();
			if(timer.isTimeUp() && ObjectRegistry.engineThread.mEngineState == EngineThread.EngineState.ReadyWait)
			{
				ObjectRegistry.engine.toggleEngineThread();
				// The reset means a later return to ReadyWait has to wait a full timer period
				// before the engine thread is toggled again.
				timer.reset();
			}
		}
	}
	@Override
	public void scheduleForDraw()
	{
		drawableObjectList.scheduleForDraw();
	}

	@Override
	public void preloadTextures()
	{
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.wellelia_logo);
	}

	@Override
	public void allocate() 
	{
		// Clearing the list first leaves exactly one logo after each allocate.
		drawableObjectList.recycle();

		logo = new UIObject();
		logo.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(R.drawable.wellelia_logo));
		logo.setPosition(ObjectRegistry.contextParameters.halfViewWidth, ObjectRegistry.contextParameters.halfViewHeight);
		logo.isScreenSpace = true;
		logo.imageScale.setBaseValue(1f);
		drawableObjectList.add(logo);
	}
	@Override
	public void deallocate() 
	{
		
	}
	
	@Override
	public void reset() 
	{
		
	}	
}
