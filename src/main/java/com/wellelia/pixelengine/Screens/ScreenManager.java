package com.wellelia.pixelengine.Screens;

import com.wellelia.pixelengine.ObjectRegistry;

import java.util.ArrayList;

/**
 * Holds the screens shown, in two layers drawn in order: the UI layer, the last screen added on
 * top, and the transition layer over it. Screens are updated from the top down; the screens under
 * a blocking one are updated without input. A screen added during a frame is first updated in the
 * next.
 */
public class ScreenManager
{
	private final ArrayList<Screen> mUILayer = new ArrayList<Screen>();
	private final ArrayList<Screen> mTransitionLayer = new ArrayList<Screen>();
	
	public synchronized void addToUILayer(Screen screen)
	{
		add(mUILayer, screen);
	}
	
	public synchronized void removeFromUILayer(Screen screen)
	{
		remove(mUILayer, screen);
	}
	
	public synchronized void addToTransitionLayer(Screen screen)
	{
		add(mTransitionLayer, screen);
	}
	
	public synchronized void removeFromTransitionLayer(Screen screen)
	{
		remove(mTransitionLayer, screen);
	}
	
	private static void add(ArrayList<Screen> layer, Screen screen)
	{
		layer.remove(screen);
		layer.add(screen);
		screen.setActive(true);
	}
	
	private static void remove(ArrayList<Screen> layer, Screen screen)
	{
		layer.remove(screen);
		screen.setActive(false);
	}
	
	/**
	 * Both layers as they are now, bottom first, so screens may come and go during a walk.
	 */
	private synchronized ArrayList<Screen> getScreens()
	{
		ArrayList<Screen> screens = new ArrayList<Screen>(mUILayer);
		screens.addAll(mTransitionLayer);
		return screens;
	}
	
	public void update()
	{
		ArrayList<Screen> screens = getScreens();
		for (int i = screens.size() - 1; i >= 0; i--)
		{
			Screen screen = screens.get(i);
			// A screen taken off earlier in this frame is skipped.
			if (screen.isActive())
			{
				screen.update();
				if (screen.isBlocking())
				{
					ObjectRegistry.inputSystem.clearEvents();
				}
			}
		}
	}
	
	public void scheduleForDraw()
	{
		ArrayList<Screen> screens = getScreens();
		for (Screen screen : screens)
		{
			screen.scheduleForDraw();
		}
	}
}
