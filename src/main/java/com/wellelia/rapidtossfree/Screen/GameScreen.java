/*
 * Builds and drives the in-game HUD. allocate creates a panel, five icon-type objects, four
 * numeric readouts and the wind indicator, laid out in four columns across the top of the view.
 * reposition reapplies that layout, with the panel offset taking Global.adHeight into account.
 * Each update copies the Score values and the rapid timer into the number drawables and turns the
 * clock hand. scheduleForDraw queues them; the star, multiplier, timer and clock items are drawn
 * only when LevelSettings.mode is 1. windUI serves as the readiness check: update and
 * scheduleForDraw do nothing until allocate has assigned it. preloadTextures loads the HUD and
 * gameplay textures and registers the paper ball animation.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.Graphics.PrimativeImage;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.Graphics.PrimativeTexture;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.ImageRes;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;
import com.wellelia.rapidtossfree.R;

public class GameScreen extends Screen 
{
	public UIObject hudPanel;
	public UIObject binIcon;
	public UIObject trophyIcon;
	public UIObject starIcon;
	public UIObject clockIcon;
	public UIObject clockHand;
	public UIObject currentScoreUI;
	public UIObject highScoreUI;
	public UIObject multiplierUI;
	public UIObject timerUI;
	/**
	 * Stays null until allocate runs; update and scheduleForDraw test it before touching any HUD
	 * object.
	 */
	public WindUI windUI;
	
	
	@Override
	public void doScreenAction(int mAction) {
	}

	@Override
	public void activate() 
	{
	}

	@Override
	public void deactivate() 
	{
	}

	@Override
	public void allocate() 
	{
		// The columns start at 32*gameScale and are spaced viewWidth/3.75 apart. With viewWidth
		// 480 and gameScale 1, the spacing is 128 and the icons sit at x 32, 160, 288 and 416.
		float offset = 32 * ObjectRegistry.contextParameters.gameScale;
		float numberSeperationWidth = ObjectRegistry.contextParameters.viewWidth/3.75f;
		float xOne = offset;
		float xTwo = xOne + numberSeperationWidth;
		float xThree = xOne + 2*numberSeperationWidth;
		float xFour = xOne + 3*numberSeperationWidth;
		// All icons and readouts share one row, 30*gameScale below Global.screenSpaceTop.
		float numberYPosition = Global.screenSpaceTop - 30*ObjectRegistry.contextParameters.gameScale;
		
		hudPanel = new UIObject();	
		DrawableImage hudImage = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.hudPanel));
		hudPanel.setImage(hudImage);
		// The panel is scaled up to at least the in-game view width, and Math.max keeps its scale
		// from falling below 1.
		hudPanel.imageScale.setBaseValue(Math.max(ObjectRegistry.contextParameters.viewWidthInGame/hudPanel.getWidth(), 1));
		hudPanel.isScreenSpace = true;
		// Centred horizontally and pushed down by its scaled half height, plus 55/ImageRes.scale.
		// reposition uses (55 - Global.adHeight)*gameScale for the same offset instead.
		hudPanel.setPosition(ObjectRegistry.contextParameters.viewWidth/2, ObjectRegistry.contextParameters.viewHeight - hudPanel.getScaledHalfHeight() * ObjectRegistry.contextParameters.gameScale + 55/ImageRes.scale, 0);
		
		trophyIcon = new UIObject();	
		DrawableImage trophyIconImage = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.trophyIcon));
		trophyIcon.setImage(trophyIconImage);
		trophyIcon.isScreenSpace = true;
		trophyIcon.imageScale.setBaseValue(0.85f * ImageRes.scale);
		trophyIcon.setPosition(xOne, numberYPosition);
		
		highScoreUI = new UIObject();	
		DrawableNumber highNum = ObjectRegistry.superPool.get(DrawableNumber.class);
		highNum.setStyle(Global.mBlackNumberTextures);
		// The readout shows 0 until the first update copies Score.highScore into it.
		highNum.setNumber(0);
		highNum.setAlignment(DrawableNumber.AlignLeft);
		highNum.showComma = true;
		highScoreUI.setImage(highNum);
		highScoreUI.imageScale.setBaseValue(0.8f);
		highScoreUI.isScreenSpace = true;
		// Alpha channel set to fully opaque.
		highScoreUI.color.color[3] = 1f;
		// The readout sits just right of the icon: icon centre plus both half widths, less a small
		// tweak (9 here; 12, 10 and 10 for the others), times gameScale.
		highScoreUI.position.X = trophyIcon.position.X + (trophyIcon.getScaledHalfWidth() + highScoreUI.getScaledHalfWidth() - 9) * ObjectRegistry.contextParameters.gameScale;
		highScoreUI.position.Y = trophyIcon.position.Y;
		
		binIcon = new UIObject();	
		DrawableImage binIconImage = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.binIcon));
		binIcon.setImage(binIconImage);
		binIcon.isScreenSpace = true;
		binIcon.imageScale.setBaseValue(0.85f * ImageRes.scale);
		binIcon.setPosition(xTwo, numberYPosition, 0);
		
		// Created after the first columns, so update and scheduleForDraw stay inert until this
		// point has been reached.
		windUI = new WindUI();

		currentScoreUI = new UIObject();	
		DrawableNumber curNum = ObjectRegistry.superPool.get(DrawableNumber.class);
		curNum.setStyle(Global.mBlackNumberTextures);
		curNum.setNumber(0);
		curNum.setAlignment(DrawableNumber.AlignLeft);
		curNum.showComma = true;
		currentScoreUI.setImage(curNum);
		currentScoreUI.imageScale.setBaseValue(0.8f);
		currentScoreUI.isScreenSpace = true;
		currentScoreUI.color.color[3] = 1f;
		currentScoreUI.position.X = binIcon.position.X + (binIcon.getScaledHalfWidth() + currentScoreUI.getScaledHalfWidth() - 12) * ObjectRegistry.contextParameters.gameScale;
		currentScoreUI.position.Y = binIcon.position.Y;
		
		starIcon = new UIObject();	
		DrawableImage starIconImage = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.starIcon));
		starIcon.setImage(starIconImage);
		starIcon.isScreenSpace = true;
		starIcon.imageScale.setBaseValue(0.85f * ImageRes.scale);
		starIcon.setPosition(xThree, numberYPosition, 0);
		
		multiplierUI = new UIObject();	
		DrawableNumber multNum = ObjectRegistry.superPool.get(DrawableNumber.class);
		multNum.setStyle(Global.mBlackNumberTextures);
		multNum.setAlignment(DrawableNumber.AlignLeft);
		multNum.showComma = true;
		multNum.showMult = true;
		// Starts at 1 with the multiplier marker enabled, so the readout never shows 0 before the
		// first update.
		multNum.setNumber(1);
		multiplierUI.setImage(multNum);
		multiplierUI.imageScale.setBaseValue(0.8f);
		multiplierUI.isScreenSpace = true;
		multiplierUI.color.color[3] = 1f;
		multiplierUI.position.X = starIcon.position.X + (starIcon.getScaledHalfWidth() + multiplierUI.getScaledHalfWidth() - 10) * ObjectRegistry.contextParameters.gameScale;
		multiplierUI.position.Y = starIcon.position.Y;
		
		clockIcon = new UIObject();	
		DrawableImage clockIconImage = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.clockIcon));
		clockIcon.setImage(clockIconImage);
		clockIcon.isScreenSpace = true;
		clockIcon.imageScale.setBaseValue(0.8f * ImageRes.scale);
		clockIcon.setPosition(xFour, numberYPosition);
			
		clockHand = new UIObject();
		// Unlike the other icons, the hand is wrapped in a PrimativeQuad built from its texture.
		// The cast throws ClassCastException if allocateTexture returns another PrimativeImage
		// subtype for this resource.
		PrimativeTexture clockTexture = (PrimativeTexture)ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.clockhand);
		PrimativeQuad clockQuad = new PrimativeQuad(clockTexture);
		DrawableImage clockHandImage = ObjectRegistry.libraryDrawableImage.getNewImage(clockQuad);
		clockHand.setImage(clockHandImage);
		clockHand.isScreenSpace = true;
		clockHand.imageScale.setBaseValue(0.8f * ImageRes.scale);
		// Placed at the same point as the clock icon, so the hand overlays it.
		clockHand.setPosition(xFour, numberYPosition);
		
		timerUI = new UIObject();	
		DrawableNumber timerNum = ObjectRegistry.superPool.get(DrawableNumber.class);
		timerNum.setStyle(Global.mBlackNumberTextures);
		timerNum.setNumber(0);
		timerNum.setAlignment(DrawableNumber.AlignLeft);
		timerNum.showComma = true;
		timerUI.setImage(timerNum);
		timerUI.imageScale.setBaseValue(0.8f);
		timerUI.isScreenSpace = true;
		timerUI.color.color[3] = 1f;
		timerUI.position.X = clockIcon.position.X + (clockIcon.getScaledHalfWidth() + timerUI.getScaledHalfWidth() - 10) * ObjectRegistry.contextParameters.gameScale;
		timerUI.position.Y = numberYPosition;
	}

	public void reposition()
	{
		float offset = 32 * ObjectRegistry.contextParameters.gameScale;
		float numberSeperationWidth = ObjectRegistry.contextParameters.viewWidth/3.75f;
		float xOne = offset;
		float xTwo = xOne + numberSeperationWidth;
		float xThree = xOne + 2*numberSeperationWidth;
		float xFour = xOne + 3*numberSeperationWidth;
		float numberYPosition = Global.screenSpaceTop - 30*ObjectRegistry.contextParameters.gameScale;
		
		// The layout values are computed before this check. If allocate has not run yet, the
		// method only logs and returns.
		if (hudPanel == null)
		{
			DebugLog.e("GameScreen", "Screen elements not initialized yet!");
			return;
		}
		
		// The panel offset subtracts Global.adHeight from 55, scaled by gameScale, so the panel
		// moves when the ad height changes.
		hudPanel.setPosition(ObjectRegistry.contextParameters.viewWidth/2, ObjectRegistry.contextParameters.viewHeight - hudPanel.getScaledHalfHeight() * ObjectRegistry.contextParameters.gameScale + (55 - Global.adHeight)* ObjectRegistry.contextParameters.gameScale, 0);
		trophyIcon.setPosition(xOne, numberYPosition);
		highScoreUI.position.X = trophyIcon.position.X + (trophyIcon.getScaledHalfWidth() + highScoreUI.getScaledHalfWidth() - 9) * ObjectRegistry.contextParameters.gameScale;
		highScoreUI.position.Y = trophyIcon.position.Y;
		binIcon.setPosition(xTwo, numberYPosition, 0);
		currentScoreUI.position.X = binIcon.position.X + (binIcon.getScaledHalfWidth() + currentScoreUI.getScaledHalfWidth() - 12) * ObjectRegistry.contextParameters.gameScale;
		currentScoreUI.position.Y = binIcon.position.Y;
		starIcon.setPosition(xThree, numberYPosition, 0);
		multiplierUI.position.X = starIcon.position.X + (starIcon.getScaledHalfWidth() + multiplierUI.getScaledHalfWidth() - 10) * ObjectRegistry.contextParameters.gameScale;
		multiplierUI.position.Y = starIcon.position.Y;
		clockIcon.setPosition(xFour, numberYPosition);
		clockHand.setPosition(xFour, numberYPosition);
		timerUI.position.X = clockIcon.position.X + (clockIcon.getScaledHalfWidth() + timerUI.getScaledHalfWidth() - 10) * ObjectRegistry.contextParameters.gameScale;
		timerUI.position.Y = numberYPosition;		
	}
	@Override
	public void deallocate() 
	{
	}
	
	@Override
	public void reset() 
	{
		
	}
	
	@Override
	public void update()
	{
		if (windUI != null)
		{		
			// windUI is updated first, then each readout is overwritten with the current shared
			// Score and timer values every frame.
			windUI.update();
			((DrawableNumber)currentScoreUI.getImage()).setNumber(Score.score);
			((DrawableNumber)highScoreUI.getImage()).setNumber(Score.highScore);
			((DrawableNumber)multiplierUI.getImage()).setNumber(Score.multiplier);
			((DrawableNumber)timerUI.getImage()).setNumber((int)(LevelSettings.level.rapidTimer.getTargetTime() - LevelSettings.level.rapidTimer.getElapsed() + 999)/1000);
			// The float cast keeps the division fractional. The hand makes one full negative turn
			// over the timer's duration: at half the elapsed time the rotation is -180.
			clockHand.rotation = -360f *(LevelSettings.level.rapidTimer.getElapsed()/(float)LevelSettings.level.rapidTimer.getTargetTime());
		}
	}
	@Override
	public void scheduleForDraw()
	{
		if (windUI != null)
		{		
			// Draw order follows queue order, so the panel is queued before the icons and readouts
			// that sit on it.
			hudPanel.scheduleForDraw();
			binIcon.scheduleForDraw();
			trophyIcon.scheduleForDraw();
			windUI.scheduleForDraw();
			currentScoreUI.scheduleForDraw();
			highScoreUI.scheduleForDraw();
			// Mode 1 adds the multiplier and the countdown clock; other modes show only the wind,
			// high score and current score.
			if (LevelSettings.mode == 1)
			{
				starIcon.scheduleForDraw();
				multiplierUI.scheduleForDraw();
				timerUI.scheduleForDraw();
	
				clockIcon.scheduleForDraw();	
				clockHand.scheduleForDraw();
			}
		}
	}

	public void set() 
	{
		// Only valid after allocate, since windUI is null before it and this call would throw.
		windUI.set();
	}

	@Override
	public void preloadTextures()
	{
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.hudPanel);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.binIcon);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.starIcon);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.trophyIcon);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.clockIcon);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.clockhand);
		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.wind_icon);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.wind_arrow);
		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.confetti);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.fire_ball);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.ripped_paper);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.light_beam);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.arrow_body);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.arrow_head);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.black_screen);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.bin_shadow);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.bin_reflection);
		// The eight paper ball frames are loaded in order and registered as one animation, keyed
		// by the first frame's resource id.
		PrimativeImage[] animation = new PrimativeImage[8];
		animation[0] = ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paper_ball_1);
		animation[1] = ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paper_ball_2);
		animation[2] = ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paper_ball_3);
		animation[3] = ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paper_ball_4);
		animation[4] = ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paper_ball_5);
		animation[5] = ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paper_ball_6);
		animation[6] = ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paper_ball_7);
		animation[7] = ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paper_ball_8);
		ObjectRegistry.libraryAnimation.addAnimation(R.drawable.paper_ball_1, animation);
		
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.frontBin);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.backBin);
		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.snow);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.snow_blurry);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.snow_mid_blur);
		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.leaf1);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.leaf2);
	}
}
