package com.wellelia.rapidtossfree;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean(null);
}
