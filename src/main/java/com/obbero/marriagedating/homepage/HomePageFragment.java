/*
 * Shows the home screen, with an image carousel, a dot indicator and age and height filter labels
 * in a list header above a list of recommended users. Loading is a chain of requests whose replies
 * all arrive in backSuccessHttp. The home reply fills the carousel, keeps its users in homeList
 * and then asks for saved filter conditions. A filter reply lists the filtered users ahead of
 * homeList. New criteria come from a local broadcast or from SelectActivity's result, and both set
 * type to 1, so follow and unfollow replies rerun the filter rather than the home request.
 */
package com.obbero.marriagedating.homepage;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.ConditionBean;
import com.obbero.bean.HomeBean;
import com.obbero.customview.CarouselView;
import com.obbero.customview.DotView;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.BaseFragment;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.adapter.IndexAdapter;
import com.obbero.marriagedating.message.UserInfoActivity;
import com.obbero.utils.EMChatUtils;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.zenrazo.widget.title.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页的Fragment
 */
public class HomePageFragment extends BaseFragment implements
		Titlebar.OnNormalTitleClickListener, MyClicker ,View.OnClickListener{
	private ListView lv_index;
	private View headView;
	private TextView tv_select;
	/**
	 * Backing list handed to the adapter once; every refresh clears and refills this same
	 * instance, then notifies the adapter.
	 */
	private List<HomeBean.UserBean> list;
	private IndexAdapter adapter;
	private TextView tv_age, tv_height;
	private CarouselView showView, showview;
	private HomeBean homeBean;
	/**
	 * Unfiltered recommendations from the last home reply, appended after any filter results and
	 * used alone when filtering yields nothing.
	 */
	private ArrayList<HomeBean.UserBean> homeList;
	private HomeBean.HomePageBean homePageBean;
	private DotView dv_dotView;
	/**
	 * Copied from the user info in initData and again whenever the fragment is shown; myClick acts
	 * only when both equal 1.
	 */
	private int identityVerify, workVerify;
	/**
	 * 0 after a home load, 1 once criteria have been picked; after a follow change it decides
	 * whether the home request or the filter request is resent.
	 */
	private int type;
	/**
	 * The select fields only feed the header labels; age through livelocality keep the last picked
	 * criteria in request form, reused when a follow change reruns the filter.
	 */
	private String selectAge, selectHeight, selectIncome, selectDegree, selectMarriage,
			selectLivelocality,age,height,income,degree,marriage,livelocality;
	private ConditionBean conditionBean;
	private Boolean isMessage = false;

	@Override
	protected void setContentAndTitleId() {
		super.setContentAndTitleId(R.layout.fragment_homepage, R.id.title);
	}

	@Override
	public void afterViewCreated(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.afterViewCreated(inflater, container, savedInstanceState);

		titleBar.setOnNormalTitleClickListener(this);
		setTitle("首页", null, R.mipmap.search);

		initView();
		initData();
		initListener();
		IntentFilter filter = new IntentFilter();
		// The receiver and onActivityResult convert the extras the same way, so either source
		// leaves identical criteria fields.
		filter.addAction("AAA");
		// Only this app's own broadcast, from SelectActivity, reaches the receiver.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in afterViewCreated so the receiver does not outlive the
		// fragment.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent data) {
			if ("AAA".equals(data.getAction())) {
				// Units are stripped before display and before sending, so the label and the
				// request carry the bare range.
				age = data.getStringExtra("age").replace("岁", "");
				tv_age.setText(age);
				degree = data.getStringExtra("degree");
				height = data.getStringExtra("height").replace("cm", "");
				tv_height.setText(height);
				income = data.getStringExtra("income");

				// The two open-ended choices become comparison strings and the rest lose the
				// currency unit, e.g. "5000-10000元" becomes "5000-10000".
				if (income.equals("2000以下")) {
					income = "<2000";
				} else if (income.equals("20000元以上")) {
					income = ">20000";
				} else {
					income = income.replace("元", "");
				}
				// Every hyphen is removed, not just the first.
				livelocality = data.getStringExtra("livelocality").replace(
						"-", "");
				marriage = data.getStringExtra("marriage");
				// Three known statuses map to single letters; any other value is sent unchanged.
				if (marriage.equals("未婚")) {
					marriage = "N";
				} else if (marriage.equals("离异")) {
					marriage = "D";
				} else if (marriage.equals("丧偶")) {
					marriage = "B";
				}

				// A fresh map is built each time, so no key from an earlier request carries over.
				map = new HashMap<String, String>();
				map.put("age", age);
				map.put("loveID", application.getUserinfobean().getLoveID());
				map.put("degree", degree);
				map.put("height", height);
				map.put("income", income);
				map.put("livelocality", livelocality);
				map.put("marriage", marriage);

				type = 1;
				isMessage = true;
				HttpMethodUtil.filter(HomePageFragment.this, map);

			}

		}
	};

	private void initView() {
		// Final so the carousel callback below can capture it and load each slide's image.
		final BitmapUtils bitmapUtils = new BitmapUtils(getActivity());

		headView = LayoutInflater.from(getContext()).inflate(
				R.layout.head_index, null);
		lv_index = (ListView) rootView.findViewById(R.id.lv_index);
		// Added here, before initData sets the adapter, because older ListView versions reject a
		// header added after setAdapter.
		lv_index.addHeaderView(headView);
		tv_select = (TextView) headView.findViewById(R.id.tv_select);
		tv_age = (TextView) headView.findViewById(R.id.tv_age);
		tv_height = (TextView) headView.findViewById(R.id.tv_height);
		showView = (CarouselView) headView.findViewById(R.id.showView);

		dv_dotView = (DotView) headView.findViewById(R.id.dv_dotView);
		showView.setResourceId(R.layout.item_showview);
		if (showView != null) {
			dv_dotView.setDotGap(14);
			showView.setResourceId(R.layout.item_showview);
			showView.setCarouselPlan(new CarouselView.CarouselPlan() {

				@Override
				public void onBindViewHolder(View v, Object bean) {
					ImageView iv_showView = (ImageView) v
							.findViewById(R.id.iv_showView);
					// Each carousel item is an image URL string added from carouselImg in the home
					// reply.
					bitmapUtils.display(iv_showView, (String) bean);
				}

				@Override
				public void onStateChange(int position) {
					// The dot index is one less than the position the carousel reports.
					dv_dotView.setChecked(position - 1);
				}
			});
		}
	}

	private void initData() {
		homeList = new ArrayList<HomeBean.UserBean>();
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		HttpMethodUtil.home(this, map);
		list = new ArrayList<HomeBean.UserBean>();
		// Passing this as the clicker routes row taps to myClick with a type code and the row
		// position in the view tag.
		adapter = new IndexAdapter(list, getContext(), this);
		lv_index.setAdapter(adapter);

		identityVerify = application.getUserinfobean().getIdentityVerify();
		workVerify = application.getUserinfobean().getWorkVerify();

	}

	@Override
	public void backSuccessHttp(String data, int method) {
		super.backSuccessHttp(data, method);
		switch (method) {
		case HttpStaticApi.HTTP_GETCONDITION:
			// 获取筛选条件
			conditionBean = GsonUtil
					.GsonToBean(data, ConditionBean.class);
			// With saved conditions, the labels show them without units, but the filter request
			// sends the saved values as received.
			if (conditionBean.state == 1) {
				selectAge = conditionBean.list.age.replace("岁", "");
				tv_age.setText(selectAge);
				selectHeight = conditionBean.list.height.replace("cm", "");
				tv_height.setText(selectHeight);

				map = new HashMap<String, String>();
				map.put("loveID", application.getUserinfobean().getLoveID());
				map.put("age", conditionBean.list.age);
				map.put("degree", conditionBean.list.degree);
				map.put("height", conditionBean.list.height);
				map.put("income", conditionBean.list.income);
				map.put("livelocality", conditionBean.list.livelocality);
				map.put("marriage", conditionBean.list.marriage);
				HttpMethodUtil.filter(this, map);

			} else {
				// Without saved conditions a default range of five either side is shown, floored
				// at 18 when age minus five is not above 18: age 30 gives "25-35", age 22 gives
				// "18-27".
				int age1=Integer.parseInt(application.getUserinfobean().getAge());
				if (age1-5>18) {
					tv_age.setText((age1-5)+"-"+(age1+5));
				}else
				{
					tv_age.setText(18+"-"+(age1+5));
				}

				int height1=Integer.parseInt(application.getUserinfobean().getHeight());
				// Height gets the same plus or minus five with no floor, e.g. 170 gives "165-175".
				tv_height.setText((height1-5)+"-"+(height1+5));
				// No filter request is sent in this branch, so the list shows the home
				// recommendations only.
				list.clear();
				list.addAll(homeList);
				adapter.notifyDataSetChanged();
			}
			break;
		case HttpStaticApi.HTTP_HOME:
			// 首页推荐网络请求成功
			homeBean = GsonUtil
					.GsonToBean(data, HomeBean.class);
			if (homeBean.state == 1) {
				// Playback is stopped and the items cleared before re-adding, so a reload replaces
				// the slides rather than appending, and the dot count matches the new image count.
				showView.stopPlay();
				showView.clear();
				for (int i = 0; i < homeBean.list.carouselImg.size(); i++) {
					showView.add(homeBean.list.carouselImg.get(i));
				}
				showView.notifyDataSetChanged();
				dv_dotView.setDotNum(homeBean.list.carouselImg.size());
				showView.startPlay(3000);
				list.clear();
				homeList.clear();
				homeList.addAll(homeBean.list.users);
				// Back in home mode; the displayed list is rebuilt only when the condition reply
				// and possibly a filter reply arrive.
				type = 0;
				map = new HashMap<String, String>();
				map.put("loveID", application.getUserinfobean().getLoveID());
				HttpMethodUtil.getcondition(this, map);

			} else {
				ToastUtil.makeShortText(getActivity(), homeBean.message);
			}
			break;
		case HttpStaticApi.HTTP_FILTER:
			// 筛选结果
			homePageBean = GsonUtil.GsonToBean(
					data, HomeBean.HomePageBean.class);
			if (homePageBean.state == 1) {
				// Filtered users come first, then all of homeList; a user present in both appears
				// twice.
				list.clear();
				list.addAll(homePageBean.list);
				list.addAll(homeList);
				adapter.notifyDataSetChanged();

			} else {
				// On a failed filter the list falls back to the home recommendations.
				list.clear();
				list.addAll(homeList);
				adapter.notifyDataSetChanged();
				if (isMessage) {
					isMessage = false;
				}
			}
			break;

		case HttpStaticApi.HTTP_CONCERN:
			// 首页关注请求成功
			homePageBean = GsonUtil.GsonToBean(
					data, HomeBean.HomePageBean.class);
			if (homePageBean.state == 1) {
				ToastUtil.makeLongText(getActivity(), "关注成功");
				// Reloads whichever view was showing so the row's attention state is refreshed
				// from the server.
				if (type == 0) {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					HttpMethodUtil.home(this, map);
				} else {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					map.put("age", this.age);
					map.put("degree", degree);
					map.put("height", this.height);
					map.put("income", income);
					map.put("livelocality", livelocality);
					map.put("marriage", marriage);
					HttpMethodUtil.filter(this, map);
				}
			} else {
				ToastUtil.makeShortText(getActivity(), homePageBean.message);
			}
			break;
		case HttpStaticApi.HTTP_CANCELCONCERN:
			// 取消关注
			homePageBean = GsonUtil.GsonToBean(
					data, HomeBean.HomePageBean.class);
			// Same reload choice as a successful follow.
			if (homePageBean.state == 1) {
				ToastUtil.makeLongText(getActivity(), "取消成功");
				if (type == 0) {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					HttpMethodUtil.home(this, map);
				} else {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean().getLoveID());

					map.put("age", this.age);
					map.put("degree", degree);
					map.put("height", this.height);
					map.put("income", income);
					map.put("livelocality", livelocality);
					map.put("marriage", marriage);
					HttpMethodUtil.filter(this, map);
				}
			} else {
				ToastUtil.makeShortText(getActivity(), homePageBean.message);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; SelectActivity returns 10 for picked criteria, and the
		// extras are converted as in the receiver.
		if (resultCode == 10) {
			age = data.getStringExtra("age").replace("岁", "");
			tv_age.setText(age);
			degree = data.getStringExtra("degree");
			height = data.getStringExtra("height").replace("cm", "");
			tv_height.setText(height);
			income = data.getStringExtra("income");

			if (income.equals("2000以下")) {
				income = "<2000";
			} else if (income.equals("20000元以上")) {
				income = ">20000";
			} else {
				income = income.replace("元", "");
			}
			livelocality = data.getStringExtra("livelocality").replace("-", "");
			marriage = data.getStringExtra("marriage");
			if (marriage.equals("未婚")) {
				marriage = "N";
			} else if (marriage.equals("离异")) {
				marriage = "D";
			} else if (marriage.equals("丧偶")) {
				marriage = "B";
			}

			map = new HashMap<String, String>();
			map.put("age", age);
			map.put("loveID", application.getUserinfobean().getLoveID());
			map.put("degree", degree);
			map.put("height", height);
			map.put("income", income);
			map.put("livelocality", livelocality);
			map.put("marriage", marriage);

			type = 1;
			// Unlike the receiver path, isMessage is left unchanged here.
			HttpMethodUtil.filter(this, map);

		}
	}

	private void initListener() {
		tv_select.setOnClickListener(this);
	}

	@Override
	public void onNormalTitleClick(View view, int menuEvent) {
		// Only menu event 514 is handled; other title events are ignored.
		switch (menuEvent) {
		case 514: {
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			getContext().startActivity(intent);
			break;
		}
		}
	}

	@Override
	public void myLongClick(View view, int type) {

	}

	@Override
	public void myClick(View view, int type) {
		// Row actions are allowed only when both verification flags equal 1, otherwise a toast
		// explains the block.
		if (identityVerify == 1 && workVerify == 1) {
			switch (type) {
			case 0:
				// 头像
				int i = (Integer) view.getTag();
				Intent intent = new Intent(getActivity(), UserInfoActivity.class);
				intent.putExtra("loveId", list.get(i).loveID);
				startActivity(intent);
				break;
			case 1:
				// 关注
				int position = (Integer) view.getTag();
				// The user's own loveID is refused before any dialog is shown.
				if (list.get(position).loveID.equals(application
						.getUserinfobean().getLoveID())) {
					ToastUtil.makeShortText(getActivity(), "不能对自己进行关注");
				} else {
					showConcernDialog(position);
				}

				break;
			case 2:
				// 聊天
				int posi = (Integer) view.getTag();
				Log.e("TAG","list.get(posi).headImg="+list.get(posi).headImg);
				if (list.get(posi).loveID.equals(application.getUserinfobean()
						.getLoveID())) {
					ToastUtil.makeShortText(getActivity(), "不能和自己聊天");
				} else {
					EMChatUtils.toChat(getActivity(), list.get(posi).loveID,
							list.get(posi).nickname, list.get(posi).headImg);
				}
				break;
			}
		} else {
			ToastUtil.makeShortText(getActivity(), "您身份信息还没有审核，无法进行此操作");
		}
	}

	/**
	 * 点击关注弹出的对话框
	 */
	@TargetApi(11)
	private void showConcernDialog(final int position) {
		// The dialog is shown before its content view is set, because the window content is
		// replaced after show.
		final View layout = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_concern, null);
		final AlertDialog dialog = new AlertDialog.Builder(getActivity(),
				R.style.dialog).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		// Attention values 1 and 3 count as already followed and change the title; for other
		// values the layout's default title stays.
		if (list.get(position).attention == 1
				|| list.get(position).attention == 3) {
			tv_title.setText("是否取消关注");
		}
		TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
		tv_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Values 0 and 2 send a follow request and any other value sends an unfollow; the
				// reply comes back through backSuccessHttp.
				if (list.get(position).attention == 0
						|| list.get(position).attention == 2) {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean()
							.getLoveID());
					map.put("concernLoveID", list.get(position).loveID);
					map.put("concernNickname", list.get(position).nickname);
					// The server's image download prefix is stripped so only the image parameter
					// is sent as the head image.
					map.put(
							"concernHeadImg",
							list.get(position).headImg
									.replace(
											UrlConfig.APP_IP + "image/download_head.html?img=",
											""));
					HttpMethodUtil.concern(HomePageFragment.this, map);
					dialog.cancel();
				} else {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean()
							.getLoveID());
					map.put("concernLoveID", list.get(position).loveID);
					HttpMethodUtil.cancelconcern(HomePageFragment.this, map);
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

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Verification may change while the fragment is hidden, so the flags are re-read each time
		// it is shown again.
		if (!hidden) {
			// 重新显示时刷新认证状态
			identityVerify = application.getUserinfobean().getIdentityVerify();
			workVerify = application.getUserinfobean().getWorkVerify();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select:
			Intent intent = new Intent(getActivity(), SelectActivity.class);
			intent.putExtra("state", "0");
			// The criteria come back through onActivityResult, which checks result code 10, not
			// this request code.
			startActivityForResult(intent, 10);
			break;
		}
	}

}
