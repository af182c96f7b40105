package com.wellelia.pixelengine;

import android.content.Context;
import android.util.DisplayMetrics;

import com.wellelia.pixelengine.Events.EventManager;
import com.wellelia.pixelengine.Graphics.ContextParameters;
import com.wellelia.pixelengine.Graphics.LibraryDrawableAnimation;
import com.wellelia.pixelengine.Graphics.LibraryDrawableImage;
import com.wellelia.pixelengine.Graphics.LibraryPrimative;
import com.wellelia.pixelengine.Graphics.RenderSystem;
import com.wellelia.pixelengine.Graphics.Renderer;
import com.wellelia.pixelengine.Input.InputSystem;
import com.wellelia.pixelengine.Physics.PhysicsSystem;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Screens.ScreenManager;
import com.wellelia.pixelengine.Sound.LibrarySound;
import com.wellelia.pixelengine.Sound.SoundSystem;
import com.wellelia.pixelengine.Utility.TimeSystem;

/**
 * Starts and stops the engine. bootstrap builds the engine's systems and the game's own (through
 * onBootstrap) and starts loading; bootstrap2 finishes the start once loading is done; the frame
 * loop runs on its own thread between onResume and onPause.
 */
public class Engine
{
	private Thread mLoopThread;
	
	public Engine(Context context)
	{
		ObjectRegistry.context = context;
		ObjectRegistry.engine = this;
	}
	
	/**
	 * The game builds its managers, database and screens here.
	 */
	public void onBootstrap()
	{
	}
	
	/**
	 * First stage, on the UI thread, once the registry's context, activity and the game's
	 * settings are set: the screen's size, the engine's systems, the game's objects, the loading
	 * screen, and preload started on the LoadThread.
	 */
	public void bootstrap(EngineThread engineThread, Screen loadingScreen)
	{
		DisplayMetrics metrics = ObjectRegistry.context.getResources().getDisplayMetrics();
		ObjectRegistry.contextParameters = new ContextParameters(metrics.widthPixels, metrics.heightPixels, metrics.density);
		ObjectRegistry.timeSystem = new TimeSystem();
		ObjectRegistry.superPool = new SuperPool();
		ObjectRegistry.inputSystem = new InputSystem();
		ObjectRegistry.physicsSystem = new PhysicsSystem();
		ObjectRegistry.eventManager = new EventManager();
		ObjectRegistry.screenManager = new ScreenManager();
		ObjectRegistry.renderSystem = new RenderSystem();
		ObjectRegistry.gameRenderer = new Renderer();
		ObjectRegistry.libraryPrimative = new LibraryPrimative();
		ObjectRegistry.libraryDrawableImage = new LibraryDrawableImage();
		ObjectRegistry.libraryAnimation = new LibraryDrawableAnimation();
		ObjectRegistry.soundSystem = new SoundSystem();
		ObjectRegistry.soundLibrary = new LibrarySound();
		ObjectRegistry.analytics = new Analytics();
		ObjectRegistry.engineThread = engineThread;
		
		onBootstrap();
		ObjectRegistry.checkValues();
		ObjectRegistry.soundSystem.loadSetting();
		
		engineThread.setLoadingScreen(loadingScreen);
		loadingScreen.preloadTextures();
		loadingScreen.allocate();
		
		ObjectRegistry.loadthread = new LoadThread(engineThread);
		ObjectRegistry.loadthread.start();
	}
	
	/**
	 * Second stage, once the LoadThread is Ready: the game allocates and initializes, then the
	 * loading screen waits for toggleEngineThread.
	 */
	public void bootstrap2(EngineThread engineThread)
	{
		engineThread.allocate();
		engineThread.initialize();
		engineThread.mEngineState = EngineThread.EngineState.ReadyWait;
	}
	
	/**
	 * Switches the frames between the waiting loading screen and the game.
	 */
	public void toggleEngineThread()
	{
		EngineThread engineThread = ObjectRegistry.engineThread;
		engineThread.mEngineState = (engineThread.mEngineState == EngineThread.EngineState.ReadyWait) ? EngineThread.EngineState.Running : EngineThread.EngineState.ReadyWait;
	}
	
	/**
	 * Starts the frame loop, as the Activity resumes.
	 */
	public synchronized void onResume()
	{
		if (mLoopThread == null)
		{
			ObjectRegistry.engineThread.setLooping(true);
			mLoopThread = new Thread(ObjectRegistry.engineThread, "EngineThread");
			mLoopThread.start();
		}
	}
	
	/**
	 * Ends the frame loop, as the Activity pauses; it waits for the current frame unless it is
	 * called from the loop itself.
	 */
	public synchronized void onPause()
	{
		if (mLoopThread != null)
		{
			ObjectRegistry.engineThread.setLooping(false);
			if (Thread.currentThread() != mLoopThread)
			{
				try
				{
					mLoopThread.join();
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}
			mLoopThread = null;
		}
	}
	
	/**
	 * Ends the frame loop and lets the game save through its stop hook.
	 */
	public void stopEngine()
	{
		onPause();
		ObjectRegistry.engineThread.stop();
	}
}
