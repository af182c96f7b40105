/*
 * Pooled event that only reports a missed ball to Score when evaluated; it keeps no state.
 */
package com.wellelia.rapidtossfree.Events;

import com.wellelia.pixelengine.Events.Event;
import com.wellelia.rapidtossfree.Level.Score;

public class EventMiss extends Event
{
	public void evaluate()
	{
		Score.missed();
	}
	
	public EventMiss()
	{
		
	}
	
	public void reset()
	{
		
	}
}
