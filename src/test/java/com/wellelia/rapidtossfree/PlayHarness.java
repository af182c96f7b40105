package com.wellelia.rapidtossfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.ContextParameters;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Events.EventThrow;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;
import com.wellelia.rapidtossfree.Screen.MenuPlaceUI;
import com.wellelia.rapidtossfree.Screen.MenuSectionUI;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game from its launcher as a fresh process would, and drives it frame by frame with
 * the clock, touches and keys.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayHarness
{
	/**
	 * The game's server is reached through this local proxy port; nothing listens there unless a
	 * test starts the stand-in server.
	 */
	static final int SERVER_PORT = 18473;
	
	protected ActivityController<Start> controller;
	protected Start start;
	
	@Before
	public void launch() throws Exception
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(SERVER_PORT));
		beforeStart();
		// The game's random numbers (wind, spawns) run the same in every test.
		Field random = Utility.class.getDeclaredField("random");
		random.setAccessible(true);
		((Random) random.get(null)).setSeed(1);
		startGame();
	}
	
	/**
	 * Starts the launcher as a new process on this device would, and runs it to the main menu.
	 */
	protected void startGame() throws Exception
	{
		// A new process starts with the game's statics as the class files give them.
		Global.isPlaceUnlock = new boolean[Global.NUM_PLACE + 1];
		Global.isAdDisabled = false;
		Global.isNewPromo = false;
		Global.isConnectedToInternet = false;
		Global.rapidPoints = 0;
		Global.lastScreen = null;
		LevelSettings.place = 0;
		LevelSettings.mode = 0;
		LevelSettings.levelNumber = 0;
		LevelSettings.gameStarted = false;
		EventThrow.ballsThrown = 0;
		Score.reset();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		
		controller = Robolectric.buildActivity(Start.class).create();
		start = controller.get();
		ObjectRegistry.loadthread.join();
		for (int i = 0; i < 400 && ObjectRegistry.engineThread.mEngineState != EngineThread.EngineState.Running; i++)
		{
			frame();
		}
		awaitServer();
		frame();
	}
	
	@After
	public void closeDatabase()
	{
		ObjectRegistry.gameDatabase.close();
	}
	
	/**
	 * Runs before the launcher starts.
	 */
	protected void beforeStart() throws Exception
	{
	}
	
	/**
	 * One 16 ms frame, after the UI thread's posted work for that time.
	 */
	protected void frame()
	{
		frame(16);
	}
	
	protected void frame(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		ObjectRegistry.engineThread.step();
	}
	
	protected void run(long millis)
	{
		for (long t = 0; t < millis; t += 16)
		{
			frame();
		}
	}
	
	/**
	 * Waits for the server requests under way to answer.
	 */
	protected void awaitServer() throws InterruptedException
	{
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread.getName().equals("Server"))
			{
				thread.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/**
	 * A touch at a point of the view in pixels, y growing upwards from its bottom as the game
	 * counts it.
	 */
	protected void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, ObjectRegistry.contextParameters.viewHeight - y, 0);
		start.dispatchTouchEvent(event);
		event.recycle();
	}
	
	protected void swipe(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}
	
	/**
	 * Taps the middle of an object on screen.
	 */
	protected void tap(DrawableObject object)
	{
		ContextParameters parameters = ObjectRegistry.contextParameters;
		float x = object.position.X;
		float y = object.position.Y;
		if (!(object instanceof UIObject && ((UIObject) object).isScreenSpace))
		{
			x = x * parameters.gameScale + parameters.halfViewWidth;
			y = y * parameters.gameScale + parameters.halfViewHeight;
		}
		swipe(x, y, x, y);
	}
	
	/**
	 * From the main menu through the place chooser and the level list of the mode into a level.
	 */
	protected void playLevel(int mode, int place, int level) throws Exception
	{
		tap(this.<ButtonCallback>field(Global.menuScreen, (mode == 0) ? "classicButton" : "rapidButton"));
		tap(this.<MenuPlaceUI[]>field(Global.menuPlaceScreen, "places")[place - 1]);
		Screen list = (mode == 0) ? Global.menuClassicScreen : Global.menuRapidScreen;
		tap(this.<MenuSectionUI[]>field(list, "levels")[level - 1]);
	}
	
	protected EntityBall throwBall(float dx)
	{
		return throwBall(dx, 0);
	}
	
	/**
	 * Waits for the next ball to be ready, then flicks it from the throw spot in the given wind: up,
	 * and sideways by dx pixels over 250 up.
	 */
	protected EntityBall throwBall(float dx, float wind)
	{
		MyEntityManager entities = (MyEntityManager) ObjectRegistry.entityManager;
		for (int i = 0; i < 200 && (entities.availableBall == null || !entities.availableBall.isTouchable); i++)
		{
			frame();
		}
		EntityBall ball = entities.availableBall;
		LevelSettings.setWind(wind);
		float x = ObjectRegistry.contextParameters.viewWidth / 2f;
		swipe(x, 50, x + dx, 300);
		return ball;
	}
	
	/**
	 * Runs frames until the thrown ball has gone in or come to rest.
	 */
	protected void land(EntityBall ball)
	{
		for (int i = 0; i < 300 && ball.isValid && ball.isInGame; i++)
		{
			frame();
		}
		frame();
	}
	
	protected void back()
	{
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
	}
	
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception
	{
		Class<?> type = owner.getClass();
		while (true)
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			}
			catch (NoSuchFieldException e)
			{
				type = type.getSuperclass();
				if (type == null)
				{
					throw e;
				}
			}
		}
	}
}
