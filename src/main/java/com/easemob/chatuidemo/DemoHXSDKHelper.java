/*
 * One shared helper whose Model, created by onInit, stores the chat account id, password and
 * message-notification flag in the private "hx_setting" preferences. getModel returns null until
 * onInit has run, so the account setters need it first. logout hands only the callback to the chat
 * manager.
 */
package com.easemob.chatuidemo;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * The app's chat helper: keeps the chat account and its settings, and logs out of the chat.
 */
public class DemoHXSDKHelper {
    private static final DemoHXSDKHelper instance = new DemoHXSDKHelper();
    private Model model;

    public static DemoHXSDKHelper getInstance() {
        return instance;
    }

    /**
     * Each call makes a new Model over the same preferences file, so values written earlier are
     * kept.
     */
    public void onInit(Context context) {
        model = new Model(context);
    }

    public Model getModel() {
        return model;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout(callback);
    }

    public static class Model {
        private final SharedPreferences prefs;

        Model(Context context) {
            prefs = context.getSharedPreferences("hx_setting", Context.MODE_PRIVATE);
        }

        public void setHXId(String id) {
            // apply() writes to disk in the background and returns at once, so the new value is
            // seen in memory right away.
            prefs.edit().putString("hx_id", id).apply();
        }

        public void setPwd(String pwd) {
            prefs.edit().putString("hx_pwd", pwd).apply();
        }

        public void setSettingMsgNotification(boolean notify) {
            prefs.edit().putBoolean("msg_notification", notify).apply();
        }
    }
}
