/*
 * Builds one level-select button for a game mode and level. The button has a pressable background
 * with an icon, a level label and number, a trophy and the stored high score drawn over it. The
 * constructor lays the children out from the button's scaled half-size, and reposition recomputes
 * that layout around the origin. setPosition moves the children by the same delta as the button,
 * so they follow it. update shifts them 3 right and 7 down while the button is pressed and moves
 * them back on release. set loads the high score and icon for the current place, and reset must
 * run before the first update because update compares against last.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.UI.ButtonUI;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.ImageRes;
import com.wellelia.rapidtossfree.Level.Background;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;

public class MenuSectionUI extends ButtonCallback
{
	/**
	 * The state seen on the previous update, compared each frame to detect a press or release; it
	 * is null until reset runs.
	 */
	private ButtonUI.ButtonState last;
	
	private int level;
	private int mode;
	
	private UIObject icon;
	private UIObject title;
	private UIObject trophy;
	private UIObject highScoreUI;
	private UIObject levelNumber;
	
	/**
	 * pMode is the game mode and pLevel the level number. pLevel is also shown as the level label's
	 * number.
	 */
	public MenuSectionUI(int pMode, int pLevel)
	{
		float scale = .85f;
		mode = pMode;
		level = pLevel;
		
		// Slot 0 holds the released image and slots 1 and 2 share the pressed image; slot 3 stays
		// null.
		DrawableImage images[] = new DrawableImage[4];
		images[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.section_button_up));
		images[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.section_button_down));
		images[2] = images[1];
		setButtonImageState(images);
		imageScale.setBaseValue(scale);
		// The base scale of .85 is applied first, then the X scale alone is set to .65.
		imageScale.setBaseValueX(.65f);
		
		icon = new UIObject();
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office1));
		icon.setImage(image);
		icon.imageScale.setBaseValue(scale);
		// The icon's left edge sits 55 units inside the button's left edge. For example, a button
		// half-width of 200 and an icon half-width of 40 give -200 + 40 + 55 = -105.
		icon.setPosition(-getScaledHalfWidth() + icon.getScaledHalfWidth() + 55, 4, 0);

		title = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_level));
		title.setImage(image);
		title.imageScale.setBaseValue(scale);
		// The title touches the button's top edge and starts 10 units inside the icon's right
		// edge, so the two overlap slightly.
		title.setPosition(icon.position.X + icon.getScaledHalfWidth() + title.getScaledHalfWidth() - 10, getScaledHalfHeight() - title.getScaledHalfHeight(), 0);
		
		trophy = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.trophyIcon));
		trophy.setImage(image);
		// For example, an ImageRes.scale of 1 gives 1 * .85 / 1.2, about .71.
		trophy.imageScale.setBaseValue(ImageRes.scale * scale / 1.2f);
		// The trophy sits 15 units above the bottom edge and starts 17 units left of the icon's
		// right edge.
		trophy.setPosition(icon.position.X + icon.getScaledHalfWidth() + trophy.getScaledHalfWidth() - 17, -getScaledHalfHeight() + trophy.getScaledHalfHeight() + 15, 0);

		highScoreUI = new UIObject();
		DrawableNumber number = ObjectRegistry.superPool.get(DrawableNumber.class);
		number.setStyle(Global.mBlackNumberTextures);
		number.setAlignment(DrawableNumber.AlignLeft);
		number.showComma = true;
		highScoreUI.setImage(number);
		highScoreUI.imageScale.setBaseValue(.8f);
		highScoreUI.color.color[3] = 1;
		highScoreUI.setPosition(trophy.position.X + trophy.getScaledHalfWidth() + highScoreUI.getScaledHalfWidth(), trophy.position.Y, 0);

		levelNumber = new UIObject();
		number = ObjectRegistry.superPool.get(DrawableNumber.class);
		number.setStyle(Global.mBlackNumberTextures);
		number.setAlignment(DrawableNumber.AlignLeft);
		number.showComma = true;
		// The level number is fixed here, while set only refreshes the high score and the icon.
		number.setNumber(pLevel);
		levelNumber.setImage(number);
		levelNumber.imageScale.setBaseValue(.8f);
		levelNumber.color.color[3] = 1;
		// The level digits sit 7 units left of the title's center, on the same row.
		levelNumber.setPosition(title.position.X - 7, title.position.Y, 0);
	}
	
	/**
	 * Writes position directly rather than through setPosition, so the children are not moved by a
	 * delta. Instead each child is recomputed from the constructor's formulas, which drops any
	 * press offset currently applied.
	 */
	public void reposition()
	{
		if(icon == null)
		{
			DebugLog.e("GameScreen", "Screen elements not initialized yet!");
			return;
		}
		
		position.X = 0;
		position.Y = 0;

		icon.setPosition(-getScaledHalfWidth() + icon.getScaledHalfWidth() + 55, 4, 0);
		title.setPosition(icon.position.X + icon.getScaledHalfWidth() + title.getScaledHalfWidth() - 10, getScaledHalfHeight() - title.getScaledHalfHeight(), 0);
		trophy.setPosition(icon.position.X + icon.getScaledHalfWidth() + trophy.getScaledHalfWidth() - 17, -getScaledHalfHeight() + trophy.getScaledHalfHeight() + 15, 0);
		highScoreUI.setPosition(trophy.position.X + trophy.getScaledHalfWidth() + highScoreUI.getScaledHalfWidth(), trophy.position.Y, 0);
		levelNumber.setPosition(title.position.X - 7, title.position.Y, 0);
	}
	
	@Override
	public void setPosition(float x, float y)
	{
		// The delta must be taken before super.setPosition overwrites position. For example,
		// moving from (0,0) to (100,-50) shifts every child by +100 and -50.
		float xChange = x - position.X;
		float yChange = y - position.Y;
		
		super.setPosition(x,y);
		
		icon.setPosition(icon.position.X + xChange, icon.position.Y + yChange);
		title.setPosition(title.position.X + xChange, title.position.Y + yChange);
		trophy.setPosition(trophy.position.X + xChange, trophy.position.Y + yChange);
		highScoreUI.setPosition(highScoreUI.position.X + xChange, highScoreUI.position.Y + yChange);
		levelNumber.setPosition(levelNumber.position.X + xChange, levelNumber.position.Y + yChange);
	}
	
	/**
	 * Reads the best score stored for this mode, the current LevelSettings.place and this level,
	 * then swaps in that place's level icon; call it again whenever the place changes.
	 */
	public void set()
	{
		((DrawableNumber) highScoreUI.getImage()).setNumber(((TossDatabase) ObjectRegistry.gameDatabase).getHighScore(mode, LevelSettings.place, level));
		icon.setImage(Background.getLevelIcon(LevelSettings.place, level));
	}
	
	public void update()
	{
		icon.update();
		trophy.update();
		highScoreUI.update();
		title.update();
		
		super.update();
		
		// Acts only on a change of state, so holding the button applies the offset once. Down
		// followed by UP moves the children (+3,-7) and then (-3,+7), a net of zero.
		if(mCurrentState.ordinal() != last.ordinal())
		{
			if(mCurrentState.equals(ButtonUI.ButtonState.Down))
			{
				icon.setPosition(icon.position.X + 3, icon.position.Y - 7);
				title.setPosition(title.position.X + 3, title.position.Y - 7);
				trophy.setPosition(trophy.position.X + 3, trophy.position.Y - 7);
				highScoreUI.setPosition(highScoreUI.position.X + 3, highScoreUI.position.Y - 7);
				levelNumber.setPosition(levelNumber.position.X + 3, levelNumber.position.Y - 7);
			}
			else if(mCurrentState.equals(ButtonUI.ButtonState.UP))
			{
				icon.setPosition(icon.position.X - 3, icon.position.Y + 7);
				title.setPosition(title.position.X - 3, title.position.Y + 7);
				trophy.setPosition(trophy.position.X - 3, trophy.position.Y + 7);
				highScoreUI.setPosition(highScoreUI.position.X - 3, highScoreUI.position.Y + 7);
				levelNumber.setPosition(levelNumber.position.X - 3, levelNumber.position.Y + 7);
			}
		}
		// Recorded on every frame, including states other than Down and UP, which move nothing.
		last = mCurrentState;
	}

	public void scheduleForDraw()
	{
		icon.scheduleForDraw();
		title.scheduleForDraw();
		trophy.scheduleForDraw();
		highScoreUI.scheduleForDraw();
		levelNumber.scheduleForDraw();
		
		super.scheduleForDraw();
	}
	
	/**
	 * Undoes the press offset if the button is still Down, then records UP so the next update sees
	 * no false change. The state is read before super.reset runs.
	 */
	public void reset()
	{
		if(mCurrentState.equals(ButtonUI.ButtonState.Down))
		{
			icon.setPosition(icon.position.X - 3, icon.position.Y + 7);
			title.setPosition(title.position.X - 3, title.position.Y + 7);
			trophy.setPosition(trophy.position.X - 3, trophy.position.Y + 7);
			highScoreUI.setPosition(highScoreUI.position.X - 3, highScoreUI.position.Y + 7);
			levelNumber.setPosition(levelNumber.position.X - 3, levelNumber.position.Y + 7);
		}
		
		last = ButtonUI.ButtonState.UP;
		super.reset();
	}
}
