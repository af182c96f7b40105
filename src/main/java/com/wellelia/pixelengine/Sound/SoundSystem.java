package com.wellelia.pixelengine.Sound;

import android.media.SoundPool;

import com.wellelia.pixelengine.ObjectRegistry;

/**
 * Plays the game's short sounds through a SoundPool. While sound is off nothing plays; the choice
 * is kept in the game database's "sound" setting.
 */
public class SoundSystem
{
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(8).build();
	private volatile boolean mIsSoundOn = true;
	
	/**
	 * Loads a raw sound resource; returns its id for play.
	 */
	public int load(int resourceId)
	{
		return mSoundPool.load(ObjectRegistry.context, resourceId, 1);
	}
	
	public void play(int soundId, boolean isLooping, int priority, float volume, float rate)
	{
		if (mIsSoundOn)
		{
			mSoundPool.play(soundId, volume, volume, priority, isLooping ? -1 : 0, rate);
		}
	}
	
	public void setSound(boolean isSoundOn)
	{
		mIsSoundOn = isSoundOn;
		ObjectRegistry.gameDatabase.updateSetting("sound", isSoundOn ? "1" : "0");
	}
	
	/**
	 * Takes up the stored choice; the database must exist.
	 */
	public void loadSetting()
	{
		mIsSoundOn = "1".equals(ObjectRegistry.gameDatabase.getStringDataFromTable("GameSetting", "value", "uniqueKey", "sound"));
	}
}
