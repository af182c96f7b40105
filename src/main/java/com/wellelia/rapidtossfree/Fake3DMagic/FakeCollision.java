/*
 * Fakes collisions between a ball and the bin's rim and walls once the ball's Z reaches the bin's
 * Z. Each call copies the ball's X, Y, velocities and forces into the private scratch ball mBall,
 * adds gravity and runs one engine physics step on it. The predicted position is then tested
 * against the rim height and the bin's left and right edges. A hit rewrites the real ball's
 * velocity and may mark it in. It also makes the ball non-collidable so later calls skip it, and
 * counts a bounce.
 */
package com.wellelia.rapidtossfree.Fake3DMagic;

import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.EntityBin;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.Sound.TossSound;

public class FakeCollision
{
	private EntityBall mBall = new EntityBall();
	
	public void fakeCollision(EntityBall ball, EntityBin bin)
	{
		float left = bin.position.X - bin.binWidth/2.0f;
        float right = bin.position.X + bin.binWidth/2.0f;
        
        // Shrinking both half sizes by 5 lets the ball overlap an edge slightly before a hit
        // counts.
        float ballHalfHeight = ball.getScaledHalfHeight()-5;
        float ballHalfWidth = ball.getScaledHalfWidth()-5;

        boolean bounceHori = false, bounceVert = false;
        // The rim deflection speed is 180 spread over the air time, so airTime 1.5 gives 120.
        float velocity = 180.0f/LevelSettings.airTime;

        // Past the target distance the ball stops moving deeper.
        if (ball.position.Z >= LevelSettings.targetDistance)
        {
        	ball.velocityZ = 0;
        }
        
        if (ball.position.Z >= bin.position.Z && ball.mIsCollidable)
        {
       		//duplicate position of ball with gravity applied
            mBall.position.X = ball.position.X;
            mBall.position.Y = ball.position.Y;
            mBall.velocityX = ball.velocityX;
            mBall.velocityY = ball.velocityY;
            mBall.velocityZ = ball.velocityZ;
            mBall.forceY = -LevelSettings.gravityForce;
            mBall.forceZ = ball.forceZ;
            ObjectRegistry.physicsSystem.applyPhysics(mBall);
            
            // The rim test needs the ball above the rim now, with the predicted step bringing its
            // bottom down to the rim height or lower.
            if (ball.position.Y > bin.binHeight && mBall.position.Y - ballHalfHeight <= bin.binHeight)
            {
            	//ball is hitting the rim while going downward
            	if (mBall.position.X - ballHalfWidth - 15 <= left && mBall.position.X + ballHalfWidth + 15 >= left)
            	{
            		bounceHori = true;
            		
            		if (mBall.position.X > left) //get in
            		{
            			ball.velocityX = velocity;
            			ball.isIn = true;
            		}
            		else //bounce off outside
            		{
            			ball.velocityX = -velocity;
            		}
            	}
            	else if (mBall.position.X - ballHalfWidth - 15 <= right && mBall.position.X + ballHalfWidth + 15 >= right)
            	{
            		bounceHori = true;
            		
            		if (mBall.position.X < right) //get in
            		{
            			ball.velocityX = -velocity;
            			ball.isIn = true;
            		}
            		else //bounce off outside
            		{
            			ball.velocityX = velocity;
            		}
            	}
            	
            	if (bounceHori)
            	{
            		// The ball is set on top of the rim and its vertical speed is reversed at two
            		// thirds. It then picks up the bin's horizontal motion.
            		ball.position.Y = bin.binHeight + ballHalfHeight;
            		ball.velocityY /= -1.5f;
            		TossSound.hitRim();
            		
            		ball.velocityX += bin.velocityX;
            	}            	
            }
            
            // When the ball falls between the edges without a rim hit, it is clamped inside the
            // walls and steered back toward the bin centre.
            if (ball.position.X > left && ball.position.X < right && mBall.position.Y - ballHalfHeight <= bin.binHeight && !bounceHori)
            {
            	//in the basket correctly
            	bounceVert = true;
            	
            	if (mBall.position.X - ballHalfWidth < left) //keep inside left wall
            	{
            		ball.position.X = left + ballHalfWidth;
            	}
            	else if (mBall.position.X + ballHalfWidth > right) //keep inside right wall
            	{
            		ball.position.X = right - ballHalfWidth;
            	}
            	
            	//set ball's direction
            	if (ball.position.X < bin.position.X)
            	{
            		velocity = bin.position.X - ball.position.X;
            	}
            	else
            	{
            		velocity = ball.position.X - bin.position.X;
            	}

            	// The steering speed grows with the distance from centre. For binWidth 100, offset
            	// 25 and airTime 1, (850*25/100)*1.2 = 255.
            	velocity = ((850 * velocity / bin.binWidth) * 1.2f) / LevelSettings.airTime;

            	ball.velocityX = (ball.position.X > bin.position.X)? -velocity:velocity;
            	ball.velocityY /= 3;
            	
        		ball.velocityX += bin.velocityX;
        		
        		ball.isIn = true;
            }
            else if (mBall.position.Y - ball.getScaledHalfHeight() <= bin.binHeight && !bounceHori)
            {
            	//ball hits the outer side of a wall
            	if (ball.position.X < left && mBall.position.X + ballHalfWidth > left)
            	{
            		ball.position.X = left - ballHalfWidth;
            		// An outer wall hit pushes the ball outside and reverses both speeds at 35%,
            		// so velocityX 200 becomes -70.
            		ball.velocityY *= -0.35f;
            		ball.velocityX *= -0.35f;
            		bounceVert = true;
            	}
            	else if (ball.position.X > right && mBall.position.X - ballHalfWidth < right)
            	{
            		ball.position.X = right + ballHalfWidth;
            		ball.velocityY *= -0.35f;
            		ball.velocityX *= -0.35f;
            		bounceVert = true;
            	}
            }
            
            if (bounceVert || bounceHori)
        	{
        		ball.isWind = false;
        		
        		// Lifting the ball just above the ground keeps ExtraPhysics from counting a
        		// landing in the same frame.
        		if (ball.position.Y - ball.getScaledHalfHeight() < 0)
        		{
        			ball.position.Y = 0 + ball.getScaledHalfHeight() + 0.001f;
        		}
        		
        		ball.mIsCollidable = false;
        		ball.numBounces++;

        		if (ball.isIn)
        		{
        			// Accuracy is 1 at the bin centre and falls linearly to 0 at the scaled half
        			// width. For example, an offset of 20 with a half width of 40 gives 0.5, which
        			// EventScore later uses.
        			ball.accuracy = 1 - (Math.abs(mBall.position.X - bin.position.X) / bin.getScaledHalfWidth());
        			ball.isBehindBin = true;
        		}
        	}
            
            if (bounceVert)
        	{
        		TossSound.hitBinWall();
        		// A wall contact stops the depth motion so the ball drops straight down.
        		ball.velocityZ = 0;
        	}
        }
	}
}
