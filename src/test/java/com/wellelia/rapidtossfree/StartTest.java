package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;

import com.wellelia.pixelengine.EngineThread;
import com.wellelia.pixelengine.ObjectRegistry;

import org.junit.Test;

public class StartTest extends PlayHarness
{
	@Test
	public void menuComesUpAfterTheSplash()
	{
		assertEquals(EngineThread.EngineState.Running, ObjectRegistry.engineThread.mEngineState);
		assertTrue(Global.menuBackgroundScreen.isActive());
		assertTrue(Global.menuScreen.isActive());
		System.out.println("drawn=" + ObjectRegistry.renderSystem.getDrawnFrame().size() + " place=" + com.wellelia.rapidtossfree.Level.LevelSettings.place + " unlock=" + java.util.Arrays.toString(Global.isPlaceUnlock));
	}
}
