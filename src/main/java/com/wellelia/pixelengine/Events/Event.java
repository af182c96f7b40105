package com.wellelia.pixelengine.Events;

import com.wellelia.pixelengine.BaseObject;

/**
 * Something that happened in play, queued on the EventManager and evaluated once on the engine
 * thread, then recycled.
 */
public abstract class Event extends BaseObject
{
	public abstract void evaluate();
}
