/*
 * Edits the partner-search conditions held in the application's UserInfoBean. dataInit fills five
 * spinners and a text field from the saved values. rightDo writes the inputs back to the bean and
 * builds a parameter map, plus an intent with action "AAA" that carries the same keys as extras.
 * When the state extra is "0", the intent is returned as result 10 and the screen closes.
 * Otherwise the map is posted with loveID, and backSuccessHttp broadcasts the intent and closes
 * only when the reply's state is 1.
 */
package com.obbero.marriagedating.homepage;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.obbero.bean.DataBean;
import com.obbero.bean.UserInfoBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 择偶条件：年龄、身高、学历、收入、居住地和婚姻状况。从首页(state为0)打开时以结果码10返回；
 * 从我的页面打开时保存为择偶条件并广播"AAA"
 */
public class SelectActivity extends UnityActivity {
    private Spinner sp_age, sp_height, sp_degree, sp_income, sp_marriage;
    private EditText et_livelocality;
    /**
     * Built in rightDo and kept so that backSuccessHttp can broadcast it after the server confirms
     * the save.
     */
    private Intent chosen;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_select, R.id.title);
    }

    @Override
    protected void dataInit() {
        setTitle("择偶条件", R.mipmap.to_left, "确定");
        registBackAndRightDo();
        UserInfoBean user = application.getUserinfobean();
        sp_age = choose(R.id.sp_age, R.array.age, user.getSelectAge());
        sp_height = choose(R.id.sp_height, R.array.height, user.getSelectHeight());
        sp_degree = choose(R.id.sp_degree, R.array.degree, user.getSelectDegree());
        sp_income = choose(R.id.sp_income, R.array.income, user.getSelectIncome());
        sp_marriage = choose(R.id.sp_marriage, R.array.marriage, user.getSelectMarriage());
        et_livelocality = (EditText) findViewById(R.id.et_livelocality);
        et_livelocality.setText(user.getSelectLivelocality());
    }

    /**
     * The spinner, showing the saved choice where there is one.
     */
    private Spinner choose(int id, int array, String saved) {
        Spinner spinner = (Spinner) findViewById(id);
        // A saved value not among the array's entries, including null, gives -1, which Math.max
        // turns into the first entry.
        int index = Arrays.asList(getResources().getStringArray(array)).indexOf(saved);
        spinner.setSelection(Math.max(index, 0));
        return spinner;
    }

    @Override
    protected void rightDo() {
        UserInfoBean user = application.getUserinfobean();
        user.setSelectAge(sp_age.getSelectedItem().toString());
        user.setSelectHeight(sp_height.getSelectedItem().toString());
        user.setSelectDegree(sp_degree.getSelectedItem().toString());
        user.setSelectIncome(sp_income.getSelectedItem().toString());
        // Stored trimmed, so surrounding spaces never reach the bean or the request.
        user.setSelectLivelocality(et_livelocality.getText().toString().trim());
        user.setSelectMarriage(sp_marriage.getSelectedItem().toString());
        map = new HashMap<String, String>();
        map.put("age", user.getSelectAge());
        map.put("height", user.getSelectHeight());
        map.put("degree", user.getSelectDegree());
        map.put("income", user.getSelectIncome());
        map.put("livelocality", user.getSelectLivelocality());
        map.put("marriage", user.getSelectMarriage());
        chosen = new Intent("AAA");
        // Each map key becomes an extra of the same name, so a receiver reads age, height, degree,
        // income, livelocality and marriage by those names.
        for (String key : map.keySet()) {
            chosen.putExtra(key, map.get(key));
        }
        // The constant is compared first, so a missing state extra takes the save path instead of
        // throwing.
        if ("0".equals(getIntent().getStringExtra("state"))) {
            setResult(10, chosen);
            finish();
        } else {
            map.put("loveID", user.getLoveID());
            HttpMethodUtil.condition(this, map);
        }
    }

    @Override
    public void backSuccessHttp(String data, int method) {
        super.backSuccessHttp(data, method);
        if (method == HttpStaticApi.HTTP_CONDITION) {
            DataBean db = GsonUtil.GsonToBean(data, DataBean.class);
            if (db.state == 1) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(chosen);
                ToastUtil.makeShortText(this, "保存成功");
                finish();
            } else {
                ToastUtil.makeShortText(this, db.message);
            }
        }
    }
}
