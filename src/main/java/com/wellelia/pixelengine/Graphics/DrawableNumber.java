package com.wellelia.pixelengine.Graphics;

import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Utility.TFixedSizeArray;

/**
 * A number drawn with the glyphs of a style: the digits 0 to 9, then plus, minus, comma, x, dot
 * and percent, in that order. A float shows two decimals, rounded. With AlignLeft the first glyph sits on
 * the object's position and the rest run right; with AlignCenter the number is centred on it.
 */
public class DrawableNumber extends DrawableImage
{
	public static final int AlignLeft = 0;
	public static final int AlignCenter = 1;
	
	private static final String GLYPHS = "0123456789+-,x.%";
	
	public boolean showComma = false;
	public boolean showMult = false;
	public boolean showPercent = false;
	
	private TFixedSizeArray<PrimativeImage> mStyle;
	private int mAlignment = AlignLeft;
	private double mNumber = 0;
	private boolean mIsFloat = false;
	
	public void setStyle(TFixedSizeArray<PrimativeImage> style)
	{
		mStyle = style;
	}
	
	public void setAlignment(int alignment)
	{
		mAlignment = alignment;
	}
	
	public void setNumber(int number)
	{
		mNumber = number;
		mIsFloat = false;
	}
	
	public void setNumber(float number)
	{
		mNumber = number;
		mIsFloat = true;
	}
	
	/**
	 * The number as it is drawn, from the flags as they are now.
	 */
	public String getText()
	{
		long hundredths = Math.round(Math.abs(mNumber) * 100);
		long whole = mIsFloat ? hundredths / 100 : (long) Math.abs(mNumber);
		StringBuilder text = new StringBuilder(Long.toString(whole));
		if (showComma)
		{
			for (int i = text.length() - 3; i > 0; i -= 3)
			{
				text.insert(i, ',');
			}
		}
		if (mIsFloat)
		{
			text.append('.').append(hundredths % 100 / 10).append(hundredths % 10);
		}
		if (mNumber < 0)
		{
			text.insert(0, '-');
		}
		if (showMult)
		{
			text.insert(0, 'x');
		}
		if (showPercent)
		{
			text.append('%');
		}
		return text.toString();
	}
	
	private PrimativeImage getGlyph(char c)
	{
		return mStyle.get(GLYPHS.indexOf(c));
	}
	
	@Override
	public float getWidth()
	{
		if (mStyle == null)
		{
			return 0;
		}
		float width = 0;
		for (char c : getText().toCharArray())
		{
			width += getGlyph(c).getWidth();
		}
		return width;
	}
	
	@Override
	public float getHeight()
	{
		return (mStyle == null) ? 0 : mStyle.get(0).getHeight();
	}
	
	@Override
	public void scheduleForDraw(DrawableObject owner)
	{
		if (mStyle == null)
		{
			return;
		}
		String text = getText();
		float x = (mAlignment == AlignCenter) ? -getWidth() / 2 : -getGlyph(text.charAt(0)).getWidth() / 2;
		for (char c : text.toCharArray())
		{
			PrimativeImage glyph = getGlyph(c);
			ObjectRegistry.renderSystem.scheduleForDraw(glyph, owner, (x + glyph.getWidth() / 2) * owner.imageScale.getX());
			x += glyph.getWidth();
		}
	}
	
	@Override
	public void reset()
	{
		super.reset();
		showComma = false;
		showMult = false;
		showPercent = false;
		mAlignment = AlignLeft;
		mNumber = 0;
		mIsFloat = false;
	}
}
