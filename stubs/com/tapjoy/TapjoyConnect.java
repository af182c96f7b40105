package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

import com.wellelia.pixelengine.Utility.DebugLog;

/**
 * Stand-in for the points (offer wall) service: keeps a point balance in memory that starts at 0
 * and that nothing here can raise, so it answers unpaid. Only a test in this package may set
 * points. Like the service, it answers later, on the UI thread.
 */
public class TapjoyConnect
{
	private static final String CURRENCY_NAME = "points";

	private static final TapjoyConnect instance = new TapjoyConnect();

	static int points = 0;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return instance;
	}

	public void getTapPoints(final TapjoyNotifier notifier)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				notifier.getUpdatePoints(CURRENCY_NAME, points);
			}
		});
	}

	/**
	 * Succeeds only when the balance covers amount; otherwise the balance stays as it is.
	 */
	public void spendTapPoints(final int amount, final TapjoySpendPointsNotifier notifier)
	{
		handler.post(new Runnable()
		{
			public void run()
			{
				if (points < amount)
				{
					notifier.getSpendPointsResponseFailed("Balance of " + points + " does not cover " + amount + ".");
					return;
				}

				points -= amount;
				notifier.getSpendPointsResponse(CURRENCY_NAME, points);
			}
		});
	}

	/**
	 * There is no offer wall here.
	 */
	public void showOffers()
	{
		DebugLog.e("TapjoyConnect", "showOffers: no offer wall in this stand-in.");
	}
}
