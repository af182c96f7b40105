/*
 * Checks how start-up reconciles place unlocks, ad removal and the promotions badge between the
 * local database and the game server. beforeStart seeds the database before the launcher opens it.
 * Except for tests whose names start with withoutAServer, it also starts GameServer on the
 * harness's proxy port and records a purchase of place 4 there. Requests reach that server because
 * launch routes HTTP through the proxy on that port.
 */
package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.PixelEngineSettings;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Screen.DialogScreen;
import com.wellelia.rapidtossfree.Screen.MenuPlaceUI;

import gameserver.GameServer;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;

public class ServerTest extends PlayHarness
{
	@Rule
	public TestName name = new TestName();
	
	/**
	 * Null when no server was started or a test stopped it; stopServer checks for that.
	 */
	private GameServer server;
	
	/**
	 * A previous run stored place 3 as unlocked and the ad as removed; on the server only place 4
	 * has been bought since.
	 */
	@Override
	protected void beforeStart() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		PixelEngineSettings.GameName = context.getString(R.string.app_name);
		TossDatabase database = new TossDatabase(context, 6);
		ContentValues row = new ContentValues();
		row.put("uniqueKey", "place-3");
		row.put("isUnlock", 1);
		database.updateTable("UnlockTable", row);
		database.updateSetting("isAdDisabled", "1");
		// Closed before startGame, so the launcher opens the database with place 3 unlocked and
		// the ad removed.
		database.close();
		if (name.getMethodName().startsWith("withoutAServer"))
		{
			return;
		}
		server = GameServer.start(SERVER_PORT);
		HttpURLConnection connection = (HttpURLConnection) new URL("http://www.game-server.example/RapidToss/unlockPlace.php").openConnection();
		connection.setDoOutput(true);
		// The UID matches the device id that startGame stores, so the server holds place 4 for
		// this device.
		connection.getOutputStream().write("UID=a1b2c3d4e5f60718&place=4".getBytes());
		assertEquals(200, connection.getResponseCode());
		connection.disconnect();
	}
	
	@After
	public void stopServer()
	{
		if (server != null)
		{
			server.stop();
		}
	}
	
	@Test
	public void unlockInfoAtStartComesFromTheServerAndIsSaved() throws Exception
	{
		TossDatabase database = (TossDatabase) ObjectRegistry.gameDatabase;
		// Indexed by place, with length NUM_PLACE + 1. Places 1 and 2 are open, 3 is locked
		// despite the stored row, 4 is opened by the server, and 5 is locked.
		assertArrayEquals(new boolean[] { false, true, true, false, true, false }, Global.isPlaceUnlock);
		assertEquals(Integer.valueOf(0), database.getIntDataFromTable("UnlockTable", "isUnlock", "uniqueKey", "place-3"));
		assertEquals(Integer.valueOf(1), database.getIntDataFromTable("UnlockTable", "isUnlock", "uniqueKey", "place-4"));
		assertFalse("the server has no ad removal for this device", Global.isAdDisabled);
		assertEquals("0", database.getStringDataFromTable("GameSetting", "value", "uniqueKey", "isAdDisabled"));
	}
	
	@Test
	public void withoutAServerUnlocksAndAdRemovalComeFromTheDatabase() throws Exception
	{
		assertArrayEquals(new boolean[] { false, true, true, true, false, false }, Global.isPlaceUnlock);
		assertTrue(Global.isAdDisabled);
		assertFalse(Global.isNewPromo);
		
		// With no server to confirm it, place 4 stays locked and place 3 keeps its stored unlock.
		Global.unlockPlace(4);
		awaitServer();
		assertFalse(Global.isPlaceUnlock[4]);
		assertTrue(Global.isPlaceUnlock[3]);
		assertEquals(1, LevelSettings.place);
	}
	
	@Test
	public void aLockedPlaceOutOfPreviewChecksTheConnectionBeforeItsDialog() throws Exception
	{
		TossDatabase database = (TossDatabase) ObjectRegistry.gameDatabase;
		// Place 5 has used its preview throws and shown its preview message, so tapping it
		// (places[4]) opens a dialog instead of its level list.
		database.incrementThrows(5, Global.NUM_PREVIEW_THROWS);
		database.setPreviewMessageShown(5);
		tap(field(Global.menuScreen, "classicButton"));
		MenuPlaceUI place = this.<MenuPlaceUI[]>field(Global.menuPlaceScreen, "places")[4];
		
		Global.isConnectedToInternet = false;
		tap(place);
		awaitServer();
		assertDialog(DialogScreen.OFFER_MSG);
		assertEquals(50, (int) field(Global.dialogScreen, "amount"));
		assertTrue(Global.isConnectedToInternet);
		
		tap(field(Global.dialogScreen, "noButton"));
		// With isConnectedToInternet already true, the offer shows again though the server is
		// down. The internet message comes only when the flag is false and there is no server.
		server.stop();
		server = null;
		tap(place);
		awaitServer();
		assertDialog(DialogScreen.OFFER_MSG);
		
		tap(field(Global.dialogScreen, "noButton"));
		Global.isConnectedToInternet = false;
		tap(place);
		awaitServer();
		assertDialog(DialogScreen.INTERNET_MSG);
		assertFalse(Global.isConnectedToInternet);
	}
	
	@Test
	public void aNewerPromotionsVersionShowsTheBadgeOnce() throws Exception
	{
		// At start the server's promotions version is newer than the stored one, so the badge is
		// raised and the version stored. A second initialize finds them equal and leaves the badge
		// down.
		assertTrue(Global.isNewPromo);
		assertEquals("1", ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "promoVersion"));
		Global.isNewPromo = false;
		ObjectRegistry.engineThread.initialize();
		awaitServer();
		assertFalse(Global.isNewPromo);
	}
	
	private void assertDialog(int message) throws Exception
	{
		assertTrue(Global.dialogScreen.isActive());
		assertEquals(message, (int) field(Global.dialogScreen, "message"));
	}
}
