package com.wellelia.pixelengine.Graphics;

/**
 * The renderer's vertex grid that the registry holds; the stand-in renderer draws no vertices.
 */
public class Grid
{
}
