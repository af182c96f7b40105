package com.wellelia.pixelengine.Effects;

/**
 * Changes the owner's red, green and blue to the set colour, leaving its opacity alone.
 */
public class ChangeJustColorEffect extends ChangeColorEffect
{
	public ChangeJustColorEffect()
	{
		mChannels = 3;
	}
}
