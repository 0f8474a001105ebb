/*
 * Abstract base activity for title-bar screens. onCreate removes the window title, caches
 * MyApplication and the NotificationManager, then calls the subclass's setContentAndTitleId() and
 * dataInit() in that order. setContentAndTitleId(int, int) sets the layout and binds the Titlebar,
 * so it must run inside the first hook before setTitle or registBackAndRightDo use titleBar. HTTP
 * results reach back(), which posts them to backSuccessHttp or backFailureHttp on
 * MyApplication.handler. showWaitDialog and dismissWaitDialog manage one spinner dialog through
 * runOnUiThread.
 */
package com.obbero.marriagedating;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.obbero.http.AnsynHttpRequest;
import com.obbero.http.HttpStaticApi;
import com.obbero.utils.Mytools;
import com.zenrazo.widget.title.Titlebar;

import java.util.Map;

public abstract class UnityActivity extends FragmentActivity implements AnsynHttpRequest.ObserverCallBack {

    public MyApplication application;
    public Map<String, String> map;

    /**
     * Subclasses must call setContentAndTitleId(int, int) here; dataInit runs right after and can
     * rely on the content view and titleBar.
     */
    protected abstract void setContentAndTitleId();

    protected abstract void dataInit();

    protected NotificationManager notificationManager;
    protected ProgressDialog waitDialog;
    /**
     * Attached to titleBar only when registBackAndRightDo is called.
     */
    private Titlebar.OnNormalTitleClickListener normalTitleClickListener = new Titlebar.OnNormalTitleClickListener() {

        @Override
        public void onNormalTitleClick(View v, int value) {
            switch (value) {

                // Value 513 hides the soft keyboard before finishing, 514 forwards to rightDo, and
                // any other value is ignored.
                case 513:
                    Mytools.Closekeyboard(UnityActivity.this);
                    finish();// 返回键
                    break;
                case 514:// 右边自定义点击
                    rightDo();
                    break;

                default:
                    break;
            }
        }
    };
    private int titleId;
    private int contentId;
    public Titlebar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        application = (MyApplication) getApplicationContext();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The order matters: content and titleBar must exist before dataInit, so dataInit can
        // already find views and use titleBar.
        setContentAndTitleId();
        dataInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A wait dialog still showing goes with its window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Also sets the content view, so calling it twice replaces the content and rebinds titleBar.
     */
    public void setContentAndTitleId(int contentId, int titleId) {
        this.contentId = contentId;
        this.titleId = titleId;
        setContentView(contentId);
        // Null unless titleId names a Titlebar inside the contentId layout.
        titleBar = (Titlebar) findViewById(titleId);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void setTitle(Object center, Object left, Object right) {
        titleBar.setTitle(center);// 标题
        titleBar.setLeftContent(left);// 返回
        titleBar.setRightContent(right);
    }

    /**
     * Must be called after setContentAndTitleId, since it dereferences titleBar.
     */
    public void registBackAndRightDo() {
        // 注册返回监听器
        titleBar.setOnNormalTitleClickListener(normalTitleClickListener);
    }

    /**
     * Colours the status bar.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setSystemBarTintColor(int color) {
        // setStatusBarColor needs the system-bar-backgrounds flag to take effect. @TargetApi adds
        // no runtime check, so callers must ensure API 21 or later.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    // 右边按钮点击，由子类实现
    protected void rightDo() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 跳转页
     * @param clz
     */
    public void openActivity(Class<?> clz) {
        // Delegates down to the three-argument overload, which skips null extras and data.
        openActivity(clz, null);
    }

    public void openActivity(Class<?> clz, Bundle bundle) {
        openActivity(clz, bundle, null);
    }

    public void openActivity(Class<?> clz, Bundle bundle, Uri data) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (data != null) {
            intent.setData(data);
        }
        startActivity(intent);
    }
@Override
public void back(final String data, int encoding, final int method) {
	// Codes other than SUCCESS_HTTP and FAILURE_HTTP are dropped. Unlike BaseFragmentActivity, no
	// wait dialog is dismissed here, so subclasses call dismissWaitDialog themselves.
	switch (encoding) {
	case HttpStaticApi.SUCCESS_HTTP: // 成功的返回
	{
		MyApplication.handler.post(new Runnable() {
        @Override
        public void run() {
            backSuccessHttp(data, method);
        }
    });

		break;
	}
	case HttpStaticApi.FAILURE_HTTP:
	{ // 失败的返回
		MyApplication.handler.post(new Runnable() {
       
            @Override
            public void run() {
                backFailureHttp(data, method);
            }
        });
		break;
	}

	default:
		break;
	}
    }

public void backSuccessHttp(String data, int method) {}

public void backFailureHttp(String data, int method) {}
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showWaitDialog() {
       
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A new dialog is created only when none is showing, so repeated calls during one
                // request show a single spinner.
                if (waitDialog == null || !waitDialog.isShowing()) {
                    // R.style.dialog themes the ProgressDialog, and its spinner is replaced by the
                    // rotating loading image built below.
                    waitDialog = new ProgressDialog(UnityActivity.this, R.style.dialog);
                    waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    waitDialog.setCanceledOnTouchOutside(false);
                    ImageView iv = new ImageView(UnityActivity.this);
                    iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    Animation anim = AnimationUtils.loadAnimation(UnityActivity.this, R.anim.rotate);
                    // The rotation starts on the ImageView before the view is placed in the
                    // dialog.
                    iv.startAnimation(anim);
                    anim.start();
                    iv.setImageResource(R.mipmap.loading);
                    waitDialog.show();
                    // Set after show(), this replaces the ProgressDialog's own layout with the
                    // rotating image.
                    waitDialog.setContentView(iv);
                }
            }
        });

    }

    public void dismissWaitDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Clearing the field after dismissal means the next showWaitDialog builds a new
                // dialog.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                    waitDialog = null;
                }
            }
        });
    }

}
