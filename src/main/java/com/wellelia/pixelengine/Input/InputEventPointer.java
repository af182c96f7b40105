package com.wellelia.pixelengine.Input;

import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.Utility.Vector2;

/**
 * A finger going down or up, in view pixels with y growing upwards from the view's bottom. origin
 * is where the finger went down; up is where it is now (where it lifted, for an UpEvent).
 */
public class InputEventPointer extends BaseObject
{
	public enum InputState
	{
		DownEvent, UpEvent
	}
	
	public InputState state;
	public final Vector2 origin = new Vector2();
	public final Vector2 up = new Vector2();
	
	public InputEventPointer(InputState state, Vector2 origin, float x, float y)
	{
		this.state = state;
		this.origin.X = origin.X;
		this.origin.Y = origin.Y;
		up.X = x;
		up.Y = y;
	}
}
