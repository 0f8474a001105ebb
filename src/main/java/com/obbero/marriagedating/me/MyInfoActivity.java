/*
 * Shows the user's own profile. dataInit requests it by loveID, and on a reply with state 1
 * backSuccessHttp fills the name line and a multi-line summary. Tapping the name row opens
 * NameActivity with the current name. A RESULT_OK reply then updates both the label and the
 * nickname in the application's UserInfoBean.
 */
package com.obbero.marriagedating.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbero.bean.UserInfoDataBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.HashMap;

/**
 * 我的资料：显示个人资料，点昵称去修改
 */
public class MyInfoActivity extends UnityActivity implements View.OnClickListener {
    /**
     * tv_name's text is what onClick passes on as the current name, placeholder included.
     */
    private TextView tv_name, tv_info;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_my_info, R.id.title);
    }

    @Override
    protected void dataInit() {
        setTitle("我的资料", R.mipmap.to_left, null);
        registBackAndRightDo();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_info = (TextView) findViewById(R.id.tv_info);
        findViewById(R.id.rl_name).setOnClickListener(this);
        map = new HashMap<String, String>();
        map.put("loveID", application.getUserinfobean().getLoveID());
        HttpMethodUtil.getinfo(this, map);
    }

    @Override
    public void backSuccessHttp(String data, int method) {
        super.backSuccessHttp(data, method);
        if (method == HttpStaticApi.HTTP_GETINFO) {
            UserInfoDataBean uidb = GsonUtil.GsonToBean(data, UserInfoDataBean.class);
            if (uidb.state == 1) {
                UserInfoDataBean.ListBean me = uidb.list;
                // An empty nickname shows the not-filled placeholder instead.
                tv_name.setText(me.nickname.equals("") ? "未填写" : me.nickname);
                // Sex W shows female and anything else shows male. Marriage N shows unmarried, D
                // shows divorced and any other value shows widowed, matching the N, D and B codes
                // that BasicInfoActivity sends.
                tv_info.setText("ID：" + me.loveID
                        + "\n性别：" + ("W".equals(me.sex) ? "女" : "男")
                        + "\n年龄：" + me.age + "岁\n身高：" + me.height + "cm\n学历：" + me.degree
                        + "\n收入：" + me.income + "\n婚姻：" + ("N".equals(me.marriage) ? "未婚" : "D".equals(me.marriage) ? "离异" : "丧偶")
                        + "\n居住地：" + me.livelocality + "\n公司：" + me.company);
            } else {
                ToastUtil.makeShortText(this, uidb.message);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, NameActivity.class);
        intent.putExtra("name", tv_name.getText().toString());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply is applied, and the new name is read from its name extra.
        if (resultCode == RESULT_OK) {
            tv_name.setText(data.getStringExtra("name"));
            application.getUserinfobean().setNickname(data.getStringExtra("name"));
        }
    }
}
