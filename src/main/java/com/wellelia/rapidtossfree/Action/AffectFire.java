package com.wellelia.rapidtossfree.Action;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Spawner.PaperSpawner;

/**
 * Sets a ball on fire: while the ball is in play it leaves a trail of flames.
 */
public class AffectFire extends Affect
{
	@Override
	public void update()
	{
		EntityBall ball = (EntityBall) mOwner;
		if (ball.isInGame)
		{
			PaperSpawner.spawnFire(ball, 1);
		}
	}
}
