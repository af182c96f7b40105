/*
 * Checks that the game database saves high scores with a stored hash, keeps only the higher of two
 * scores for one key, and carries scores, unlocks and preview rows across schema upgrades. The
 * first test plays through the harness and then calls the database directly. The second test
 * deletes the database file, builds it at version 5, and reopens it at 6 and then 7.
 */
package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;

import android.content.Context;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.rapidtossfree.Database.TossDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StorageTest extends PlayHarness
{
	/**
	 * Both 1-4-5 and 0-2-4 expect this hash for a score of 150, so the hash does not vary with the
	 * key.
	 */
	private static final String HASH_150 = "5630755A9C872DA236844F46975DF72F";
	
	@Test
	public void aHighScoreIsSavedWithItsHashAndOnlyAHigherOneReplacesIt() throws Exception
	{
		playLevel(0, 1, 1);
		land(throwBall(0));
		back();
		TossDatabase database = (TossDatabase) ObjectRegistry.gameDatabase;
		assertEquals(1, database.getHighScore(0, 1, 1));
		// The unique key joins the three saveHighScore arguments with dashes.
		assertEquals("925CA130B814E6A0C0D3CA80BB6DE24C", database.getStringDataFromTable("ScoreTable", "scoreHash", "uniqueKey", "0-1-1"));
		
		database.saveHighScore(1, 4, 5, 150);
		// The lower score, 100, must not replace 150.
		database.saveHighScore(1, 4, 5, 100);
		assertEquals(150, database.getHighScore(1, 4, 5));
		assertEquals(HASH_150, database.getStringDataFromTable("ScoreTable", "scoreHash", "uniqueKey", "1-4-5"));
		database.saveHighScore(1, 4, 5, 200);
		assertEquals(200, database.getHighScore(1, 4, 5));
		assertEquals("6F3830062ED0F6122B100844BE8BD829", database.getStringDataFromTable("ScoreTable", "scoreHash", "uniqueKey", "1-4-5"));
		// The place column holds the second argument, 4.
		assertEquals(Integer.valueOf(4), database.getIntDataFromTable("ScoreTable", "place", "uniqueKey", "1-4-5"));
		
		// Key 1-5-4 was never saved, so reading it gives 0; argument order matters.
		assertEquals(0, database.getHighScore(1, 5, 4));
		database.saveHighScore(0, 3, 1, 0);
		// Three keys now have saves, but the expected count is 2.
		assertEquals(2, database.getNumberOfLevelsCleared());
	}
	
	@Test
	public void anUpgradeKeepsScoresAndUnlocksAndPreviewRowsFromVersionSix()
	{
		Context context = RuntimeEnvironment.getApplication();
		// Closing the shared database first lets the file be deleted, so version 5 starts empty.
		ObjectRegistry.gameDatabase.close();
		context.deleteDatabase(PixelEngineSettings.GameName);
		TossDatabase database = new TossDatabase(context, 5);
		database.saveHighScore(0, 2, 4, 150);
		Global.isPlaceUnlock[4] = true;
		database.saveUnlockInfo();
		database.incrementThrows(3, 7);
		database.setPreviewMessageShown(3);
		database.close();
		
		database = new TossDatabase(context, 6);
		assertScoreAndUnlockKept(database);
		// At version 6 the preview rows read as unset, although throws and the shown flag were
		// saved at version 5.
		assertEquals(Integer.valueOf(0), database.getIntDataFromTable("PreviewTable", "value", "uniqueKey", "place3throws"));
		assertFalse(database.isPreviewMessageShown(3));
		database.incrementThrows(3, 7);
		database.setPreviewMessageShown(3);
		database.close();
		
		database = new TossDatabase(context, 7);
		assertScoreAndUnlockKept(database);
		assertEquals(Integer.valueOf(7), database.getIntDataFromTable("PreviewTable", "value", "uniqueKey", "place3throws"));
		assertTrue(database.isPreviewMessageShown(3));
		database.close();
	}
	
	private static void assertScoreAndUnlockKept(TossDatabase database)
	{
		assertEquals(150, database.getHighScore(0, 2, 4));
		assertEquals(HASH_150, database.getStringDataFromTable("ScoreTable", "scoreHash", "uniqueKey", "0-2-4"));
		// Resetting the array makes the assertion depend only on what loadUnlockInfo reads back.
		Global.isPlaceUnlock = new boolean[Global.NUM_PLACE + 1];
		database.loadUnlockInfo();
		// Only place 4 was set before saving, yet places 1 and 2 also come back unlocked.
		assertArrayEquals(new boolean[] { false, true, true, false, true, false }, Global.isPlaceUnlock);
	}
}
