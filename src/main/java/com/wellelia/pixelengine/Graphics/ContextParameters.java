package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.PixelEngineSettings;

/**
 * Sizes of the view and of the game drawn into it. The game is laid out for
 * PixelEngineSettings' default display and scaled by gameScale to fill the view's width; the
 * "InGame" sizes are the view's, in game units.
 */
public class ContextParameters
{
	public int viewWidth;
	public int viewHeight;
	public float halfViewWidth;
	public float halfViewHeight;
	public int gameWidth;
	public int gameHeight;
	public float gameScale;
	public float density;
	public float viewWidthInGame;
	public float viewHeightInGame;
	public float halfViewWidthInGame;
	public float halfViewHeightInGame;
	
	public ContextParameters(int viewWidth, int viewHeight, float density)
	{
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.density = density;
		halfViewWidth = viewWidth / 2f;
		halfViewHeight = viewHeight / 2f;
		gameWidth = PixelEngineSettings.DefaultDisplayWidth;
		gameHeight = PixelEngineSettings.DefaultDisplayHeight;
		gameScale = (float) viewWidth / gameWidth;
		viewWidthInGame = viewWidth / gameScale;
		viewHeightInGame = viewHeight / gameScale;
		halfViewWidthInGame = viewWidthInGame / 2;
		halfViewHeightInGame = viewHeightInGame / 2;
	}
}
