package com.tapjoy;

/**
 * Part of the stand-in for the points service: receives the answer of TapjoyConnect.spendTapPoints.
 */
public interface TapjoySpendPointsNotifier
{
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
