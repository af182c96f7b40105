/*
 * Drives the unlock, preview, ad-removal and rating dialogs through button taps, checking which
 * message, price and buttons DialogScreen shows and what the game database keeps. beforeStart
 * starts a GameServer on port 0 and puts the port it is bound to into the JVM's http.proxyPort
 * property; stopServer stops it after each test and zeroes the points balance. The helpers reach
 * screen fields by name through the harness's field lookup.
 */
package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.tapjoy.TapjoyPoints;
import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Level.Score;
import com.wellelia.rapidtossfree.Screen.DialogScreen;
import com.wellelia.rapidtossfree.Screen.MenuPlaceUI;
import com.wellelia.rapidtossfree.Screen.MenuSectionUI;

import gameserver.GameServer;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DialogTest extends PlayHarness
{
	private GameServer server;
	
	@Override
	protected void beforeStart() throws Exception
	{
		server = GameServer.start(0);
		// Port 0 leaves the choice to the system, so the real port is read from the server's
		// HttpServer field.
		System.setProperty("http.proxyPort", String.valueOf(PlayHarness.<HttpServer>field(server, "server").getAddress().getPort()));
	}
	
	@After
	public void stopServer()
	{
		server.stop();
		// The balance is static, so zeroing it keeps one test's points out of the next.
		TapjoyPoints.set(0);
	}
	
	private static TossDatabase database()
	{
		return (TossDatabase) ObjectRegistry.gameDatabase;
	}
	
	private void press(Object screen, String button) throws Exception
	{
		tap(this.<ButtonCallback>field(screen, button));
	}
	
	private void place(int place) throws Exception
	{
		// Places and levels are numbered from 1, their arrays from 0.
		tap(this.<MenuPlaceUI[]>field(Global.menuPlaceScreen, "places")[place - 1]);
	}
	
	private void level(int level) throws Exception
	{
		tap(this.<MenuSectionUI[]>field(Global.menuClassicScreen, "levels")[level - 1]);
	}
	
	/**
	 * Stores 10 throws for the place, the count at which ClassicTest sees a locked place's game
	 * end.
	 */
	private static void endPreview(int place)
	{
		ContentValues row = new ContentValues();
		row.put("uniqueKey", "place" + place + "throws");
		row.put("value", 10);
		database().updateTable("PreviewTable", row);
	}
	
	private static String setting(String key)
	{
		return database().getStringDataFromTable("GameSetting", "value", "uniqueKey", key);
	}
	
	/**
	 * A dialog part counts as shown when its mManager is set: the points number must be shown only
	 * when an amount is expected and then read that text, and of the five buttons exactly the
	 * named ones must be shown.
	 */
	private void assertShows(int message, String amount, String... buttons) throws Exception
	{
		DialogScreen dialog = Global.dialogScreen;
		assertTrue(dialog.isActive());
		assertEquals(message, (int) field(dialog, "message"));
		UIObject points = field(dialog, "points");
		assertEquals(amount != null, points.mManager != null);
		if (amount != null)
		{
			assertEquals(amount, ((DrawableNumber) points.getImage()).getText());
		}
		for (String button : new String[] { "yesButton", "noButton", "okButton", "laterButton", "rateButton" })
		{
			assertEquals(button, Arrays.asList(buttons).contains(button), this.<BaseObject>field(dialog, button).mManager != null);
		}
	}
	
	private Intent started()
	{
		// The next Intent the application started, as Robolectric's shadow recorded it.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
	
	@Test
	public void spendingPointsUnlocksThePlaceAndAFailedSpendShowsTheInternetMessage() throws Exception
	{
		// Place 3's throws are used up and its preview message already shown, so choosing it goes
		// straight to the 50-point spend offer.
		endPreview(3);
		database().setPreviewMessageShown(3);
		TapjoyPoints.set(60);
		press(Global.menuScreen, "classicButton");
		place(3);
		assertShows(DialogScreen.SPEND_MSG, "50", "yesButton", "noButton");
		// The balance falls to 0 before yes, so the spend fails: place 3 stays locked and
		// INTERNET_MSG with only OK follows.
		TapjoyPoints.set(0);
		press(Global.dialogScreen, "yesButton");
		frame();
		assertFalse(Global.isPlaceUnlock[3]);
		assertShows(DialogScreen.INTERNET_MSG, null, "okButton");
		press(Global.dialogScreen, "okButton");
		
		TapjoyPoints.set(60);
		place(3);
		press(Global.dialogScreen, "yesButton");
		frame();
		assertTrue(Global.isPlaceUnlock[3]);
		// With 60 points held the spend goes through: 60 - 50 leaves 10 and the dialog closes.
		assertEquals(10, Global.rapidPoints);
		assertFalse(Global.dialogScreen.isActive());
		// Once awaitServer returns the unlock still holds, is stored as isUnlock 1 under place-3,
		// and choosing the place now opens the level list.
		awaitServer();
		assertTrue(Global.isPlaceUnlock[3]);
		assertEquals(Integer.valueOf(1), database().getIntDataFromTable("UnlockTable", "isUnlock", "uniqueKey", "place-3"));
		place(3);
		assertTrue(Global.menuClassicScreen.isActive());
	}
	
	@Test
	public void thePreviewMessageComesOncePerPlaceBeforeThePrice() throws Exception
	{
		// Place 4's message is not yet shown, so PREVIEW_MSG comes first and its OK leads on to
		// the offer, marking the message shown.
		endPreview(4);
		press(Global.menuScreen, "classicButton");
		place(4);
		assertShows(DialogScreen.PREVIEW_MSG, null, "okButton");
		press(Global.dialogScreen, "okButton");
		assertShows(DialogScreen.OFFER_MSG, "50", "yesButton", "noButton");
		assertTrue(database().isPreviewMessageShown(4));
		press(Global.dialogScreen, "noButton");
		// The second visit skips the preview message and opens the offer directly.
		place(4);
		assertShows(DialogScreen.OFFER_MSG, "50", "yesButton", "noButton");
		press(Global.dialogScreen, "yesButton");
		assertFalse(Global.dialogScreen.isActive());
		
		// Place 5 is played out: the eleventh throw brings PREVIEW_MSG_ONLY, whose OK closes the
		// dialog, and afterwards choosing place 5 opens the offer directly.
		place(5);
		level(1);
		for (int i = 0; i < 10; i++)
		{
			land(throwBall(0));
		}
		throwBall(0);
		assertShows(DialogScreen.PREVIEW_MSG_ONLY, null, "okButton");
		press(Global.dialogScreen, "okButton");
		assertFalse(Global.dialogScreen.isActive());
		assertTrue(database().isPreviewMessageShown(5));
		place(5);
		assertShows(DialogScreen.OFFER_MSG, "50", "yesButton", "noButton");
	}
	
	@Test
	public void removedAdsLeaveTheBannersBandToTheGameFromTheNextStartOn() throws Exception
	{
		Global.isPlaceUnlock[3] = true;
		// 600 points cover the 500-point price of removing the ads, offered by the menu
		// background's buy button.
		TapjoyPoints.set(600);
		press(Global.menuScreen, "classicButton");
		back();
		press(Global.menuBackgroundScreen, "buy");
		assertShows(DialogScreen.DISABLE_AD_MSG, "500", "yesButton", "noButton");
		press(Global.dialogScreen, "yesButton");
		frame();
		awaitServer();
		// Buying removes the banner at once and stores isAdDisabled as 1.
		assertNull(Start.mAdView);
		assertEquals("1", setting("isAdDisabled"));
		
		// Starting again with the database closed makes onCreate take the removed-ads branch: the
		// ad view is gone, the ad height is 0, Global.top is the top of the view and the menu
		// title sits 25 below it.
		ObjectRegistry.gameDatabase.close();
		startGame();
		assertTrue(Global.isAdDisabled);
		assertEquals(View.GONE, start.findViewById(R.id.adview).getVisibility());
		assertEquals(0, Global.adHeight, 0);
		assertEquals(ObjectRegistry.contextParameters.halfViewHeightInGame, Global.top, 0);
		UIObject title = field(Global.menuScreen, "title");
		assertEquals(Global.top - 25, title.position.Y + title.getScaledHalfHeight(), 0.01f);
	}
	
	@Test
	public void aHighScoreAfterSevenClearedLevelsAsksForARatingOnceADayAndAtMostFourTimes() throws Exception
	{
		// Seeds cleared levels 1 to 5 of place 1 and level 1 of place 3, so this run's six landed
		// throws end with six levels cleared and no rating dialog.
		for (int level = 1; level <= 5; level++)
		{
			database().saveHighScore(0, 1, level, 1);
		}
		database().saveHighScore(0, 3, 1, 1);
		Global.isPlaceUnlock[3] = true;
		press(Global.menuScreen, "classicButton");
		place(3);
		level(1);
		for (int i = 0; i < 6; i++)
		{
			land(throwBall(0));
		}
		assertEquals(6, Score.score);
		back();
		assertFalse("six levels cleared", Global.dialogScreen.isActive());
		
		// A seventh cleared level; leaving a game with no score still asks nothing, but six more
		// landed throws followed by back bring the rating dialog.
		database().saveHighScore(0, 2, 1, 1);
		level(1);
		back();
		assertFalse("no high score", Global.dialogScreen.isActive());
		level(1);
		for (int i = 0; i < 6; i++)
		{
			land(throwBall(0));
		}
		back();
		assertShows(DialogScreen.RATE_GAME, null, "laterButton", "rateButton");
		press(Global.dialogScreen, "laterButton");
		assertFalse(Global.dialogScreen.isActive());
		// Later records one ask, and another call within the day shows nothing.
		assertEquals("1", setting("numRateAsked"));
		Global.showRateMe();
		assertFalse("asked in the last 24 h", Global.dialogScreen.isActive());
		
		// Moving the stamp back by 25 * 60 lets the next call count as a new day; with the count
		// at 3 this is the fourth ask.
		long dayAgo = Long.parseLong(setting("rateTimeStamp")) - 25 * 60;
		database().updateSetting("rateTimeStamp", String.valueOf(dayAgo));
		database().updateSetting("numRateAsked", "3");
		Global.showRateMe();
		press(Global.dialogScreen, "rateButton");
		Intent rate = started();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.wellelia.rapidtossfree", rate.getDataString());
		// Rating opens the store page through a VIEW intent and sets the count to 10, so
		// showRateMe asks no more.
		assertEquals("10", setting("numRateAsked"));
		Global.showRateMe();
		assertFalse("asked four times", Global.dialogScreen.isActive());
	}
}
