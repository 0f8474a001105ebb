/*
 * Collects the required profile fields and submits them. onClick checks the inputs in order and
 * marks only the first bad field with an error. When all pass, it posts them together with the
 * user's loveID. On a reply with state 1, backSuccessHttp copies the submitted values from the
 * kept map into the application's UserInfoBean and moves on to HighInfo1Activity. Otherwise it
 * shows the server message.
 */
package com.obbero.marriagedating.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 基本资料：注册后或资料不全时填写，提交后进入高级资料
 */
public class BasicInfoActivity extends UnityActivity implements View.OnClickListener, Titlebar.OnNormalTitleClickListener {
    private EditText et_nickname, et_birthday, et_height, et_livelocality;
    private Spinner sp_sex, sp_degree, sp_income, sp_marriage;
    /**
     * Kept from onClick so backSuccessHttp applies exactly the values that were sent, once the
     * server accepts them.
     */
    private HashMap<String, String> info;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_basic_info, R.id.title);
    }

    @Override
    protected void dataInit() {
        setTitle("基本资料", R.mipmap.to_left, null);
        titleBar.setOnNormalTitleClickListener(this);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_birthday = (EditText) findViewById(R.id.et_birthday);
        et_height = (EditText) findViewById(R.id.et_height);
        et_livelocality = (EditText) findViewById(R.id.et_livelocality);
        sp_sex = (Spinner) findViewById(R.id.sp_sex);
        sp_degree = (Spinner) findViewById(R.id.sp_degree);
        sp_income = (Spinner) findViewById(R.id.sp_income);
        sp_marriage = (Spinner) findViewById(R.id.sp_marriage);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String nickname = et_nickname.getText().toString().trim();
        String birthday = et_birthday.getText().toString().trim();
        String height = et_height.getText().toString().trim();
        String livelocality = et_livelocality.getText().toString().trim();
        // Computed before the checks. A malformed date returns -1 and so fails the age check,
        // which means one message covers both format and age.
        int age = age(birthday);
        if (Mytools.isEmpty(nickname)) {
            et_nickname.setError("请输入昵称");
        } else if (age < 18) {
            et_birthday.setError("请按 1990-01-01 的格式输入生日，须年满18岁");
        } else if (!height.matches("\\d{3}")) {
            et_height.setError("请输入身高(cm)");
        } else if (Mytools.isEmpty(livelocality)) {
            et_livelocality.setError("请输入居住地，如 湖北-武汉");
        } else {
            info = new HashMap<String, String>();
            info.put("loveID", application.getUserinfobean().getLoveID());
            info.put("nickname", nickname);
            // Position 0 of the sex spinner sends M, and any other position sends W.
            info.put("sex", sp_sex.getSelectedItemPosition() == 0 ? "M" : "W");
            info.put("birthday", birthday);
            info.put("age", String.valueOf(age));
            info.put("height", height);
            info.put("degree", sp_degree.getSelectedItem().toString());
            info.put("income", sp_income.getSelectedItem().toString());
            // Positions 0, 1 and 2 map to N, D and B, so the marriage spinner must have no more
            // than three entries.
            info.put("marriage", new String[]{"N", "D", "B"}[sp_marriage.getSelectedItemPosition()]);
            info.put("livelocality", livelocality);
            HttpMethodUtil.info(this, info);
        }
    }

    /**
     * Whole years since a yyyy-MM-dd birthday, or -1 when it is not such a date.
     */
    private int age(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Strict parsing refuses impossible dates, such as a 30th of February, instead of rolling
        // them into the next month.
        format.setLenient(false);
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(format.parse(birthday));
        } catch (ParseException e) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        // Year difference, less one when today's day-of-year is still before the birth
        // day-of-year. For example, a birth on day 200 checked on day 150 of a year 30 later gives
        // 30 - 1 = 29.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    @Override
    public void backSuccessHttp(String data, int method) {
        super.backSuccessHttp(data, method);
        if (method == HttpStaticApi.HTTP_INFO) {
            DataBean db = GsonUtil.GsonToBean(data, DataBean.class);
            if (db.state == 1) {
                application.getUserinfobean().setNickname(info.get("nickname"));
                application.getUserinfobean().setSex(info.get("sex"));
                application.getUserinfobean().setBirth(info.get("birthday"));
                application.getUserinfobean().setAge(info.get("age"));
                application.getUserinfobean().setHeight(info.get("height"));
                application.getUserinfobean().setDegree(info.get("degree"));
                application.getUserinfobean().setIncome(info.get("income"));
                application.getUserinfobean().setMarriage(info.get("marriage"));
                application.getUserinfobean().setLivelocality(info.get("livelocality"));
                // Finishing after starting the next screen drops this one from the back stack.
                startActivity(new Intent(this, HighInfo1Activity.class));
                finish();
            } else {
                ToastUtil.makeShortText(this, db.message);
            }
        }
    }

    @Override
    public void onNormalTitleClick(View view, int menuEvent) {
        // Only menu event 513 closes the screen; other title events are ignored.
        if (menuEvent == 513) {
            finish();
        }
    }
}
