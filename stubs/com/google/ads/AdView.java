package com.google.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: a blank area 50dp tall that loads no ads.
 */
public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	/**
	 * There is no ad network here, so nothing is loaded.
	 */
	public void loadAd(AdRequest request)
	{
	}
}
