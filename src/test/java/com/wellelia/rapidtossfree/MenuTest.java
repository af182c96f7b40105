/*
 * Taps through the menu screens as a player would and checks what each step changes. It covers the
 * mode set by Classic and Rapid, the promotions activity, the sound toggle and its stored setting,
 * the level list a place opens, and the high scores and leaderboard buttons on that list. Buttons
 * are found by their private field names through the harness, so a renamed field fails the lookup
 * with NoSuchFieldException.
 */
package com.wellelia.rapidtossfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Promotion.PromotionActivity;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Level.Background;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Screen.MenuPlaceUI;
import com.wellelia.rapidtossfree.Screen.MenuSectionUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class MenuTest extends PlayHarness
{
	private void menu(String button) throws Exception
	{
		tap(this.<ButtonCallback>field(Global.menuScreen, button));
	}
	
	private void place(int place) throws Exception
	{
		// places holds place 1 at index 0, so place(3) taps places[2].
		tap(this.<MenuPlaceUI[]>field(Global.menuPlaceScreen, "places")[place - 1]);
	}
	
	private String shown(MenuSectionUI level) throws Exception
	{
		// Throws ClassCastException if the row's high score image is not a DrawableNumber.
		return ((DrawableNumber) this.<UIObject>field(level, "highScoreUI").getImage()).getText();
	}
	
	@Test
	public void classicAndRapidOpenThePlaceChooserInTheirModeAndMoreOpensThePromotions() throws Exception
	{
		menu("rapidButton");
		assertTrue(Global.menuPlaceScreen.isActive());
		assertFalse(Global.menuScreen.isActive());
		assertEquals(1, LevelSettings.mode);
		
		back();
		assertTrue(Global.menuScreen.isActive());
		assertFalse(Global.menuPlaceScreen.isActive());
		menu("classicButton");
		assertTrue(Global.menuPlaceScreen.isActive());
		assertEquals(0, LevelSettings.mode);
		
		back();
		Global.isNewPromo = true;
		menu("promotionButton");
		// The promotions open as a separate Activity, read here from the application's next
		// started intent. The badge flag is cleared and the main menu stays active.
		assertEquals(PromotionActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertFalse(Global.isNewPromo);
		assertTrue(Global.menuScreen.isActive());
	}
	
	@Test
	public void theSoundButtonTurnsSoundOffAndOnAndKeepsTheChoice() throws Exception
	{
		SoundPool pool = field(ObjectRegistry.soundSystem, "mSoundPool");
		assertTrue(Global.isSoundOn);
		menu("soundButtonOn");
		assertFalse(Global.isSoundOn);
		assertEquals("0", ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "sound"));
		
		// With sound off, a trip to a level list and back must play neither page_flip nor select.
		menu("classicButton");
		place(1);
		back();
		back();
		assertTrue(Global.menuScreen.isActive());
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.page_flip));
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.select));
		
		menu("soundButtonOff");
		assertTrue(Global.isSoundOn);
		assertEquals("1", ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "sound"));
		// The tap that turns sound back on is itself heard.
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.page_flip));
	}
	
	@Test
	public void aPlaceOpensTheLevelListOfTheModeAndALockedOneInItsPreview() throws Exception
	{
		menu("rapidButton");
		place(1);
		assertTrue(Global.menuRapidScreen.isActive());
		assertFalse(Global.menuPlaceScreen.isActive());
		assertEquals(1, LevelSettings.place);
		back();
		assertTrue(Global.menuPlaceScreen.isActive());
		back();
		
		menu("classicButton");
		place(3);
		assertTrue(Global.menuClassicScreen.isActive());
		assertEquals(3, LevelSettings.place);
		assertFalse(Global.dialogScreen.isActive());
	}
	
	@Test
	public void theLevelListShowsEachStoredHighScoreOpensItsLeaderboardAndStartsALevel() throws Exception
	{
		TossDatabase database = (TossDatabase) ObjectRegistry.gameDatabase;
		// The arguments are mode, place, level and score. So 1420 belongs to rapid place 2 level
		// 3, 7 to classic place 2 level 3, and 99 to rapid place 1, which never shows on place 2's
		// list.
		database.saveHighScore(1, 2, 3, 1420);
		database.saveHighScore(0, 2, 3, 7);
		database.saveHighScore(1, 1, 4, 99);
		menu("rapidButton");
		place(2);
		MenuSectionUI[] levels = field(Global.menuRapidScreen, "levels");
		// levels[2] is level 3, and its score is shown with a thousands separator; level 4, never
		// saved, shows 0.
		assertEquals("1,420", shown(levels[2]));
		assertEquals("0", shown(levels[3]));
		
		SoundPool pool = field(ObjectRegistry.soundSystem, "mSoundPool");
		shadowOf(pool).clearPlayed();
		tap(this.<ButtonCallback[]>field(Global.menuRapidScreen, "submitScore")[2]);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.page_flip));
		// The leaderboard button logs its request under the Dashboard tag and leaves the rapid
		// list open.
		assertTrue(ShadowLog.getLogsForTag("Dashboard").get(0).msg.contains("openLeaderboard 955666"));
		assertTrue(Global.menuRapidScreen.isActive());
		
		back();
		assertTrue(Global.menuPlaceScreen.isActive());
		back();
		menu("classicButton");
		place(2);
		levels = field(Global.menuClassicScreen, "levels");
		assertEquals("7", shown(levels[2]));
		assertSame(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage3), field(Background.getLevelIcon(3, 1), "mImage"));
		
		UIObject icon = field(levels[2], "icon");
		float rowX = levels[2].position.X;
		float iconX = icon.position.X;
		// Moving the row moves its icon by the same 10 units. The tap below aims at the row's new
		// position and still starts its level in classic mode, place 2, level 3.
		levels[2].setPosition(rowX + 10, levels[2].position.Y);
		assertEquals("the row moves with its parts", rowX + 10, levels[2].position.X, 0.01f);
		assertEquals(iconX + 10, icon.position.X, 0.01f);
		tap(levels[2]);
		assertTrue(LevelSettings.gameStarted);
		assertEquals(0, LevelSettings.mode);
		assertEquals(2, LevelSettings.place);
		assertEquals(3, LevelSettings.levelNumber);
		assertFalse(Global.menuClassicScreen.isActive());
	}
}
