/*
 * Shows a bundled HTML page in a transparent WebView and loads every link it follows in that same
 * WebView.
 */
package com.nd.android.pad.player.activity.more;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nd.android.pad.player.R;

public class AboutActivity extends Activity {
	public static final String TAG = "AboutActivity";

	private WebView web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);

		web = (WebView) findViewById(R.id.common_web);
		// 设置不用系统浏览器打开,直接显示在当前Webview
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

		// 设置背景色透明
		web.setBackgroundColor(0);
		// The page comes from the app's assets folder, so it is read from the installed package.
		web.loadUrl("file:///android_asset/about.htm");
		web.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
	}
}
