/*
 * Shows the end-of-round panel with the score, best score and accuracy, plus menu and restart
 * buttons. allocate builds each element once and adds it to drawableObjectList, which update and
 * scheduleForDraw then drive. set fills in the numbers from Score. Button presses come back
 * through ScreenActionCallback as doScreenAction with action 0 or 1, while the back key is read
 * straight from the input system's event list in update. Both paths take the screen off the UI
 * layer.
 */
package com.wellelia.rapidtossfree.Screen;

import android.view.KeyEvent;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.Input.InputEventKey;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.rapidtossfree.Callbacks.ScreenActionCallback;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.ImageRes;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;
import com.wellelia.rapidtossfree.OpenFeint.OF;
import com.wellelia.rapidtossfree.R;

public class RapidOverScreen extends Screen
{

	private UIObject currentScoreUI;
	private UIObject highScoreUI;
	private UIObject labelHighScoreUI;
	private UIObject labelScoreUI;
	private UIObject panel;
	private UIObject titleUI;
	private UIObject labelaccuracyUI;
	private UIObject accuracyUI;

	private ButtonCallback menuButton;
	private ButtonCallback restartButton;

	@Override
	public void activate()
	{
		// The isActive check keeps the screen from being added to the UI layer twice.
		if(!isActive())
		{
			ObjectRegistry.screenManager.addToUILayer(this);
		}
	}

	@Override
	public void allocate()
	{
		DrawableImage image;

		panel = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(ImageRes.rippedPaper));
		panel.setImage(image);
		panel.setPosition(0, 0, 0);
		panel.imageScale.setBaseValue(ImageRes.scale);
		drawableObjectList.add(panel);

