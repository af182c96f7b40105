package com.wellelia.pixelengine;

import com.wellelia.pixelengine.Screens.Screen;

/**
 * The engine's frame loop and the game's hooks into it. Until the game is ready and toggled on,
 * frames show the loading screen alone; after that, each frame updates the time, input, screens,
 * entities, events and the game, then hands the frame to the renderer. Paused, the game's
 * entities and update stand still while the screens go on.
 */
public abstract class EngineThread implements Runnable
{
	public enum EngineState
	{
		Loading, ReadyWait, Running, Paused
	}
	
	private static final long FRAME_TIME = 16;
	
	public volatile EngineState mEngineState = EngineState.Loading;
	
	private volatile boolean mIsLooping = false;
	
	private Screen mLoadingScreen;
	
	/**
	 * Loads pools, textures and sounds; runs on the LoadThread.
	 */
	public abstract void preload();
	
	/**
	 * Builds the game's objects once loading is done.
	 */
	public abstract void allocate();
	
	/**
	 * Reads saved state and starts the game's services, after allocate.
	 */
	public abstract void initialize();
	
	/**
	 * The game's own part of each running frame.
	 */
	public abstract void update();
	
	public abstract void reset();
	
	/**
	 * Called when the engine stops; the game saves what must survive.
	 */
	public abstract void stop();
	
	public void pauseGame()
	{
		if (mEngineState == EngineState.Running)
		{
			mEngineState = EngineState.Paused;
		}
	}
	
	public void resumeGame()
	{
		if (mEngineState == EngineState.Paused)
		{
			mEngineState = EngineState.Running;
		}
	}
	
	void setLoadingScreen(Screen loadingScreen)
	{
		mLoadingScreen = loadingScreen;
	}
	
	void setLooping(boolean isLooping)
	{
		mIsLooping = isLooping;
	}
	
	@Override
	public void run()
	{
		while (mIsLooping)
		{
			long start = System.currentTimeMillis();
			step();
			long rest = FRAME_TIME - (System.currentTimeMillis() - start);
			if (rest > 0)
			{
				try
				{
					Thread.sleep(rest);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}
	}
	
	/**
	 * One frame.
	 */
	public void step()
	{
		ObjectRegistry.timeSystem.update();
		ObjectRegistry.inputSystem.update();
		
		if (mEngineState == EngineState.Loading || mEngineState == EngineState.ReadyWait)
		{
			mLoadingScreen.update();
			mLoadingScreen.scheduleForDraw();
		}
		else
		{
			boolean isRunning = (mEngineState == EngineState.Running);
			
			ObjectRegistry.screenManager.update();
			if (isRunning)
			{
				ObjectRegistry.entityManager.update();
			}
			ObjectRegistry.eventManager.update();
			if (isRunning)
			{
				update();
			}
			
			ObjectRegistry.entityManager.scheduleForDraw();
			ObjectRegistry.screenManager.scheduleForDraw();
		}
		
		ObjectRegistry.gameRenderer.drawFrame();
	}
}
