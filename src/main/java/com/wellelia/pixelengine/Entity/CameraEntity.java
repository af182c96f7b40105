package com.wellelia.pixelengine.Entity;

/**
 * The camera the registry holds; this game keeps a fixed view and never moves it.
 */
public class CameraEntity extends Entity
{
}
