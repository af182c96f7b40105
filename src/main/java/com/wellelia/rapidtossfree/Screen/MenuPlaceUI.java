/*
 * A selectable menu button for one place, numbered 1 to 5, that stacks an icon, a lock, a title
 * label, an optional preview label and an optional price readout over its own button image. The
 * constructor lays these parts out around the button's origin, and reposition() redoes that layout
 * later. setPosition() then carries every part along with the button. update() watches the
 * button's state and nudges the parts down while it is pressed and back up on release.
 * scheduleForDraw() picks which parts show from the unlock table and the preview flag that set()
 * derives from stored throw counts.
 */
package com.wellelia.rapidtossfree.Screen;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.DrawableNumber;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.UI.ButtonCallback;
import com.wellelia.pixelengine.Utility.DebugLog;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.Background;
import com.wellelia.rapidtossfree.R;

public class MenuPlaceUI extends ButtonCallback
{
	private UIObject selected;
	private UIObject title;
	private UIObject icon;
	private UIObject lock;
	private UIObject preview;
	private UIObject pointIcon;
	private UIObject points;
	private boolean isSelected = false;
	/**
	 * True while the place is still locked but its preview throws are not used up; set()
	 * recomputes it, and scheduleForDraw() reads it.
	 */
	public boolean isPreview = false;
	/**
	 * Place number from 1 to 5; it indexes Global.isPlaceUnlock and Global.placePrices directly,
	 * so both arrays need an entry at that index.
	 */
	private int place;
	/**
	 * The state seen on the previous update(), so a press or release moves the parts only once, on
	 * the frame where the state changes.
	 */
	private ButtonState last = ButtonState.UP;
	/**
	 * Whether the parts sit at their resting offset; shiftDown() and shiftUp() check it so the
	 * +3/-6 press offset is never applied or undone twice.
	 */
	private boolean isUp = true;
	
