package com.wellelia.pixelengine.Utility;

/**
 * A scale, friction or force value of an object. The base value applies to both axes; X can be
 * stretched apart from it, and the stretch is kept as a ratio, so setting a new base later scales
 * X along with it.
 */
public class FloatValue
{
	private float mBase;
	private float mRatioX = 1;
	
	public FloatValue(float base)
	{
		mBase = base;
	}
	
	public void setBaseValue(float base)
	{
		mBase = base;
	}
	
	/**
	 * Sets the X value alone, keeping it in proportion to later base values.
	 */
	public void setBaseValueX(float x)
	{
		mRatioX = x / mBase;
	}
	
	public float getBase()
	{
		return mBase;
	}
	
	public float getX()
	{
		return mBase * mRatioX;
	}
	
	/**
	 * Back to a plain base value for both axes.
	 */
	public void reset(float base)
	{
		mBase = base;
		mRatioX = 1;
	}
}
