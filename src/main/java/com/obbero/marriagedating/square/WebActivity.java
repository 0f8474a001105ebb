/*
 * Web page screen whose content depends on the "title" extra. One title loads a secret article by
 * number. Another loads activity details and adds a sign-up button that either opens the e-ticket
 * or sends a sign-up request. The request's reply comes back through backSuccessHttp under
 * HTTP_SIGNUP, where a toast reports the result.
 */
package com.obbero.marriagedating.square;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.MyShare;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.HashMap;

public class WebActivity extends UnityActivity {
	
	public WebView webView;
	public int  type=0;
	public String url="";
	public String title="";
	private TextView tv_sign_up;
	private int identityVerify;
	private  int workVerify;
@Override
protected void setContentAndTitleId() {
	setContentAndTitleId(R.layout.activity_web, R.id.title);
}

@Override
protected void dataInit() {
	Intent intent=getIntent();
	type=intent.getIntExtra("type", 0);
	title=intent.getStringExtra("title");
	url=intent.getStringExtra("url");
	tv_sign_up=(TextView) findViewById(R.id.tv_sign_up);
	webView=(WebView) findViewById(R.id.webview);
	webView.setBackgroundColor(0xffffff);
	// Verification flags are read once here, so the sign-up click checks the values as they were
	// when the screen opened.
	identityVerify = application.getUserinfobean().getIdentityVerify();
	workVerify = application.getUserinfobean().getWorkVerify();
	openJSFunction();
	setTitle(title, R.mipmap.to_left,R.mipmap.title_icon_share);
	registBackAndRightDo();
	initData();
}
private void initData(){
	// Routing is by exact title text; for any other title no URL is loaded and the sign-up button
	// is not configured here.
	if(title.equals("爱情秘籍")){
		webView.loadUrl(UrlConfig.APP_IP + "weixin/secret.jsp?number="+getIntent().getStringExtra("number"));
	}else if(title.equals("活动详情")){
		Log.e("TAG", "isSignup="+getIntent().getStringExtra("isSignup"));
		webView.loadUrl(UrlConfig.APP_IP + "weixin/appactivityinfo.jsp?activityId="+getIntent().getStringExtra("activityId"));
		tv_sign_up.setVisibility(View.VISIBLE);
		// isSignup "1" switches the button to the e-ticket label, and a missing extra hides it.
		// Any other value leaves it visible with its layout text, which the click handler treats
		// as a sign-up.
		if(getIntent().getStringExtra("isSignup")!=null&&getIntent().getStringExtra("isSignup").equals("1")){
			tv_sign_up.setText("查看电子票");
		}else if(getIntent().getStringExtra("isSignup")==null){
			tv_sign_up.setVisibility(View.GONE);
		}
		tv_sign_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both identity and work verification must equal 1. Otherwise only a toast is
				// shown, and neither the ticket screen nor the request is reached.
				if (identityVerify == 1 && workVerify == 1) {
					// The button label decides the action, because it is the only state kept about
					// whether the user already signed up.
					if (tv_sign_up.getText().equals("查看电子票")) {
						Intent intent = new Intent(WebActivity.this, RegistSuccessActivity.class);
						intent.putExtra("activityId", getIntent().getStringExtra("activityId"));
						startActivity(intent);
					}else{
						//请求报名接口
						map=new HashMap<>();
						// The sign-up request sends the current user's loveID, nickname, head
						// image and sex from the application's user info, along with the activity
						// ID from the intent.
						map.put("loveID",application.getUserinfobean().getLoveID());
						map.put("userNickname",application.getUserinfobean().getNickname());
						map.put("userHeadImg",application.getUserinfobean().getHeadImg());
						map.put("userSex",application.getUserinfobean().getSex());
						map.put("activityId",getIntent().getStringExtra("activityId"));
						HttpMethodUtil.signup(WebActivity.this,map);
					}
				}else{
					ToastUtil.makeShortText(WebActivity.this,"您身份信息还没有审核，无法进行此操作");
				}
			}
		});
	}


}

@Override
protected void rightDo() {
	super.rightDo();
	// Shares the page on screen: an activity's details or a love secret.
	MyShare.showShareDialog(this, webView.getUrl());
}


	@Override
	public void backSuccessHttp(String jsonInfo, int requestCode) {
		super.backSuccessHttp(jsonInfo, requestCode);
		switch (requestCode) {
			case HttpStaticApi.HTTP_SIGNUP://报名状态
				HomeBean homebean= GsonUtil.GsonToBean(jsonInfo,HomeBean.class);
				// state 1 means success; any other state shows the server's message text instead.
				if(homebean.state==1){
					ToastUtil.makeShortText(this,"报名成功");
				}else{
					ToastUtil.makeShortText(this,homebean.message);
				}

				break;

			default:
				break;
		}
	}

public   void openJSFunction() {
    // Must run before initData's loadUrl so the first load runs the page scripts.
    webView.getSettings().setJavaScriptEnabled(true);    // 这里设置是将页面的JS脚本功能打开
	 }
}
