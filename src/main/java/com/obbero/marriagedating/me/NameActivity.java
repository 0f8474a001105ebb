/*
 * Lets the user edit a nickname, prefilled from the caller's "name" extra. Tapping the title bar's
 * save action sends the text with the user's loveID through HttpMethodUtil.updateinfo. The reply
 * comes back through backSuccessHttp. On success the server's nickname is handed back to the
 * caller as the "name" result extra and the screen closes.
 */
package com.obbero.marriagedating.me;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.obbero.bean.UserInfoDataBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.Mytools;
import com.obbero.utils.ToastUtil;
import com.zenrazo.widget.title.Titlebar;

import java.util.HashMap;

/**更改昵称*/
public class NameActivity extends UnityActivity implements Titlebar.OnNormalTitleClickListener {
	private EditText et_name;
	private UserInfoDataBean uidb;
	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_name, R.id.title);
	}

	@Override
	protected void dataInit() {
		et_name = (EditText)findViewById(R.id.et_name);
		setTitle("昵称", R.mipmap.to_left,"保存");
		titleBar.setOnNormalTitleClickListener(this);
		String name=getIntent().getStringExtra("name");
		// The placeholder "未填写" is not copied in, so an unset nickname starts as an empty field;
		// for a real name the cursor is put after its last character.
		if(!name.equals("未填写")){
		et_name.setText(name);
		et_name.setSelection(et_name.getText().length());
		}
	}

	@Override
	public void backSuccessHttp(String json, int method) {
		super.backSuccessHttp(json, method);
		switch (method) {
		case HttpStaticApi.HTTP_UPDATEINFO://昵称资料
			Log.e("TAG", json);
			uidb=GsonUtil.GsonToBean(json, UserInfoDataBean.class);
			// A state of 1 means the update was accepted: the nickname from the reply's list is
			// returned and the activity finishes; any other state shows the server's message and
			// stays open.
			if(uidb.state==1){
				ToastUtil.makeShortText(this, "昵称修改成功");
				result(uidb.list.nickname);
				finish();
			}else{
				ToastUtil.makeShortText(this, uidb.message);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNormalTitleClick(View v, int mode) {
		switch (mode) {
		// Mode 513 closes without sending anything; 514 checks the input and sends the update
		// request.
		case 513:
			finish();
			break;
		case 514:
			// Input that is empty or only whitespace is rejected here, but the untrimmed text is
			// what gets sent.
			if(Mytools.isEmpty(et_name.getText().toString().trim())){
				ToastUtil.makeShortText(this, "请输入昵称");
				return;
			}
			map=new HashMap<String, String>();
			map.put("loveID", application.getUserinfobean().getLoveID());
			map.put("nickname", et_name.getText().toString());
			HttpMethodUtil.updateinfo(this, map);
			break;
		}
	}
	/**
	 * The result extra carries s, the nickname taken from the server reply, rather than the text
	 * in the field.
	 */
	private void result(String s){
		String name=""+et_name.getText();
		Intent intent=new Intent();
		intent.putExtra("name", s);
		setResult(RESULT_OK, intent);
	}
}
