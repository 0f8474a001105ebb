/*
 * Recovers a forgotten login password through an SMS code. The get-code button checks the phone,
 * requests a code with smsType "modify" through HttpMethodUtil.phone, locks itself behind a
 * 60-second countdown and moves focus to the code field. Submit checks all four fields and sends
 * phone, password and phoneCode through HttpMethodUtil.modify. Both replies arrive in
 * backSuccessHttp, keyed by method, and are parsed into the shared db field. A successful change
 * opens LoginActivity and closes this screen. The countdown timer is kept in a field so onDestroy
 * can cancel it.
 */
package com.obbero.marriagedating.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.bean.DataBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.Mytools;
import com.obbero.utils.ToastUtil;
import com.zenrazo.widget.title.Titlebar;

import java.util.HashMap;

/**
 * 找回登陆密码
 *
 */
public class FindPwdActivity extends UnityActivity implements View.OnClickListener, View.OnFocusChangeListener, Titlebar.OnNormalTitleClickListener {
    private TextView tv_getCode, tv_submit, tv_agree;
    private EditText et_pwd, et_rePwd, et_phone, et_code;
    private String phone;//手机号码
    private DataBean db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListener();
        dataInit();
        setTitle("找回密码", R.mipmap.to_left, null);
        titleBar.setOnNormalTitleClickListener(this);
    }

    @Override
    protected void dataInit() {
    }

    @Override
    protected void setContentAndTitleId() {
        // The layout used here is activity_regist; its tv_agree control is hidden in setListener.
        setContentAndTitleId(R.layout.activity_regist, R.id.title);
    }

    private void setListener() {
        tv_getCode.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        et_phone.setOnFocusChangeListener(this);
        et_code.setOnFocusChangeListener(this);
        et_pwd.setOnFocusChangeListener(this);
        et_rePwd.setOnFocusChangeListener(this);
        tv_agree.setVisibility(View.GONE);
    }

    private void initViews() {
        tv_getCode = (TextView) findViewById(R.id.tv_getCode);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_agree = (TextView) findViewById(R.id.tv_agree);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_rePwd = (EditText) findViewById(R.id.et_rePwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // every field is checked so that each one shows its own error
                boolean phoneInvalid = !testInput(et_phone);
                boolean codeInvalid = !testInput(et_code);
                boolean pwdInvalid = !testInput(et_pwd);
                boolean rePwdInvalid = !testInput(et_rePwd);
                if (phoneInvalid | codeInvalid | pwdInvalid | rePwdInvalid) {
                    ToastUtil.makeShortText(this, "请按要求填写注册信息");
                    return;
                }
                phone = et_phone.getText().toString();
                // The confirmation field supplies the password; validation has just required it to
                // equal et_pwd.
                String pTem = et_rePwd.getText().toString();
                String codeTem = et_code.getText().toString();
                HashMap<String, String> pamars = new HashMap<String, String>();
                pamars.put("phone", phone);
                pamars.put("password", pTem);
                pamars.put("phoneCode", codeTem);
                HttpMethodUtil.modify(this, pamars);
                break;
            case R.id.tv_getCode://获取短信验证码
                // No code is requested unless the phone number passes its checks, which also marks
                // the field with the error.
                if (testInput(et_phone)) {
                    phone = et_phone.getText().toString();
                    HashMap<String, String> codeParams = new HashMap<String, String>();
                    codeParams.put("phone", phone);
                    codeParams.put("smsType", "modify");
                    HttpMethodUtil.phone(this, codeParams);
                    // The countdown starts as soon as the request is sent, not when the reply
                    // comes back, so the button locks even if sending fails.
                    countdown((TextView) v);
                    et_code.requestFocus();
                }
                break;
        }
    }

    @Override
    public void backSuccessHttp(String back, int method) {
        super.backSuccessHttp(back, method);
        switch (method) {
            case HttpStaticApi.HTTP_PHONE://短信验证码
                Log.i("TAG", back);
                db = GsonUtil.GsonToBean(back, DataBean.class);
                // Only states 1 and 0 give feedback; any other state value shows nothing.
                if (db.state == 1) {
                    ToastUtil.makeShortText(this, "验证码发送成功");
                } else if (db.state == 0) {
                    ToastUtil.makeShortText(this, db.message);
                }
                break;
            case HttpStaticApi.HTTP_MODIFY://密码变更
                Log.i("TAG", back);
                db = GsonUtil.GsonToBean(back, DataBean.class);
                if (db.state == 1) {
                    ToastUtil.makeShortText(this, "密码修改成功");
                    // LoginActivity is started before finish so the user lands on the login screen
                    // instead of the previous one.
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else if (db.state == 0) {
                    ToastUtil.makeShortText(this, db.message);
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {//失去焦点
            testInput(v);
        }
    }

    /**
     * 按要求检测输入
     */
    private boolean testInput(View v) {
        // Appending "" turns the Editable into a String; a view id not listed below is treated as
        // valid.
        String tag = ((EditText) v).getText() + "";
        switch (v.getId()) {
            case R.id.et_phone:
                // Trimming first makes an all-blank entry such as "   " report as empty rather
                // than as containing spaces.
                if (TextUtils.isEmpty(tag.trim())) {
                    et_phone.setError("手机号不能为空");
                    return false;
                } else if (tag.length() != tag.replace(" ", "").length()) {
                    et_phone.setError("请不要输入空格");
                    return false;
                } else if (!Mytools.isMobileNO(tag)) {
                    et_phone.setError("请输入正确的手机号码");
                    return false;
                }
                break;
            case R.id.et_pwd:
                if (TextUtils.isEmpty(tag.trim())) {
                    et_pwd.setError("密码不能为空");
                    return false;
                } else if (tag.length() < 6) {
                    et_pwd.setError("密码长度必须大于6位");
                    return false;
                }
                break;
            case R.id.et_rePwd:
                String pwdTem = et_pwd.getText() + "";
                // Two empty fields match here; it is the et_pwd rule that rejects that case.
                if (!pwdTem.equals(tag)) {
                    et_rePwd.setError("两次密码不一致");
                    return false;
                }
                break;
            case R.id.et_code:
                // Only the length is checked: "12345" and "1234567" fail, and any 6 characters,
                // digits or not, pass.
                if (tag.length() != 6) {
                    et_code.setError("验证码必须是6位");
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Holds the latest countdown; each countdown call replaces it with a new timer.
     */
    private CountDownTimer count;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen.
        if (count != null) {
            count.cancel();
        }
    }

    /**
     * 获取验证码倒计时
     */
    private void countdown(final TextView v) {
        // Ticks every 1000 ms for just under 60 s. Integer division sets the label: 59999 / 1000 =
        // 59, so the text counts down from about 59 seconds.
        count = new CountDownTimer(59999, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                v.setText(millisUntilFinished / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                // Restores the button so that another code can be requested.
                v.setClickable(true);
                v.setEnabled(true);
                v.setText("获取验证码");
            }
        };
        count.start();
        // Blocks repeat requests while the timer runs; onFinish makes the button clickable again.
        v.setClickable(false);
    }

    @Override
    public void onNormalTitleClick(View titlebar, int action) {
        switch (action) {
            // Only action 513 closes the screen; every other action falls to default and does
            // nothing.
            case 513://左text
                this.finish();
                break;
            default:
                break;
        }
    }
}
