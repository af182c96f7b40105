/*
 * Creates drifting snowflakes or leaves as pooled EnvironmentalEntity objects, each driven by an
 * ActionSnow AI action with fixed friction and force limits. The SNOW and LEAF constants choose
 * between spawnSnow and spawnLeaf. Both size the particle at random, derive its alpha from that
 * size and pick its image. initialize scatters a batch across the view, while spawn places one
 * particle above the view or just past the side the wind comes from; both add to the shared entity
 * manager.
 */
package com.wellelia.rapidtossfree.Spawner;

import com.wellelia.pixelengine.Entity.EnvironmentalEntity;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PrimativeQuad;
import com.wellelia.pixelengine.Graphics.PrimativeTexture;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.Utility;
import com.wellelia.rapidtossfree.Action.ActionSnow;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;
import com.wellelia.rapidtossfree.R;

public class SnowSpawner 
{
	public static final int SNOW = 0;
	public static final int LEAF = 1;
	
	/**
	 * Places num particles at random across the full view width, between the bottom of the view
	 * and Global.top.
	 */
	public static void initialize(int type, int num)
	{
		float halfViewWidth = ObjectRegistry.contextParameters.halfViewWidthInGame;
		float halfViewHeight = ObjectRegistry.contextParameters.halfViewHeightInGame;
		
		for (int i = 0; i < num; i ++)
		{
			EnvironmentalEntity envEntity = null;
			if (type == SNOW)
			{
				envEntity = SnowSpawner.spawnSnow();
			}
			else if (type == LEAF)
			{
				envEntity = SnowSpawner.spawnLeaf();
			}	
			
			envEntity.position.X = Utility.getRandomFloat(-halfViewWidth, halfViewWidth);
			envEntity.position.Y = Utility.getRandomFloat(-halfViewHeight, Global.top);
			
			ObjectRegistry.entityManager.add(envEntity);
		}
	}
	
	public static EnvironmentalEntity spawnSnow()
	{
		EnvironmentalEntity snow = ObjectRegistry.superPool.get(EnvironmentalEntity.class);
		
		snow.imageScale.setBaseValue(Utility.getRandomFloat(0.2f, 2.25f));
		snow.entityScale.setBaseValue(snow.imageScale.getBase());
		// Alpha falls as flakes grow: scale 0.2 gives 1.42, scale 1.25 gives exactly 1 and scale
		// 2.25 gives 0.6, so any flake under 1.25 gets an alpha above 1.
		snow.color.color[3] = (1.5f - snow.imageScale.getBase()/2.5f);
		// Larger flakes use blurrier images
		DrawableImage image;
		if(snow.imageScale.getBase() < 0.75f)
		{
			image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.snow);
		}
		else if (snow.imageScale.getBase() < 1.5f)
		{
			image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.snow_mid_blur);
		}
		else 
		{
			image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(R.drawable.snow_blurry);
		}
		snow.setImage(image);
		snow.frictionX.setBaseValue(0.005f);
		snow.frictionY.setBaseValue(0.005f);
		snow.addAIAction(ObjectRegistry.superPool.get(ActionSnow.class));
		snow.maxForce.setBaseValue(20f);
		snow.minForce.setBaseValue(5f);
		return snow;
	}
	
	public static EnvironmentalEntity spawnLeaf()
	{
		EnvironmentalEntity leaf = ObjectRegistry.superPool.get(EnvironmentalEntity.class);
		
		leaf.imageScale.setBaseValue(Utility.getRandomFloat(0.2f, 1.25f));
		leaf.entityScale.setBaseValue(leaf.imageScale.getBase());
		// Red and blue stay at 1 while green varies from 0.39 to 1, giving each leaf its own tint.
		leaf.color.setColor(1, Utility.getRandomFloat(0.39f, 1f), 1, 1f);
	
		// Replaces the alpha just set: scale 0.2 gives about 1.02 and scale 1.25 about 0.32.
		leaf.color.color[3] = 1.15f - leaf.imageScale.getBase()/1.5f;
		
		int res;
		// A coin toss picks which of the two leaf textures is used.
		if(Utility.tossCoin())
		{
			if(leaf.imageScale.getBase() < 0.45f)
			{
				res = R.drawable.leaf1;
			}
			else if (leaf.imageScale.getBase() < 0.85f)
			{
				res = R.drawable.leaf1;
			}
			else 
			{
				res = R.drawable.leaf1;
			}
		}
		else
		{
			if(leaf.imageScale.getBase() < 0.45f)
			{
				res = R.drawable.leaf2;
			}
			else if (leaf.imageScale.getBase() < 0.85f)
			{
				res = R.drawable.leaf2;
			}
			else 
			{
				res = R.drawable.leaf2;
			}
		}
		// Unlike snow, the leaf texture is wrapped in a quad before a recyclable image is
		// requested.
		PrimativeTexture texture = (PrimativeTexture) ObjectRegistry.libraryPrimative.allocateTexture(res);
		PrimativeQuad quad = new PrimativeQuad(texture);
		DrawableImage image = ObjectRegistry.libraryDrawableImage.getRecyclableImage(quad);
		leaf.setImage(image);
		leaf.rotation = Utility.getRandomFloat(0f, 360f);
		leaf.frictionX.setBaseValue(0.005f);
		leaf.frictionY.setBaseValue(0.005f);
		leaf.addAIAction(ObjectRegistry.superPool.get(ActionSnow.class));
		leaf.maxForce.setBaseValue(20f);
		leaf.minForce.setBaseValue(5f);
		return leaf;
	}
	
	/**
	 * Adds one particle placed to enter the view and also returns it.
	 */
	public static EnvironmentalEntity spawn(int type)
	{
		float halfViewWidth = ObjectRegistry.contextParameters.halfViewWidthInGame;
		float halfViewHeight = ObjectRegistry.contextParameters.halfViewHeightInGame;
		EnvironmentalEntity envEntity = null;
		if (type == SNOW)
		{
			envEntity = SnowSpawner.spawnSnow();
		}
		else if (type == LEAF)
		{
			envEntity = SnowSpawner.spawnLeaf();
		}	
		
		// Spawn on the side the wind blows from
		float side = -Math.signum(LevelSettings.windLevel);

		// The top of the spawn band sits a third of a half-height above the view's top edge.
		float startHeight = (halfViewHeight + halfViewHeight/3);
		// The band deepens with wind strength, capped at 2⅓ half-heights. With halfViewHeight 300
		// and windLevel 0.5, min(150, 700) = 150, so Y falls between 250 and 400.
		float heightRange = Math.min(halfViewHeight * 2f * Math.abs(LevelSettings.windLevel)/2f,2f * halfViewHeight + halfViewHeight/3);
		envEntity.position.Y = Utility.getRandomFloat(startHeight - heightRange, startHeight);
		// A particle whose bottom edge is still above the view may appear anywhere across its
		// width; a lower one starts just outside a side edge.
		if (envEntity.position.Y - envEntity.getScaledHalfHeight() > halfViewHeight)
		{
			envEntity.position.X = Utility.getRandomFloat(-halfViewWidth, halfViewWidth);
		}
		else
		{
			// With halfViewWidth 400, a scaled half width of 10 and a positive windLevel, side is
			// -1 and X is -410, fully past the left edge.
			envEntity.position.X = side * halfViewWidth + (envEntity.getScaledHalfWidth() * side);
		}

		ObjectRegistry.entityManager.add(envEntity);
		return envEntity;
	}
	

}
