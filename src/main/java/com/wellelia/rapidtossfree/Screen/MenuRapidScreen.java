/*
 * A level-select screen for the current place, showing five level rows (MenuSectionUI), a
 * submit-score button beside each row and a back button. allocate() builds and lays out all
 * widgets once, reposition() redoes the layout, and activate() must follow allocate() because it
 * reads the rows and the title. Every button reports through a ScreenActionCallback with an id
 * that doScreenAction() routes: ids 1 to 5 start a level, 6 goes back, and 7 and above open a
 * leaderboard. Both the back button and the device back key return to the place menu via back().
 */
package com.wellelia.rapidtossfree.Screen;

import android.view.KeyEvent;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Input.InputEventKey;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.rapidtossfree.Callbacks.ScreenActionCallback;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.Background;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.OpenFeint.OF;
import com.wellelia.rapidtossfree.R;
import com.wellelia.rapidtossfree.Sound.TossSound;
import com.openfeint.api.ui.Dashboard;

public class MenuRapidScreen extends Screen
{
	private UIObject title;
	private ButtonCallback backButton;
	/**
	 * One button per level row; each opens that row's leaderboard.
	 */
	private ButtonCallback[] submitScore;	
	
	private MenuSectionUI[] levels;
	
	@Override
	public void activate()
	{
		// The screen opens only if the current place is unlocked or fewer than 10 preview throws
		// are recorded for it; otherwise control returns at once to the place menu.
		if(Global.isPlaceUnlock[LevelSettings.place] || ObjectRegistry.gameDatabase.getIntDataFromTable("PreviewTable", "value", "uniqueKey", "place" + LevelSettings.place + "throws") < 10)
		{
			if(!isActive())
			{
				ObjectRegistry.screenManager.addToUILayer(this);
			}
			// Each row is reset and then re-evaluated, so press offsets and preview flags from an
			// earlier visit do not carry over.
			for(MenuSectionUI m : levels)
			{
				m.reset();
				m.set();
			}
			title.setImage(Background.getPlaceLabel());
			
			Global.lastScreen = this;
		}
		else
		{
			back();
		}
	}
	
	@Override
	public void deactivate()
	{
		if(isActive())
		{
			ObjectRegistry.screenManager.removeFromUILayer(this);
		}
	}
	
	@Override
	public void doScreenAction(int id)
	{
		if(isActive())
		{
			// Row callbacks carry ids 1 to 5, so id is the level number passed to
			// LevelSettings.setLevel().
			if(id >= 1 && id <= 5)
			{
				this.deactivate();
				// Pointers are cleared after the screen leaves the UI layer, before the game
				// starts, so a touch still held here does not carry into the game.
				ObjectRegistry.inputSystem.resetPointers();
				LevelSettings.setLevel(1, id);
				LevelSettings.startGame();
				TossSound.crumple();
			}
			else if(id == 6)
			{
				back();
			}
			else if(id >= 7 && id <= 12)
			{
	    		// Submit buttons carry ids 7 to 11, so id - 7 gives the row index; id 9, for
	    		// example, opens the leaderboard for the third row of the current mode and place.
	    		String lb = OF.lbID[LevelSettings.mode][LevelSettings.place - 1][id - 6 - 1];
				Dashboard.openLeaderboard(lb);
	    		TossSound.pageFlip();
			}
		}
	}

	@Override
	public void preloadTextures() 
	{
	}

