/*
 * Static helper that shows a share sheet: an AlertDialog placed low on the screen, animated with
 * main_menu_animstyle, whose content is the dialog_my_share layout. Four share rows each dismiss
 * the dialog and pass the given url to a Mytools share method together with a
 * Mytools.ShareHandler; the cancel text cancels the dialog. The dialog, the inflated view and the
 * row views are held in static fields, so each call replaces the previous ones, and every listener
 * acts on the dialog created last.
 */
package com.obbero.marriagedating;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.utils.Mytools;

public class MyShare {
   
	/**
	 * Shared by all listeners; replaced on every showShareDialog call.
	 */
	static AlertDialog dialog;
	private static RelativeLayout RL_weixinfriend_Share, RL_weixin_Share,
			RL_qqfriend_Share, RL_sina_Share, RL_qqspace_Share;
	private static TextView tv_check, tv_know;
	static  View adView;
	/**
	 * 自定义分享
	 * @param context
	 */
	public static void showShareDialog(final Context context,final String url) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		dialog = builder.create();
		Window window = dialog.getWindow();
		// 设置窗口弹出动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics d = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(d);

		// 设置显示位置
		wl.x = 0;
		// Offsets the window downward by the full display height, for example 1920 pixels on a
		// 1080×1920 screen.
		wl.y = d.heightPixels;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// The custom view is set on the window after show(), because an AlertDialog installs its
		// own layout when first shown, and that layout would replace one set earlier.
		dialog.show();
	
    adView = LayoutInflater.from(context).inflate(R.layout.dialog_my_share, null);
	
	TextView tv_cancel= (TextView) adView.findViewById(R.id.tv_cancel);

	tv_cancel.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialog.cancel();
		}
	});
	window.setContentView(adView);
	// initView must run before initListener, which sets listeners on the row fields that initView
	// fills.
	initView();
	initListener(context,url);
	}

	private static void initView() {
	//微信好友
	RL_weixinfriend_Share = (RelativeLayout) adView.findViewById(R.id.RL_weixinfriend_Share);
	//微信
	RL_weixin_Share = (RelativeLayout) adView.findViewById(R.id.RL_weixin_Share);
	//qq好友
	RL_qqfriend_Share = (RelativeLayout) adView.findViewById(R.id.RL_qqfriend_Share);
	
	RL_sina_Share = (RelativeLayout) adView.findViewById(R.id.RL_sina_Share);
	
	}

	private static void initListener(final Context context, final String url) {

	//微信好友的点击事件
	RL_weixinfriend_Share.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		
		    // Each row dismisses first, so the sheet is gone before the share call runs.
		    dialog.dismiss();
			Mytools.ShareWeixinFriend(context, "", "", "", Mytools.ShareHandler(context),url);
		}
	});	
	//微信的点击如相应
	RL_weixin_Share.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
				dialog.dismiss();
				Mytools.ShareWEIXIN(context, "", "", "", Mytools.ShareHandler(context),url);
		}
	});
	//qq的点击事件
	RL_qqfriend_Share.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		
		    dialog.dismiss();
			Mytools.ShareQQFriend(context, "", Mytools.ShareHandler(context),url);
		}
	});
	//新浪微博的点击事件
	RL_sina_Share.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
				dialog.dismiss();
				// Unlike the other rows, this call passes fixed address strings in addition to
				// url.
				Mytools.ShareSina(context, "http://www.baidu.com", "http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg", "http://www.baidu.com", Mytools.ShareHandler(context),url);
		}
	});
	}
}
