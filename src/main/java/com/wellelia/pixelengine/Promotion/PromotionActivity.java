/*
 * Opens a screen whose layout holds a WebView and loads the promotions page into it when the
 * activity is created.
 */
package com.wellelia.pixelengine.Promotion;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.wellelia.pixelengine.R;

/**
 * Shows the game server's promotions page in the WebView of R.layout.promotions.
 */
public class PromotionActivity extends Activity
{
	private static final String URL = "http://www.game-server.example/promotions.php";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set first, or findViewById has no webview to find.
		setContentView(R.layout.promotions);

		WebView webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(URL);
	}
}
