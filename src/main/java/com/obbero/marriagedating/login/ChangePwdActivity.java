/*
 * Lets a signed-in user set a new password for a phone number. Submit checks all three fields with
 * testInput, then sends the phone and the confirmation password through HttpMethodUtil.modify. The
 * HTTP_MODIFY reply comes back in backSuccessHttp, which parses it into a DataBean. On state 1 it
 * stores the new password in the application's user info and closes the screen; otherwise it shows
 * the server message. Leaving a field runs the same check as submit.
 */
package com.obbero.marriagedating.login;

import android.os.Bundle;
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
 * 密码变更
 *
 */
public class ChangePwdActivity extends UnityActivity implements View.OnClickListener, View.OnFocusChangeListener, Titlebar.OnNormalTitleClickListener {
    private TextView tv_submit, tv_agree;
    private EditText et_pwd, et_rePwd, et_phone;
    private String phone;//手机号码
    /**
     * Holds the most recently parsed server reply.
     */
    private DataBean db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setListener, which dereferences the view fields it fills.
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
                boolean phoneInvalid = !testInput(et_phone);
                boolean pwdInvalid = !testInput(et_pwd);
                boolean rePwdInvalid = !testInput(et_rePwd);
                // Non-short-circuit | so all three checks run and each invalid field gets its own
                // error marker.
                if (phoneInvalid | pwdInvalid | rePwdInvalid) {
                    ToastUtil.makeShortText(this, "请按要求填写信息");
                    return;
                }
                phone = et_phone.getText().toString();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("phone", phone);
                // The confirmation field is sent; it has just been checked to equal et_pwd.
                params.put("password", et_rePwd.getText().toString());
                HttpMethodUtil.modify(this, params);
                break;
        }
    }

    @Override
    public void backSuccessHttp(String back, int method) {
        super.backSuccessHttp(back, method);
        // Replies for any other method only reach the superclass handler.
        if (method == HttpStaticApi.HTTP_MODIFY) {
            db = GsonUtil.GsonToBean(back, DataBean.class);
            if (db.state == 1) {
                ToastUtil.makeShortText(this, "密码修改成功");
                // Reads the confirmation field again rather than a saved copy, so it records
                // whatever that field holds when the reply arrives.
                application.getUserinfobean().setPassword(et_rePwd.getText().toString());
                finish();
            } else {
                ToastUtil.makeShortText(this, db.message);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            testInput(v);
        }
    }

    /**
     * 按要求检测输入
     */
    private boolean testInput(View v) {
        // Appending "" turns the Editable into a String; views whose id is not matched below fall
        // through and count as valid.
        String tag = ((EditText) v).getText() + "";
        switch (v.getId()) {
            case R.id.et_phone:
                if (!Mytools.isMobileNO(tag)) {
                    et_phone.setError("请输入正确的手机号码");
                    return false;
                }
                break;
            case R.id.et_pwd:
                // Fails on empty or fewer than 6 characters: "12345" is rejected, "123456" passes.
                if (Mytools.isEmpty(tag) || tag.length() < 6) {
                    et_pwd.setError("密码长度必须大于6位");
                    return false;
                }
                break;
            case R.id.et_rePwd:
                // Compares against et_pwd as it is now, so editing et_pwd later can make an
                // earlier match fail.
                if (!tag.equals(et_pwd.getText() + "")) {
                    et_rePwd.setError("两次密码不一致");
                    return false;
                }
                break;
        }
        return true;
    }


    @Override
    public void onNormalTitleClick(View titlebar, int action) {
        // Only the left-title action 513 closes the screen; every other action is ignored.
        switch (action) {
            case 513://左text
                this.finish();
                break;
            default:
                break;
        }
    }
}
