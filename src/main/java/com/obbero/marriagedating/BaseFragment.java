/*
 * Base for fragments that inflate one layout once, bind a Titlebar from it, and hand asynchronous
 * HTTP results to overridable handlers. A subclass's setContentAndTitleId() must call
 * setContentAndTitleId(viewid, titleid) so that onCreateView has both ids before it inflates.
 * afterViewCreated then runs once for the inflated view. The rootView is cached across
 * onCreateView calls, so later calls detach and reuse it instead of inflating again, which keeps
 * the view's state. HTTP callbacks arrive through back(), which posts backSuccessHttp or
 * backFailureHttp to MyApplication.handler.
 */
package com.obbero.marriagedating;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbero.http.AnsynHttpRequest;
import com.obbero.http.HttpStaticApi;
import com.zenrazo.widget.title.Titlebar;

import java.util.Map;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements AnsynHttpRequest.ObserverCallBack {
    public MyApplication application;
    public Map<String, String> map;
    protected View rootView;
    private int titleId;
    private int viewId;
    public Titlebar titleBar;
    public String AccessType = null;// 访问类型
    protected ProgressDialog waitDialog;
    private boolean fitFlag = false;


    protected abstract void setContentAndTitleId();//设置viewId，TITLEID

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a ClassCastException if the application context is not a MyApplication;
        // application is usable only from onCreate onward.
        application = (MyApplication) getActivity().getApplicationContext();
    }

 
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is null only on the first call, so the id hook and afterViewCreated run once
        // per fragment instance, even when the view is requested again, for example after
        // returning from the back stack.
        if (rootView == null) {
            // The subclass must call setContentAndTitleId(int, int) here; otherwise viewId is
            // still 0 and inflating resource 0 throws.
            setContentAndTitleId();
            rootView = inflater.inflate(viewId, container, false);
            // setTitle needs titleId to name a Titlebar inside this layout, since findViewById
            // returns null otherwise.
            titleBar = (Titlebar) rootView.findViewById(titleId);//初始化titlebar
            afterViewCreated(inflater, container, savedInstanceState);
        } else {
            // A reused view can still be attached to its old container, and Android throws when a
            // view that has a parent is added again, so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }


    // 在view创建完成之后需要处理的一些操作
    public void afterViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
      
    }

    /**
     * Each argument goes straight to the Titlebar; titleBar must already be bound by onCreateView.
     */
    public void setTitle(Object center, Object left, Object right) {
        titleBar.setTitle(center);// 标题
        titleBar.setLeftContent(left);// 返回
        titleBar.setRightContent(right);
    }

    /**
     * Meant to be called from the abstract setContentAndTitleId(); once the view is cached, later
     * calls change nothing that is shown.
     */
    public final void setContentAndTitleId(int viewid, int titleid) {
        viewId = viewid;
        titleId = titleid;
    }

  
    @Override
    public void back(final String data, int encoding, final int method) {
    	// Encodings other than SUCCESS_HTTP and FAILURE_HTTP are ignored. Posting lets back() be
    	// called from a worker thread while the handlers run on MyApplication.handler's looper.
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
    public void backSuccessHttp(String data, int method) {

    }

    public void backFailureHttp(String data, int method) {

    }

}
