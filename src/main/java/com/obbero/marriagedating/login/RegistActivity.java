/*
 * Registers a new account by phone number: the user asks for an SMS code, fills in the code and
 * the password twice, and submits. Clicks and focus changes go through testInput, which marks an
 * invalid field with an inline error and returns whether the field passes. Both network calls
 * answer in backSuccessHttp, told apart by urlCode. A successful registration copies the returned
 * account into the application's user bean and moves on to BasicInfoActivity. The code button is
 * locked for a one-minute countdown after each request.
 */
package com.obbero.marriagedating.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
 * 
 * @param 注册
 */
public class RegistActivity extends UnityActivity implements View.OnClickListener,
		View.OnFocusChangeListener, Titlebar.OnNormalTitleClickListener {
	private TextView tv_getCode;
	private TextView tv_submit, tv_agree;
	private EditText et_phone, et_code, et_pwd, et_rePwd;
	/**
	 * Holds the last parsed server response; the code request and the registration both reuse it.
	 */
	private DataBean db;
	/**
	 * Set from the phone field just before each network request, so it holds the last number sent.
	 */
	private String phone;
	private String password;

	@Override
	protected void dataInit() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before setListener, because the listeners are attached to the views
		// it looks up.
		super.onCreate(savedInstanceState);
		initViews();
		setListener();
		dataInit();
		setTitle("注册", R.mipmap.to_left, null);

		titleBar.setOnNormalTitleClickListener(this);
	}

	@Override
	protected void setContentAndTitleId() {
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
	}

	private void initViews() {
		tv_getCode = (TextView) findViewById(R.id.tv_getCode);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_agree = (TextView) findViewById(R.id.tv_agree);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_rePwd = (EditText) findViewById(R.id.et_rePwd);

		// Colors the agreement label from character 7 to its end, so the label text must be at
		// least 7 characters long.
		textColor(tv_agree, tv_agree.getText().toString(), 7);

	}

	private void textColor(TextView tv, String allText, int start) {
		SpannableStringBuilder builder = new SpannableStringBuilder(allText);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.line_red));
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading onto text inserted at either
		// edge of the span; for a 15-character label, characters 7 through 14 turn red.
		builder.setSpan(colorSpan, start, allText.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(builder);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getCode:// 获取验证码
			// The code is requested only for a valid phone number. The countdown then blocks a
			// repeat request, and focus moves to the code field.
			if (testInput(et_phone)) {
				phone = "" + et_phone.getText();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("phone", phone);
				map.put("smsType", "register");
				HttpMethodUtil.phone(this, map);
				countdown(tv_getCode);
				et_code.requestFocus();
			}
			break;
		case R.id.tv_submit:// 注册
			// All four checks run before the test, so every invalid field shows its own error, not
			// just the first one.
			boolean tel = !testInput(et_phone);
			boolean code = !testInput(et_code);
			boolean firPwd = !testInput(et_pwd);
			boolean rePwd = !testInput(et_rePwd);
			if (tel | code | firPwd | rePwd) {
				ToastUtil.makeShortText(this, "请按要求填写注册信息");
				return;
			}
			phone = "" + et_phone.getText();
			// The confirmation field is sent as the password; it has already passed the check that
			// it equals the first password field.
			password = "" + et_rePwd.getText();
			String phoneCode = "" + et_code.getText();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phone", phone);
			map.put("password", password);
			map.put("phoneCode", phoneCode);
			HttpMethodUtil.add(this, map);
			break;
		case R.id.tv_agree:
			startActivity(new Intent(this, UserAgreementActivity.class));
			break;
		}
	}

	@Override
	public void backSuccessHttp(String jsonResult, int urlCode) {
		super.backSuccessHttp(jsonResult, urlCode);
		switch (urlCode) {
		case HttpStaticApi.HTTP_PHONE:
			db = GsonUtil.GsonToBean(jsonResult, DataBean.class);
			// State 1 means the code was sent, and state 0 carries the server's reason in message;
			// any other state is ignored without a message.
			if (db.state == 1) {
				ToastUtil.makeShortText(this, "验证码发送成功");
			} else if (db.state == 0) {
				ToastUtil.makeShortText(this, db.message);
			}
			break;
		case HttpStaticApi.HTTP_ADD:
			Log.i("TAG", jsonResult);
			db = GsonUtil.GsonToBean(jsonResult, DataBean.class);
			if (db.state == 1) {
				ToastUtil.makeShortText(this, "注册成功");
				DataBean.Infomation info = db.list;
				// Copies the account returned by the server into the shared user bean, so later
				// screens read the new user's ids and phone.
				application.getUserinfobean().setCreateDate(info.createDate);
				application.getUserinfobean().setErrorCode(info.errorCode);
				application.getUserinfobean().setId(info.id);
				application.getUserinfobean().setLastModifyDate(
						info.lastModifyDate);
				application.getUserinfobean().setLoveID(info.loveID);
				application.getUserinfobean().setPassword(info.password);
				application.getUserinfobean().setPhone(info.phone);
				application.getUserinfobean().setPhoneCode(info.phoneCode);
				application.getUserinfobean().setTwoCodeImg(info.twoCodeImg);
				// A new account starts with both verification flags at 0 and every partner
				// preference empty.
				application.getUserinfobean().setIdentityVerify(0);
				application.getUserinfobean().setWorkVerify(0);
				//初始化择偶要求内容
				application.getUserinfobean().setSelectAge("");
				application.getUserinfobean().setSelectHeight("");
				application.getUserinfobean().setSelectLivelocality("");
				application.getUserinfobean().setSelectDegree("");
				application.getUserinfobean().setSelectIncome("");
				application.getUserinfobean().setSelectMarriage("");
				startActivity(new Intent(this, BasicInfoActivity.class));
				// Finishing removes this screen from the back stack, so pressing back on the next
				// screen does not return to registration.
				finish();
			} else if (db.state == 0) {
				ToastUtil.makeShortText(this, db.message);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Validates a field when it loses focus only to show the error early; the result is not
		// used here.
		if (!hasFocus) {
			testInput(v);
		}
	}

	private boolean testInput(View v) {
		// Prefixing with an empty string turns the view's text into a String; the cast needs every
		// view passed here to be a TextView.
		String str = "" + ((TextView) v).getText();
		switch (v.getId()) {
		case R.id.et_phone:
			if (TextUtils.isEmpty(str.trim())) {
				et_phone.setError("手机号不能为空");
				return false;
			} else if (str.length() != str.replace(" ", "").length()) {
				et_phone.setError("请不要输入空格");
				return false;
			} else if (!Mytools.isMobileNO(str)) {
				et_phone.setError("请输入正确的手机号码");
				return false;
			}
			break;
		case R.id.et_pwd:// 首次输入密码
			if (TextUtils.isEmpty(str.trim())) {
				et_pwd.setError("密码不能为空");
				return false;
			} else if (str.length() < 6) {
				et_pwd.setError("密码长度必须大于6位");
				return false;
			} else if (str.length() > 20) {
				et_pwd.setError("密码长度不能大于20位");
				return false;
			}
			break;
		case R.id.et_rePwd:// 第二次输入密码
			// Requires an exact match with the first password field, spaces included.
			if (!(("" + et_pwd.getText()).equals(str))) {
				et_rePwd.setError("两次密码不一致");
				return false;
			}
			break;
		case R.id.et_code:
			// Only the length is checked, so any six characters pass.
			if (!(str.length() == 6)) {
				et_code.setError("验证码必须是6位");
				return false;
			}
			break;
		default:
			break;
		}
		// Views without a case above always pass.
		return true;
	}

	private void countdown(final TextView v) {
		// 参数：倒计时总时间、倒计时间隔时间（单位都是毫秒）
		new CountDownTimer(59999, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {// 间隔时要做的事
				v.setText((millisUntilFinished / 1000) + "秒后可重发");// 显示剩余秒数
			}

			@Override
			public void onFinish() {// 倒计时结束之后的回调
				// Restores clickability and the default label so that a new code can be requested.
				v.setClickable(true);
				v.setEnabled(true);
				v.setText("获取验证码");// 默认显示
			}
		}.start();
		// Disabling clicks here blocks repeat requests until onFinish makes the view clickable
		// again.
		v.setClickable(false);// 倒计时期间设为不可点击
	}


	@Override
	public void onNormalTitleClick(View view, int menuEvent) {
		switch (menuEvent) {
		// Title event 513 closes the screen; other title events do nothing.
		case 513:
			finish();
			break;
		default:
			break;
		}
	}
}
