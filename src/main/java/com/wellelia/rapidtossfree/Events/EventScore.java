/*
 * Event queued when a ball lands inside the bin. setBall copies the ball's accuracy and fire flag,
 * so the ball can be recycled right after queuing. evaluate later raises the score and spawns
 * particles scaled by that accuracy. reset clears both copies so a pooled instance starts clean.
 */
package com.wellelia.rapidtossfree.Events;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Events.Event;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Action.EffectLightenScreen;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Level.Score;
import com.wellelia.rapidtossfree.Spawner.PaperSpawner;

public class EventScore extends Event
{
	private float accuracy;
	private boolean isOnFire = false;
	
	public void setBall(EntityBall ball)
	{
		accuracy = ball.accuracy;
		isOnFire = ball.isOnFire;
	}
	
	public void evaluate()
	{
		Score.incrementScore();
		
		// The particle count grows with the square of accuracy, using 40 in mode 0 and 20
		// otherwise. For example, accuracy 0.5 in mode 0 gives (int)(40*0.25) = 10.
		int num = (int) (((LevelSettings.mode == 0) ? 40 : 20) * accuracy * accuracy);
		
		if (LevelSettings.mode == 0)
		{
			PaperSpawner.spawnPapers(num);
		}
		else
		{
			if (isOnFire)
			{
				PaperSpawner.spawnAmbers(num);
				PaperSpawner.spawnExplosion();
				DrawableObject blackScreen = ((MyEntityManager) ObjectRegistry.entityManager).blackScreen;

				if (blackScreen != null)
				{
					EffectLightenScreen effect = ObjectRegistry.superPool.get(EffectLightenScreen.class);
					effect.setBlackScreenEffect(LevelSettings.blackScreenEffect);
					// The screen lightens by half the accuracy, so a perfect shot gives 0.5.
					effect.setPercent(accuracy / 2.0f);
					blackScreen.addEffect(effect);
				}
			}
		}
	}

	public void reset()
	{
		isOnFire = false;
		accuracy = 0.0f;
	}
}
