/*
 * Shows the signed-in user's followed users in a list with a header row, loaded by one request
 * keyed on the user's loveID, and backSuccessHttp replaces the list contents when the reply
 * arrives. Clicks inside rows come back from the adapter through myClick: type 0 opens that user's
 * profile, and type 1 saves the row index in position and asks for confirmation before sending an
 * unfollow request. When the launching intent carries state "发送名片", tapping a row instead returns
 * that user's image, loveID and nickname with result code 42 and closes the screen. The saved
 * position is the row that backSuccessHttp removes once the unfollow succeeds.
 */
package com.obbero.marriagedating.message;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.bean.UserListBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.MeConcernAdapter;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注Activity
 */
public class MeConcernActivity extends UnityActivity implements MyClicker {
	private String page = "1";
	private List<UserListBean.UserB> list;
	private HomeBean.HomePageBean homePageBean;
	private MeConcernAdapter adapter;
	private View v_head;
	private ListView lv_concern;
	/**
	 * Row index of the pending unfollow, set by myClick case 1 and read by the HTTP_CANCELCONCERN
	 * reply to remove that row.
	 */
	private int position;

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_me_concern, R.id.title);
	}

	@Override
	protected void dataInit() {
		setTitle("关注", R.mipmap.to_left, null);
		registBackAndRightDo();
		initView();
		initData();
		initListener();
	}

	private void initView() {
		lv_concern = (ListView) findViewById(R.id.lv_concern);
		v_head = LayoutInflater.from(this).inflate(
				R.layout.item_me_cornern_head, null);
		lv_concern.addHeaderView(v_head); // 有了这一句, 就可以添加头部

	}

	private void initData() {
		// The list is created here and shared with the adapter, so refilling it in backSuccessHttp
		// and notifying the adapter is enough to redraw.
		list = new ArrayList<UserListBean.UserB>();

		// map is a base-class field, replaced with a fresh HashMap for each request.
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		HttpMethodUtil.getconcerns(this, map);

		adapter = new MeConcernAdapter(list, this, this);
		lv_concern.setAdapter(adapter);
	}

	private void initListener() {
		if (getIntent().getStringExtra("state") != null
				&& getIntent().getStringExtra("state").equals("发送名片")) {// 发送名片
			lv_concern.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 头部视图占第0项
					if (position < 1) {
						return;
					}
					Log.e("TAG", "发送名片");
					Intent intent = new Intent();
					// ListView positions count the header, so the data index is position minus 1;
					// for example, tapping the first user gives position 1 and list index 0.
					intent.putExtra("detailHeaderImg",
							list.get(position - 1).friendHeadImg);
					intent.putExtra("FriendLoveID",
							list.get(position - 1).friendLoveID);
					intent.putExtra("FriendNickName",
							list.get(position - 1).friendNickname);
					// Result code 42 with these three extras is what the launching screen
					// receives.
					setResult(42, intent);
					finish();
				}
			});
		}

	}

	@Override
	public void backSuccessHttp(String data, int method) {
		super.backSuccessHttp(data, method);
		switch (method) {
		case HttpStaticApi.HTTP_GETCONCERNS: // 关注列表
			UserListBean ulb = GsonUtil.GsonToListBean(data, UserListBean.class);
			// State 1 means success; any other state shows the server message and leaves the list
			// as it was.
			if (ulb.state == 1) {
				list.clear();
				list.addAll(ulb.list);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, ulb.message);
			}
			break;
		case HttpStaticApi.HTTP_CANCELCONCERN: // 取消关注
			homePageBean = GsonUtil.GsonToBean(data, HomeBean.HomePageBean.class);
			if (homePageBean.state == 1) {
				ToastUtil.makeLongText(this, "取消成功");
				// Removes by the list index saved in myClick, which comes from the adapter's tag
				// and has no header offset.
				list.remove(position);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, homePageBean.message);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void myClick(View view, int type) {
		switch (type) {
		case 0:
			// The adapter tags each clickable view with its list index, so, unlike the item-click
			// path, no header adjustment is needed.
			int i = (Integer) view.getTag();
			Intent intent = new Intent(this, UserInfoActivity.class);
			intent.putExtra("loveId", list.get(i).friendLoveID);
			startActivity(intent);
			break;
		case 1:// 取消关注
			position = (Integer) view.getTag();
			showConcernDialog(position);
			break;

		default:
			break;
		}
	}

	@Override
	public void myLongClick(View view, int type) {

	}

	/**
	 * 自定义对话框---是否取消关注
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showConcernDialog(final int position) {
		// setContentView is called after show() so that this custom layout replaces the one the
		// dialog installs when it is created.
		View layout = LayoutInflater.from(this).inflate(
				R.layout.dialog_concern, null);
		// 第二个参数是Dialog的主题
		final AlertDialog dialog = new AlertDialog.Builder(this,
				R.style.dialog).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		tv_title.setText("是否取消关注");
		TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
		tv_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends both the user's loveID and the followed user's loveID; the row is removed
				// only after the server confirms in backSuccessHttp.
				map = new HashMap<String, String>();
				map.put("loveID", application.getUserinfobean().getLoveID());
				map.put("concernLoveID", list.get(position).friendLoveID);
				HttpMethodUtil.cancelconcern(MeConcernActivity.this, map);
				dialog.cancel();
			}
		});
		TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
		tv_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});
	}

}
