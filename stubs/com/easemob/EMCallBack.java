/* Stand-in for EaseMob's EMCallBack: how a chat call ended. */
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
