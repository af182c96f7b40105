/*
 * Lets tests write TapjoyConnect's static points field from inside its package.
 */
package com.tapjoy;

public class TapjoyPoints
{
	public static void set(int points)
	{
		TapjoyConnect.points = points;
	}
}
