package com.wellelia.pixelengine.Server;

import com.wellelia.pixelengine.Callbacks.PostDataCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts form data to the game's server off the calling thread and hands the answer, split into its
 * rows, to a PostDataCallback.
 */
public class Server
{
	private static final int TIMEOUT_MILLIS = 5000;

	/**
	 * POSTs the pairs form-encoded to url on a new thread named "Server". HTTP 200 calls
	 * successResponse with the body split on "\n"; any other status or any exception calls
	 * failConnectResponse. Both run on that thread.
	 */
	public static void postDataInBackground(final List<NameValuePair> nameValuePairs, final String url, final PostDataCallback callback)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				String[] rows;
				try
				{
					rows = post(nameValuePairs, url);
				}
				catch (Exception e)
				{
					callback.failConnectResponse(e.toString());
					return;
				}
				callback.successResponse(rows);
			}
		}, "Server").start();
	}

	/**
	 * Returns the answer's rows; throws on a status other than 200.
	 */
	private static String[] post(List<NameValuePair> nameValuePairs, String url) throws Exception
	{
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : nameValuePairs)
		{
			if (form.length() > 0)
			{
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setFixedLengthStreamingMode(body.length);

			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();

			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK)
			{
				throw new Exception("HTTP " + status + " from " + url);
			}

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1)
			{
				answer.write(buffer, 0, read);
			}
			in.close();

			return answer.toString("UTF-8").split("\n");
		}
		finally
		{
			connection.disconnect();
		}
	}
}
