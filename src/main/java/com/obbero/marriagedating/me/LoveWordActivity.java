/*
 * Edits the user's love declaration: the screen opens with the current text from the "loveword"
 * extra, the right title button sends it with the loveID, and a successful reply hands the new
 * text back to the caller as result 5120 before closing.
 */
package com.obbero.marriagedating.me;

import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.obbero.bean.UserInfoDataBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.Mytools;
import com.obbero.utils.ToastUtil;

import java.util.HashMap;

/**
 * 情感宣言Activity
 * 
 * */
public class LoveWordActivity extends UnityActivity
{
	private UserInfoDataBean uidb;
	private EditText et_love_word;

	@Override
	protected void setContentAndTitleId()
	{
		setContentAndTitleId(R.layout.activity_love_word, R.id.title);
	}

	@Override
	protected void dataInit()
	{
		registBackAndRightDo();
		et_love_word = (EditText) findViewById(R.id.et_love_word);
		setTitle("爱情宣言", R.mipmap.to_left, "完成");
		String loveword = getIntent().getStringExtra("loveword");
		et_love_word.setText(loveword);
		// Puts the cursor after the prefilled text so typing continues at its end.
		et_love_word.setSelection(et_love_word.getText().length());
	}

	@Override
	protected void rightDo()
	{
		super.rightDo();
		if (("" + et_love_word.getText()).equals(""))
		{
			ToastUtil.makeShortText(this, "请填写爱情宣言");
		} else
		{
			// The keyboard is closed only when a request is actually sent; an empty field keeps it
			// open and shows a toast instead.
			Mytools.Closekeyboard(this);
			map = new HashMap<String, String>();
			map.put("loveID", application.getUserinfobean().getLoveID());
			map.put("declaration", et_love_word.getText()+"");
			HttpMethodUtil.declaration(this, map);
		}
	}

	@Override
	public void backSuccessHttp(String data, int method)
	{
		super.backSuccessHttp(data, method);
		switch (method)
		{
		case HttpStaticApi.HTTP_DECLARATION:
			Log.e("TAG", data);
			uidb = GsonUtil.GsonToBean(data, UserInfoDataBean.class);

			if (uidb.state == 1)
			{
				ToastUtil.makeShortText(LoveWordActivity.this, "提交成功");

				Intent intent = new Intent();
				// The text is read from the field again when the reply arrives, and MeFragment
				// picks this extra up in its handler for request code 520.
				intent.putExtra("loveword", et_love_word.getText()+"");
				setResult(5120, intent);
				finish();

			} else
			{
				Log.e("TAG", uidb.message);
				ToastUtil.makeShortText(LoveWordActivity.this, uidb.message);
			}

			break;
		}
	}
}
