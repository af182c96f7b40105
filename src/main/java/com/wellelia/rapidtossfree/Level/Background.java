/*
 * Maps each place and level to a background image resource, switches on lit-bin flags per level,
 * and hands out label and icon images for menus. preloadTextures must run first because
 * loadBackground, setBackground and deleteBackground all index the backgrounds table it builds.
 * loadBackground allocates the chosen texture, then blocks the calling thread until the renderer
 * reports TexturesReady or loadTimer expires. deleteBackground releases the texture for the
 * current LevelSettings place and levelNumber. The label and icon getters allocate a new texture
 * on each call.
 */
package com.wellelia.rapidtossfree.Level;

import android.os.SystemClock;

import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.R;

public class Background {

	/**
	 * Indexed as backgrounds[place][level], both counted from 1; row 0 and column 0 are never
	 * filled and stay 0.
	 */
	public static int[][] backgrounds;
	public static boolean isBinShadowOn = false;
	public static boolean isBinReflectionOn = false;
	/**
	 * Caps how long loadBackground waits for the renderer; it counts the uptime milliseconds that
	 * loadBackground feeds it.
	 */
	public static Timer loadTimer = new Timer(4000);
	
	
	/**
	 * Fills every cell for places 1 to Global.NUM_PLACE and levels 1 to 5, using the resources
	 * with the "s" suffix when Global.isLowRes is set.
	 */
	public static void preloadTextures() {
		backgrounds = new int[Global.NUM_PLACE+1][6];
		
		for (int x=1; x<=Global.NUM_PLACE; x++) {
			for (int y=1;y<=5;y++)	{
				// Default for any place the switches below do not list, so a NUM_PLACE above 5
				// gives those places the first office image and not 0.
				int tx = R.drawable.stage11;
				if (!Global.isLowRes) {
					switch (x) {
					case 1:
						switch (y) {
						case 1: tx = R.drawable.stage11;
						break;
						case 2: tx = R.drawable.stage12;
						break;
						case 3: tx = R.drawable.stage13;
						break;
						case 4: tx = R.drawable.stage14;
						break;
						case 5: tx = R.drawable.stage15;
						break;
						}
					break;
					
					// Places 2 and 3 use one image for all five levels; only places 1, 4 and 5
					// vary by level.
					case 2: tx = R.drawable.stage2;
					break;
					
					case 3: tx = R.drawable.stage3;
					break;
					
					case 4:
						switch (y) {
						case 1: tx = R.drawable.stage41;
						break;
						case 2: tx = R.drawable.stage42;
						break;
						case 3: tx = R.drawable.stage43;
						break;
						case 4: tx = R.drawable.stage44;
						break;
						case 5: tx = R.drawable.stage45;
						break;
						}
					break;
					
					case 5:
						switch (y) {
						case 1: tx = R.drawable.stage51;
						break;
						case 2: tx = R.drawable.stage52;
						break;
						case 3: tx = R.drawable.stage53;
						break;
						case 4: tx = R.drawable.stage54;
						break;
						case 5: tx = R.drawable.stage55;
						break;
						}
					break;
					}	
				} else {
					//Low Resolution
					switch (x) {
					case 1:
						switch (y) {
						case 1: tx = R.drawable.stage11s;
						break;
						case 2: tx = R.drawable.stage12s;
						break;
						case 3: tx = R.drawable.stage13s;
						break;
						case 4: tx = R.drawable.stage14s;
						break;
						case 5: tx = R.drawable.stage15s;
						break;
						}
					break;
					
					case 2: tx = R.drawable.stage2s;
					break;
					
					case 3: tx = R.drawable.stage3s;
					break;
					
					case 4:
						switch (y) {
						case 1: tx = R.drawable.stage41s;
						break;
						case 2: tx = R.drawable.stage42s;
						break;
						case 3: tx = R.drawable.stage43s;
						break;
						case 4: tx = R.drawable.stage44s;
						break;
						case 5: tx = R.drawable.stage45s;
						break;
						}
					break;
					
					case 5:
						switch (y) {
						case 1: tx = R.drawable.stage51s;
						break;
						case 2: tx = R.drawable.stage52s;
						break;
						case 3: tx = R.drawable.stage53s;
						break;
						case 4: tx = R.drawable.stage54s;
						break;
						case 5: tx = R.drawable.stage55s;
						break;
						}
					break;
					}	
				}
				// For example, x=4, y=2 at high resolution stores stage42 into backgrounds[4][2].
				backgrounds[x][y] = tx;
			}
		}
	}
	
	
	public static DrawableImage getPlaceLabel() {
		return getPlaceLabel(LevelSettings.place);
	}
	/**
	 * Returns null for any place outside 1 to 5, so callers must handle null.
	 */
	public static DrawableImage getPlaceLabel(int place) {
		DrawableImage tx=null;
		
		switch (place) {
		case 1:	tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_office));	
		break;
		case 2:	tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_moon));	
		break;
		case 3:	tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_gravity));	
		break;
		case 4:	tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_winter));	
		break;
		case 5:	tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_autumn));	
		break;
		
		}
		
		return tx;
	}
	
	/**
	 * Uses LevelSettings.place together with the levelNumber argument, so place must already be
	 * set and levelNumber must be 1 to 5.
	 */
	public static void loadBackground(int levelNumber) {
		
		
		ObjectRegistry.libraryPrimative.allocateTexture(backgrounds[LevelSettings.place][levelNumber]);
	
		
		// Wait for texture to load
		ObjectRegistry.gameRenderer.TexturesReady = false;
		// TexturesReady is cleared before the request so the loop below cannot exit on a flag left
		// over from an earlier load.
		ObjectRegistry.gameRenderer.requestTextureLoadCallback();
		
		int passes = 0;
		long lastTime = SystemClock.uptimeMillis();
		loadTimer.reset();
		
		// Busy loop with no sleep: it spins until the flag turns true or about 4000 ms of uptime
		// have passed, then continues either way.
		while (!ObjectRegistry.gameRenderer.TexturesReady) {
			if (loadTimer.isTimeUp()) {
				break;
			}
			
			// Adds only the time since the previous pass, and lastTime moves forward each pass, so
			// the timer total tracks real elapsed uptime.
			loadTimer.update(SystemClock.uptimeMillis() - lastTime);
			lastTime = SystemClock.uptimeMillis();
			passes++;
		}
		
		// Logs how many times the loop spun, which shows how long the wait took.
		DebugLog.e("Background", passes+"");
		if (loadTimer.isTimeUp()) {
			DebugLog.e("Background", "Waited too long for texture!");
		}
	}
	
	
	/**
	 * Reads LevelSettings.levelNumber rather than taking an argument, so call it before place or
	 * levelNumber change, or a different texture is released.
	 */
	public static void deleteBackground() {
		ObjectRegistry.libraryPrimative.deallocateTexture(backgrounds[LevelSettings.place][LevelSettings.levelNumber]);
		ObjectRegistry.gameRenderer.requestDeleteTextures();
	}
	
	/**
	 * Both flags are cleared first so settings from the previous background never carry over; only
	 * reflection is switched back on below.
	 */
	public static void setBackground(int level) {
		isBinShadowOn = false;
		isBinReflectionOn = false;
		

		LevelSettings.level.setBackgroundImage(backgrounds[LevelSettings.place][level]);
		
		
		// Reflection is on for place 1 levels 4 and 5 and for every level of place 3; for example,
		// place 1 level 3 leaves it off.
		switch (LevelSettings.place) {
		case 1:
			switch (level) {
			case 4: isBinReflectionOn = true;
			break;
			case 5: isBinReflectionOn = true;
			break;
			}
		break;
		case 3: isBinReflectionOn = true;
		break;
		}
	}
	
	
	/**
	 * Unlike getPlaceLabel, this never returns null.
	 */
	public static DrawableImage getLevelIcon(int place, int level) {
		DrawableImage tx = null;
		switch (place) {
		case 1:
			switch (level) {
			case 1: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office1)); 
			break;
			case 2: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office2)); 
			break;
			case 3: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office3)); 
			break;
			case 4: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office4)); 
			break;
			case 5: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office5)); 
			break;
			}
		break;
		case 2: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage2));	 
		break;
		case 3: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage3));
		break;
		case 4:
			switch (level) {
			case 1: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage41)); 
			break;
			case 2: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage42));
			break;
			case 3: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage43));
			break;
			case 4: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage44));
			break;
			case 5: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage45));
			break;
			}
		break;
		case 5:
			switch (level) {
			case 1: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage51));
			break;
			case 2: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage52));
			break;
			case 3: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage53));
			break;
			case 4: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage54));
			break;
			case 5: tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage55));
			break;
			}
		break;
		
		}
		
		// Any place or level the switch does not list, such as place 1 level 6, falls back to the
		// first office icon.
		if (tx==null) {
			tx = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office1));
		}
		
		
		return tx;
	}
	
}
