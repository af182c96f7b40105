/*
 * Builds and lays out the menu backdrop: a paper background stretched to the view width and, when
 * Global.isTapJoyEnabled is set at allocate time, a points icon with a live number beside it.
 * allocate fills drawableObjectList with these objects. The buy button is kept outside that list
 * and is updated and drawn only while showBuyButton holds, which needs reposition to have run once
 * to set isAdShowing. A press on that button reaches doScreenAction as id 1 through
 * ScreenActionCallback. There it prepares a Global.dialogScreen message by comparing
 * Global.rapidPoints with a cost of 500, and shows it once connectivity is known.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.Callbacks.PostDataCallback;
import com.wellelia.pixelengine.Entity.EnvironmentObject;
import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.Server.Server;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.rapidtossfree.Callbacks.ScreenActionCallback;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.R;
import com.wellelia.rapidtossfree.Sound.TossSound;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MenuBackgroundScreen extends Screen
{
	private EnvironmentObject background;
	
	/**
	 * Held apart from drawableObjectList so that visibility is decided per frame by showBuyButton
	 * rather than by list membership.
	 */
	private ButtonCallback buy;
	
	private UIObject points;
	private UIObject pointIcon;
	
	/**
	 * Starts false and is set to true only in reposition, so the buy button stays hidden until
	 * reposition has been called.
	 */
	private Boolean isAdShowing = false;

	@Override
	public void activate()
	{
		if(!isActive())
		{
			ObjectRegistry.screenManager.addToUILayer(this);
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
		// Requiring showBuyButton as well as id 1 drops a press that arrives while the button is
		// hidden.
		if(showBuyButton() && id == 1)
		{
			final int points = 500;
			
			// Example: with 320 points, message 4 is set with the shortfall 500 - 320 = 180; with
			// 600 points, message 5 is set with the full cost of 500.
			if(Global.rapidPoints < points)
			{
				Global.dialogScreen.setMessage(4, points-Global.rapidPoints, 0);
			}
			else
			{
				Global.dialogScreen.setMessage(5, points, 0);
			}
			
			// When the cached flag is false, the dialog waits for the server reply: success shows
			// the prepared message and sets the flag, and failure replaces it with message 3 and
			// clears the flag.
			if(Global.isConnectedToInternet)
			{
				Global.dialogScreen.activate();
			}
			else
			{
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

    	// Plays for every id, including ids this method ignores.
    	TossSound.select();
	}

	@Override
	public void update()
	{
		if(showBuyButton())
		{
			buy.update();
		}
		
		// Refreshes the number every frame; points exists only if the same flag was set when
		// allocate ran.
		if(Global.isTapJoyEnabled)
		{
			((DrawableNumber) points.getImage()).setNumber(Global.rapidPoints);
		}
	}

	@Override
	public void scheduleForDraw()
	{
		drawableObjectList.scheduleForDraw();
		if(showBuyButton())buy.scheduleForDraw();
	}
	
	private boolean showBuyButton()
	{
		// All four must hold: ads not disabled, reposition already called, at least one of places
		// 3 to 5 unlocked, and the isTapJoyEnabled flag set.
		return !Global.isAdDisabled && isAdShowing && (Global.isPlaceUnlock[3] || Global.isPlaceUnlock[4] || Global.isPlaceUnlock[5]) && Global.isTapJoyEnabled;
	}

	@Override
	public void reset(){}
	
	@Override
	public void preloadTextures()
	{
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.paperbg);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.remove_ad);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.remove_ad_down);
	}
	
	@Override
	public void allocate()
	{
		// Recycles the list before adding objects, so a repeat allocate starts from the recycled
		// list rather than on top of the old objects.
		drawableObjectList.recycle();
		
		background = ObjectRegistry.superPool.get(EnvironmentObject.class);
		background.setImage(ObjectRegistry.libraryDrawableImage.getNewImage(R.drawable.paperbg));
		background.position.setVector(0, 0, 0);
		
		// The scale is view width over image width, e.g. 480 / 320 = 1.5, so the paper spans the
		// whole view.
		background.imageScale.setBaseValue(ObjectRegistry.contextParameters.viewWidthInGame/background.getWidth());
		
		drawableObjectList.add(background);
		
		buy = new ButtonCallback();
		DrawableImage[] buttonImages = new DrawableImage[4];
		buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.remove_ad));
		buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.remove_ad_down));
		// Slot 2 reuses the pressed image, so that state looks the same as slot 1.
		buttonImages[2] = buttonImages[1];
		buy.setButtonImageState(buttonImages);
		buy.setCallback(new ScreenActionCallback(this, 1));
		// x puts the button's right edge 15 units inside the right side of the view; y puts its
		// top edge at Global.top.
		buy.setPosition(ObjectRegistry.contextParameters.halfViewWidthInGame - buy.getHalfWidth() - 15, Global.top - buy.getScaledHalfHeight(), 0);
		
		if(Global.isTapJoyEnabled)
		{
			pointIcon = new UIObject();
    		DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.rapid_points));
    		pointIcon.setImage(image);
			pointIcon.imageScale.setBaseValue(1f);
			
			// x puts the icon's right edge at 0; y puts its bottom edge 20 units above the bottom
			// of the view.
			pointIcon.setPosition(-pointIcon.getScaledHalfWidth(), -ObjectRegistry.contextParameters.halfViewHeightInGame + pointIcon.getScaledHalfHeight() + 20, 0);
			
			drawableObjectList.add(pointIcon);
			
			points = new UIObject();
			DrawableNumber number = ObjectRegistry.superPool.get(DrawableNumber.class);
			number.setStyle(Global.mBlackNumberTextures);
			number.setNumber(0);
			number.setAlignment(DrawableNumber.AlignLeft);
			
			points.setImage(number);
			
			points.imageScale.setBaseValue(1f);
			
			// The number's centre sits at the icon's right edge plus the number's own half width,
			// so the two touch edge to edge on the same row.
			points.position.X = pointIcon.position.X + pointIcon.getScaledHalfWidth() + points.getScaledHalfWidth();
			points.position.Y = pointIcon.position.Y;
			
			drawableObjectList.add(points);
		}
	}
	
	/**
	 * Re-anchors the buy button and the points number after Global.top or the view size changes.
	 * If allocate has not built the buy button yet, it builds one here, logging that first.
	 */
	public void reposition()
	{
		if(Global.isTapJoyEnabled)
		{
			if(buy == null)
			{
				DebugLog.e("MenuBackgroundScree", "Screen elements are null!");
				buy = new ButtonCallback();
				DrawableImage[] buttonImages = new DrawableImage[4];
				buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.remove_ad));
				buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.remove_ad_down));
				buttonImages[2] = buttonImages[1];
				buy.setButtonImageState(buttonImages);
				buy.setCallback(new ScreenActionCallback(this, 1));
			}
			
			buy.setPosition(ObjectRegistry.contextParameters.halfViewWidthInGame - buy.getHalfWidth() - 15, Global.top - buy.getScaledHalfHeight(), 0);
			
			// points and pointIcon are built only in allocate.
			if(points != null)
			{
				points.position.X = pointIcon.position.X + pointIcon.getScaledHalfWidth() + points.getScaledHalfWidth();
				points.position.Y = pointIcon.position.Y;
			}
		}
		
		// Set whether or not the flag is on; from here on showBuyButton can pass.
		isAdShowing = true;
	}
	
	@Override
	public void deallocate(){}
}
