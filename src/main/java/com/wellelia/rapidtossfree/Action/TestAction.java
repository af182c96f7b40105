package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.AI.AIAction;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Level.LevelSettings;

/**
 * The flight of a thrown ball: while it is in play gravity pulls it down, and the level's wind
 * pushes it sideways until it first bounces.
 */
public class TestAction extends AIAction
{
	@Override
	public void update()
	{
		EntityBall ball = (EntityBall) mOwner;
		ball.forceY = ball.isInGame ? -LevelSettings.gravityForce : 0;
		ball.forceX = (ball.isInGame && ball.isWind) ? LevelSettings.wind : 0;
	}
}
