/*
 * Spawns a pooled paper ball for the preview screen, thrown from the origin toward the bin using
 * LevelSettings. It sets up the ball's paused animation and scale, then derives the three velocity
 * components from air time, gravity, bin position and wind. Finally it adds the ball to the
 * preview list and plays the throw sound.
 */
package com.wellelia.rapidtossfree.Events;

import com.wellelia.pixelengine.Events.Event;
import com.wellelia.pixelengine.Graphics.DrawableAnimation;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Action.TestAction;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;
import com.wellelia.rapidtossfree.Sound.TossSound;

public class EventPreviewThrow extends Event {

	float factor = 4f;
	float vFactor = 6f;
	
	@Override
	public void evaluate() {
				 
		EntityBall ball = ObjectRegistry.superPool.get(EntityBall.class);
		DrawableAnimation anime = ObjectRegistry.libraryAnimation.getAnimationNew(R.drawable.paper_ball_1);
		anime.isLoopReverse = false;
		anime.setTimePerFrame(70);
		anime.pause();
		ball.setImage(anime);
		ball.entityScale.setBaseValue(0.75f);
		ball.imageScale.setBaseValue(0.75f);
		ball.setPosition(0, ball.getScaledHalfHeight(), 0);

		ball.color.color[3] = 0.75f;  
		ball.playAnimation();
		ball.isTouchable = false;
		ball.isInGame = true;
		
		ball.color.color[3] = 1f;
		
		ball.addAIAction(new TestAction());
		// Given v = g·t/2 + h/t, the height after airTime t under constant gravityForce g is v·t −
		// g·t²/2 = h, so the ball ends binHeight higher than it started.
		ball.velocityY = (LevelSettings.gravityForce * LevelSettings.airTime/2) + (LevelSettings.bin.binHeight / LevelSettings.airTime);
		// Covers targetDistance in exactly airTime.
		ball.velocityZ = LevelSettings.targetDistance / LevelSettings.airTime;
		// Horizontal aim mixes three terms: the direction the bin is moving (divided by vFactor),
		// the bin's x offset scaled by half the view width times factor, and a wind correction.
		ball.velocityX = LevelSettings.throwForce* ((Math.signum(LevelSettings.bin.velocityX)/vFactor) + LevelSettings.bin.position.X/((ObjectRegistry.contextParameters.halfViewWidthInGame) * factor) - (LevelSettings.windLevel/7.5f));
        
		// Removing first means the ball is never listed twice; the sound plays only when the add
		// succeeds.
		Global.previewScreen.ballList.remove(ball);

		if (Global.previewScreen.ballList.add(ball)) {
			TossSound.ballThrow(ball);
		}
	}

	@Override
	public void reset() {
	}

}
