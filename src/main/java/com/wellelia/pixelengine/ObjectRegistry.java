/*
 * Holds the engine's shared services and Android objects in public static fields, so any class can
 * reach them without having references passed in. The fields start as null and are filled in by
 * outside code, and the registry keeps no other state. checkValues is the only method: it confirms
 * that the two required names in PixelEngineSettings are non-empty and that five of the fields are
 * set. It should run after those values are assigned, since it throws on the first one it finds
 * missing.
 */
package com.wellelia.pixelengine;

import android.app.Activity;
import android.content.Context;

import com.wellelia.pixelengine.Database.GameDatabase;
import com.wellelia.pixelengine.Entity.CameraEntity;
import com.wellelia.pixelengine.Events.EventManager;
import com.wellelia.pixelengine.Graphics.ContextParameters;
import com.wellelia.pixelengine.Graphics.GLSurfaceView;
import com.wellelia.pixelengine.Graphics.Grid;
import com.wellelia.pixelengine.Graphics.LibraryDrawableAnimation;
import com.wellelia.pixelengine.Graphics.LibraryDrawableImage;
import com.wellelia.pixelengine.Graphics.LibraryPrimative;
import com.wellelia.pixelengine.Graphics.RenderSystem;
import com.wellelia.pixelengine.Graphics.Renderer;
import com.wellelia.pixelengine.Input.InputSystem;
import com.wellelia.pixelengine.Physics.PhysicsSystem;
import com.wellelia.pixelengine.Screens.ScreenManager;
import com.wellelia.pixelengine.Sound.LibrarySound;
import com.wellelia.pixelengine.Sound.SoundSystem;
import com.wellelia.pixelengine.Utility.FramesPerSecond;
import com.wellelia.pixelengine.Utility.ObjectManager;
import com.wellelia.pixelengine.Utility.TimeSystem;
import com.wellelia.pixelengine.VibrationSystem.VibrationSystem;

/**
 * 
 * Registers core objects in the engine. Known up front.
 * Can be accessed in a static manner.
 * Cleans up the code passing objects around.
 *
 */
public class ObjectRegistry
{	
   // Game specific services
	public static GameDatabase gameDatabase;
	public static VibrationSystem vibrationSystem;
	public static Analytics analytics;
   
   // Core game objects
   public static Engine engine;
   public static EngineThread engineThread;
   public static RenderSystem renderSystem;
   
   public static Renderer gameRenderer;
   public static PhysicsSystem physicsSystem;
   public static InputSystem inputSystem;
	public static Grid grid;
	public static CameraEntity camera;
	public static SuperPool superPool;   
   public static SoundSystem soundSystem;
   public static LoadThread loadthread;
   public static FramesPerSecond framesPerSecond;
   public static FramesPerSecond updatesPerSecond;
   public static LibraryDrawableImage libraryDrawableImage;
   public static LibraryDrawableAnimation libraryAnimation;
   public static LibraryPrimative libraryPrimative;
   public static LibrarySound soundLibrary;
   // Core engine objects
   public static EventManager eventManager;   
   public static ScreenManager screenManager;
   public static ObjectManager entityManager;   
   public static TimeSystem timeSystem;
   
   // Android specific
   public static ContextParameters contextParameters;
   public static Context context;
   public static GLSurfaceView glSurfaceView;
   public static Activity gameActivity;   
   
   /**
    * Checks in a fixed order and throws NullPointerException at the first failure, so the message
    * names only one missing value even when several are absent; it returns normally with no side
    * effect when all checks pass.
    */
   public static void checkValues(){
	   
		// Uses length(), so a GameName set to null would throw a plain NullPointerException from
		// this call rather than the message below; the default empty string reaches the message.
		if (PixelEngineSettings.GameName.length() == 0)
		{
			throw new NullPointerException("PixelEngineSettings: GameName needs to be set.");
		}
		
		if (PixelEngineSettings.Platform.length() == 0)
		{
			throw new NullPointerException("PixelEngineSettings: Platform needs to be set.");
		}
		
		// Only context, entityManager, superPool, gameDatabase and soundSystem are checked; every
		// other field, such as renderSystem or camera, may still be null after this method
		// returns.
		if (context == null)
		{
			throw new NullPointerException("ObjectRegistry: context is null and needs to be set.");
		}
		
		if (entityManager == null)
		{
			throw new NullPointerException("ObjectRegistry: entityManager is null and needs to be set.");
		}
		
		if (superPool == null)
		{
			throw new NullPointerException("ObjectRegistry: superPool is null and needs to be set.");
		}
		
		if (gameDatabase == null)
		{
			throw new NullPointerException("ObjectRegistry: gameDatabase is null and needs to be set.");
		}
		
		if (soundSystem == null)
		{
			throw new NullPointerException("ObjectRegistry: soundSystem is null and needs to be set.");
		}
   }
}
