/*
 * Shows one personal column entry as a web page, chosen by the "num" intent extra. The share
 * button shares the same URL. The sign-up button opens the person's profile using the "loveId"
 * extra, which the square pager's text-card click puts into the intent.
 */
package com.obbero.marriagedating.square;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.MyShare;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.message.UserInfoActivity;

public class SquateDetailActivity extends UnityActivity{

	private WebView webview;
	private TextView tv_sign_up;
	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_squate_details, R.id.title);
		registBackAndRightDo();
	}



	@Override
	protected void rightDo() {
		super.rightDo();
		// Rebuilds the share URL from the same "num" extra as the loaded page, so the shared link
		// matches what is on screen.
		MyShare.showShareDialog(this, UrlConfig.APP_IP + "weixin/interview.jsp?num="+getIntent().getStringExtra("num"));
	}



	@Override
	protected void dataInit() {
		setTitle("个人专栏",R.mipmap.to_left,R.mipmap.title_icon_share);
		webview=(WebView) findViewById(R.id.webview);
		tv_sign_up= (TextView) findViewById(R.id.tv_sign_up);
		// JavaScript is turned on before loadUrl, so scripts already run on the first page load.
		openJSFunction();
		webview.loadUrl(UrlConfig.APP_IP + "weixin/interview.jsp?num="+getIntent().getStringExtra("num"));
		tv_sign_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(SquateDetailActivity.this, UserInfoActivity.class);
				// Forwards the loveId received from the caller unchanged; UserInfoActivity reads
				// it under the same key.
				intent.putExtra("loveId", getIntent().getStringExtra("loveId"));
				startActivity(intent);
			}
		});
	}
	 public   void openJSFunction() {
	        webview.getSettings().setJavaScriptEnabled(true);    // 这里设置是将页面的JS脚本功能打开
		 }
}
