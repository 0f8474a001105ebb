/*
 * Shows the details of an activity the user signed up for. dataInit binds five text views and then
 * requests details using the activityId from the launching intent. backSuccessHttp parses the
 * HTTP_DETAILS reply into a TrendsBean.LikeBean. When state is 1 it fills the views; otherwise it
 * toasts the server message.
 */
package com.obbero.marriagedating.square;

import android.widget.TextView;

import com.obbero.bean.TrendsBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.HashMap;

public class RegistSuccessActivity extends UnityActivity {
    private TextView tv_action_name, tv_name, tv_photo, tv_time, tv_location;
    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_regist_success, R.id.title);
    }

    @Override
    protected void dataInit() {
        setTitle("报名成功", R.mipmap.to_left, null);
        registBackAndRightDo();
        tv_action_name = (TextView) findViewById(R.id.tv_action_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_location = (TextView) findViewById(R.id.tv_location);
        map = new HashMap<>();
        // The activityId extra must be on the launching intent; getStringExtra returns null when
        // it is missing, and that null is put into the request map as is.
        map.put("activityId", getIntent().getStringExtra("activityId"));
        HttpMethodUtil.details(this, map);
    }

    @Override
    public void backSuccessHttp(String returnJsonData, int nowTask) {
        super.backSuccessHttp(returnJsonData, nowTask);
        switch (nowTask) {
            case HttpStaticApi.HTTP_DETAILS:
                TrendsBean.LikeBean likeDetails = GsonUtil.GsonToBean(returnJsonData, TrendsBean.LikeBean.class);
                // Only state 1 counts as success; tv_photo receives the contact number field, not
                // an image.
                if (likeDetails.state == 1) {
                    tv_action_name.setText(likeDetails.list.name);
                    tv_name.setText(likeDetails.list.director);
                    tv_photo.setText(likeDetails.list.contactNumber);
                    tv_time.setText(likeDetails.list.time);
                    tv_location.setText(likeDetails.list.locale);
                } else {
                    ToastUtil.makeShortText(this, likeDetails.message);
                }
                break;
            default:
                break;
        }
    }
}
