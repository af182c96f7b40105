/*
 * Engine subclass whose bootstrap step builds the shared objects the rest of the game reaches
 * through ObjectRegistry and Global: the entity manager, the game database, the fake collision
 * helper and every screen. The screens are only constructed here. Their textures and allocation
 * come later from MyGameThread.preload and allocate, which dereference these Global fields, so
 * this must run first.
 */
package com.wellelia.rapidtossfree;

import android.content.Context;

import com.wellelia.pixelengine.Engine;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Fake3DMagic.FakeCollision;
import com.wellelia.rapidtossfree.Screen.DialogScreen;
import com.wellelia.rapidtossfree.Screen.EffectScreen;
import com.wellelia.rapidtossfree.Screen.GameControlScreen;
import com.wellelia.rapidtossfree.Screen.GameScreen;
import com.wellelia.rapidtossfree.Screen.MenuBackgroundScreen;
import com.wellelia.rapidtossfree.Screen.MenuClassicScreen;
import com.wellelia.rapidtossfree.Screen.MenuPlaceScreen;
import com.wellelia.rapidtossfree.Screen.MenuRapidScreen;
import com.wellelia.rapidtossfree.Screen.MenuScreen;
import com.wellelia.rapidtossfree.Screen.RapidOverScreen;
import com.wellelia.rapidtossfree.Screen.TutorialScreen;

public class MyEngine extends Engine
{
	public MyEngine(Context context)
	{
		super(context);
	}
	
	/**
	 * Assigns into static registries, so running it again replaces each instance and drops any
	 * state the earlier ones held. MyGameThread.initialize later casts ObjectRegistry.gameDatabase
	 * to TossDatabase, which relies on the instance created here.
	 */
	public void onBootstrap()
	{
		ObjectRegistry.entityManager = new MyEntityManager(100);
		ObjectRegistry.gameDatabase = new TossDatabase(ObjectRegistry.context, 6);
		
		Global.fakeCollision = new FakeCollision();
		Global.gameScreen = new GameScreen();
		Global.menuScreen = new MenuScreen();
		Global.menuRapidScreen = new MenuRapidScreen();
		Global.menuPlaceScreen = new MenuPlaceScreen();
		Global.menuClassicScreen = new MenuClassicScreen();
		Global.menuBackgroundScreen = new MenuBackgroundScreen();
        Global.gameControlScreen = new GameControlScreen();
        Global.rapidOverScreen = new RapidOverScreen();
        Global.tutorialScreen = new TutorialScreen();
        Global.dialogScreen = new DialogScreen();
        Global.effectScreen = new EffectScreen();
	}
}
