/*
 * Shows one activity's details and lets the user sign up for it. The activity id arrives as the
 * activityId extra and goes into a details request; backSuccessHttp fills the text views and the
 * image from the reply. The sign-up button has two modes, chosen by its label: it posts a sign-up
 * request, or, once the user is known to be signed up, opens RegistSuccessActivity to show the
 * ticket. dataInit looks up the views before initData, because initData may restyle the button
 * right away.
 */
package com.obbero.marriagedating.me;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.TrendsBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.square.RegistSuccessActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.zenrazo.widget.title.Titlebar;

import java.util.HashMap;

/**
 * @param 活动详情
 */
public class ActionDetailsActivity extends UnityActivity implements
		Titlebar.OnNormalTitleClickListener {

	private TextView tv_publish_time;
	private TextView tv_action_time;
	private TextView tv_details;
	private TextView tv_action_name;
	private TextView tv_action_location;
	private TextView tv_action_tel;
	private TextView tv_sign_up;
	private String activityID;
	private ImageView iv_action;
	/**
	 * True once the user is known to be signed up, either from the attend extra or from a
	 * successful sign-up reply.
	 */
	private Boolean attend = false;
	private TrendsBean.LikeBean trendsBean;

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_action_details, R.id.title);
	}

	@Override
	protected void dataInit() {
		setTitle("活动详情", R.mipmap.to_left, R.mipmap.title_icon_share);
		titleBar.setOnNormalTitleClickListener(this);
		initView();
		initData();
		setListener();
	}

	private void initView() {
		tv_publish_time = (TextView) findViewById(R.id.tv_publish_time);
		tv_action_time = (TextView) findViewById(R.id.tv_action_time);
		tv_details = (TextView) findViewById(R.id.tv_details);
		tv_action_name = (TextView) findViewById(R.id.tv_action_name);
		tv_action_location = (TextView) findViewById(R.id.tv_action_location);
		tv_action_tel = (TextView) findViewById(R.id.tv_action_tel);
		tv_sign_up = (TextView) findViewById(R.id.tv_sign_up);
		iv_action = (ImageView) findViewById(R.id.iv_action);
	}

	private void initData() {
		Intent intent = getIntent();
		activityID = intent.getStringExtra("activityId");
		Log.e("TAG", "activityID = " + activityID);
		// attend stays false when the extra is missing.
		attend = intent.getBooleanExtra("attend", false);
		checkSignupState();
		map = new HashMap<String, String>();
		map.put("activityId", activityID);
		HttpMethodUtil.details(this, map);
	}

	@Override
	public void backSuccessHttp(String jsonResult, int urlCode) {
		super.backSuccessHttp(jsonResult, urlCode);
		switch (urlCode) {
		case HttpStaticApi.HTTP_DETAILS:
			Log.e("TAG", jsonResult);
			// The reply's list field holds a single activity, and its fields go straight into the
			// matching views.
			trendsBean = GsonUtil.GsonToBean(jsonResult, TrendsBean.LikeBean.class);
			if (trendsBean.state == 1) {
				tv_action_name.setText(trendsBean.list.name);
				tv_details.setText(trendsBean.list.details);
				tv_action_tel.setText(trendsBean.list.contactNumber);
				tv_action_time.setText(trendsBean.list.time);
				tv_action_location.setText(trendsBean.list.locale);
				tv_publish_time.setText(trendsBean.list.createDate);

				// The xUtils BitmapUtils loads the image from the img address into iv_action.
				BitmapUtils bitmapUtils = new BitmapUtils(this);
				bitmapUtils.display(iv_action, trendsBean.list.img);
			} else {
				ToastUtil.makeShortText(this, trendsBean.message);
			}
			break;
		case HttpStaticApi.HTTP_SIGNUP:
			Log.e("TAG", jsonResult);
			TrendsBean.LikeBean likeBean = GsonUtil.GsonToBean(jsonResult, TrendsBean.LikeBean.class);
			if (likeBean.state == 1) {
				Intent intent = new Intent(ActionDetailsActivity.this,
						RegistSuccessActivity.class);
				intent.putExtra("activityId",
						getIntent().getStringExtra("activityId"));
				startActivity(intent);
				// Setting attend and restyling the button makes the next tap open the ticket
				// instead of signing up again.
				attend = true;
				checkSignupState();
			} else {
				ToastUtil.makeShortText(this, likeBean.message);
			}
			break;
		}
	}
	private void checkSignupState() {
		// This only switches the button to ticket mode, never back. When attend is false, the
		// launching intent must carry an isSignup string, and the value "1" also counts as signed
		// up.
		if ((attend || getIntent().getStringExtra("isSignup").equals("1"))) {
			tv_sign_up
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.corner_rect_deep_gray));
			tv_sign_up.setText("查看电子票");
		}
	}

	@Override
	public void onNormalTitleClick(View view, int menuEvent) {
		switch (menuEvent) {
		// Event 513 closes the screen; other title events do nothing.
		case 513:
			finish();
			break;
		default:
			break;
		}
	}

	private void setListener() {
		tv_sign_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode is read from the button label, so the label set in checkSignupState
				// decides between signing up and viewing the ticket.
				if (!tv_sign_up.getText().equals("查看电子票")) {
					map = new HashMap<String, String>();
					// Sends the current user's loveID, nickname, head image and sex together with
					// the activity id.
					map.put("loveID", application.getUserinfobean().getLoveID());
					map.put("userNickname", application.getUserinfobean()
							.getNickname());
					map.put("userHeadImg", application.getUserinfobean()
							.getHeadImg());
					map.put("userSex", application.getUserinfobean().getSex());
					map.put("activityId", getIntent()
							.getStringExtra("activityId"));
					HttpMethodUtil.signup(ActionDetailsActivity.this, map);
				} else {
					Intent intent = new Intent(ActionDetailsActivity.this,
							RegistSuccessActivity.class);
					intent.putExtra("activityId",
							getIntent().getStringExtra("activityId"));
					startActivity(intent);
				}
			}
		});
	}
}
