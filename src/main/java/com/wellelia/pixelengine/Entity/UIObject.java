package com.wellelia.pixelengine.Entity;

import com.wellelia.pixelengine.DrawableObject;

/**
 * A piece of a screen's interface. Its position is in game units around the view's centre, or, with
 * isScreenSpace, in view pixels from the bottom-left corner.
 */
public class UIObject extends DrawableObject
{
	public boolean isScreenSpace = false;
}