	@Override
	public void allocate() 
	{
		// The list is emptied first so a second allocate() does not add a second set of widgets.
		drawableObjectList.recycle();
		
		float gameScale = ObjectRegistry.contextParameters.gameScale;
		float scale = .85f;
		
    	// title
    	title = new UIObject();
    	DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_moon));
    	title.setImage(image);
    	title.imageScale.setBaseValue(1.3f);    	
    	title.setPosition(0, Global.top - title.getScaledHalfHeight() - 10, 0);
    	drawableObjectList.add(title);
    	
    	levels = new MenuSectionUI[5];
    	for(int i = 0; i < 5; i++)
    	{
        	levels[i] = new MenuSectionUI(1, i + 1);
        	// Rows sit 20 units below the title, each one a row height plus 7 lower than the one
        	// before. With the title's bottom at 300 and a half height of 30, row 0 is at y=250
        	// and row 1 at y=183.
        	levels[i].setPosition(-65, title.position.Y - title.getScaledHalfHeight() - levels[i].getScaledHalfHeight() - 20 - ((levels[i].getScaledHalfHeight() * 2) + 7) * i);
        	levels[i].setCallback(new ScreenActionCallback(this, i + 1));
        	drawableObjectList.add(levels[i]);    	
    	}
    	
    	// submit score
    	submitScore = new ButtonCallback[5];
    	for(int i = 0; i < 5; i++)
    	{
    		submitScore[i] = new ButtonCallback();
        	DrawableImage[] buttonImages = new DrawableImage[4];
        	buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_submit_score_up));
        	buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_submit_score_down));
        	buttonImages[2] = buttonImages[1];
        	submitScore[i].setButtonImageState(buttonImages);
        	submitScore[i].imageScale.setBaseValue(scale);
        	// This uses the same y formula as the rows, at x=135, so each submit button lines up
        	// with its level row.
        	submitScore[i].setPosition(135, title.position.Y - title.getScaledHalfHeight() - levels[i].getScaledHalfHeight() - 20 - ((levels[i].getScaledHalfHeight() * 2) + 7) * i);
        	submitScore[i].setCallback(new ScreenActionCallback(this, i + 7));        	
        	drawableObjectList.add(submitScore[i]);
    	}
    	
    	// back
    	backButton = new ButtonCallback();
    	DrawableImage[] buttonImages = new DrawableImage[4];
    	buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.page_flip));
    	buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.page_flip_down));
    	buttonImages[2] = buttonImages[1];
    	backButton.setButtonImageState(buttonImages);
    	backButton.setCallback(new ScreenActionCallback(this, 6));
    	// The back button is offset from the screen-space origin by its own scaled half size times
    	// gameScale, so it sits flush in that corner.
    	backButton.isScreenSpace = true;
    	backButton.imageScale.setBaseValue(scale);
    	backButton.setPosition(backButton.getScaledHalfWidth() * gameScale
        		, backButton.getScaledHalfHeight() * gameScale
        		, 0);
    	drawableObjectList.add(backButton);
	}
	
	/**
	 * Applies the same layout formulas as allocate(); it does nothing but log if allocate() has
	 * not run yet.
	 */
	public void reposition()
	{
		if(title == null)
		{
			DebugLog.e("MenuRapidScreen", "Screen elements not initialized yet!");
		}
		else
		{
			float gameScale = ObjectRegistry.contextParameters.gameScale;
			
	    	title.setPosition(0, Global.top - title.getScaledHalfHeight() - 10, 0);
	    	
	    	for(int i = 0; i < 5; i++)
	    	{
	        	// Lays the row's parts out again around the origin; setPosition then moves them with
	        	// the row to the target.
	        	levels[i].reposition();
	    		levels[i].setPosition(-65, title.position.Y - title.getScaledHalfHeight() - levels[i].getScaledHalfHeight() - 20 - ((levels[i].getScaledHalfHeight() * 2) + 7) * i);
	    	}
	    	for(int i = 0; i < 5; i++)
	    	{
	        	submitScore[i].setPosition(135, title.position.Y - title.getScaledHalfHeight() - levels[i].getScaledHalfHeight() - 20 - ((levels[i].getScaledHalfHeight() * 2) + 7) * i);
	    	}
	    	backButton.setPosition(backButton.getScaledHalfWidth() * gameScale
	        		, backButton.getScaledHalfHeight() * gameScale
	        		, 0);	    	
		}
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
		drawableObjectList.update();
	
		// Take care of back button
	    LinkedListNode tEventWalker = ObjectRegistry.inputSystem.inputEvents.getRoot();
	    LinkedListNode tEventActual;
	    while(tEventWalker != null)
	    {
	    	tEventActual = tEventWalker;
	    	// The walker is advanced before the event is examined, so the loop continues from the
	    	// saved next node.
	    	tEventWalker = tEventWalker.Next;
	    	
			if(tEventActual.object instanceof InputEventKey)
			{
				InputEventKey ev = (InputEventKey)tEventActual.object;
				//back key pressed
        		if(ev.mKeyCode == KeyEvent.KEYCODE_BACK)
        		{
        			// Every back key event in the queue triggers back().
        			back();
        		}				
			}	    	
	    }			
	}

	@Override
	public void scheduleForDraw() 
	{
		drawableObjectList.scheduleForDraw();
	}
	
    private void back()
    {
	    // The place menu is activated before this screen is removed from the UI layer.
	    Global.menuPlaceScreen.activate();
		this.deactivate();
		TossSound.pageFlip();
    }
}
