package com.openfeint.api;

import java.util.Map;

/**
 * Stand-in for the leaderboard service's settings: the stand-in signs in nowhere, so the name,
 * key, secret, id and options are not kept.
 */
public class OpenFeintSettings
{
	public OpenFeintSettings(String name, String key, String secret, String id, Map<String, Object> options)
	{
	}
}
