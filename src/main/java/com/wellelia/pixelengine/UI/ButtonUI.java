package com.wellelia.pixelengine.UI;

import com.wellelia.pixelengine.Entity.UIObject;
import com.wellelia.pixelengine.Graphics.ContextParameters;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.pixelengine.Utility.Vector2;

/**
 * A button that shows one image per state. A finger going down on it presses it (Down); lifting
 * over it releases it, anywhere else lets it go; either way it is UP again. An Inactive button
 * takes no presses.
 */
public class ButtonUI extends UIObject
{
	public enum ButtonState
	{
		UP, Down, Inactive
	}
	
	public ButtonState mCurrentState = ButtonState.UP;
	
	private DrawableImage[] mImages;
	
	/**
	 * Images by state, in ButtonState order; a state without an image keeps the one shown.
	 */
	public void setButtonImageState(DrawableImage[] images)
	{
		mImages = images;
		showStateImage();
	}
	
	@Override
	public void update()
	{
		super.update();
		if (mCurrentState == ButtonState.Inactive)
		{
			return;
		}
		LinkedListNode walker = ObjectRegistry.inputSystem.inputEvents.getRoot();
		while (walker != null)
		{
			LinkedListNode node = walker;
			walker = walker.Next;
			if (node.object instanceof InputEventPointer)
			{
				InputEventPointer pointer = (InputEventPointer) node.object;
				if (pointer.state == InputEventPointer.InputState.DownEvent && contains(pointer.origin))
				{
					mCurrentState = ButtonState.Down;
				}
				else if (pointer.state == InputEventPointer.InputState.UpEvent && mCurrentState == ButtonState.Down)
				{
					mCurrentState = ButtonState.UP;
					if (contains(pointer.up))
					{
						onRelease();
					}
				}
			}
		}
		showStateImage();
	}
	
	/**
	 * Called when the button is released over itself.
	 */
	protected void onRelease()
	{
	}
	
	/**
	 * Whether a point in view pixels (y growing upwards) lies on the button.
	 */
	public boolean contains(Vector2 point)
	{
		ContextParameters parameters = ObjectRegistry.contextParameters;
		float x = point.X;
		float y = point.Y;
		float scale = 1;
		if (isScreenSpace)
		{
			scale = parameters.gameScale;
		}
		else
		{
			x = (x - parameters.halfViewWidth) / parameters.gameScale;
			y = (y - parameters.halfViewHeight) / parameters.gameScale;
		}
		return Math.abs(x - position.X) <= Math.abs(getScaledHalfWidth()) * scale && Math.abs(y - position.Y) <= Math.abs(getScaledHalfHeight()) * scale;
	}
	
	private void showStateImage()
	{
		if (mImages != null && mImages[mCurrentState.ordinal()] != null)
		{
			setImage(mImages[mCurrentState.ordinal()]);
		}
	}
	
	/**
	 * Back to UP.
	 */
	@Override
	public void reset()
	{
		super.reset();
		mCurrentState = ButtonState.UP;
		showStateImage();
	}
}
