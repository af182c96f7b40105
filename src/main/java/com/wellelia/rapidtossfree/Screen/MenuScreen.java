/*
 * Builds and runs the game's main menu: a logo, three stacked buttons (classic, rapid, more) and a
 * bottom-left sound toggle. allocate creates every element and lays it out top to bottom, each one
 * placed from the one above it. The buttons report presses through ScreenActionCallback, which
 * routes an action code back to doScreenAction; that method sets LevelSettings.mode or global
 * sound and promotion flags, then hands control to Global.menuPlaceScreen or starts
 * PromotionActivity. Each frame, update and scheduleForDraw process the shared object list plus
 * whichever sound button matches Global.isSoundOn. The back key is also checked in update, where
 * it ends the whole process.
 */
package com.wellelia.rapidtossfree.Screen;

import android.content.Intent;
import android.view.KeyEvent;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Input.InputEventKey;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Promotion.PromotionActivity;
import com.wellelia.pixelengine.Screens.Screen;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.rapidtossfree.Callbacks.ScreenActionCallback;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.ImageRes;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;
import com.wellelia.rapidtossfree.Sound.TossSound;

public class MenuScreen extends Screen
{
    /**
     * Logo image at the top; every button position is chained off its Y and scaled half height.
     */
    private UIObject title;
    private ButtonCallback classicButton;
    private ButtonCallback rapidButton;
    private ButtonCallback promotionButton;
    /**
     * Badge beside the more button; it is kept out of drawableObjectList so scheduleForDraw can
     * draw it only while Global.isNewPromo is set.
     */
    private UIObject newPromo;
    /**
     * The two sound buttons share one screen position; only the one matching Global.isSoundOn is
     * updated and drawn, so they act as a single toggle.
     */
    private ButtonCallback soundButtonOff;
    private ButtonCallback soundButtonOn;

    @Override
    public void activate() 
    {
	// The isActive guard keeps a repeated activate from registering the screen in the UI layer
	// twice.
	if (!this.isActive())
	{
	    ObjectRegistry.screenManager.addToUILayer(this);
	}
	
	
	DebugLog.e("MenuScreen", "Activate!");
	
	// Point totals are refreshed on each activation, but only while the global flag allows it.
	if (Global.isTapJoyEnabled)
	{
	    Global.getRapidPoints();
	}
	
	
	// Records this menu as the most recently shown screen in shared global state.
	Global.lastScreen = this;
    }
    
    @Override
    public void deactivate() 
    {
	if (this.isActive())
	{
	    ObjectRegistry.screenManager.removeFromUILayer(this);
	}
    }
    
    @Override
    public void doScreenAction(int action)
    {
    	// Presses that arrive while the screen is inactive are ignored, including ones queued
    	// after deactivate has already run.
    	if(this.isActive())
    	{
    		// Codes 0 and 1 store the chosen game mode before moving to the place screen, which is
    		// expected to read LevelSettings.mode; code 2 moves on without changing the mode.
    		if (action == 0)
    		{
    			LevelSettings.mode = 0;
    			Global.menuPlaceScreen.activate();
    			deactivate();
    		}
    		
    		if (action == 1)
    		{
    			LevelSettings.mode = 1;
    			Global.menuPlaceScreen.activate();
    			deactivate();
    		}
    		
    		if (action == 2)
    		{
    			Global.menuPlaceScreen.activate();
    			deactivate();
    		}
    		
    		if (action == 3)
    		{
    			// Launching the promotion activity clears Global.isNewPromo, so the badge stops
    			// drawing from the next frame.
    			Intent i = new Intent(ObjectRegistry.context, PromotionActivity.class);
    			Global.isNewPromo = false;
    			ObjectRegistry.context.startActivity(i);
    		}
    		
    		if (action == 5)
    		{
    		    Global.isSoundOn = true;
    		    ObjectRegistry.soundSystem.setSound(true);
    		}
    		
    		// The if/else covers only code 6, so the page-flip sound plays for every other code, 5
    		// included, while turning sound off stays silent.
    		if (action == 6)
    		{
    		    Global.isSoundOn = false;
    		    ObjectRegistry.soundSystem.setSound(false);
    		}
    		else
    		{
    		    TossSound.pageFlip();
    		}
    		
    	}
    }
    
