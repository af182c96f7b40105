/*
 * Lets the player pick a place: a title, one MenuPlaceUI row per Global.NUM_PLACE and a back
 * button, all in drawableObjectList. Pressing a row that is unlocked or in preview stores
 * LevelSettings.place and opens the classic or rapid level screen according to LevelSettings.mode.
 * Pressing a locked row prepares a price dialog from Global.placePrices and Global.rapidPoints
 * when isTapJoyEnabled is set, and a fixed message otherwise. activate refreshes the points and
 * every row, so allocate must come first. Both the back button and the back key return to
 * Global.menuScreen.
 */
package com.wellelia.rapidtossfree.Screen;

import android.view.KeyEvent;

import com.wellelia.pixelengine.Callbacks.PostDataCallback;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Input.InputEventKey;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Server.Server;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.rapidtossfree.Callbacks.ScreenActionCallback;
import com.wellelia.rapidtossfree.Database.TossDatabase;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;
import com.wellelia.rapidtossfree.Sound.TossSound;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MenuPlaceScreen extends Screen
{
	private MenuPlaceUI[] places;
	private ButtonCallback backButton;
	private UIObject title;
	
	@Override
	public void activate()
	{
		if(!isActive())
		{
			ObjectRegistry.screenManager.addToUILayer(this);
		}
		
		reset();
		
		// Refreshes Global.rapidPoints before the rows are set, so the prices shown can be
		// compared with it.
		if(Global.isTapJoyEnabled)Global.getRapidPoints();
		
		for(final MenuPlaceUI place : places)
		{
			place.set();
		}
		
		// Recorded in Global.lastScreen so other code can return here.
		Global.lastScreen = this;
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
			// Place rows use ids 1 to NUM_PLACE; the back button uses 6.
			if(id >= 1 && id <= Global.NUM_PLACE)
			{	
				
				// isPlaceUnlock is indexed by place number, while places is indexed by place - 1.
				// A row in preview opens like an unlocked one.
				if(!Global.isPlaceUnlock[id] && !places[id-1].isPreview)
				{
					

					if(Global.isTapJoyEnabled)
					{
						//if Global.isConnectedToInternet pop up buy.
						int points = Global.placePrices[id];
						// Example: price 300 with 120 points sets message 0 with the shortfall 180
						// and the place id; with 300 or more, message 1 carries the price.
						if(Global.rapidPoints < points)
						{
							Global.dialogScreen.setMessage(0, points-Global.rapidPoints, id);
						}
						else
						{
							Global.dialogScreen.setMessage(1, points, id);
						}
						
						if(Global.isConnectedToInternet)
						{
							Global.dialogScreen.activate();
						}
						else
						{
							// Offline by the cache: the dialog is shown only after the server
							// answers, on success with the prepared message and on failure with
							// message 3, and the flag is updated either way.
							List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
							nameValuePairs.add(new BasicNameValuePair("UID", Global.UDID));
							
							String URL = "http://www.game-server.example/checkConnection.php";
							
							Server.postDataInBackground(nameValuePairs, URL, new PostDataCallback(){
								@Override
								public void successResponse(final String[] dataRows)
								{
									Global.dialogScreen.activate();
									Global.isConnectedToInternet = true;
								}
				    	
								@Override
								public void failConnectResponse(final String message)
								{
									Global.dialogScreen.setMessage(3, 0, 0);
									Global.dialogScreen.activate();
									Global.isConnectedToInternet = false;
								}
							});
						}
					}
					else
					{
						// Without the flag no price is offered, only message 6.
						Global.dialogScreen.setMessage(6, 0, 0);
						Global.dialogScreen.activate();
					}
				}
				else
				{
					// The classic screen reads this value in activate for its preview check and
					// leaderboard lookup, so it is set before that screen is activated.
					LevelSettings.place = id;
					deactivate();
		    		
		    		if(LevelSettings.mode == 0)
		    		{
		    			Global.menuClassicScreen.activate();
		    		}
		    		else
					{
						Global.menuRapidScreen.activate();
					}
				}
				
				// Runs after both branches above, so when it applies it replaces whatever message
				// they set.
				if(Global.isPreviewEnabled && !((TossDatabase) ObjectRegistry.gameDatabase).isPreviewMessageShown(id))
				{	
					Global.dialogScreen.setMessage(8, -1, -1);
				}

				TossSound.select();
			}
			else if(id == 6)
			{
				back();
			}
		}
	}

	@Override
	public void update()
	{
		drawableObjectList.update();
		
		// The next node is saved before the current one is handled; each back-key event calls
		// back.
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
		// The main menu is activated before this screen removes itself from the UI layer.
		Global.menuScreen.activate();
		deactivate();
		
		TossSound.pageFlip();
	}
	
	@Override
	public void preloadTextures()
	{
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.lock_icon);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.rapid_points);
		
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_choose_place);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_preview);
	}
	
	@Override
	public void allocate()
	{
		drawableObjectList.recycle();
		
		float gameScale = ObjectRegistry.contextParameters.gameScale;
		float scale = 0.85f;
		
		title = new UIObject();
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_choose_place));
		title.setImage(image);
		title.imageScale.setBaseValue(1.3f);
		title.setPosition(0, Global.top - title.getScaledHalfHeight() - 10, 0);
		
		drawableObjectList.add(title);

		places = new MenuPlaceUI[Global.NUM_PLACE];
    	
    	for(int i=0; i < places.length; i++)
    	{
    		places[i] = new MenuPlaceUI(i+1);
    		// Rows are centred at x 0 and stacked down from the title; each row is one row height
    		// plus 7 below the previous, with the first 20 below the title.
    		places[i].setPosition(0, title.position.Y - title.getScaledHalfHeight() - places[i].getScaledHalfHeight() - 20 - (places[i].getScaledHalfHeight() * 2 + 7) * i);
    		places[i].setCallback(new ScreenActionCallback(this, i+1));
        	
        	drawableObjectList.add(places[i]);
        }

    	backButton = new ButtonCallback();
    	DrawableImage[] buttonImages = new DrawableImage[4];
    	buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.page_flip));
    	buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.page_flip_down));
    	buttonImages[2] = buttonImages[1];
    	backButton.setButtonImageState(buttonImages);
    	backButton.imageScale.setBaseValue(scale);
    	backButton.setCallback(new ScreenActionCallback(this, 6));
    	backButton.isScreenSpace = true;
    	// Placed in screen space at its scaled half size times gameScale, flush in the corner at
    	// the screen origin.
    	backButton.setPosition(backButton.getScaledHalfWidth() * gameScale, backButton.getScaledHalfHeight() * gameScale, 0);
    	
    	drawableObjectList.add(backButton);
	}
	
	/**
	 * Relays the layout from the current Global.top. If allocate has not run, title is null and
	 * the method only logs.
	 */
	public void reposition()
	{
		if(title != null)
		{
			float gameScale = ObjectRegistry.contextParameters.gameScale;
			
			// The same layout as allocate, from the new top.
			title.setPosition(0, Global.top - title.getScaledHalfHeight() - 10, 0);
			
			for(int i=0; i < places.length; i++)
	    	{
				// Each row repositions its own contents before the row itself is moved.
				places[i].reposition();
				places[i].setPosition(0, title.position.Y - title.getScaledHalfHeight() - places[i].getScaledHalfHeight() - 20 - (places[i].getScaledHalfHeight() * 2 + 7) * i);
	    	}
	    	
			backButton.setPosition(backButton.getScaledHalfWidth() * gameScale, backButton.getScaledHalfHeight() * gameScale, 0);
		}
		else
		{
			DebugLog.e("MenuPlaceScreen", "Screen elements not initialized yet!");
		}
	}
	
	@Override
	public void deallocate(){}
}
