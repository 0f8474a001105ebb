/*
 * Collects free-text feedback and submits it when the title's right button is pressed, sending the
 * user's loveID and the typed content; a reply whose state is 1 shows a thanks toast and closes
 * the screen.
 */
package com.obbero.marriagedating.me;

import android.widget.EditText;

import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈Activity
 * 
 * */
public class FeedbackActivity extends UnityActivity
{
	private EditText et_feedback;

	@Override
	protected void setContentAndTitleId()
	{
		setContentAndTitleId(R.layout.activity_feedback, R.id.title);
	}

	@Override
	protected void dataInit()
	{
		setTitle("意见反馈", R.mipmap.to_left, "提交");
		initView();
	}

	private void initView()
	{
		et_feedback = (EditText) findViewById(R.id.et_feedback);
		registBackAndRightDo();
	}

	@Override
	protected void rightDo()
	{
		super.rightDo();
		// Only a completely empty field is rejected here; text made only of spaces still counts as
		// content and is sent.
		if (("" + et_feedback.getText()).equals(""))
		{
			ToastUtil.makeShortText(this, "请输入意见反馈");
		} else
		{
			map = new HashMap<String, String>();
			map.put("loveID", application.getUserinfobean().getLoveID());
			map.put("content", et_feedback.getText().toString());
			HttpMethodUtil.proposal(this, map);
		}
	}

	@Override
	public void backSuccessHttp(String data, int method)
	{
		super.backSuccessHttp(data, method);
		switch (method)
		{
		case HttpStaticApi.HTTP_PROPOSAL:
			try
			{
				// Any state other than 1 leaves the screen open with no message, and a reply that
				// cannot be parsed as JSON only prints a stack trace.
				if(new JSONObject(data).getInt("state") == 1){
					ToastUtil.makeShortText(this, "提交成功，感谢您的反馈。");
					finish();
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;

		}
	}
}