    @Override
    public void update() 
    {
    	// Updates the title and the three stacked buttons; the sound buttons and badge are not in
    	// this list and are handled separately.
    	this.drawableObjectList.update();
    	
    	if (Global.isSoundOn)
    	{
    	    this.soundButtonOn.update();
    	}
    	else
    	{
    	    this.soundButtonOff.update();
    	}
    	
        // remove keeps the current node and walker moves ahead before any removal, so unlinking a
        // node from inputEvents does not break the walk.
        LinkedListNode walker;
        LinkedListNode remove;

        walker = ObjectRegistry.inputSystem.inputEvents.getRoot();

        while (walker != null)
        {
            remove = walker;
            
            walker = walker.Next;
            
            
            // Events of other types are left in the queue untouched for other consumers.
            if (remove.object instanceof InputEventKey)
            {
            	InputEventKey key = (InputEventKey)remove.object;
            	// back key quits the game
            	if (key.mKeyCode == KeyEvent.KEYCODE_BACK)
            	{
            		// The back event is removed from the queue and the engine is stopped before
            		// the process kills itself, so the app exits rather than returning to an
            		// earlier screen.
            		ObjectRegistry.inputSystem.inputEvents.remove(remove);
            		ObjectRegistry.engine.stopEngine();
            	    android.os.Process.killProcess(android.os.Process.myPid());
            	}
            }

        }

    }
    
    @Override
    public void scheduleForDraw() 
    {
    	
    	this.drawableObjectList.scheduleForDraw();
    	
    	if (Global.isSoundOn)
    	{
    	    this.soundButtonOn.scheduleForDraw();
    	}
    	else
    	{
    	    this.soundButtonOff.scheduleForDraw();
    	}
    	
    	// The badge is drawn last, after the buttons, and only while a new promotion is flagged.
    	if (Global.isNewPromo)
    	{
    		newPromo.scheduleForDraw();
    	}
    }

    @Override
    public void reset() {
	
    }

    @Override
    public void deallocate() {
	
    }

