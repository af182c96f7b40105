/*
 * Shows the classic-mode level list for the place in LevelSettings.place: five MenuSectionUI rows,
 * a submit-score button beside each row, a title and a back button. allocate must run before
 * activate, because activate walks levels and sets the title image. Button presses reach
 * doScreenAction through ScreenActionCallback ids. Ids 1 to 5 start a level, 6 goes back, and 7 to
 * 11 come from the submit-score buttons. update polls the input events for the back key, and back
 * hands control to Global.menuPlaceScreen.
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

public class MenuClassicScreen extends Screen
{
	private MenuSectionUI[] levels;
	private ButtonCallback[] submitScore;
	private ButtonCallback backButton;
	private UIObject title;
	
	@Override
	public void activate()
	{
		if(!isActive())
		{
			ObjectRegistry.screenManager.addToUILayer(this);
		}
		
		// Each row is reset and then set, so it shows data for the current place rather than what
		// it held on the last visit.
		for(MenuSectionUI section : levels)
		{
    		section.reset();
    		section.set();
    	}
		
		// Replaces the label_moon image from allocate; that image only serves the first layout.
		title.setImage(Background.getPlaceLabel());
		
		// Recorded in Global.lastScreen so other code can return here.
		Global.lastScreen = this;
		
		if(!Global.isPlaceUnlock[LevelSettings.place])
		{	
			// A locked place allows previews: the throw count is read from PreviewTable under the
			// key "place" + place + "throws", e.g. "place3throws", and at 10 or more the screen
			// returns straight to the place menu.
			if(ObjectRegistry.gameDatabase.getIntDataFromTable("PreviewTable", "value", "uniqueKey", "place"+LevelSettings.place+"throws") >= 10)
			{
				back();
			}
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
			// 1-5 start a level, 6 goes back, 7 and up open the level's leaderboard
			if(id >= 1 && id <= 5)
			{
				// The screen is taken off the UI layer and the input pointers are reset before the
				// level is set and the game started.
				deactivate();
				ObjectRegistry.inputSystem.resetPointers();
    			LevelSettings.setLevel(0, id);	        
    			LevelSettings.startGame();
	    		TossSound.crumple();
			}
			else if(id == 6)
			{
				back();
			}
			else if(id >= 7 && id <= 12)
			{
				// The column is id - 7, so id 7 opens column 0 and id 11 opens column 4; the row
				// uses place - 1 because places are numbered from 1.
				String lb = OF.lbID[LevelSettings.mode][LevelSettings.place-1][id-6-1];
				Dashboard.openLeaderboard(lb);
				TossSound.pageFlip();
			}
		}
	}

	@Override
	public void update()
	{
		drawableObjectList.update();
		
		// The next node is saved before the current one is handled, so the walk does not depend on
		// what the handling does to that node. Each back-key event in the list triggers back.
		LinkedListNode walker = ObjectRegistry.inputSystem.inputEvents.getRoot();
        
        LinkedListNode current;
        
        while( walker != null )
        {
        	current = walker;
        	walker = walker.Next;
        	
        	if(current.object instanceof InputEventKey)
        	{
        		InputEventKey keyEvent = (InputEventKey) current.object;
        		
        		switch(keyEvent.mKeyCode)
        		{
        			case KeyEvent.KEYCODE_BACK: back(); break;
        		}

        	}
        }
	}

	@Override
	public void scheduleForDraw()
	{
		drawableObjectList.scheduleForDraw();
	}

	@Override
	public void reset(){}
	
	private void back()
	{
		// The place menu is activated before this screen removes itself from the UI layer.
		Global.menuPlaceScreen.activate();
		deactivate();
		
		TossSound.pageFlip();
	}
	
	@Override
	public void preloadTextures()
	{
		
	}
	
	@Override
	public void allocate()
	{
		drawableObjectList.recycle();
		
		float gameScale = ObjectRegistry.contextParameters.gameScale;
		float scale = 0.85f;
		
		title = new UIObject();
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_moon));
		title.setImage(image);
		title.imageScale.setBaseValue(1.3f);
		title.setPosition(0, Global.top - title.getScaledHalfHeight() - 10, 0);
		
		drawableObjectList.add(title);

		levels = new MenuSectionUI[5];
    	
    	for(int i=0; i < levels.length; i++)
    	{
    		levels[i] = new MenuSectionUI(0, 1+i);
    		// y = title bottom - half row - 20 - i * (row height + 7). Example: title Y 200, title
    		// half 30, row half 25: row 0 sits at 125 and row 1 at 125 - 57 = 68.
    		levels[i].setPosition(-65, title.position.Y - title.getScaledHalfHeight() - levels[i].getScaledHalfHeight() - 20 - (levels[i].getScaledHalfHeight() * 2 + 7) * i);
    		levels[i].setCallback(new ScreenActionCallback(this, i+1));
        	
        	drawableObjectList.add(levels[i]);
        }
    	
    	submitScore = new ButtonCallback[5];
    	
    	for(int i=0; i < submitScore.length; i++)
		{
    		submitScore[i] = new ButtonCallback();
    		DrawableImage[] buttonImages = new DrawableImage[4];
    		buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_submit_score_up));
    		buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_submit_score_down));
    		buttonImages[2] = buttonImages[1];
    		submitScore[i].setButtonImageState(buttonImages);
    		submitScore[i].imageScale.setBaseValue(scale);
    		// Uses the same y as the matching level row, but x 135 puts it to the right; its
    		// callback id is i + 7.
    		submitScore[i].setPosition(135, title.position.Y - title.getScaledHalfHeight() - levels[i].getScaledHalfHeight() - 20 - (levels[i].getScaledHalfHeight() * 2 + 7) * i);
    		submitScore[i].setCallback(new ScreenActionCallback(this, i+7));
    		
    		drawableObjectList.add(submitScore[i]);
		}

    	backButton = new ButtonCallback();
    	DrawableImage[] buttonImages = new DrawableImage[4];
    	buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.page_flip));
    	buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.page_flip_down));
    	buttonImages[2] = buttonImages[1];
    	backButton.setButtonImageState(buttonImages);
    	backButton.setCallback(new ScreenActionCallback(this, 6));
    	// Placed in screen space at its own scaled half size times gameScale, so it sits flush in
    	// the corner at the screen origin.
    	backButton.isScreenSpace = true;
    	backButton.imageScale.setBaseValue(scale);
    	backButton.setPosition(backButton.getScaledHalfWidth() * gameScale, backButton.getScaledHalfHeight() * gameScale, 0);
    	
    	drawableObjectList.add(backButton);
	}
	
	/**
	 * Relays the layout after the view or Global.top changes. If allocate has not run yet, title
	 * is null and the method only logs.
	 */
	public void reposition()
	{
		if(title != null)
		{
			float gameScale = ObjectRegistry.contextParameters.gameScale;

			// The same layout as allocate, from the new top.
			title.setPosition(0, Global.top - title.getScaledHalfHeight() - 10, 0);
			
			int i = 0;
			for(i = 0; i < 5; i++)
			{
				// Each row repositions its own contents before the row itself is moved.
				levels[i].reposition();
				levels[i].setPosition(-65, title.position.Y - title.getScaledHalfHeight() - levels[i].getScaledHalfHeight() - 20 - (levels[i].getScaledHalfHeight() * 2 + 7) * i);
			}
			
			for(i = 0; i < 5; i++)
			{
				submitScore[i].setPosition(135, title.position.Y - title.getScaledHalfHeight() - levels[i].getScaledHalfHeight() - 20 - (levels[i].getScaledHalfHeight() * 2 + 7) * i);
			}
			
			backButton.setPosition(backButton.getScaledHalfWidth() * gameScale, backButton.getScaledHalfHeight() * gameScale, 0);
		}
		else
		{
			DebugLog.e("MenuClassicScreen", "Screen elements not initialized yet!");
		}
	}
	
	@Override
	public void deallocate(){}
}
