package com.wellelia.pixelengine.Graphics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the engine's OpenGL surface, the view the game is drawn into; with no GL here it
 * is a plain view in the layout.
 */
public class GLSurfaceView extends View
{
	public GLSurfaceView(Context context, AttributeSet attributes)
	{
		super(context, attributes);
	}
}
