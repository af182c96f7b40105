package com.openfeint.api.resource;

/**
 * Stand-in for a leaderboard of the leaderboard service: only its id, under which Score keeps the
 * best score.
 */
public class Leaderboard
{
	final String id;

	public Leaderboard(String id)
	{
		this.id = id;
	}
}
