package com.wellelia.pixelengine.Sound;

import java.util.HashMap;

/**
 * The loaded sounds' ids, by the key the game gives each (its raw resource id).
 */
public class LibrarySound
{
	private final HashMap<Integer, Integer> mSounds = new HashMap<Integer, Integer>();
	
	public synchronized void addSound(int key, int soundId)
	{
		mSounds.put(key, soundId);
	}
	
	/**
	 * The sound's id, or 0, which plays nothing, for a key never added.
	 */
	public synchronized int getSound(int key)
	{
		Integer soundId = mSounds.get(key);
		return (soundId == null) ? 0 : soundId;
	}
}
