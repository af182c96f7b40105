package com.wellelia.pixelengine;

/**
 * Runs the game thread's preload (pools, textures, sounds) away from the UI thread, then reports
 * Ready for the loading screen to go on.
 */
public class LoadThread extends Thread
{
	public enum LoadState
	{
		Loading, Ready
	}
	
	public volatile LoadState loadState = LoadState.Loading;
	
	private final EngineThread mEngineThread;
	
	public LoadThread(EngineThread engineThread)
	{
		super("LoadThread");
		mEngineThread = engineThread;
	}
	
	@Override
	public void run()
	{
		mEngineThread.preload();
		loadState = LoadState.Ready;
	}
}
