/*
 * Drives levels through the harness and checks engine behaviour seen from outside. It covers a
 * button that acts only when released over itself, confetti going back to its pool on a timer, a
 * moving bin bouncing between the view's edges with its parts in step, and snow pushed by the
 * wind. Each test reads private lists and buttons by reflection through field, and advances time
 * with frame and run at 16 ms a frame.
 */
package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.wellelia.pixelengine.Entity.EnvironmentalEntity;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.UI.ButtonUI;
import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.EntityFake3D;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Fake3DMagic.ProcessDepth;
import com.wellelia.rapidtossfree.Level.LevelSettings;

import org.junit.Test;

public class EngineTest extends PlayHarness
{
	/**
	 * Casts the registry's manager, so a manager of another class throws ClassCastException here.
	 */
	private MyEntityManager entities()
	{
		return (MyEntityManager) ObjectRegistry.entityManager;
	}
	
	@Test
	public void aButtonActsOnlyWhenReleasedOverItself() throws Exception
	{
		ButtonCallback classic = field(Global.menuScreen, "classicButton");
		// The press lands at x 240 and the button's Y plus 400, in view pixels counted up from the
		// bottom as touch expects. The release 200 higher is off the button, so the button goes
		// back to UP without switching screens.
		float y = classic.position.Y + 400;
		touch(MotionEvent.ACTION_DOWN, 240, y);
		frame();
		assertEquals(ButtonUI.ButtonState.Down, classic.mCurrentState);
		touch(MotionEvent.ACTION_UP, 240, y + 200);
		frame();
		assertEquals(ButtonUI.ButtonState.UP, classic.mCurrentState);
		assertTrue(Global.menuScreen.isActive());
		
		tap(classic);
		assertTrue(Global.menuPlaceScreen.isActive());
		assertFalse(Global.menuScreen.isActive());
	}
	
	@Test
	public void confettiGoesBackToItsPoolOnceItsTimeIsUp() throws Exception
	{
		playLevel(0, 1, 1);
		BaseObjectLinkedList environment = field(entities(), "environmentList");
		int scenery = environment.getCount();
		land(throwBall(0));
		assertTrue(environment.getCount() > scenery);
		// Takes the node three links past the root, which the test expects to be confetti added by
		// the landing, and keeps it to check later that it was invalidated.
		EntityFake3D piece = (EntityFake3D) environment.getRoot().Next.Next.Next.object;
		// run(1100) steps 69 frames, 1104 ms of game time.
		run(1100);
		assertEquals(scenery, environment.getCount());
		assertFalse(piece.isValid);
		
		back();
		EntityBall first = ObjectRegistry.superPool.get(EntityBall.class);
		EntityBall second = ObjectRegistry.superPool.get(EntityBall.class);
		assertNotSame("a ball recycled twice at the game's end is handed out once", first, second);
	}
	
	@Test
	public void aMovingBinTurnsAtTheViewsEdgeWithItsPartsFollowing() throws Exception
	{
		playLevel(0, 1, 2);
		EntityFake3D bin = LevelSettings.bin;
		// Half the view's width at the bin's depth, less half the bin, is the farthest the bin's
		// centre may go; the assertion allows 5 units beyond it.
		float bound = ObjectRegistry.contextParameters.halfViewWidthInGame / ProcessDepth.calculateDepthFactor(bin.position.Z) - bin.getScaledHalfWidth();
		boolean turned = false;
		float lastVelocity = bin.velocityX;
		for (int i = 0; i < 600; i++)
		{
			frame();
			assertTrue(Math.abs(bin.position.X) <= bound + 5);
			turned |= Math.signum(bin.velocityX) == -Math.signum(lastVelocity);
			lastVelocity = bin.velocityX;
		}
		assertTrue(turned);
		for (LinkedListNode node = ((BaseObjectLinkedList) field(entities(), "environmentList")).getRoot(); node != null; node = node.Next)
		{
			// Every entity in the environment list must share the bin's X, so the list here holds
			// only the bin and its parts.
			assertEquals(bin.position.X, ((EntityFake3D) node.object).position.X, 0.001f);
		}
	}
	
	@Test
	public void snowDriftsWithTheWindAndLeavesTheView() throws Exception
	{
		playLevel(0, 4, 2);
		BaseObjectLinkedList weather = entities().foregroundList;
		assertEquals(50, weather.getCount());
		EnvironmentalEntity first = (EnvironmentalEntity) weather.getRoot().object;
		float x = first.position.X;
		LevelSettings.setWind(6);
		run(1000);
		assertTrue(first.position.X > x);
		run(30000);
		assertTrue(weather.getCount() > 0);
		for (LinkedListNode node = weather.getRoot(); node != null; node = node.Next)
		{
			EnvironmentalEntity flake = (EnvironmentalEntity) node.object;
			assertTrue(flake.velocityX >= 0);
			assertTrue(Math.abs(flake.position.X) <= ObjectRegistry.contextParameters.halfViewWidthInGame + flake.getScaledWidth() + 5);
		}
	}
}
