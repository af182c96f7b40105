package com.openfeint.api;

import android.content.Context;

import com.wellelia.pixelengine.Utility.DebugLog;

/**
 * Stand-in for the leaderboard service's entry point: there is no network or account here, so
 * initialize only logs.
 */
public class OpenFeint
{
	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate)
	{
		DebugLog.e("OpenFeint", "initialize: leaderboard stand-in, scores are kept in memory.");
	}
}