	public MenuPlaceUI(int pPlace)
	{
		super();
		float scale = .85f;
		place = pPlace;
		
		DrawableImage[] buttonImages = new DrawableImage[4];
		buttonImages[0] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.section_button_up));
    	buttonImages[1] = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.section_button_down));
    	buttonImages[2] = buttonImages[1];
    	setButtonImageState(buttonImages);
    	this.imageScale.setBaseValue(scale);		
		
    	// icon
		int resImage = R.drawable.icon_office1;
		if(pPlace == 1)
		{
			resImage = R.drawable.icon_office1;
		}
		if(pPlace == 2)
		{
			resImage = R.drawable.icon_stage2;
		}
		if(pPlace == 3)
		{
			resImage = R.drawable.icon_stage3;
		}
		if(pPlace == 4)
		{
			resImage = R.drawable.icon_stage44;
		}
		if(pPlace == 5)
		{
			resImage = R.drawable.icon_stage51;
		}
		
    	icon = new UIObject();
    	DrawableImage image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(resImage));
    	icon.setImage(image);
    	icon.imageScale.setBaseValue(scale);
    	// The icon's left edge sits 65 units in from the button's left edge, and the icon is 4
    	// units above centre; the lock, title, preview and price are all placed relative to the
    	// icon.
    	icon.setPosition(-this.getScaledHalfWidth() + icon.getScaledHalfWidth() + 65, 4, 0);
    	
    	// lock
    	lock = new UIObject();
    	image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.lock_icon));
    	lock.setImage(image);
    	lock.imageScale.setBaseValue(scale);

    	lock.setPosition(icon.position.X, icon.position.Y, 0);

    	// title
		image = Background.getPlaceLabel(pPlace);
    	title = new UIObject();
    	title.setImage(image);
		title.imageScale.setBaseValue(scale);
    	// The title starts at the icon's right edge, pulled 10 units back, and its bottom edge
    	// rests on the button's horizontal centre line.
    	title.setPosition(icon.position.X + icon.getScaledHalfWidth() + title.getScaledHalfWidth() - 10, title.getScaledHalfHeight(), 0);

    	if(Global.isPreviewEnabled)
    	{
	    	preview = new UIObject();
	    	image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.label_preview));
	    	preview.setImage(image);
			preview.imageScale.setBaseValue(scale);
	    	// The preview label lines up horizontally with the title and sits 10 units above the
	    	// icon's bottom edge.
	    	preview.setPosition(icon.position.X + icon.getScaledHalfWidth() + preview.getScaledHalfWidth() - 10, icon.position.Y - icon.getScaledHalfHeight() + preview.getScaledHalfHeight() + 10, 0);
    	}
    	
    	if(Global.isTapJoyEnabled)
    	{
    		pointIcon = new UIObject();
    		image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.rapid_points));
    		pointIcon.setImage(image);
    		pointIcon.imageScale.setBaseValue(scale);
    		pointIcon.position.X = icon.position.X + icon.getScaledHalfWidth() + pointIcon.getScaledHalfWidth() - 10;
    		// The price icon starts at the same x offset as the title and sits 20 units above the
    		// icon's bottom edge.
    		pointIcon.position.Y = icon.position.Y - icon.getScaledHalfHeight() + pointIcon.getScaledHalfHeight() + 20;

    		DrawableNumber number = ObjectRegistry.superPool.get(DrawableNumber.class);
    		number.setStyle(Global.mBlackNumberTextures);
    		number.setNumber(Global.placePrices[pPlace]);
    		number.setAlignment(DrawableNumber.AlignLeft);
    		number.showComma = true;
    		
    		points = new UIObject();
    		points.setImage(number);
    		points.imageScale.setBaseValue(.85f);
			
    		// The number is left-aligned and begins just right of the price icon, on the same row.
    		points.position.X = pointIcon.position.X + pointIcon.getScaledHalfWidth() + points.getScaledHalfWidth();
    		points.position.Y = pointIcon.position.Y;    		
    	}
    	
    	// selected
    	selected = new UIObject();
    	image = ObjectRegistry.libraryDrawableImage.getNewImage(ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.section_button_down));
    	selected.setImage(image);
    	selected.imageScale.setBaseValue(scale);
    	selected.setPosition(0, 0, 0);
	}

	/**
	 * Recomputes the same child offsets as the constructor, measured around an origin of (0,0).
	 */
	public void reposition() 
	{
		if(icon == null)
		{
			DebugLog.e("GameScreen", "Screen elements not initialized yet!");
		}
		else
		{
			// icon
			icon.setPosition(-this.getScaledHalfWidth() + icon.getScaledHalfWidth() + 65, 4, 0);
			
			// lock
			lock.setPosition(icon.position.X, icon.position.Y, 0);
			
			// title
			title.setPosition(icon.position.X + icon.getScaledHalfWidth() + title.getScaledHalfWidth() - 10, title.getScaledHalfHeight(), 0);

			// selected
			selected.setPosition(0, 0, 0);
	    	
			if(Global.isTapJoyEnabled)
			{
				pointIcon.position.X = icon.position.X + icon.getScaledHalfWidth() + pointIcon.getScaledHalfWidth() - 10;
				pointIcon.position.Y = icon.position.Y - icon.getScaledHalfHeight() + pointIcon.getScaledHalfHeight() + 20;

				points.position.X = pointIcon.position.X + pointIcon.getScaledHalfWidth() + points.getScaledHalfWidth();
				points.position.Y = pointIcon.position.Y;    		
			}

	    	if(Global.isPreviewEnabled)
	    	{
		    	// preview
		    	preview.setPosition(icon.position.X + icon.getScaledHalfWidth() + preview.getScaledHalfWidth() - 10, icon.position.Y - icon.getScaledHalfHeight() + preview.getScaledHalfHeight() + 10, 0);
	    	}
	    	
			// Fields are written directly and setPosition() is not called, so the children are not
			// shifted by a delta again; a caller then uses setPosition() to move everything to its
			// target.
			position.X = 0;
			position.Y = 0;
		}
	}

	/**
	 * Children are moved by the difference from the current position, which keeps their layout
	 * relative to the button.
	 */
	@Override
	public void setPosition(float x, float y)
	{
		// The delta is taken before super.setPosition() overwrites position. Example: moving from
		// (0,0) to (-65,120) shifts every child by (-65,120).
		float dX = x - position.X;
		float dY = y - position.Y;

		super.setPosition(x, y);

		icon.setPosition(icon.position.X + dX, icon.position.Y + dY);
		lock.setPosition(lock.position.X + dX, lock.position.Y + dY);
		title.setPosition(title.position.X + dX, title.position.Y + dY);
		selected.setPosition(selected.position.X + dX, selected.position.Y + dY);
		if(Global.isPreviewEnabled)
		{
			preview.setPosition(preview.position.X + dX, preview.position.Y + dY);
		}
		if(Global.isTapJoyEnabled)
		{
			points.setPosition(points.position.X + dX, points.position.Y + dY);
			pointIcon.setPosition(pointIcon.position.X + dX, pointIcon.position.Y + dY);
		}		
	}
	
	/**
	 * Derives isPreview from the stored throw count under the key "place" + place + "throws", so
	 * place 3 reads "place3throws". Fewer than 10 throws means the preview is still available.
	 */
	public void set()
	{
		if(Global.isPreviewEnabled)
		{
			int count = ObjectRegistry.gameDatabase.getIntDataFromTable("PreviewTable", "value", "uniqueKey", "place" + place + "throws");   	  
			if(count < 10)
			{
				isPreview = true;
			}
			else
			{
				isPreview = false;
			}
		}
		else
		{
			isPreview = false;
		}		
	}
	
	@Override
	public void update()
	{
		icon.update();
		title.update();
		
		// The state is compared after super.update(), so a change it records is acted on in this
		// same frame.
		super.update();

		if(mCurrentState.ordinal() != last.ordinal())
		{
			// Inactive counts as pressed here, so a disabled button shows its content in the
			// lowered position.
			if(mCurrentState.equals(ButtonState.Down) || mCurrentState.equals(ButtonState.Inactive))
			{
				// Move down
				shiftDown();
			}
			else if(mCurrentState.equals(ButtonState.UP))
			{
				shiftUp();
			}
		}
		last = mCurrentState;
	}
	
	/**
	 * Moves the content 3 right and 6 down to match the pressed button image. The lock is
	 * re-pinned to the icon rather than offset separately, and the selected image is not moved.
	 */
	private void shiftDown()
	{
		if(isUp)
		{
			icon.setPosition(icon.position.X + 3, icon.position.Y - 6);
			lock.setPosition(icon.position.X, icon.position.Y);
			title.setPosition(title.position.X + 3, title.position.Y - 6);
			if(Global.isPreviewEnabled)
			{
				preview.setPosition(preview.position.X + 3, preview.position.Y - 6);
			}
			if(Global.isTapJoyEnabled)
			{
				points.setPosition(points.position.X + 3, points.position.Y - 6);
				pointIcon.setPosition(pointIcon.position.X + 3, pointIcon.position.Y - 6);
			}
			isUp = false;
		}
	}
	
	/**
	 * Exact inverse of shiftDown(): it undoes the (+3,-6) offset.
	 */
	private void shiftUp()
	{
		if(!isUp)
		{
			icon.setPosition(icon.position.X - 3, icon.position.Y + 6);
			lock.setPosition(icon.position.X, icon.position.Y);
			title.setPosition(title.position.X - 3, title.position.Y + 6);
			if(Global.isPreviewEnabled)
			{
				preview.setPosition(preview.position.X - 3, preview.position.Y + 6);
			}
			if(Global.isTapJoyEnabled)
			{
				points.setPosition(points.position.X - 3, points.position.Y + 6);
				pointIcon.setPosition(pointIcon.position.X - 3, pointIcon.position.Y + 6);
			}
			isUp = true;
		}
	}

	@Override
	public void scheduleForDraw()
	{
		icon.scheduleForDraw();
		title.scheduleForDraw();
		// The selected image replaces the normal button face; it is not drawn on top of it.
		if(isSelected)
		{
			selected.scheduleForDraw();
		}
		else
		{
			super.scheduleForDraw();
		}
		
		// A locked place with no preview left shows the lock and, when enabled, its price. A
		// locked place still in preview shows the preview label instead. An unlocked place shows
		// neither.
		if(!Global.isPlaceUnlock[place] && !isPreview)
		{
			lock.scheduleForDraw();
			if(Global.isTapJoyEnabled && !isPreview)
			{
				points.scheduleForDraw();
				pointIcon.scheduleForDraw();
			}
		}
		else if(Global.isPreviewEnabled && !Global.isPlaceUnlock[place] && isPreview)
		{
			preview.scheduleForDraw();
		}
	}
	
	@Override
    public void reset()
    {
		// shiftUp() must run before isUp is forced to true; otherwise it would skip its guard and
		// leave the content at the pressed offset.
		shiftUp();
		this.isSelected = false;
		this.isUp = true;
		this.last = ButtonState.UP;
        super.reset();
    }
}