		titleUI = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(ImageRes.roundOver));
		titleUI.setImage(image);
		titleUI.imageScale.setBaseValue(ImageRes.scale);
		// The title's top edge sits 85 units below the panel's top edge.
		titleUI.setPosition(0, panel.getScaledHalfHeight() - titleUI.getScaledHalfHeight() - 85, 0);
		drawableObjectList.add(titleUI);

		labelScoreUI = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(R.drawable.label_score));
		labelScoreUI.setImage(image);
		labelScoreUI.position.X = 0;
		// Each label is stacked under the one above: the previous center, minus both half-heights,
		// minus a gap of 15 here and 10 below, so the gap runs edge to edge. For example, a title
		// at y 300 with half-height 40 and a label half-height of 20 gives 300 - 40 - 20 - 15 =
		// 225.
		labelScoreUI.position.Y = titleUI.position.Y - titleUI.getScaledHalfHeight()
				- labelScoreUI.getScaledHalfHeight() - 15;
		drawableObjectList.add(labelScoreUI);

		currentScoreUI = new UIObject();
		DrawableNumber number = ObjectRegistry.superPool.get(DrawableNumber.class);
		number.setStyle(Global.mBlackNumberTextures);
		number.setNumber(0);
		number.setAlignment(DrawableNumber.AlignLeft);
		number.showComma = true;
		currentScoreUI.setImage(number);
		currentScoreUI.imageScale.setBaseValue(.85f);
		// Each number is placed 60 units right of its label's center on the same row, and it shows
		// 0 until set runs.
		currentScoreUI.position.X = labelScoreUI.position.X + 60;
		currentScoreUI.position.Y = labelScoreUI.position.Y;
		drawableObjectList.add(currentScoreUI);

		labelHighScoreUI = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(R.drawable.label_best));
		labelHighScoreUI.setImage(image);
		labelHighScoreUI.position.X = 0;
		labelHighScoreUI.position.Y = labelScoreUI.position.Y - labelScoreUI.getScaledHalfHeight() - 10
				- labelHighScoreUI.getScaledHalfHeight();
		drawableObjectList.add(labelHighScoreUI);

		highScoreUI = new UIObject();
		number = ObjectRegistry.superPool.get(DrawableNumber.class);
		number.setStyle(Global.mBlackNumberTextures);
		number.setNumber(0);
		number.setAlignment(DrawableNumber.AlignLeft);
		number.showComma = true;
		highScoreUI.setImage(number);
		highScoreUI.imageScale.setBaseValue(.85f);
		highScoreUI.position.X = labelHighScoreUI.position.X + 60;
		highScoreUI.position.Y = labelHighScoreUI.position.Y;
		drawableObjectList.add(highScoreUI);
		
		labelaccuracyUI = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(R.drawable.label_accuracy));
		labelaccuracyUI.setImage(image);
		labelaccuracyUI.position.X = 0;
		labelaccuracyUI.position.Y = labelHighScoreUI.position.Y - labelHighScoreUI.getScaledHalfHeight() - 10
				- labelaccuracyUI.getScaledHalfHeight();
		drawableObjectList.add(labelaccuracyUI);

		accuracyUI = new UIObject();
		number = ObjectRegistry.superPool.get(DrawableNumber.class);
		number.setStyle(Global.mBlackNumberTextures);
		number.setNumber(0);
		number.setAlignment(DrawableNumber.AlignLeft);
		number.showComma = true;
		// Styled like the score numbers, but with a percent sign added.
		number.showPercent = true;
		accuracyUI.setImage(number);
		accuracyUI.imageScale.setBaseValue(.85f);
		accuracyUI.position.X = labelaccuracyUI.position.X + 60;
		accuracyUI.position.Y = labelaccuracyUI.position.Y;
		drawableObjectList.add(accuracyUI);

		menuButton = new ButtonCallback();
		DrawableImage[] menuImages = new DrawableImage[4];
		menuImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(R.drawable.button_menu_up));
		menuImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(R.drawable.button_menu_down));
		// Slot 2 reuses the pressed image and slot 3 stays null.
		menuImages[2] = menuImages[1];
		menuButton.setButtonImageState(menuImages);
		// Action 0 is passed back to doScreenAction when the button is pressed.
		menuButton.setCallback(new ScreenActionCallback(this, 0));
		// Placed in the panel's lower-left corner, 30 units in from the side and 70 up from the
		// bottom.
		menuButton.setPosition(-panel.getScaledHalfWidth() + menuButton.getScaledHalfWidth() + 30, -panel
				.getScaledHalfHeight() + 70 + menuButton.getScaledHalfHeight(), 0);
		drawableObjectList.add(menuButton);

		restartButton = new ButtonCallback();
		DrawableImage[] restartImages = new DrawableImage[4];
		restartImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(R.drawable.button_restart_up));
		restartImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative
				.allocateTexture(R.drawable.button_restart_down));
		restartImages[2] = restartImages[1];
		restartButton.setButtonImageState(restartImages);
		// Action 1 leads to the restart branch of doScreenAction.
		restartButton.setCallback(new ScreenActionCallback(this, 1));
		// Mirrors the menu button on the right side. Its y is built from the menu button's
		// half-height, so both buttons share the same y.
		restartButton.setPosition(panel.getScaledHalfWidth() - restartButton.getScaledHalfWidth() - 30, -panel
				.getScaledHalfHeight() + 70 + menuButton.getScaledHalfHeight(), 0);
		drawableObjectList.add(restartButton);
	}

	@Override
	public void deactivate()
	{
		if(isActive())
		{
			ObjectRegistry.screenManager.removeFromUILayer(this);
		}
	}

	/**
	 * Does nothing, so the elements made in allocate stay in drawableObjectList.
	 */
	@Override
	public void deallocate()
	{
	}

	@Override
	public void doScreenAction(int action)
	{
		// Presses are ignored while the screen is inactive; otherwise deactivate runs before
		// either action.
		if(isActive())
		{
			deactivate();

			// 0: back to menu
			if(action == 0)
			{
				LevelSettings.endGame();
			}

			// 1: restart
			if(action == 1)
			{
				// A locked place with at least one ball thrown does not restart. Instead the game
				// ends and the dialog screen opens with message 9 for that place. Otherwise the
				// level settings are reset before the game starts again.
				if(!Global.isPlaceUnlock[LevelSettings.place] && (Score.totalBalls >= 1))
				{
					LevelSettings.endGame();
					Global.dialogScreen.setMessage(9, -1, LevelSettings.place);
					Global.dialogScreen.activate();
				}
				else
				{
					LevelSettings.reset();
					LevelSettings.startGame();
				}
			}
		}
	}

	@Override
	public void preloadTextures()
	{
		// Only the panel and title textures are loaded ahead of time; the label, number and button
		// textures are allocated in allocate.
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.rippedPaper);
		ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.roundOver);
	}

	@Override
	public void reset()
	{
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

		// Walks every pending input event, taking the next node before the current one is handled.
		LinkedListNode walker = ObjectRegistry.inputSystem.inputEvents.getRoot();
		while(walker != null)
		{
			LinkedListNode current = walker;
			walker = walker.Next;

			if(current.object instanceof InputEventKey)
			{
				InputEventKey key = (InputEventKey) current.object;

				// Back ends the game and closes this screen.
				if(key.mKeyCode == KeyEvent.KEYCODE_BACK)
				{
					LevelSettings.endGame();
					deactivate();
				}
			}
		}
	}

	/**
	 * Copies the round's figures from Score into the three numbers, replacing the zeros set in
	 * allocate.
	 */
	public void set()
	{
		((DrawableNumber) currentScoreUI.getImage()).setNumber(Score.score);
		((DrawableNumber) highScoreUI.getImage()).setNumber(Score.highScore);
		// A zero throw count would divide by zero, so accuracy shows 0. Otherwise it is truncated
		// to a whole percent: 7 in out of 9 thrown gives 100 * 7 / 9 = 77.7, shown as 77.
		if(Score.totalBalls == 0)
		{
			((DrawableNumber) accuracyUI.getImage()).setNumber(0);
		}
		else
		{
			((DrawableNumber) accuracyUI.getImage()).setNumber((int) (100 * (float) Score.ballsIn / Score.totalBalls));
		}

		// Submits to OF only when this round's score equals the best score and is above zero,
		// keyed by mode, place and level number.
		if((Score.score == Score.highScore) && (Score.highScore > 0))
		{
			OF.submitScore(Score.highScore, LevelSettings.mode, LevelSettings.place, LevelSettings.levelNumber);
		}
	}
}
