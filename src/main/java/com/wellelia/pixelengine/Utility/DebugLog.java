package com.wellelia.pixelengine.Utility;

import android.util.Log;

/**
 * Logging for the engine and the game, tagged with the game's name.
 */
public class DebugLog
{
	public static void e(String tag, String message)
	{
		Log.e(tag, message);
	}
}
