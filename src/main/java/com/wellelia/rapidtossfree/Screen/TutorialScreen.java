/*
 * Builds the tutorial overlay, a set of description images laid over the game screen. allocate
 * creates each image object and places the top-bar descriptions from the x positions of the score,
 * star and clock elements in Global.gameScreen. set then fits the overlay to the current level:
 * LevelSettings.mode picks the flick image and whether the bonus and time-left descriptions show,
 * windLevel and levelNumber place the wind description, and the target follows LevelSettings.bin.
 * activate and deactivate add or remove the overlay on the UI layer, toggle
 * LevelSettings.level.isTutorial, and darken or start lightening the black screen. allocate must
 * run before set and reposition, because both use the fields it fills.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.Entity;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.Graphics.PrimativeTexture;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.rapidtossfree.Action.ActionCopyXMovement;
import com.wellelia.rapidtossfree.Action.EffectLightenScreen;
import com.wellelia.rapidtossfree.Entity.EntityFake3D;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Fake3DMagic.ProcessDepth;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.ImageRes;
import com.wellelia.rapidtossfree.Level.LevelSettings;

/**
 * This is the complete tutorial.  Will have many fixed screen UI elements and a scaled target.
 * All of this will be inserted into the game and arranged, then placed into a screen.
 *
 */
public class TutorialScreen extends Screen
{
	//INSERT Arrow pointing, down and right
	private UIObject arrow;
	
	//INSERT Arrow pointing at the trajectory arrow
	private UIObject throwArrow;
	
	//INSERT Description of target and it's purpose
	private Entity target;
	
	//INSERT Description of flicking on the screen
	private UIObject flick; 
	
	//INSERT Description of Wind and how to read it
	private UIObject wind;
	
	//INSERT Description of best score
	private UIObject best_score;
	
	//INSERT Description of current score
	private UIObject current_score;
	
	//INSERT Description of bonus
	private UIObject bonus;
	
