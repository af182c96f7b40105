package com.wellelia.pixelengine.Entity;

/**
 * A still piece of scenery: a background, a backdrop or an overlay.
 */
public class EnvironmentObject extends Entity
{
}
