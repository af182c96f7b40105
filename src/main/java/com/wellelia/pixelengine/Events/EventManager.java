package com.wellelia.pixelengine.Events;

import java.util.ArrayList;

/**
 * Queues events from anywhere and evaluates them, oldest first, once a frame on the engine thread;
 * an event queued while they run is evaluated in the same frame.
 */
public class EventManager
{
	private final ArrayList<Event> mEvents = new ArrayList<Event>();
	
	public synchronized void add(Event event)
	{
		mEvents.add(event);
	}
	
	public void update()
	{
		while (true)
		{
			Event event;
			synchronized (this)
			{
				if (mEvents.isEmpty())
				{
					return;
				}
				event = mEvents.remove(0);
			}
			event.evaluate();
			event.recycle();
		}
	}
}
