package com.wellelia.rapidtossfree.OpenFeint;

import android.widget.Toast;

import com.wellelia.pixelengine.ObjectRegistry;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

public class OF
{
	// Leaderboard ids indexed by [mode][place - 1][level - 1]
	public static final String lbID[][][] = 
		{  {
				{ "955166", "955266", "955276", "955286", "955296" },
				{ "955306", "955316", "955326", "955336", "955346" },
				{ "955446", "955456", "955466", "955476", "955486" },
				{ "955496", "955506", "955516", "955526", "955536" },
				{ "955546", "955556", "955566", "955576", "955586" }
			},
			{
				{ "955596", "955606", "955616", "955626", "955636" },
				{ "955646", "955656", "955666", "955676", "955686" },
				{ "955696", "955706", "955716", "955726", "955736" },
				{ "955746", "955756", "955766", "955776", "955786" },
				{ "955796", "955806", "955816", "955826", "955836" }
			} 
		};
	
	/**
	 * mode selects the outer table and must be 0 or 1. place and level are 1-based and must each
	 * be 1 to 5, or the lookup throws ArrayIndexOutOfBoundsException. For example, mode 0, place
	 * 2, level 3 reads the third id in the second row of the first table.
	 */
	public static void submitScore(int score, int mode, int place, int level)
	{
		final String leaderboardId = lbID[mode][place-1][level-1]; 
		
		final Score s = new Score(score, null);
		Leaderboard lb = new Leaderboard(leaderboardId);
		s.submitTo(lb, new Score.SubmitToCB() {
			// Success needs no action, and newHighScore is ignored.
			public void onSuccess(boolean newHighScore) {
			}
			
			public void onFailure(String exceptionMessage) {
				// A failed submit is only reported to the player as a short toast; nothing retries
				// it.
				Toast.makeText(ObjectRegistry.gameActivity, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
}
