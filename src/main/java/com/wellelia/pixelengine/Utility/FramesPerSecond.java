package com.wellelia.pixelengine.Utility;

/**
 * The frame and update rate counters the registry holds; nothing in this game reads them.
 */
public class FramesPerSecond
{
}
