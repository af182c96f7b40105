package com.wellelia.pixelengine.Promotion;

import com.wellelia.pixelengine.Callbacks.GenericCallback;
import com.wellelia.pixelengine.Callbacks.PostDataCallback;
import com.wellelia.pixelengine.ObjectRegistry;
import com.wellelia.pixelengine.Server.Server;
import com.wellelia.pixelengine.Utility.DebugLog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Asks the game's server for the promotions version and, when it is newer than the one stored in
 * the GameSetting row "promoVersion", stores it and calls back.
 */
public class GetPromoVersion
{
	private static final String URL = "http://www.game-server.example/getPromoVersion.php";

	/**
	 * Returns at once; the callback runs on the server thread, and only for a newer version.
	 */
	public void execute(final GenericCallback callback)
	{
		Server.postDataInBackground(new ArrayList<NameValuePair>(), URL, new PostDataCallback()
		{
			public void successResponse(String[] dataRows)
			{
				int version = Integer.parseInt(dataRows[1]);
				Integer storedVersion = ObjectRegistry.gameDatabase.getIntDataFromTable("GameSetting", "value", "uniqueKey", "promoVersion");

				if (version > storedVersion)
				{
					ObjectRegistry.gameDatabase.updateSetting("promoVersion", String.valueOf(version));
					callback.doCallback();
				}
			}

			public void failConnectResponse(String message)
			{
				DebugLog.e("GetPromoVersion", "Error getting the promotions version: " + message);
			}
		});
	}
}
