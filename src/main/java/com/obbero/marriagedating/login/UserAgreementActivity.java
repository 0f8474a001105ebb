/*
 * Shows the user agreement page in a WebView, loaded from the server base address in UrlConfig
 * plus the agreement path, with JavaScript enabled. Title event 513, from the back icon's
 * listener, closes the screen, while the click, listener and data hooks are left empty, so
 * initViews does all the setup.
 */
package com.obbero.marriagedating.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.zenrazo.widget.title.Titlebar;

/**
 * 
 * @param 用户协议
 */
public class UserAgreementActivity extends UnityActivity implements
		View.OnClickListener, Titlebar.OnNormalTitleClickListener {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setListener();
		dataInit();
	}

	@Override
	protected void dataInit() {

	}

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_user_agreement, R.id.title);
	}

	private void setListener() {

	}

	private void initViews() {
		setTitle("用户协议", R.mipmap.to_left, null);
		titleBar.setOnNormalTitleClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(UrlConfig.APP_IP + "weixin/agreement.jsp");
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onNormalTitleClick(View view, int menuEvent) {
		switch (menuEvent) {
		case 513:
			finish();
			break;
		default:
			break;
		}
	}
}
