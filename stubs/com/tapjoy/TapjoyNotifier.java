package com.tapjoy;

/**
 * Part of the stand-in for the points service: receives the answer of TapjoyConnect.getTapPoints.
 */
public interface TapjoyNotifier
{
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
