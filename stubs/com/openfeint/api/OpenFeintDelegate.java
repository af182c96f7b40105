package com.openfeint.api;

/**
 * Stand-in for the leaderboard service's event listener: the stand-in raises no events, so it has
 * nothing to override.
 */
public abstract class OpenFeintDelegate
{
}
