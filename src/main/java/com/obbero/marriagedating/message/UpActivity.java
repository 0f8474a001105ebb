/*
 * Lists users who liked the signed-in user, fetched as page 1 with the user's loveID.
 * backSuccessHttp replaces the list on a state 1 reply or shows the server message otherwise. The
 * adapter reports row clicks through myClick, where type 0 opens the profile of the user at the
 * tagged list index.
 */
package com.obbero.marriagedating.message;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obbero.bean.UserListBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.UpAdapter;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 点赞
 */
public class UpActivity extends UnityActivity implements MyClicker {
	private UpAdapter adapter;
	private List<UserListBean.UserB> list;
	private ListView lv_up;
	/**
	 * Always sent as "1"; nothing in this class changes it.
	 */
	private String page = "1";

	@Override
	protected void setContentAndTitleId() {
		super.setContentAndTitleId(R.layout.fragment_up, R.id.title);
	}

	@Override
	protected void dataInit() {
		setTitle("赞过我的", R.mipmap.to_left, null);
		registBackAndRightDo();
		initView();
		initData();
		initListener();
	}

	private void initView() {
		lv_up = (ListView) findViewById(R.id.lv_up);
	}

	private void initData() {
		list = new ArrayList<UserListBean.UserB>();
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		map.put("page", page);
		// This is getconcern, a different call from getconcerns used for the follow list; its
		// reply is matched as HTTP_GETCONCERN.
		HttpMethodUtil.getconcern(this, map);
		adapter = new UpAdapter(list, this, this);
		lv_up.setAdapter(adapter);
	}

	@Override
	public void backSuccessHttp(String data, int method) {
		super.backSuccessHttp(data, method);
		switch (method) {
		case HttpStaticApi.HTTP_GETCONCERN:// 点赞列表
			UserListBean ulb = GsonUtil.GsonToListBean(data, UserListBean.class);
			if (ulb.state == 1) {
				list.clear();
				list.addAll(ulb.list);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, ulb.message);
			}
			break;
		default:
			break;
		}
	}

	private void initListener() {

	}

	@Override
	public void myClick(View view, int type) {
		switch (type) {
		case 0:
			int position = (Integer) view.getTag();
			Intent intent = new Intent(this, UserInfoActivity.class);
			// The profile is keyed on the liker's loveID, whereas the follow list uses
			// friendLoveID.
			intent.putExtra("loveId", list.get(position).loveID);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void myLongClick(View view, int type) {

	}

}
