/*
 * Settings screen whose rows open password change, sharing, about and feedback screens. The
 * notification switch writes to both the chat SDK model and the shared user info bean. On start it
 * asks the server for the service phone number, which a tap then dials. Version checks and logout
 * also go to the server, and every reply comes back through backSuccessHttp, dispatched by its
 * method code. A successful logout clears login and verification data in the shared bean, opens
 * the login screen and finishes both MainActivity and this activity.
 */
package com.obbero.marriagedating.me;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.bean.DataBean;
import com.obbero.customview.SlideSwitchView;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.MyShare;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.login.ChangePwdActivity;
import com.obbero.marriagedating.login.LoginActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**设置*/
public class SettingActivity extends UnityActivity implements View.OnClickListener {
	private RelativeLayout rl_xia, rl_zhong_shang, rl_zhong_zhong, rl_zhong_xia, rl_xia_shang, rl_xia_zhong, rl_xia_xia;
	private TextView telephone_number;
	private Button btn_exit;
	private AudioManager audio;
	private DataBean db;
	private int max;
	private int current;
	/**
	 * These match the numbers AudioManager uses for its silent, vibrate and normal ringer modes.
	 */
	public static final int RINGER_MODE_SILENT = 0;// 静音
	public static final int RINGER_MODE_VIBRATE = 1;// 震动
	public static final int RINGER_MODE_NORMAL = 2;// 普通
	private SlideSwitchView ssv_notice;// 消息通知
	private TextView tv_yes,tv_no;
	/**
	 * Holds the user's saved notification setting, read from the shared bean when the views are
	 * set up.
	 */
	private Boolean setMessage;

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_setting, R.id.title);
	}

	@Override
	protected void dataInit() {
		registBackAndRightDo();
		setTitle("设置", R.mipmap.to_left, null);
		initView();
		initListener();
		initData();
	}

	private void initView() {
		rl_xia = (RelativeLayout) findViewById(R.id.rl_xia);// 修改密码
		rl_zhong_shang = (RelativeLayout) findViewById(R.id.rl_zhong_shang);// 分享
		rl_zhong_zhong = (RelativeLayout) findViewById(R.id.rl_zhong_zhong);// 关于连理
		rl_zhong_xia = (RelativeLayout) findViewById(R.id.rl_zhong_xia);// 意见反馈
		rl_xia_shang = (RelativeLayout) findViewById(R.id.rl_xia_shang);// 消息通知
		rl_xia_zhong = (RelativeLayout) findViewById(R.id.rl_xia_zhong);// 版本检测
		rl_xia_xia = (RelativeLayout) findViewById(R.id.rl_xia_xia);// 清除缓存
		telephone_number = (TextView) findViewById(R.id.telephone_number);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		tv_yes=(TextView)findViewById(R.id.tv_yes);
		tv_no=(TextView)findViewById(R.id.tv_no);
		ssv_notice = (SlideSwitchView) findViewById(R.id.ssv_notice);// 消息通知开关
		// The switch starts in the state saved on the user info bean.
		setMessage=application.getUserinfobean().getSetMessage();
		ssv_notice.setState(setMessage);
		// Each switch change updates both places: the bean's setMessage follows the switch, while
		// the SDK model receives the negated value, false when opened and true when closed.
		ssv_notice.setSlideListener(new SlideSwitchView.SlideListener() {
			@Override
			public void open() {
				// 消息通知开
				MyApplication.hxSDKHelper.getModel().setSettingMsgNotification(false);
				application.getUserinfobean().setSetMessage(true);
				
			}
			@Override
			public void close() {
				MyApplication.hxSDKHelper.getModel().setSettingMsgNotification(true);
				application.getUserinfobean().setSetMessage(false);
			}
		});
	}

	private void initListener() {
		rl_xia.setOnClickListener(this);
		rl_zhong_shang.setOnClickListener(this);
		rl_zhong_zhong.setOnClickListener(this);
		rl_zhong_xia.setOnClickListener(this);
		rl_xia_zhong.setOnClickListener(this);
		rl_xia_xia.setOnClickListener(this);
		btn_exit.setOnClickListener(this);
		telephone_number.setOnClickListener(this);
	}

	private void initData() {
		// Asks for the service phone number. The reply arrives as method HTTP_TEL.
		HttpMethodUtil.tel(this, map);
	}

	/**
	 * The annotation covers the Activity permission calls used below, which exist from API level
	 * 23.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_xia:// 修改密码
			openActivity(ChangePwdActivity.class);
			break;
		case R.id.rl_zhong_shang:// 分享
			// Opens the share dialog from MyShare with the app's store page link.
			MyShare.showShareDialog(SettingActivity.this, "http://android.myapp.com/myapp/detail.htm?apkName=com.obbero.marriagedating");
			break;
		case R.id.rl_zhong_zhong:// 关于连理
			openActivity(AboutLoveActivity.class);
			break;
		case R.id.rl_zhong_xia:// 意见反馈
			openActivity(FeedbackActivity.class);
			break;
		case R.id.telephone_number:// 客服电话
			try {
				// Dials the number shown in telephone_number. Without CALL_PHONE the permission is
				// asked for, and a tap once it is granted places the call. Any exception is swallowed.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telephone_number.getText()));
				if(checkSelfPermission(Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED){
					startActivity(intent);
				} else {
					// The call is not retried automatically; once permission is granted the user
					// must tap again.
					requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
				}
			} catch (Exception e) {
			}
			break;
		case R.id.rl_xia_zhong:// 版本检测
			// The reply arrives as method HTTP_APK.
			HttpMethodUtil.apk(this, map);
			break;
		// Shows a progress toast, then a done toast 100 ms later on the main thread.
		case R.id.rl_xia_xia:// 清除缓存
			ToastUtil.makeShortText(this, "正在清除缓存");
			Handler h = new Handler(Looper.getMainLooper());
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					ToastUtil.makeShortText(SettingActivity.this, "缓存已清除");
				}
			},100);
			break;
		case R.id.btn_exit:// 退出登录
			// Builds a bare dialog whose look comes entirely from dialog_exit.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			final AlertDialog dialog = builder.create();
			Window window = dialog.getWindow();
			dialog.show();
			View view = getLayoutInflater().inflate(R.layout.dialog_exit, null);
			// The tv_yes and tv_no fields are reassigned to the dialog's own views, replacing the
			// ones found in initView.
			tv_yes=(TextView)view.findViewById(R.id.tv_yes);
			tv_no=(TextView)view.findViewById(R.id.tv_no);
			tv_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					// The result is handled under HTTP_LOGOUT. The dialog closes right away without
					// waiting for it.
					HttpMethodUtil.logout(SettingActivity.this, map);
					dialog.dismiss();
				}
			});
			tv_no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Called after show(), since showing an AlertDialog installs its own layout first;
			// setting the content now replaces that layout with dialog_exit.
			window.setContentView(view);
			
			
			
			break;
		}
	}

	@Override
	public void backSuccessHttp(String json, int method) {
		super.backSuccessHttp(json, method);
		switch (method) {
		case HttpStaticApi.HTTP_LOGOUT:// 退出登录
			Log.e("TAG", json);
			db = GsonUtil.GsonToBean(json, DataBean.class);
			// A state of 1 confirms the logout; any other state shows the server's message and
			// keeps the user signed in.
			if (db.state == 1) {
				// Clears the shared bean: login flag off, the five verification levels set to 0
				// and the five matching image paths emptied.
				application.getUserinfobean().setLogin(false);
				application.getUserinfobean().setIdentityVerify(0);
				application.getUserinfobean().setWorkVerify(0);
				application.getUserinfobean().setCarVerify(0);
				application.getUserinfobean().setHouseVerify(0);
				application.getUserinfobean().setDegreeVerify(0);
				application.getUserinfobean().setIdentityImg("");
				application.getUserinfobean().setCarImg("");
				application.getUserinfobean().setDegreeImg("");
				application.getUserinfobean().setHouseImg("");
				application.getUserinfobean().setWorkImg("");
				openActivity(LoginActivity.class);
				// MainActivity is closed through its static instance so that back navigation
				// cannot return to signed-in screens.
				MainActivity.instance.finish();
				finish();
			}else{
				ToastUtil.makeShortText(this, db.message);
			}
			break;
		case HttpStaticApi.HTTP_TEL:// 查询客服电话
			try {
				JSONObject json2 = new JSONObject(json);
				// Only a state of 1 updates the number; the phone number is the reply's list
				// value.
				if(json2.getInt("state")==1){
					telephone_number.setText(json2.getString("list")+ "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case HttpStaticApi.HTTP_APK:// 版本检测
			try {
				JSONObject json2 = new JSONObject(json);
				// A state of 1 gets no action here; any other state reports the app as already up
				// to date.
				if(json2.getInt("state")==1){
				}else{
					ToastUtil.makeShortText(SettingActivity.this, "当前已是最新版本");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
