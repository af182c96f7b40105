package com.openfeint.api.ui;

import com.wellelia.pixelengine.Utility.DebugLog;

/**
 * Stand-in for the leaderboard service's dashboard: there is no dashboard to show, so it only logs.
 */
public class Dashboard
{
	public static void openLeaderboard(String id)
	{
		DebugLog.e("Dashboard", "openLeaderboard " + id + ": no dashboard in this stand-in.");
	}
}
