/*
 * Full-screen splash that counts down about four seconds and then opens LoginActivity, unless the
 * skip button opens it first. The isClosed flag stops the timer's finish from opening a second
 * login screen, and onDestroy cancels the timer.
 */
package com.obbero.marriagedating.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.marriagedating.R;

/**
 * 闪屏页面
 */
public class LaunchActivity extends Activity implements View.OnClickListener{
    private TextView tv_time;
    private ImageView iv_ad;
    private ImageView iv_skip;
    /**
     * Set by the skip click so a later timer finish does not start LoginActivity again.
     */
    private boolean isClosed;
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flag are applied before setContentView, as window
        // features must be requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_skip = (ImageView) findViewById(R.id.iv_skip);
        iv_ad = (ImageView) findViewById(R.id.iv_ad);
        // Only the skip image is registered, so every onClick call means skip.
        iv_skip.setOnClickListener(this);
        countdown(tv_time);
    }


    @Override
    public void onClick(View v) {
        isClosed = true;
        startActivity(new Intent(this,LoginActivity.class));
        finish();
    }
    
    private void countdown(final TextView v) {
        // With 3999 ms and integer division, the first tick shows 3999 / 1000 = 3 seconds, and
        // later ticks show smaller values.
        timer = new CountDownTimer(3999, 1000) {// 构造CountDownTimer对象
            public void onTick(long millisUntilFinished) {
                v.setText(millisUntilFinished / 1000 + "秒");
            }
            public void onFinish() {
                if (!isClosed) {
                    startActivity(new Intent(LaunchActivity.this,LoginActivity.class));
                    finish();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the countdown ends, the splash opens nothing later.
        timer.cancel();
    }
}
