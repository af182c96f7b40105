package com.wellelia.pixelengine;

import com.wellelia.pixelengine.Affects.Affect;
import com.wellelia.pixelengine.Effects.Effect;
import com.wellelia.pixelengine.Graphics.DrawableImage;
import com.wellelia.pixelengine.Graphics.PixelColor;
import com.wellelia.pixelengine.Utility.FloatValue;
import com.wellelia.pixelengine.Utility.Vector3;

import java.util.ArrayList;

/**
 * An object with an image, a place, a colour and a scale, and the effects and affects that change
 * them over time. Sizes are the image's; the scaled sizes apply imageScale.
 */
public class DrawableObject extends BaseObject
{
	public Vector3 position = new Vector3();
	public PixelColor color = new PixelColor();
	public FloatValue imageScale = new FloatValue(1);
	public FloatValue entityScale = new FloatValue(1);
	public float rotation = 0;
	public boolean horzFlip = false;
	
	protected DrawableImage drawable;
	
	private final ArrayList<Effect> mEffects = new ArrayList<Effect>();
	private final ArrayList<Affect> mAffects = new ArrayList<Affect>();
	
	public void setImage(DrawableImage image)
	{
		drawable = image;
	}
	
	public DrawableImage getImage()
	{
		return drawable;
	}
	
	public void setPosition(float x, float y)
	{
		position.X = x;
		position.Y = y;
	}
	
	public void setPosition(float x, float y, float z)
	{
		position.setVector(x, y, z);
	}
	
	public float getWidth()
	{
		return (drawable == null) ? 0 : drawable.getWidth();
	}
	
	public float getHeight()
	{
		return (drawable == null) ? 0 : drawable.getHeight();
	}
	
	public float getHalfWidth()
	{
		return getWidth() / 2;
	}
	
	public float getHalfHeight()
	{
		return getHeight() / 2;
	}
	
	public float getScaledWidth()
	{
		return getWidth() * imageScale.getX();
	}
	
	public float getScaledHeight()
	{
		return getHeight() * imageScale.getBase();
	}
	
	public float getScaledHalfWidth()
	{
		return getScaledWidth() / 2;
	}
	
	public float getScaledHalfHeight()
	{
		return getScaledHeight() / 2;
	}
	
	/**
	 * Attaches and starts the effect. An effect of the Replace kind first drops any effect of its
	 * own class.
	 */
	public void addEffect(Effect effect)
	{
		if (effect.onDuplicateType == Affect.Replace)
		{
			for (int i = mEffects.size() - 1; i >= 0; i--)
			{
				Effect old = mEffects.get(i);
				if (old.getClass() == effect.getClass())
				{
					mEffects.remove(i);
					old.recycle();
				}
			}
		}
		effect.mOwner = this;
		mEffects.add(effect);
		effect.activate();
	}
	
	/**
	 * Attaches an affect, which works on the object every update until the object is recycled.
	 */
	public void addAffect(Affect affect)
	{
		affect.mOwner = this;
		mAffects.add(affect);
	}
	
	/**
	 * Runs the active effects, dropping each one once it has deactivated, then the affects, then
	 * the image's own animation. An effect may recycle this object; nothing runs on it after that.
	 */
	@Override
	public void update()
	{
		for (int i = 0; i < mEffects.size(); i++)
		{
			Effect effect = mEffects.get(i);
			if (effect.mIsActive)
			{
				effect.update();
			}
			if (!effect.mIsActive && mEffects.remove(effect))
			{
				effect.recycle();
				i--;
			}
		}
		for (int i = 0; i < mAffects.size(); i++)
		{
			mAffects.get(i).update();
		}
		if (drawable != null)
		{
			drawable.update();
		}
	}
	
	public void scheduleForDraw()
	{
		if (drawable != null)
		{
			drawable.scheduleForDraw(this);
		}
	}
	
	/**
	 * Recycles the effects, affects and image with the object.
	 */
	@Override
	public void recycle()
	{
		while (!mEffects.isEmpty())
		{
			mEffects.remove(mEffects.size() - 1).recycle();
		}
		while (!mAffects.isEmpty())
		{
			mAffects.remove(mAffects.size() - 1).recycle();
		}
		if (drawable != null)
		{
			DrawableImage image = drawable;
			drawable = null;
			image.recycle();
		}
		super.recycle();
	}
}
