/*
 * Loads into a WebView the server page that ApiClient gives for the "direction" extra, using 1
 * when it is absent; a back button closes the screen.
 */
package com.example.market.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cybevia.market.R;
import com.cybevia.market.http.ApiClient;

/**
 * Shows one of the server's pages; "direction" 1 is the membership instructions.
 */
public class WebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.webView);
		// A plain WebViewClient keeps links opening inside this WebView rather than in another
		// app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(ApiClient.getInstance().getPageUrl(getIntent().getIntExtra("direction", 1)));
	}
}
