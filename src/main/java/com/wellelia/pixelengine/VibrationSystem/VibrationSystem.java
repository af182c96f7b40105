package com.wellelia.pixelengine.VibrationSystem;

/**
 * The vibration service the registry holds; this game never vibrates.
 */
public class VibrationSystem
{
}
