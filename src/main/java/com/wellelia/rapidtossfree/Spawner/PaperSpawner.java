/*
 * Builds short-lived decorative particles around the bin or a ball: confetti, fire trails, embers
 * and a single explosion. Each non-empty method follows the same pattern. It takes an entity and
 * its effects or AI actions from ObjectRegistry.superPool and gives the entity a recyclable image.
 * It then switches collision off, sets position, velocity, friction and scale, attaches the
 * behaviours, and adds the entity to an entity manager. Where an ActionRecycleTimer is attached,
 * it sets the particle's lifetime, and the effect durations are matched to that value. One static
 * PixelColor is shared as scratch by the color effects of every particle.
 */
package com.wellelia.rapidtossfree.Spawner;

import com.wellelia.pixelengine.AI.ActionRecycleTimer;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Effects.ChangeColorEffect;
import com.wellelia.pixelengine.Effects.ChangeJustColorEffect;
import com.wellelia.pixelengine.Effects.FadeEffect;
import com.wellelia.pixelengine.Effects.ResizeGrowFloatEffect;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PixelColor;
import com.wellelia.pixelengine.Graphics.PixelColor16;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.Graphics.PrimativeTexture;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.ObjectManager;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.rapidtossfree.Action.ActionCopyXMovement;
import com.wellelia.rapidtossfree.Action.EffectFlicker;
import com.wellelia.rapidtossfree.Action.EffectPulse;
import com.wellelia.rapidtossfree.Entity.EntityBall;
import com.wellelia.rapidtossfree.Entity.EntityFake3D;
import com.wellelia.rapidtossfree.Entity.EntityLayer;
import com.wellelia.rapidtossfree.Fake3DMagic.ProcessDepth;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;

public class PaperSpawner {
	
	/**
	 * Every use sets all four channels just before passing it to an effect, so one particle's
	 * values never carry into the next particle's effect setup.
	 */
	private static PixelColor color = new PixelColor16();
	
	/**
	 * Default confetti burst: launched from the bin into the shared entity manager, with a
	 * lifetime value of 1000.
	 */
	public static void spawnPapers(int numPapers)
	{
		spawnPapers(numPapers, ObjectRegistry.entityManager, LevelSettings.bin, 1000);
	}
	
	/**
	 * Launches numPapers pieces from the top of origin. The same time value goes to both the
	 * recycle timer and the color effect, so both use one duration. A numPapers of zero or less
	 * spawns nothing.
	 */
	public static void spawnPapers(int numPapers, ObjectManager manager, DrawableObject origin, int time)
	{
		
		for (int i = 0; i < numPapers; i ++)
		{
			EntityFake3D entity = ObjectRegistry.superPool.get(EntityFake3D.class);
			DrawableImage image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(new PrimativeQuad((PrimativeTexture)ObjectRegistry.libraryPrimative.allocateTexture(R.drawable.confetti)));
			entity.setImage(image);
			entity.rotation = Utility.getRandomFloat(0f, 90f);
			entity.color.setColor(Utility.getRandomFloat(0.01f, 1f), Utility.getRandomFloat(0.01f, 1f), Utility.getRandomFloat(0.01f, 1f), 1f);
			entity.frictionX.setBaseValue(0f);
			entity.frictionY.setBaseValue(0.001f);
			entity.mIsCollidable = false;
			entity.isInCollisionList = false;
			// Horizontal offset is at most half the origin's scaled half width either side, which
			// is the middle half of its width. A scaled half width of 100 gives an offset between
			// -50 and 50.
			entity.position.X = origin.position.X + Utility.getRandomFloat((-origin.getScaledHalfWidth()/2), (origin.getScaledHalfWidth()/2));
			entity.position.Y = origin.position.Y + 30;
			entity.position.Z = origin.position.Z;
			// Pieces launched farther from the center fly lower and drift more sideways
			entity.velocityY = Utility.getRandomFloat(300f, 2030f) - Math.abs(entity.position.X - origin.position.X) * 2f;
			// At velocityY 920 the factor is (2030 - 920)/2030 ≈ 0.55, so velocityX lies within
			// about ±192. At 2030 the factor is 0, and for a velocityY below 0 it exceeds 1.
			entity.velocityX = Utility.getRandomFloat(-350f, 350f) * (2030f - entity.velocityY)/2030f;
			// The depth range runs from -550 to 150, so most pieces get a negative Z speed.
			entity.velocityZ = Utility.getRandomFloat(-550f, 150f);
			entity.imageScale.setBaseValue(Utility.getRandomFloat(0.8f, 1f));
			
			ActionRecycleTimer recycle = ObjectRegistry.superPool.get(ActionRecycleTimer.class);
			recycle.setTime(time);
			entity.addAIAction(recycle);
			
			
			ChangeColorEffect changeColor = ObjectRegistry.superPool.get(ChangeColorEffect.class);
			// Each channel of the target shifts the piece's starting channel by up to ±0.5, and
			// the target alpha is 0. Nothing clamps the values here, so a target channel can fall
			// below 0 or rise above 1.
			color.setColor(entity.color.color[0] + Utility.getRandomFloat(-0.5f, 0.5f), entity.color.color[1] + Utility.getRandomFloat(-0.5f, 0.5f), entity.color.color[2] + Utility.getRandomFloat(-0.5f, 0.5f), 0f);
			changeColor.setColor(color);
			changeColor.setTimeToFinish(time);
			entity.addEffect(changeColor);
			
			manager.add(entity);
		}
	}
	
