package com.openfeint.api.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a score of the leaderboard service: no network; submitTo keeps the best score per
 * leaderboard id in memory and answers through the callback at once. The display text is shown
 * nowhere, so it is not kept.
 */
public class Score
{
	private static final Map<String, Long> bestScores = new HashMap<String, Long>();

	private final long score;

	public Score(long score, String displayText)
	{
		this.score = score;
	}

	/**
	 * Calls onSuccess(true) when the score beats the kept best of the leaderboard (or none is
	 * kept yet), onSuccess(false) otherwise.
	 */
	public void submitTo(Leaderboard leaderboard, SubmitToCB callback)
	{
		Long best = bestScores.get(leaderboard.id);
		boolean newHighScore = (best == null || score > best);

		if (newHighScore)
		{
			bestScores.put(leaderboard.id, score);
		}

		callback.onSuccess(newHighScore);
	}

	public abstract static class SubmitToCB
	{
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}
}
