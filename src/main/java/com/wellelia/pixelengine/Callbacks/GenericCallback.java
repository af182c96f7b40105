package com.wellelia.pixelengine.Callbacks;

/**
 * A piece of work handed to the engine to run later: on a button release, when textures are
 * ready, when an effect ends or when a server answers.
 */
public abstract class GenericCallback
{
	public abstract void doCallback();
}
