package com.wellelia.pixelengine;

import com.wellelia.pixelengine.Utility.DebugLog;

/**
 * Stand-in for the analytics service the engine reports player choices to. No such service is
 * reached here: each event only goes to the log.
 */
public class Analytics
{
	public void trackEvent(String event)
	{
		DebugLog.e("Analytics", event);
	}
}
