package com.obbero.marriagedating.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.bean.DataBean;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.zenrazo.widget.title.Titlebar;

/**
 * 密码变更
 *
 */
public class ChangePwdActivity extends UnityActivity implements View.OnClickListener, View.OnFocusChangeListener, Titlebar.OnNormalTitleClickListener {
    private TextView tv_submit, tv_agree;
    private EditText et_pwd, et_rePwd, et_phone;
    private String phone;//手机号码
    private DataBean db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before setListener runs, because it calls methods on these
        // fields; swapping the two calls would throw a NullPointerException.
        initViews();
        setListener();
        dataInit();
        setTitle("修改密码", R.mipmap.to_left, null);
        titleBar.setOnNormalTitleClickListener(this);
    }

    @Override
    protected void dataInit() {
    }

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_changepass, R.id.title);
    }

    private void setListener() {
        // Only tv_submit gets a click listener, so onClick only ever sees its id.
        tv_submit.setOnClickListener(this);
        et_phone.setOnFocusChangeListener(this);
        et_pwd.setOnFocusChangeListener(this);
        et_rePwd.setOnFocusChangeListener(this);
    }

    private void initViews() {
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_rePwd = (EditText) findViewById(R.id.et_rePwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:

                break;
        }
    }

    @Override
    public void backSuccessHttp(String back, int method) {
        super.backSuccessHttp(back, method);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }


    @Override
    public void onNormalTitleClick(View titlebar, int action) {
        switch (action) {
            case 513://左text
                // Finishing pops this screen off the back stack and returns to whatever started
                // it; nothing typed here is kept.
                this.finish();
                break;
            default:
                break;
        }
    }
}
