package com.wellelia.pixelengine.Utility;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Utility
{
	private static final Random random = new Random();
	
	/**
	 * A float from min (included) to max.
	 */
	public static float getRandomFloat(float min, float max)
	{
		return min + random.nextFloat() * (max - min);
	}
	
	/**
	 * An int from min (included) to max (excluded), so an array's length is a fitting max.
	 */
	public static int getRandomInt(int min, int max)
	{
		return min + random.nextInt(max - min);
	}
	
	public static boolean tossCoin()
	{
		return random.nextBoolean();
	}
	
	/**
	 * The MD5 digest of the text as 32 uppercase hex digits.
	 */
	public static String md5Hash(String text)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%1$032X", new BigInteger(1, hash));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
