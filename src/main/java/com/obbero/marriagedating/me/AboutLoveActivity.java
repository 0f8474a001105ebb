/*
 * Shows the about page in a WebView loaded from the UrlConfig base address plus the about path,
 * with the title and back handling set up in dataInit, which also does all the view work.
 */
package com.obbero.marriagedating.me;

import android.util.Log;
import android.webkit.WebView;

import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;

public class AboutLoveActivity extends UnityActivity {

	private WebView webview;

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_about_love, R.id.title);
	}

	@Override
	protected void dataInit() {
		setTitle("关于婚恋", R.mipmap.to_left, null);
		registBackAndRightDo();

		webview = (WebView) findViewById(R.id.webview);
		Log.e("TAG", "UrlConfig.APP_IP=" + UrlConfig.APP_IP + "weixin/about.jsp");
		webview.loadUrl(UrlConfig.APP_IP + "weixin/about.jsp");
		webview.getSettings().setJavaScriptEnabled(true);

	}
}
