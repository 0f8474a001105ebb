/*
 * Sets up what screens share, once as the process starts: a main-thread Handler, one Volley queue,
 * image options that cache in memory and on disk, the default image loader, and the chat helper
 * with its preferences. Screens reach these through static fields and getInstance(). The signed-in
 * user is loaded on first request, and the account setters write through the chat helper's model.
 */
package com.obbero.marriagedating;

import android.app.Application;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obbero.bean.UserInfoBean;

/**
 * Holds what every screen shares: the user, the request queue, the image options and the main
 * thread's handler.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static Handler handler;
    public static DisplayImageOptions options;
    public static DemoHXSDKHelper hxSDKHelper;
    private static RequestQueue requestQueue;
    private UserInfoBean userinfobean;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Made on the main thread in onCreate, so anything posted to it runs there.
        handler = new Handler();
        requestQueue = Volley.newRequestQueue(this);
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        hxSDKHelper = DemoHXSDKHelper.getInstance();
        // The model exists only after onInit, so setUserName and setPassword depend on this line
        // having run.
        hxSDKHelper.onInit(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * The signed-in user, read once from its preferences.
     */
    public UserInfoBean getUserinfobean() {
        // Only the first call builds and reads the bean; later calls return the same object
        // without reading again.
        if (userinfobean == null) {
            userinfobean = new UserInfoBean(this);
            userinfobean.getAccess();
        }
        return userinfobean;
    }

    /**
     * The chat account, kept by the chat helper.
     */
    public void setUserName(String username) {
        hxSDKHelper.getModel().setHXId(username);
    }

    public void setPassword(String pwd) {
        hxSDKHelper.getModel().setPwd(pwd);
    }
}
