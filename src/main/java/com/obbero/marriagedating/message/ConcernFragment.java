/*
 * A tab fragment that lists the users who follow the signed-in user. initData sends a "benoticed"
 * request keyed by that user's loveID, and the reply comes back through backSuccessHttp as
 * HTTP_BENOTICED, which refills the list the adapter shows. Tapping a row with click type 0 opens
 * UserInfoActivity for that row's friendLoveID. The title's left button doesn't close anything; it
 * switches NewsFragment back to tab 0.
 */
package com.obbero.marriagedating.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obbero.bean.UserListBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.BaseFragment;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.adapter.ConcernAdapter;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.zenrazo.widget.title.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConcernFragment extends BaseFragment implements Titlebar.OnNormalTitleClickListener, MyClicker {

	private ListView lv_concern;
	private ConcernAdapter adapter;
	/**
	 * This is the same object given to the adapter; replies refresh it in place with clear and
	 * addAll, so assigning a new list here would leave the adapter showing the old one.
	 */
	private List<UserListBean.UserB> list;

	@Override
	protected void setContentAndTitleId() {
		super.setContentAndTitleId(R.layout.fragment_concern, R.id.title);
	}

	@Override
	public void afterViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.afterViewCreated(inflater, container, savedInstanceState);
		setTitle("粉丝", R.mipmap.to_left, null);
		titleBar.setOnNormalTitleClickListener(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void onNormalTitleClick(View view, int menuEvent) {

		switch (menuEvent) {

			// left title button
			case 513:
				// NewsFragment.instance is a static reference and must already be set when this
				// button is pressed.
				NewsFragment.instance.setTabSelection(0);
				break;
		}

	}

	private void initView() {
		lv_concern = (ListView) findViewById(R.id.lv_concern);
	}

	private void initData() {
		// The list exists before the request goes out, because backSuccessHttp writes into it.
		list = new ArrayList<UserListBean.UserB>();
		// map is the request-parameter field this class inherits from BaseFragment.
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		HttpMethodUtil.benoticed(this, map);
		adapter = new ConcernAdapter(list, getActivity(), this);
		lv_concern.setAdapter(adapter);
	}

	private void initListener() {

	}

	@Override
	public void myClick(View view, int type) {
		switch (type) {
			case 0:
				Intent intent = new Intent(getActivity(), UserInfoActivity.class);
				// The row view's tag must hold an Integer row index into list.
				intent.putExtra("loveId", list.get((Integer) view.getTag()).friendLoveID);
				startActivity(intent);
				break;
		}
	}

	@Override
	public void backSuccessHttp(String data, int method) {
		super.backSuccessHttp(data, method);
		if (method == HttpStaticApi.HTTP_BENOTICED) {
			UserListBean ulb = GsonUtil.GsonToListBean(data, UserListBean.class);
			// Only state 1 replaces the rows; any other state keeps the current rows and shows the
			// server's message.
			if (ulb.state == 1) {
				list.clear();
				list.addAll(ulb.list);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(getActivity(), ulb.message);
			}
		}
	}

	@Override
	public void myLongClick(View view, int type) {

	}
}