    /**
     * Allocates textures for this menu and for screens reached from it, such as place icons, level
     * labels, and score and restart buttons. allocate later asks for the menu's own textures again
     * by the same resource ids to get handles for its images.
     */
    @Override
    public void preloadTextures() 
    {
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_classic_down);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_classic_up);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_rapid_down);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_rapid_up);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_places_up);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_places_down);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.line1);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.line2);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_level);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_score);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.clear);
		ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.page_flip);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.page_flip_down);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_accuracy);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_best);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_menu_down);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_menu_up);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_restart_down);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_restart_up);
    	
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_more_down);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_more_up);

    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office1);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office2);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office3);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office4);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_office5);

    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage2);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage3);

    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage41);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage42);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage43);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage44);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage45);

    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage51);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage52);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage53);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage54);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.icon_stage55);

    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_office);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_moon);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_gravity);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_winter);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_autumn);
    	
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.sound_on);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.sound_off);
    	
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.section_button_up);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.section_button_down);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_submit_score_down);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_submit_score_up);
    	
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.more_coming);
    	ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.new_promo);
    	
    	ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.logo);
    	
    } 

    
    @Override
    public void allocate() 
    {
		// The list is emptied first, so calling allocate again rebuilds the menu rather than
		// adding a second copy of each element.
		drawableObjectList.recycle();

		DrawableImage image;
		
		title = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(ImageRes.logo));
		title.setImage(image);
		// The logo uses ImageRes.scale times 0.8, while each button uses a flat 0.8.
		title.imageScale.setBaseValue(ImageRes.scale * 0.8f);
		// The logo's top edge sits 50 units below Global.top. For example, with Global.top 400 and
		// a scaled half height of 60, the title Y is 400 - 60 - 50 = 290.
		title.setPosition(0 , Global.top - title.getScaledHalfHeight() - 50, 0);
		drawableObjectList.add(title);
		
		classicButton = new ButtonCallback();
		{
			// Slot 0 holds the released image and slot 1 the pressed one; slot 2 reuses the
			// pressed image and slot 3 stays null.
			DrawableImage[] buttonImages = new DrawableImage[4];
		
			buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_classic_up));
			buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_classic_down));
		
			buttonImages[2] = buttonImages[1];
			
	
			classicButton.setButtonImageState(buttonImages);
		}
		
		classicButton.setCallback(new ScreenActionCallback(this, 0));
		classicButton.imageScale.setBaseValue(0.8f);
		// A 40 unit gap separates the logo's bottom from the button's top. Continuing the example
		// with a button half height of 30: 290 - 60 - 30 - 40 = 160.
		classicButton.setPosition(0, title.position.Y - title.getScaledHalfHeight() - classicButton.getScaledHalfHeight() - 40f, 0);
		
		drawableObjectList.add(classicButton);
		
		rapidButton = new ButtonCallback();
		{
			DrawableImage[] buttonImages = new DrawableImage[4];
			
			buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_rapid_up));
			buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_rapid_down));
		
			buttonImages[2] = buttonImages[1];
			
	
			rapidButton.setButtonImageState(buttonImages);
		}
		
		rapidButton.setCallback(new ScreenActionCallback(this, 1));
		rapidButton.imageScale.setBaseValue(0.8f);
		// The rapid button sits 2 units under the classic one: 160 - 30 - 30 - 2 = 98 with equal
		// half heights.
		rapidButton.setPosition(0, classicButton.position.Y - classicButton.getScaledHalfHeight() - rapidButton.getScaledHalfHeight() - 2, 0);
		
		drawableObjectList.add(rapidButton);
		
		promotionButton = new ButtonCallback();
		{
			DrawableImage[] buttonImages = new DrawableImage[4];
			
			buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_more_up));
			buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.button_more_down));
		
			buttonImages[2] = buttonImages[1];
			
	
			promotionButton.setButtonImageState(buttonImages);
		}
		
		promotionButton.setCallback(new ScreenActionCallback(this, 3));
		promotionButton.imageScale.setBaseValue(0.8f);
		promotionButton.setPosition(0, rapidButton.position.Y - rapidButton.getScaledHalfHeight() - promotionButton.getScaledHalfHeight() - 2, 0);
		
		drawableObjectList.add(promotionButton);
		
		newPromo = new UIObject();
		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.new_promo));
		newPromo.setImage(image);
		newPromo.isScreenSpace = false;
		newPromo.imageScale.setBaseValue(0.8f);
		// The badge's left edge touches the more button's right edge, level with its centre.
		newPromo.setPosition(promotionButton.position.X + promotionButton.getScaledHalfWidth() + newPromo.getScaledHalfWidth(), promotionButton.position.Y, 0);
		
		soundButtonOn = new ButtonCallback();
        {
            DrawableImage[] buttonImages = new DrawableImage[4];
            
            buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.sound_on));
            // Pressing shows the opposite state's icon, a preview of the toggle result.
            buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.sound_off));
        
            buttonImages[2] = buttonImages[1];
            
    
            soundButtonOn.setButtonImageState(buttonImages);
        }
        
        soundButtonOn.imageScale.setBaseValue(0.8f);
        
        // Code 6 turns sound off; this button is only live while sound is on.
        soundButtonOn.setCallback(new ScreenActionCallback(this, 6));
        
        // The view is centred on the origin, so negative half view sizes give the bottom-left
        // corner, and the button is inset 20 units from both edges.
        soundButtonOn.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + soundButtonOn.getScaledHalfWidth() + 20, -ObjectRegistry.contextParameters.halfViewHeightInGame + soundButtonOn.getScaledHalfHeight() + 20, 0);
		
		soundButtonOff = new ButtonCallback();
        {
            DrawableImage[] buttonImages = new DrawableImage[4];
            
            buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.sound_off));
            buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.sound_on));
        
            buttonImages[2] = buttonImages[1];
            
    
            soundButtonOff.setButtonImageState(buttonImages);
        }
        
        soundButtonOff.imageScale.setBaseValue(0.8f);
        
        // Code 5 turns sound back on, the mirror of soundButtonOn's code 6.
        soundButtonOff.setCallback(new ScreenActionCallback(this, 5));
        soundButtonOff.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + soundButtonOff.getScaledHalfWidth() + 20, -ObjectRegistry.contextParameters.halfViewHeightInGame + soundButtonOff.getScaledHalfHeight() + 20, 0);
	
    }    
    
    
    /**
     * Recomputes positions after the view size or Global.top changes, using the same chain as
     * allocate but with tighter gaps: 25 above the logo and 20 below it, instead of 50 and 40.
     */
    public void reposition()
    {
    	// The title is the first element allocate creates, so a null title means allocate has not
    	// yet run, and no other element exists to move.
    	if (title == null)
    	{
    		DebugLog.e("MenuScreen","Screen elements not initialized yet!");
    		return;
    	}
    	
    	title.setPosition(0 , Global.top - title.getScaledHalfHeight() - 25, 0);
    	
    	classicButton.setPosition(0, title.position.Y - title.getScaledHalfHeight() - classicButton.getScaledHalfHeight() - 20, 0);

    	rapidButton.setPosition(0, classicButton.position.Y - classicButton.getScaledHalfHeight() - rapidButton.getScaledHalfHeight() - 2, 0);
    	
    	promotionButton.setPosition(0, rapidButton.position.Y - rapidButton.getScaledHalfHeight() - promotionButton.getScaledHalfHeight() - 2, 0);
    	
    	newPromo.setPosition(promotionButton.position.X + promotionButton.getScaledHalfWidth() + newPromo.getScaledHalfWidth(), promotionButton.position.Y, 0);
    	
    	soundButtonOn.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + soundButtonOn.getScaledHalfWidth() + 20, -ObjectRegistry.contextParameters.halfViewHeightInGame + soundButtonOn.getScaledHalfHeight() + 20, 0);
    	
    	soundButtonOff.setPosition(-ObjectRegistry.contextParameters.halfViewWidthInGame + soundButtonOff.getScaledHalfWidth() + 20, -ObjectRegistry.contextParameters.halfViewHeightInGame + soundButtonOff.getScaledHalfHeight() + 20, 0);
    }
    
}