	public static void spawnSnow()
	{
	}
	
	/**
	 * Emits numFire trail particles behind ball, each aimed against the ball's motion and recycled
	 * at 600. The 200 wait plus 400 fade and the 600 resize both end at that same point.
	 */
	public static void spawnFire(EntityBall ball, int numFire)
	{
		
		for (int i = 0; i < numFire; i ++)
		{
			EntityLayer entity = ObjectRegistry.superPool.get(EntityLayer.class);
			DrawableImage image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.fire_ball);
			entity.setImage(image);
			entity.frictionX.setBaseValue(0.001f);
			entity.frictionY.setBaseValue(0.001f);
			entity.mIsCollidable = false;
			entity.isInCollisionList = false;
			// Copied from the ball so the particle shares its behind-the-bin state.
			entity.isBehindBin = ball.isBehindBin;
			entity.imageScale.setBaseValue(Utility.getRandomFloat(3f, 3.5f));
			entity.position.X = ball.position.X + Utility.getRandomFloat(-15f, 15f);
			// The Y offset runs against the ball's vertical velocity: a velocityY of 1000 gives an
			// offset between -60 and 0, and a ball with no vertical speed adds none.
			entity.position.Y = ball.position.Y + Utility.getRandomFloat(0, 0.06f) * -ball.velocityY;
			entity.position.Z = ball.position.Z;
			// Each axis takes 1% to 5% of the ball's velocity, reversed; a ball velocityX of 500
			// gives -5 to -25.
			entity.velocityX =  Utility.getRandomFloat(0.01f, 0.05f) * -ball.velocityX;
			entity.velocityY =  Utility.getRandomFloat(0.01f, 0.05f) * -ball.velocityY;
			
			FadeEffect waitAndFadeAction = ObjectRegistry.superPool.get(FadeEffect.class);
			waitAndFadeAction.setWaitTime(200);
			waitAndFadeAction.setTimeToFinish(400);
			waitAndFadeAction.setEndOpacity(0.7f);
			entity.addEffect(waitAndFadeAction);
			
			ResizeGrowFloatEffect resizeGrowFloatEffect = ObjectRegistry.superPool.get(ResizeGrowFloatEffect.class);
			resizeGrowFloatEffect.setEndSize(-2.2f, entity.imageScale);
			resizeGrowFloatEffect.setTimeToFinish(600);
			entity.addEffect(resizeGrowFloatEffect);
		
			ChangeJustColorEffect changeColor = ObjectRegistry.superPool.get(ChangeJustColorEffect.class);
			// Equal channels between 0 and 0.2 make the target a near-black grey at full alpha,
			// reached over 500.
			float value = Utility.getRandomFloat(0f, 0.2f);
			color.setColor(value,value, value, 1f);
			changeColor.setColor(color);
			changeColor.setTimeToFinish(500);
			entity.addEffect(changeColor);
			
			ActionRecycleTimer recycle = ObjectRegistry.superPool.get(ActionRecycleTimer.class);
			recycle.setTime(600);
			entity.addAIAction(recycle);
			
			EffectFlicker flicker = ObjectRegistry.superPool.get(EffectFlicker.class);
			entity.addEffect(flicker);
			
			ObjectRegistry.entityManager.add(entity);
		}
	}
	
	/**
	 * Ember burst from the bin using the same spread and launch speeds as spawnPapers, but with a
	 * random starting alpha of 0.5 to 1 and a scale of 0.6 to 1. No recycle timer is attached: the
	 * fade (650 wait, then 400) is the only behaviour added.
	 */
	public static void spawnAmbers(int num)
	{	
		for (int i = 0; i < num; i ++)
		{
			EntityFake3D entity = ObjectRegistry.superPool.get(EntityFake3D.class);
			DrawableImage image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.fire_ball);
			entity.setImage(image);
			entity.color.color[3] = Utility.getRandomFloat(0.5f, 1f);
			entity.frictionX.setBaseValue(0f);
			entity.frictionY.setBaseValue(0.001f);
			entity.mIsCollidable = false;
			entity.isInCollisionList = false;
			entity.position.X = LevelSettings.bin.position.X + Utility.getRandomFloat((-LevelSettings.bin.getScaledHalfWidth()/2), (LevelSettings.bin.getScaledHalfWidth()/2));
			entity.position.Y = LevelSettings.bin.position.Y + 30;
			entity.position.Z = LevelSettings.bin.position.Z;
			entity.velocityY = Utility.getRandomFloat(300f, 2030f) - Math.abs(entity.position.X - LevelSettings.bin.position.X) * 2f;
			entity.velocityX = Utility.getRandomFloat(-350f, 350f) * (2030f - entity.velocityY)/2030f;
			entity.velocityZ = Utility.getRandomFloat(-550f, 150f);
			entity.imageScale.setBaseValue(Utility.getRandomFloat(0.6f, 1f));
			
			FadeEffect fadeEffect = ObjectRegistry.superPool.get(FadeEffect.class);
			fadeEffect.setWaitTime(650);
			fadeEffect.setTimeToFinish(400);
			fadeEffect.removeOnDeactivate = true;
			entity.addEffect(fadeEffect);
			
			ObjectRegistry.entityManager.add(entity);
		}
	}
	
	/**
	 * One burst at the top of the bin that rises at 245, grows over 600 and is recycled at 600,
	 * with pulse and flicker effects on top.
	 */
	public static void spawnExplosion()
	{
		EntityFake3D entity = ObjectRegistry.superPool.get(EntityFake3D.class);
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.fire_ball);
		entity.setImage(image);
		entity.frictionX.setBaseValue(0.01f);
		entity.frictionY.setBaseValue(0.01f);
		entity.mIsCollidable = false;
		entity.isInCollisionList = false;
		entity.imageScale.setBaseValue(4.5f);
		entity.position.X = LevelSettings.bin.position.X;
		entity.position.Y = LevelSettings.bin.position.Y + 30;
		entity.position.Z = LevelSettings.bin.position.Z;
		entity.velocityY = 245f;
		
		
		EffectPulse pulseEffect = ObjectRegistry.superPool.get(EffectPulse.class);
		entity.addEffect(pulseEffect);
		
		ResizeGrowFloatEffect resizeGrowFloatEffect = ObjectRegistry.superPool.get(ResizeGrowFloatEffect.class);
		// Relies on position.Z already having been copied from the bin, so the end size is scaled
		// by the bin's depth factor.
		resizeGrowFloatEffect.setEndSize(10.2f * ProcessDepth.calculateDepthFactor(entity.position.Z), entity.imageScale);
		resizeGrowFloatEffect.setTimeToFinish(600);
		entity.addEffect(resizeGrowFloatEffect);
		
		ActionRecycleTimer recycle = ObjectRegistry.superPool.get(ActionRecycleTimer.class);
		recycle.setTime(600);
		entity.addAIAction(recycle);
		
		
		
		EffectFlicker flicker = ObjectRegistry.superPool.get(EffectFlicker.class);
		entity.addEffect(flicker);
		
		// Keep the explosion following the bin horizontally
		ActionCopyXMovement copyXMovement = ObjectRegistry.superPool.get(ActionCopyXMovement.class);
		copyXMovement.setCopy(LevelSettings.bin);
		entity.addAIAction(copyXMovement);
		
		ObjectRegistry.entityManager.add(entity);
	
	}
}
