package com.wellelia.rapidtossfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.ObjectRegistry;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: the launcher Activity under Robolectric, resumed as on a device, so
 * the engine's frame loop runs on its own thread while this UI thread lets the clock go by. It
 * reports the main menu once it is up, then stops the game.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9f8e7d6c5b4a3921");
		ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
		for (int i = 0; i < 1000 && !(ObjectRegistry.engineThread.mEngineState == EngineThread.EngineState.Running && Global.menuScreen.isActive()); i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.sleep(16);
		}
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Rapid Toss: " + ObjectRegistry.engineThread.mEngineState + ", main menu " + (Global.menuScreen.isActive() ? "up" : "not up")
				+ ", " + ObjectRegistry.renderSystem.getDrawnFrame().size() + " images in the last frame, place " + com.wellelia.rapidtossfree.Level.LevelSettings.place
				+ ", new promotions " + Global.isNewPromo);
		controller.pause().stop().destroy();
	}
}
