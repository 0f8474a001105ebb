/*
 * Base FragmentActivity that removes the window title, keeps the MyApplication reference, offers
 * openActivity helpers and receives asynchronous HTTP results. back() first dismisses any wait
 * dialog, then posts backSuccessHttp or backFailureHttp to MyApplication.handler, and the default
 * backSuccessHttp dismisses again. The title, back and right-button hooks are empty or minimal
 * here so subclasses can override them; leftDoWhat finishes the activity.
 */
package com.obbero.marriagedating;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.obbero.http.AnsynHttpRequest;
import com.obbero.http.HttpStaticApi;

import java.util.Map;

public class BaseFragmentActivity extends FragmentActivity implements AnsynHttpRequest.ObserverCallBack {

     protected final int TITLE_TYPE_TEXT = 0;
     protected final int TITLE_TYPE_IMG = 1;
    public MyApplication application;
    public String AccessType = null;// 访问类型
    public Map<String, String> map;
    protected ProgressDialog waitDialog;//用来显示提示框
    private boolean accessType;

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content is set, so subclasses call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        application = (MyApplication) getApplicationContext();
    }

 

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // runOnUiThread runs the dismissal at once here, because onDestroy is already on the UI
        // thread.
        dismissWaitDialog();
    }

    @Override
    protected void onPause() {
  
        super.onPause();
    }

    @SuppressLint("NewApi")
	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
     
        super.onStop();
    }

    protected void setTitle(Object titleText, boolean hasLeft, int leftType, Object leftValue, boolean hasRight, int rightType, Object rightValue) {

    }

    protected void registerBack() {
	}

    protected View rightDo() {
        return null;
    }

    protected void rightDoWhat() {

    }

    protected void leftDoWhat() {
        finish();
    }

    /**
     * Follows the same check, dismiss and clear steps as dismissWaitDialog; both set the field to
     * null so the next check finds no dialog.
     */
    public void dismissDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The isShowing guard makes repeated calls do nothing once the dialog is gone.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                    waitDialog = null;
                }
            }
        });
    }

    public void openActivity(Class<?> clz) {
        openActivity(clz, (Bundle) null);
    }

    public void openActivity(Class<?> clz, Bundle bundle) {
        openActivity(clz, bundle, (Uri) null);
    }

    /**
     * A null bundle or null data is skipped, so openActivity(clz) starts clz with a plain explicit
     * Intent.
     */
    public void openActivity(Class<?> clz, Bundle bundle, Uri data) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) intent.putExtras(bundle);
        if (data != null) intent.setData(data);
        startActivity(intent);
    }

  
    public void showWaitDialog() {


    }

    public void dismissWaitDialog() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                    waitDialog = null;
                }
            }
        });

    }
    @Override
    public void back(final String data, int encoding, final int method) {
    	
    	// Dismissing before the switch removes the wait dialog for every encoding, including
    	// values that fall to default.
    	dismissWaitDialog();
    	switch (encoding) {
    	// The handlers are posted rather than called directly, so back() may be invoked from a
    	// non-UI thread.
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
    public void backSuccessHttp(String data, int method) {
    	// This is a second dismissal after the one in back(); it does nothing if the dialog is
    	// already gone.
    	dismissDialog();

    }

    public void backFailureHttp(String data, int method) {

    }
   
}
