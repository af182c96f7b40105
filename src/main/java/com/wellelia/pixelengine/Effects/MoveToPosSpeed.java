/*
 * Moves the owner in a straight line toward a target point, at a speed scaled by the owner's size.
 * activate measures the total distance and splits the velocity into per-millisecond x and y
 * increments. Each update then advances the owner by those increments times the elapsed
 * milliseconds. It deactivates once the distance travelled reaches the total, and can snap the
 * owner exactly onto the target on deactivation.
 */
package com.wellelia.pixelengine.Effects;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Utility.TimeSystem;
import com.wellelia.pixelengine.Utility.Timer;
import com.wellelia.pixelengine.Utility.Vector3;

public class MoveToPosSpeed extends Effect {
	private float targetX;
	private float targetY;
	private float incrementX;
	private float incrementY;

	private float distanceTravelled;

	private float totalDistance;

	private long prevTime = 0;

	private Timer mWaitTime;
	
	private boolean setPositionOnDeactivate;
	
	private float speed;
	
	public MoveToPosSpeed() {

		// Deactivating at construction means the effect does nothing until activate is called.
		super.deactivate();
		mWaitTime = new Timer();
		onDuplicateType = Affect.Replace;
		mTimeToFinish = 300;
		speed = 1.0f;
	}

	@Override
	public void reset() {
		super.reset();
		targetY = 0;
		targetX = 0;
		incrementY = 0;
		incrementX = 0;
		prevTime = 0;
		mWaitTime.reset();
		mWaitTime.set(0);
		setPositionOnDeactivate = false;
		mTimeToFinish = 300;
		speed = 1.0f;
		this.totalDistance = 0;
		this.distanceTravelled = 0;
	}

	public void setFinalPosition(Vector3 pos) {
		setFinalPosition(pos.X, pos.Y);
	}

	/**
	 * Sets the position the owner moves towards.
	 * 
	 * @param x - target x position
	 * @param y - target y position
	 */
	public void setFinalPosition(float x, float y) {
		targetX = x;
		targetY = y;
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}

	@Override
	public void update() {

		
		mWaitTime.update();
		
		if (mWaitTime.isTimeUp()) {
		
			// Steps are not trimmed to the remaining distance, so the last one can overshoot the
			// target; setPositionOnDeactivate corrects this.
			if (distanceTravelled >= totalDistance) {
				deactivate();
			} else {
	
				long nowTime = TimeSystem.getCurrentTimeMilli();
				long elapse = nowTime - prevTime;
				prevTime = nowTime;
	
				// A long gap between frames is capped at 20 ms of movement, so after a stall the
				// owner takes a normal step instead of jumping far ahead.
				if (elapse > 20) {
					elapse = 20;
				}
				
				float distX = incrementX * elapse;
				float distY = incrementY * elapse;
				distanceTravelled += (float)(Math.hypot(distX, distY));
				mOwner.setPosition(mOwner.position.X + distX, mOwner.position.Y + distY);
	
			}
		}
	}

	@Override
	public void activate() {
		mIsActive = true;
		// Size is the average of the scaled width and the scaled half height.
		float objSize = (mOwner.getScaledWidth() + mOwner.getScaledHalfHeight())/2;
		// For example, with speed 1 and size 100, velocity is 0.1 units per ms, so a capped 20 ms
		// step moves 2 units.
		float velocity = (speed * objSize) / 1000.0f; // distance per millisecond
		
		float distX = targetX - mOwner.position.X;
		float distY = targetY - mOwner.position.Y;
		// If the owner already sits on the target, this is 0 and the first update deactivates at
		// once.
		totalDistance = (float)Math.hypot(distX, distY);

		float angle = (float)Math.atan2(distY, distX);

		incrementX = (float)(Math.cos(angle) * velocity);
		incrementY = (float)(Math.sin(angle) * velocity);

		prevTime = TimeSystem.getCurrentTimeMilli();
		mWaitTime.set(0);
	}

	public void setPositionOnDeactivate(boolean setPositionOnDeactivate) {
		this.setPositionOnDeactivate = setPositionOnDeactivate;
	}

	@Override
	public void deactivate() {
		if (setPositionOnDeactivate) mOwner.setPosition(targetX,targetY);
		super.deactivate();
	}
	
	

}
