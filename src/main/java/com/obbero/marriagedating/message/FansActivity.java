/*
 * An activity version of the follower list that can also follow or unfollow each follower.
 * dataInit asks the server for the signed-in user's followers, and the HTTP_BENOTICED reply
 * refills the list shared with the adapter. Click type 0 opens the user's profile. Click type 1
 * opens a yes/no dialog. Its yes button sends either a concern request or a cancelconcern request,
 * depending on the row's attention value. When either reply succeeds, it fetches the follower list
 * again so the rows reflect the change. The title's left button closes the activity.
 */
package com.obbero.marriagedating.message;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.bean.UserListBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.ConcernAdapter;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.zenrazo.widget.title.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FansActivity extends UnityActivity implements Titlebar.OnNormalTitleClickListener, MyClicker {

	private ListView lv_concern;
	private ConcernAdapter adapter;
	/**
	 * Shared with the adapter and refreshed in place; the dialog and the click handlers index into
	 * it by row position.
	 */
	private List<UserListBean.UserB> list;
	private AlertDialog dialog;
	/**
	 * Holds the parsed reply of the last follow or unfollow request; the only field read from it
	 * is state and, on failure, message.
	 */
	private HomeBean.HomePageBean homePageBean;

	@Override
	protected void setContentAndTitleId() {
		super.setContentAndTitleId(R.layout.activity_concern, R.id.title);
	}

	@Override
	protected void dataInit() {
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
				finish();
				break;
		}

	}

	private void initView() {
		lv_concern = (ListView) findViewById(R.id.lv_concern);
	}

	private void initData() {
		list = new ArrayList<>();
		map = new HashMap<>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		// The request goes out before the adapter is attached; the empty list is filled when the
		// HTTP_BENOTICED reply arrives.
		HttpMethodUtil.benoticed(this, map);
		adapter = new ConcernAdapter(list, this, this);
		lv_concern.setAdapter(adapter);
	}

	@Override
	public void backSuccessHttp(String data, int method) {
		super.backSuccessHttp(data, method);
		switch (method) {
			// The follow (HTTP_CONCERN) and unfollow (HTTP_CANCELCONCERN) replies both re-request the list on state 1,
			// so the attention values in the rows match the server after every change.
			case HttpStaticApi.HTTP_CONCERN:
				homePageBean = GsonUtil.GsonToBean(data, HomeBean.HomePageBean.class);
				if (homePageBean.state == 1) {
					ToastUtil.makeLongText(this, "关注成功");
					// A new map is built so the earlier request's parameters aren't reused; only
					// loveID is needed to list the followers.
					map = new HashMap<>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					HttpMethodUtil.benoticed(this, map);
				} else {
					ToastUtil.makeShortText(this, homePageBean.message);
				}

				break;
			case HttpStaticApi.HTTP_BENOTICED:
				UserListBean userListBean = GsonUtil.GsonToListBean(data, UserListBean.class);
				Log.e("TAG", "data=" + userListBean.state);
				if (userListBean.state == 1) {
					list.clear();
					list.addAll(userListBean.list);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.makeShortText(this, userListBean.message);
				}

				break;
			case HttpStaticApi.HTTP_CANCELCONCERN:
				homePageBean = GsonUtil.GsonToBean(data, HomeBean.HomePageBean.class);
				if (homePageBean.state == 1) {
					ToastUtil.makeLongText(this, "取消成功");
					map = new HashMap<>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					HttpMethodUtil.benoticed(this, map);
				} else {
					ToastUtil.makeShortText(this, homePageBean.message);
				}
				break;
		}
	}

	private void initListener() {

	}

	@Override
	public void myClick(View view, int type) {
		switch (type) {
			case 0:
				Intent intent = new Intent(this, UserInfoActivity.class);
				// The adapter's click view must carry the row index as an Integer tag.
				int i = (Integer) view.getTag();
				intent.putExtra("loveId", list.get(i).friendLoveID);
				startActivity(intent);
				break;
			case 1:
				final int position = (Integer) view.getTag();
				// The row index is passed on to the dialog, which reads the row's attention value
				// again when the button is pressed.
				showConcernDialog(position);
				break;
		}
	}

	@Override
	public void myLongClick(View view, int type) {

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void showConcernDialog(final int position) {

		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_concern, null);

		// This local dialog is the one both buttons close; it shadows the field of the same name.
		final AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog).create();
		dialog.show();

		// The custom layout goes into the window after show(), so the dialog's own content doesn't
		// overwrite it.
		dialog.getWindow().setContentView(layout);

		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		// Attention 1 or 3 turns the prompt into an unfollow question; for any other value the
		// title keeps the text from the layout.
		if (list.get(position).attention==1||list.get(position).attention==3){
			tv_title.setText("是否取消关注");
		}
		TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Values 0 and 2 send a follow request; every other value, such as 1 or 3, sends
				// an unfollow request. For example, a row with attention 2 is followed and a row
				// with attention 3 is unfollowed.
				if (list.get(position).attention == 0 || list.get(position).attention == 2) {
					map = new HashMap<>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					map.put("concernLoveID", list.get(position).friendLoveID);
					map.put("concernNickname", list.get(position).friendNickname);
					// The head-image address is cut back to the part after the download prefix.
					// For example, UrlConfig.APP_IP + "image/download_head.html?img=a.jpg" is sent
					// as "a.jpg"; a value without that prefix is sent unchanged.
					map.put("concernHeadImg", list.get(position).friendHeadImg.replace(UrlConfig.APP_IP + "image/download_head.html?img=", ""));
					HttpMethodUtil.concern(FansActivity.this, map);
					// The dialog closes as soon as the request is sent; the outcome is reported
					// later through backSuccessHttp.
					dialog.cancel();
				} else {
					map = new HashMap<>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					map.put("concernLoveID", list.get(position).friendLoveID);
					HttpMethodUtil.cancelconcern(FansActivity.this, map);
					dialog.cancel();
				}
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
