package com.wellelia.pixelengine.Callbacks;

/**
 * Receives the answer of Server.postDataInBackground, on the thread that made the request.
 */
public interface PostDataCallback
{
	/**
	 * dataRows holds the answer split into its rows.
	 */
	void successResponse(String[] dataRows);
	
	void failConnectResponse(String message);
}
