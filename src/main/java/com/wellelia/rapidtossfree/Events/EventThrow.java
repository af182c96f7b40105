/*
 * Turns a finished pointer swipe into a throw of the entity manager's waiting ball. set copies the
 * swipe's origin and release points. evaluate launches the ball only when all of these hold: a
 * ball is available and touchable, the swipe starts within 200 scaled units of the launch point,
 * it is longer than 80 scaled units, and its release Y is not smaller than its start Y. The static
 * throw counter limits locked places in mode 0 to ten throws and reloads the ad every fifth throw.
 */
package com.wellelia.rapidtossfree.Events;

import com.wellelia.pixelengine.Events.Event;
import com.wellelia.pixelengine.Input.InputEventPointer;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Vector2;
import com.wellelia.rapidtossfree.Action.AffectFire;
import com.wellelia.rapidtossfree.Action.TestAction;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.MyEntityManager;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Sound.TossSound;
import com.wellelia.rapidtossfree.Start;
import com.google.ads.AdRequest;

public class EventThrow extends Event
{
	Vector2 down = new Vector2();
	Vector2 up = new Vector2();
	
	public static int ballsThrown = 0;
	private static Vector2 startPosition;
	
	public EventThrow()
	{
		// The launch point is at the view's horizontal centre, with Y equal to the view height
		// minus the scaled game height plus 50. It is static, so each construction overwrites it
		// for every instance.
		startPosition = new Vector2(ObjectRegistry.contextParameters.viewWidth/2.0f, ObjectRegistry.contextParameters.viewHeight-ObjectRegistry.contextParameters.gameHeight*ObjectRegistry.contextParameters.gameScale+50);
	}
	
	public void set(InputEventPointer input)
	{
		down.X = input.origin.X;
		down.Y = input.origin.Y;
		up.X = input.up.X;
		up.Y = input.up.Y;
	}

	public void evaluate()
	{
		EntityBall ball;

		if (((MyEntityManager) ObjectRegistry.entityManager).availableBall == null) return;
		
		if (Vector2.getDistance(down, startPosition) > 200*ObjectRegistry.contextParameters.gameScale) return;
		
		if (Vector2.getDistance(down, up) > 80*ObjectRegistry.contextParameters.gameScale)
		{
			ball = ((MyEntityManager) ObjectRegistry.entityManager).availableBall;
			
			if (!ball.isTouchable)
			{
				return;
			}
			
			if (!(up.Y-down.Y < 0))
			{
				// On a place that is not unlocked in mode 0, the attempt after ten throws ends the
				// game and shows dialog message 9 instead of launching.
				if (!Global.isPlaceUnlock[LevelSettings.place] && LevelSettings.mode == 0)
				{
		        	if (ballsThrown >= 10)
		        	{
		        		LevelSettings.endGame();
		        		Global.dialogScreen.setMessage(9, -1, LevelSettings.place);
		        		Global.dialogScreen.activate();
		        		return;
		        	}
				}
	        	
				Global.tutorialScreen.deactivate();
				
				ball.playAnimation();
				
				ball.isTouchable = false;
				ball.isInGame = true;
				((MyEntityManager) ObjectRegistry.entityManager).availableBall = null;
				ball.color.color[3] = 1;
				
				ball.addAIAction(new TestAction());
				// With downward acceleration g, a rising speed of g*t/2 + h/t puts the ball
				// exactly at bin height h after air time t. The Z speed covers targetDistance in
				// that same time.
				ball.velocityY = LevelSettings.gravityForce * LevelSettings.airTime / 2 + LevelSettings.bin.binHeight / LevelSettings.airTime;
				ball.velocityZ = LevelSettings.targetDistance / LevelSettings.airTime;
				
				// The swipe vector is normalized, so only its direction, not its length, sets the
				// sideways speed as a fraction of throwForce.
				up.addXY(-down.X, -down.Y);
				up.getUnitVector(up);
				
				ball.velocityX = up.X * LevelSettings.throwForce;
				
				if (LevelSettings.mode == 1)
				{
					AffectFire effect = ObjectRegistry.superPool.get(AffectFire.class);
					ball.addAffect(effect);
					
					// EventScore later reads this flag through setBall to choose the fire effects.
					ball.isOnFire = true;
				}
				
				TossSound.ballThrow(ball);
				
				ballsThrown++;

				if (!Global.isAdDisabled && (ballsThrown % 5 == 0) && LevelSettings.mode == 0) //ads every 5 papers
				{
					// The ad reload is posted to the UI thread because evaluate may run elsewhere.
					ObjectRegistry.gameActivity.runOnUiThread(new Runnable()
					{
						public void run()
						{
							Start.mAdView.loadAd(new AdRequest());
						}
					});
				}
			}
		}
	}

	public void reset()
	{

	}
}
