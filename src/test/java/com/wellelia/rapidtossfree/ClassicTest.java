/*
 * Plays classic levels through the harness's taps and throws and checks the score, high score,
 * tutorial, back navigation and a locked place's throw limit. playLevel's second argument is the
 * place, matching the placeNthrows keys in PreviewTable.
 */
package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Events.EventThrow;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;

import org.junit.Test;

public class ClassicTest extends PlayHarness
{
	@Test
	public void aThrowIntoTheBinScoresAndOneBlownWideEndsTheStreak() throws Exception
	{
		playLevel(0, 1, 1);
		assertTrue(LevelSettings.gameStarted);
		assertTrue(Global.tutorialScreen.isActive());
		
		EntityBall ball = throwBall(0);
		assertFalse("the first throw ends the tutorial", Global.tutorialScreen.isActive());
		land(ball);
		// One landed throw makes both the score and the high score 1.
		assertEquals(1, Score.score);
		assertEquals(1, Score.highScore);
		
		ball = throwBall(0, 6);
		run(300);
		assertTrue("a straight throw drifts with the wind", ball.position.X > 20);
		land(ball);
		// The wind-blown miss drops the score to 0, the high score stays 1, and both throws count.
		assertEquals(0, Score.score);
		assertEquals(1, Score.highScore);
		assertEquals(2, EventThrow.ballsThrown);
	}
	
	@Test
	public void aTapOrASwipeAwayFromTheThrowSpotThrowsNothing() throws Exception
	{
		playLevel(0, 1, 1);
		run(300);
		float x = ObjectRegistry.contextParameters.viewWidth / 2f;
		// Three swipes down the view's centre column, none from the throw spot, so nothing is
		// thrown and the tutorial stays up.
		swipe(x, 50, x, 100);
		swipe(x, 350, x, 600);
		swipe(x, 300, x, 50);
		assertEquals(0, EventThrow.ballsThrown);
		assertTrue(Global.tutorialScreen.isActive());
	}
	
	@Test
	public void backEndsTheGameToTheLevelListAndKeepsTheHighScore() throws Exception
	{
		playLevel(0, 1, 3);
		land(throwBall(0));
		assertEquals(1, Score.score);
		
		back();
		assertFalse(LevelSettings.gameStarted);
		assertTrue(Global.menuClassicScreen.isActive());
		assertTrue(Global.menuBackgroundScreen.isActive());
		TossDatabase database = (TossDatabase) ObjectRegistry.gameDatabase;
		// Leaving by back saves the high score for place 1, level 3, and records the one throw
		// under place1throws.
		assertEquals(1, database.getHighScore(0, 1, 3));
		assertEquals(Integer.valueOf(1), database.getIntDataFromTable("PreviewTable", "value", "uniqueKey", "place1throws"));
	}
	
	@Test
	public void aLockedPlaceEndsAfterTenThrowsWithItsMessage() throws Exception
	{
		playLevel(0, 3, 1);
		assertTrue(LevelSettings.gameStarted);
		// Ten landed throws use up the place's allowance; the eleventh ends the game with a dialog
		// while the stored count stays 10.
		for (int i = 0; i < 10; i++)
		{
			land(throwBall(0));
		}
		throwBall(0);
		assertFalse(LevelSettings.gameStarted);
		assertTrue(Global.dialogScreen.isActive());
		assertEquals(Integer.valueOf(10), ObjectRegistry.gameDatabase.getIntDataFromTable("PreviewTable", "value", "uniqueKey", "place3throws"));
	}
}
