/*
 * Keeps an effect active for a set number of milliseconds, then deactivates it. activate records
 * the start time, update compares the clock against mTimeToFinish on each tick, and deactivate can
 * recycle the owner before running the base deactivation.
 */
package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Utility.TimeSystem;

public class DelayCallbackEffect extends Effect{
	private long count = 0;
	
	private long startTime = 0;
	
	public boolean removeOnDeactivate;

	public DelayCallbackEffect() {
		reset();
		// Multiple allows several of these delays to sit on the same owner at once.
		onDuplicateType = Affect.Multiple;
		removeOnDeactivate = false;
	}


	@Override
	public void reset() {
		super.reset();
		
		mTimeToFinish = 500;
		removeOnDeactivate = false;
	}

	@Override
	public void update() {
		long nowTime = TimeSystem.getCurrentTimeMilli();
		long elapse = nowTime - startTime;
		// With the default 500 ms, an update 520 ms after activate deactivates the effect, while
		// one at 499 ms does nothing.
		if (elapse >= mTimeToFinish) deactivate();
	}


	@Override
	public void setTimeToFinish(long mTimeToFinish) {
		this.mTimeToFinish = mTimeToFinish;
	}


	@Override
	public void deactivate() {
		if (removeOnDeactivate) mOwner.recycle();
		super.deactivate();
	}


	@Override
	public void activate() {
		mIsActive = true;
		count = 0;
		startTime = TimeSystem.getCurrentTimeMilli();
	}
}
