/*
 * Handles a ball reaching the ground plane, where Y minus its scaled half height is at or below 0,
 * and clamps it there. A ball flagged as in the bin queues an EventScore and is recycled at once.
 * Any other ball bounces with reduced speed. On its second ground contact it leaves play, queues
 * an EventMiss and fades out over 1000 ms.
 */
package com.wellelia.rapidtossfree.Fake3DMagic;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Events.Event;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Action.EffectPulse;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Events.EventMiss;
import com.wellelia.rapidtossfree.Events.EventScore;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Sound.TossSound;

public class ExtraPhysics
{
	//add physics not captured by Pixel Engine: bouncing and recycling
	public static void applyPhysics(EntityBall ball)
	{
		if (ball.isInGame && ball.position.Y - ball.getScaledHalfHeight() <= 0)
		{
			ball.position.Y = ball.getScaledHalfHeight();
			ball.isBehindBin = true;
			
			if (ball.isIn)
			{
				TossSound.hitBinBottom(ball);

				EventScore e = ObjectRegistry.superPool.get(EventScore.class);
				e.setBall(ball);
				ObjectRegistry.eventManager.add(e);
				
				LevelSettings.classicReady = true;
				ball.recycle();
			}
			else
			{
				// A first landing in mode 0 whose depth-scaled X lies more than 30 units beyond
				// half the game width counts as way off. It gets its own sound and a pulse on the
				// black screen.
				if (Math.abs(ball.position.X * ProcessDepth.calculateDepthFactor(ball.position.Z)) > (ObjectRegistry.contextParameters.gameWidth/2.0f) + 30 && LevelSettings.mode == 0 && ball.numBounces == 0)
				{
					TossSound.wayOff();
					
					if (LevelSettings.mode == 0)
					{
						DrawableObject blackScreen = ((MyEntityManager) ObjectRegistry.entityManager).blackScreen;
						
						if (blackScreen != null)
						{
							blackScreen.addEffect(ObjectRegistry.superPool.get(EffectPulse.class));
						}
					}
				}
				else
				{
					TossSound.hitGround(ball);
				}
				
				// The first bounce keeps a fifth of the X speed and reverses a quarter of the Y
				// speed, so velocityY -400 becomes 100. Later contacts zero both.
				ball.velocityX = (ball.numBounces == 0) ? ball.velocityX/5 : 0;
				ball.velocityY = (ball.numBounces == 0) ? -ball.velocityY/4 : 0;
				ball.velocityZ = 0;
				ball.numBounces++;
				
				// Clearing forces and wind stops any sideways drift after the ball touches the
				// ground.
				ball.forceX = 0;
				ball.forceY = 0;
				ball.forceZ = 0;
				ball.isWind = false;
				
				// The second ground contact ends the ball. Clearing isInGame and mIsCollidable
				// makes this method and FakeCollision ignore it from then on.
				if (ball.numBounces > 1)
				{
					LevelSettings.classicReady = true;
					
					ball.isInGame = false;
					ball.mIsCollidable = false;
					
					if (!ball.isIn)
					{
						ObjectRegistry.eventManager.add(ObjectRegistry.superPool.get(EventMiss.class));
					}
					
					FadeEffect e = ObjectRegistry.superPool.get(FadeEffect.class);
					e.setTimeToFinish(1000);
					e.removeOnDeactivate = true;
					ball.addEffect(e);
				}
			}
		}
	}
}
