/*
 * Global settings read statically; GameName and Platform start empty and must be set before
 * ObjectRegistry.checkValues, which rejects empty values.
 */
package com.wellelia.pixelengine;

public class PixelEngineSettings
{
   public static boolean Debug = false;
   public static String Platform = "";
   public static String GameName = "";
   public static boolean isLandscape = false;
   public static int DefaultDisplayWidth = 480;
   public static int DefaultDisplayHeight = 800;
   public static int SPRITE_SIZE = 128;
}
