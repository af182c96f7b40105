package com.wellelia.pixelengine.Screens;

import com.wellelia.pixelengine.Utility.ObjectManager;

/**
 * One screen of the game. The ScreenManager updates and draws it while it is on a layer, and marks
 * it active there. A blocking screen keeps input from the screens under it.
 */
public abstract class Screen
{
	public ObjectManager drawableObjectList = new ObjectManager();
	protected boolean mIsActive = false;
	private boolean mIsBlocking = false;
	
	public abstract void activate();
	
	public abstract void deactivate();
	
	public abstract void allocate();
	
	public abstract void deallocate();
	
	public abstract void reset();
	
	public abstract void update();
	
	public abstract void scheduleForDraw();
	
	public abstract void preloadTextures();
	
	public abstract void doScreenAction(int action);
	
	public boolean isActive()
	{
		return mIsActive;
	}
	
	public void setBlocking(boolean isBlocking)
	{
		mIsBlocking = isBlocking;
	}
	
	public boolean isBlocking()
	{
		return mIsBlocking;
	}
	
	/**
	 * Lays the screen out again after the view or the ad banner changed.
	 */
	public void reposition()
	{
	}
	
	/**
	 * Returns true when the screen handled the back button.
	 */
	public boolean doBackButton()
	{
		return false;
	}
	
	void setActive(boolean isActive)
	{
		mIsActive = isActive;
	}
}
