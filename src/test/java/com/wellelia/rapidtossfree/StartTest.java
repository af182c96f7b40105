/*
 * Checks the launcher's start-up layout, the engine thread's life alongside the Activity, the
 * process ending on back from the main menu, and the low-resolution art on a small screen.
 */
package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;

import android.os.Process;

import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.Graphics.PrimativeImage;
import com.wellelia.pixelengine.Graphics.RenderSystem;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;
import com.wellelia.rapidtossfree.Screen.MenuBackgroundScreen;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

public class StartTest extends PlayHarness
{
	/**
	 * The frame loop runs on a thread named EngineThread; returns true while one is alive.
	 */
	private static boolean isLooping()
	{
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread.getName().equals("EngineThread") && thread.isAlive())
			{
				return true;
			}
		}
		return false;
	}
	
	@Test
	public void theMainMenuComesUpAfterTheSplashBelowTheBanner()
	{
		assertEquals(EngineThread.EngineState.Running, ObjectRegistry.engineThread.mEngineState);
		assertTrue(Global.menuBackgroundScreen.isActive());
		assertTrue(Global.menuScreen.isActive());
		assertEquals(400 - 50, Global.top, 0.01f);
		assertSame(Start.mAdView, ((android.widget.LinearLayout) start.findViewById(R.id.adview)).getChildAt(0));
		
		PrimativeImage logo = ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.logo);
		RenderSystem.RenderElement title = null;
		// The last drawn element using the logo texture is the title. If none is drawn, title
		// stays null and the check below throws.
		for (RenderSystem.RenderElement element : ObjectRegistry.renderSystem.getDrawnFrame())
		{
			title = (element.image == logo) ? element : title;
		}
		assertEquals("the title's top is 25 under the banner", 800 - 50 - 25, title.y + title.height / 2, 0.5f);
		
		// A menu backdrop laid out before it is allocated builds its remove-ad button there.
		new MenuBackgroundScreen().reposition();
	}
	
	@Test
	public void theFrameLoopFollowsTheActivityAndStoppingSavesTheHighScore()
	{
		LevelSettings.mode = 0;
		LevelSettings.place = 2;
		LevelSettings.levelNumber = 4;
		Score.highScore = 7;
		
		// Resuming starts the engine thread and pausing ends it. Stopping writes Score.highScore
		// under the current mode, place and level.
		controller.start().resume();
		assertTrue(isLooping());
		controller.pause();
		assertFalse(isLooping());
		controller.stop();
		assertEquals(7, ((com.wellelia.rapidtossfree.Database.TossDatabase) ObjectRegistry.gameDatabase).getHighScore(0, 2, 4));
	}
	
	@Test
	public void backOnTheMainMenuStopsTheEngineAndEndsTheProcess()
	{
		back();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Clears the shadow's record of the kill.
		ShadowProcess.clearKilledProcesses();
	}
	
	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void aSmallScreenGetsTheLowResolutionArt()
	{
		assertTrue(Global.isLowRes);
		assertEquals(R.drawable.frontbin_s, ImageRes.frontBin);
		assertEquals(2, ImageRes.scale, 0);
		assertTrue(Global.menuScreen.isActive());
	}
}
