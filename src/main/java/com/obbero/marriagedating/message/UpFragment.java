/*
 * Fragment form of the liked-me list shown inside NewsFragment. It fetches page 1 of likers for
 * the signed-in user, fills the shared list on a state 1 reply, and opens a profile when the
 * adapter reports a type 0 click. The title bar's left button switches the parent container back
 * to the messages tab through NewsFragment.instance.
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
import com.obbero.marriagedating.adapter.UpAdapter;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.zenrazo.widget.title.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 点赞
 */
public class UpFragment extends BaseFragment implements Titlebar.OnNormalTitleClickListener,MyClicker{
	private UpAdapter adapter;
	private List<UserListBean.UserB> list;
	private ListView lv_up;

	@Override
	protected void setContentAndTitleId() {
		super.setContentAndTitleId(R.layout.fragment_up, R.id.title);
	}

	@Override
	public void afterViewCreated(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.afterViewCreated(inflater, container, savedInstanceState);
		setTitle("赞过我的", R.mipmap.to_left, null);
		// Title clicks are routed to onNormalTitleClick in this fragment.
		titleBar.setOnNormalTitleClickListener(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void onNormalTitleClick(View view, int menuEvent) {
		switch (menuEvent) {
		case 513: // 左侧按钮
			// Depends on NewsFragment.instance being set, which holds while the parent's view
			// exists; tab 0 hides this fragment and shows the messages one.
			NewsFragment.instance.setTabSelection(0);
			break;
		default:
			break;
		}
	}

	private void initView() {
		lv_up = (ListView) findViewById(R.id.lv_up);
	}

	private void initData() {
		list = new ArrayList<UserListBean.UserB>();
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		map.put("page", "1");
		HttpMethodUtil.getconcern(this, map);
		// The adapter gets the host activity as its context and this fragment as the receiver of
		// row clicks.
		adapter = new UpAdapter(list, getActivity(),this);
		lv_up.setAdapter(adapter);
	}

	private void initListener() {

	}

	@Override
	public void myClick(View view, int type) {
		switch (type) {
		case 0:
			Intent intent = new Intent(getActivity(), UserInfoActivity.class);
			// The tag is a list index used directly, since this list has no header row.
			intent.putExtra("loveId", list.get((Integer) view.getTag()).loveID);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void backSuccessHttp(String data, int method) {
		super.backSuccessHttp(data, method);
		// Replies with any other method code get only the base-class handling.
		if (method == HttpStaticApi.HTTP_GETCONCERN) {
			UserListBean ulb = GsonUtil.GsonToListBean(data, UserListBean.class);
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
