/*
 * Plays rapid mode and checks its scoring: the timed round and its over screen, the multiplier's
 * growth and decay, the screen shade around a multiplier step, and a restart refused for a locked
 * place. Score and LevelSettings are static, and the harness resets them before each launch.
 */
package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;

import org.junit.Test;

public class RapidTest extends PlayHarness
{
	private String shown(String field) throws Exception
	{
		return ((DrawableNumber) this.<UIObject>field(Global.rapidOverScreen, field).getImage()).getText();
	}
	
	@Test
	public void aRoundEndsAfter45SecondsOnTheOverScreenWithItsAccuracy() throws Exception
	{
		playLevel(1, 1, 1);
		EntityBall ball = throwBall(0);
		assertTrue(ball.isOnFire);
		run(100);
		assertTrue("a burning ball leaves flames", ((MyEntityManager) ObjectRegistry.entityManager).layerList.getCount() > 0);
		land(ball);
		// A flick 250 pixels sideways over 250 up misses, so one ball in out of two thrown gives
		// the 50% accuracy checked below.
		land(throwBall(250));
		assertEquals(1, Score.score);
		
		// Runs to about 500 ms before the round's timer ends. The next 1000 ms cross the end, and
		// the over screen appears only within the 3000 ms after that.
		run(LevelSettings.level.rapidTimer.getTargetTime() - LevelSettings.level.rapidTimer.getElapsed() - 500);
		assertTrue(LevelSettings.gameStarted);
		run(1000);
		assertFalse(LevelSettings.gameStarted);
		assertFalse(Global.rapidOverScreen.isActive());
		run(3000);
		assertTrue(Global.rapidOverScreen.isActive());
		assertEquals("1", shown("currentScoreUI"));
		assertEquals("1", shown("highScoreUI"));
		assertEquals("50%", shown("accuracyUI"));
		
		tap(this.<ButtonCallback>field(Global.rapidOverScreen, "restartButton"));
		assertTrue(LevelSettings.gameStarted);
		assertEquals(0, Score.score);
		assertFalse(Global.rapidOverScreen.isActive());
	}
	
	@Test
	public void theMultiplierGrowsEveryFourBallsInAndFallsBackWithTime()
	{
		LevelSettings.mode = 1;
		// No level is played here; the static Score is driven directly. The three balls earn 1, 1
		// and 2 points, and the multiplier stands at 2 afterwards.
		for (int i = 0; i < 3; i++)
		{
			Score.incrementScore();
		}
		assertEquals(2, Score.multiplier);
		assertEquals(1 + 1 + 2, Score.score);
		Score.missed();
		assertEquals(2, Score.multiplier);
		assertEquals(4, Score.totalBalls);
		assertEquals(3, Score.ballsIn);
		
		// 1400 ms runs 88 frames, or 1408 ms, and the multiplier is still 2. The next 200 ms run
		// 13 frames, 1616 ms in all, and it is back to 1.
		run(1400);
		assertEquals(2, Score.multiplier);
		run(200);
		assertEquals(1, Score.multiplier);
	}
	
	@Test
	public void aFireBallInOnAMultiplierStepHoldsTheScreenLightThenItDarkensWithTheMultiplier() throws Exception
	{
		playLevel(1, 1, 1);
		land(throwBall(0));
		// dark is the live colour array, so each later check reads its current alpha.
		float[] dark = ((MyEntityManager) ObjectRegistry.entityManager).blackScreen.color.color;
		assertEquals("the tutorial's shade is gone", 0, dark[3], 0.01f);
		land(throwBall(0));
		throwBall(0);
		for (int i = 0; i < 300 && Score.multiplier == 1; i++)
		{
			frame();
		}
		BaseObjectLinkedList environment = field(ObjectRegistry.entityManager, "environmentList");
		assertTrue("amber and the explosion at the bin", environment.getCount() > 5);
		run(250);
		assertEquals("the fade stands aside while the lighten holds", 0, dark[3], 0);
		run(700);
		assertEquals(2, Score.multiplier);
		assertEquals(0.12f, dark[3], 0.01f);
	}
	
	@Test
	public void aLockedPlaceCannotRestartAfterItsRound() throws Exception
	{
		playLevel(1, 3, 1);
		land(throwBall(0));
		// After one throw lands, 49000 ms covers the 45 s round and the wait before the over
		// screen.
		run(49000);
		assertTrue(Global.rapidOverScreen.isActive());
		tap(this.<ButtonCallback>field(Global.rapidOverScreen, "restartButton"));
		assertFalse(LevelSettings.gameStarted);
		assertTrue(Global.dialogScreen.isActive());
		assertTrue(Global.menuRapidScreen.isActive());
	}
}