	//INSERT Description of time left
	private UIObject time_left;
	
	
	@Override
	public void allocate()
	{
		best_score = new UIObject();
		DrawableImage temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialBestScore));
		best_score.setImage(temp);
		best_score.imageScale.setBaseValue(ImageRes.scale  * .8f);
		// x is the matching game screen element's x divided by gameScale, minus half the view
		// width in game units; for example gameScale 2, halfViewWidthInGame 240 and an element at
		// X 600 give 600/2 - 240 = 60. y puts the image's centre its half height plus 50 below
		// Global.top.
		best_score.setPosition(((Global.gameScreen.highScoreUI.position.X / ObjectRegistry.contextParameters.gameScale) -ObjectRegistry.contextParameters.halfViewWidthInGame) , (Global.top  - best_score.getScaledHalfHeight()-50), 0);
		drawableObjectList.add(best_score);
		
		current_score = new UIObject();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialCurrentScore));
		current_score.setImage(temp);
		current_score.imageScale.setBaseValue(ImageRes.scale  * .8f);
		current_score.setPosition(((Global.gameScreen.currentScoreUI.position.X / ObjectRegistry.contextParameters.gameScale) -ObjectRegistry.contextParameters.halfViewWidthInGame-10) , (Global.top  - current_score.getScaledHalfHeight()-50), 0);
		drawableObjectList.add(current_score);
		
		// bonus and time_left are built and positioned here but not added to drawableObjectList;
		// set adds them only when LevelSettings.mode is not 0.
		bonus = new UIObject();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialMultiplier));
		bonus.setImage(temp);
		bonus.imageScale.setBaseValue(ImageRes.scale  * .8f);
		bonus.setPosition(((Global.gameScreen.starIcon.position.X / ObjectRegistry.contextParameters.gameScale) -ObjectRegistry.contextParameters.halfViewWidthInGame + 15) , (Global.top  - bonus.getScaledHalfHeight()-50), 0);
		
		time_left = new UIObject();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialTimeLeft));
		time_left.setImage(temp);
		time_left.imageScale.setBaseValue(ImageRes.scale  * .8f);
		time_left.setPosition(((Global.gameScreen.clockIcon.position.X / ObjectRegistry.contextParameters.gameScale) -ObjectRegistry.contextParameters.halfViewWidthInGame) , (Global.top  - time_left.getScaledHalfHeight()-50), 0);
		
		wind = new UIObject();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialWind));
		wind.setImage(temp);
		wind.imageScale.setBaseValue(ImageRes.scale  * .8f);
		// Wind starts 10 units inside the left edge; set moves it to either edge depending on the
		// sign of windLevel.
		wind.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + wind.getScaledHalfWidth() + 10 , 0 , 0);
		drawableObjectList.add(wind);
		
		
		arrow = new UIObject();
		// Both arrows wrap the tutorial arrow texture in a PrimativeQuad before the image is made,
		// which needs allocateTexture to return a PrimativeTexture for this resource.
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad((PrimativeTexture)ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialArrow)));
		arrow.setImage(temp);
		arrow.imageScale.setBaseValue(ImageRes.scale * .8f);
		// Starts in the bottom-left corner, 10 units in; set later overwrites its x, y and
		// rotation.
		arrow.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + arrow.getScaledHalfWidth() + 10, -ObjectRegistry.contextParameters.halfViewHeightInGame + arrow.getScaledHalfHeight() + 10, 0);
		drawableObjectList.add(arrow);
		
		
		throwArrow = new UIObject();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(new PrimativeQuad((PrimativeTexture)ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialArrow)));
		throwArrow.setImage(temp);
		throwArrow.imageScale.setBaseValue(ImageRes.scale  * .8f);
		// Horizontally centred, with its bottom edge 80 units above the bottom of the game height.
		throwArrow.setPosition(0, (-ObjectRegistry.contextParameters.gameHeight/2f) + 80 + throwArrow.getScaledHalfHeight(), 0);
		drawableObjectList.add(throwArrow);
		
		// target is an EntityFake3D, so its depth in position.Z affects how it is drawn; set gives
		// it the bin's Z and an action that copies the bin's X movement.
		target = new EntityFake3D();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialTarget));
		target.setImage(temp);
		target.imageScale.setBaseValue(ImageRes.scale  * .8f);
		target.setPosition(0, 0, 0);
		drawableObjectList.add(target);
		
		flick = new UIObject();
		temp = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialFlick));
		flick.setImage(temp);
		flick.imageScale.setBaseValue(ImageRes.scale  * .8f);
		// Shares the arrow's starting corner; set replaces its image to suit the mode.
		flick.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + flick.getScaledHalfWidth() + 10, -ObjectRegistry.contextParameters.halfViewHeightInGame + flick.getScaledHalfHeight() + 10, 0);
		drawableObjectList.add(flick);
		
	}
	
	/**
	 * Moves the top-bar descriptions back under their game screen counterparts.
	 */
	public void reposition()
	{
		// best_score is the first field allocate fills, so null here means allocate has not run
		// and the other fields would also be missing.
		if (best_score == null)
		{
			DebugLog.e("TutorialScreen", "Screen elements not initialized yet!");
			return;
		}
		
		// Same formulas as in allocate; calling this after the game screen's top-bar elements move
		// keeps each description under its element.
		best_score.setPosition(((Global.gameScreen.highScoreUI.position.X / ObjectRegistry.contextParameters.gameScale) -ObjectRegistry.contextParameters.halfViewWidthInGame) , (Global.top  - best_score.getScaledHalfHeight()-50), 0);
		current_score.setPosition(((Global.gameScreen.currentScoreUI.position.X / ObjectRegistry.contextParameters.gameScale) -ObjectRegistry.contextParameters.halfViewWidthInGame-10) , (Global.top  - current_score.getScaledHalfHeight()-50), 0);
		bonus.setPosition(((Global.gameScreen.starIcon.position.X / ObjectRegistry.contextParameters.gameScale) -ObjectRegistry.contextParameters.halfViewWidthInGame + 15) , (Global.top  - bonus.getScaledHalfHeight()-50), 0);
		time_left.setPosition(((Global.gameScreen.clockIcon.position.X / ObjectRegistry.contextParameters.gameScale) -ObjectRegistry.contextParameters.halfViewWidthInGame) , (Global.top  - time_left.getScaledHalfHeight()-50), 0);
	}
	

	@Override
	public void doScreenAction(int action)
	{
		
	}

	

	@Override
	public void preloadTextures()
	{
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialArrow);
	    // tutorialFlickRapid is not used by allocate but is loaded here because set switches the
	    // flick image to it outside mode 0.
	    ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialFlickRapid);
	    ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialFlick);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialTarget);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialWind);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialTarget);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialWind);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialBestScore);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialCurrentScore);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialMultiplier);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialTimeLeft);
		
	}

	@Override
	public void reset()
	{
		drawableObjectList.recycle();
	}

	@Override
	public void scheduleForDraw()
	{
		drawableObjectList.scheduleForDraw();
	}

	@Override
	public void update()
	{
		drawableObjectList.update();
	}
	
	@Override
	public void activate()
	{
		// The guard makes repeated activate calls do nothing, so the screen is never added to the
		// UI layer twice.
		if (!isActive())
		{
			LevelSettings.level.isTutorial = true;
			ObjectRegistry.screenManager.addToUILayer(this);
			DrawableObject blackScreen = ((MyEntityManager)ObjectRegistry.entityManager).blackScreen;

			if (blackScreen != null)
			{
				// Index 3 is the alpha channel; 0.75 dims the game behind the overlay. Nothing is
				// dimmed when the entity manager has no black screen.
				blackScreen.color.color[3] = .75f;
			}
		}
	}
	
	@Override
	public void deactivate()
	{
		if (isActive())
		{
			LevelSettings.level.isTutorial = false;
			ObjectRegistry.screenManager.removeFromUILayer(this);
			DrawableObject blackScreen = ((MyEntityManager)ObjectRegistry.entityManager).blackScreen;
			if (blackScreen != null)
			{
				// Rather than resetting alpha directly, a pooled EffectLightenScreen set up with
				// the level's blackScreenEffect and a percent of 1 is attached to the black
				// screen.
				EffectLightenScreen effect = ObjectRegistry.superPool.get(EffectLightenScreen.class);
				effect.setBlackScreenEffect(LevelSettings.blackScreenEffect);
				effect.setPercent(1f);
				blackScreen.addEffect(effect);
			}
		} 
	}
	
	public void set()
	{
		// Both are removed first so repeated calls to set never add them twice; they return only
		// in the non-zero mode branch.
		drawableObjectList.remove(bonus);
		drawableObjectList.remove(time_left);
		
		// Rapid mode also explains the bonus and the time left
		if (LevelSettings.mode==0)
		{
			flick.setImage(ObjectRegistry.libraryDrawableImage.getRecyclableImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialFlick)));
		}
		else
		{
			flick.setImage(ObjectRegistry.libraryDrawableImage.getRecyclableImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.tutorialFlickRapid)));
			drawableObjectList.add(bonus);
			drawableObjectList.add(time_left);
		}
		
		// The wind description sits on the side the wind blows from
		if (LevelSettings.windLevel<0)
		{
			// Negative wind puts the description 10 units inside the right edge, with the arrow 35
			// units right of its centre at rotation 200; otherwise it sits on the left edge, with
			// the arrow 35 units left at rotation 160.
			wind.position.X = ObjectRegistry.contextParameters.halfViewWidthInGame -wind.getScaledHalfWidth() - 10;
			arrow.position.X = wind.position.X + 35;
			arrow.rotation = 200;
		}
		else
		{
			wind.position.X = -ObjectRegistry.contextParameters.halfViewWidthInGame + wind.getScaledHalfWidth() + 10;
			arrow.position.X = wind.position.X - 35;
			arrow.rotation = 160;
		}
		
		// The description rises 25 units per level: level 1 gives 74, level 3 gives 124.
		wind.position.Y = 25*(LevelSettings.levelNumber-1) + 74;
		
		// The arrow's centre sits on the bottom edge of the wind description.
		arrow.position.Y = wind.position.Y - wind.getScaledHalfHeight();
		
		// Each call makes a new copy action tied to LevelSettings.bin, and adds it only after the
		// target's AI manager is recycled.
		ActionCopyXMovement copy = new ActionCopyXMovement();
		copy.setCopy(LevelSettings.bin);
		target.mAIManager.recycle();
		target.addAIAction(copy);
		
		target.position.Z = LevelSettings.bin.position.Z;
		// Z must be set first because the scale is divided by the depth factor for that Z; a
		// factor of 2 turns ImageRes.scale * 0.8 into ImageRes.scale * 0.4.
		target.imageScale.setBaseValue(ImageRes.scale * .8f/ProcessDepth.calculateDepthFactor(target.position.Z));
		// Height grows 65 units per level: level 1 gives 495, level 2 gives 560.
		target.position.Y = 430 + LevelSettings.levelNumber*65;
		
	}
	@Override 
	public void deallocate()
	{
		
	}
	

}
