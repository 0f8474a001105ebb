/*
 * Shows the signed-in user's system messages. dataInit finds the list view, sends one request with
 * the user's loveID, and binds an empty list to the adapter. The reply in backSuccessHttp replaces
 * the list contents and refreshes the view, or shows the server message when state is not 1.
 */
package com.obbero.marriagedating.message;

import android.widget.ListView;

import com.obbero.bean.HomeBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.SystemMessageAdapter;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemMessageActivity extends UnityActivity {
	private SystemMessageAdapter adapter;
	private List<HomeBean.UserBean> list;
	private ListView lv_message;

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_system_message, R.id.title);
		registBackAndRightDo();
	}

	@Override
	protected void dataInit() {
		setTitle("系统消息", R.mipmap.to_left, null);
		initView();
		initData();
	}

	private void initView() {
		lv_message = (ListView) findViewById(R.id.lv_message);
	}

	private void initData() {
		// backSuccessHttp writes into list and adapter, which are created just below this request.
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		HttpMethodUtil.sysinfos(this, map);

		list = new ArrayList<HomeBean.UserBean>();

		adapter = new SystemMessageAdapter(list, this);
		lv_message.setAdapter(adapter);

	}

	@Override
	public void backSuccessHttp(String data, int method) {
		super.backSuccessHttp(data, method);
		switch (method) {
		case HttpStaticApi.HTTP_SYSINFOS: // 系统消息
			HomeBean.HomePageBean homePageBean = GsonUtil
					.GsonToBean(data, HomeBean.HomePageBean.class);
			if (homePageBean.state == 1) {
				list.clear();
				list.addAll(homePageBean.list);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, homePageBean.message);
			}
			break;
		default:
			break;
		}
	}

}
