/*
 * An Android screen that searches other users by text and lists recommended users and companies.
 * dataInit runs initView, initData and initListener in that order, because adapters and listeners
 * attach to views found in initView. Requests go out through HttpMethodUtil with the inherited map
 * field, which is replaced before each call. Each response returns through backSuccessHttp, keyed
 * by requestType, which refills the matching list in place and notifies its adapter. A follow or
 * unfollow that succeeds re-runs the last search, so the result rows show the new attention state.
 */
package com.obbero.marriagedating.homepage;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.customview.HorizontalListView;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.CompanyAdapter;
import com.obbero.marriagedating.adapter.IndexAdapter;
import com.obbero.marriagedating.adapter.UserAdapter;
import com.obbero.marriagedating.message.UserInfoActivity;
import com.obbero.utils.EMChatUtils;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  @description 搜索
 */
public class SearchActivity extends UnityActivity implements MyClicker,AdapterView.OnItemClickListener,View.OnClickListener{
	
	/**
	 * Lives inside headView rather than the activity layout, so it is looked up through headView.
	 */
	private EditText et_search;
	private View headView;
	/**
	 * Backs IndexAdapter, and row positions read from view tags index it in myClick and
	 * showConcernDialog.
	 */
	private List<HomeBean.UserBean>list;
	private IndexAdapter adapter;
	private ListView lv_search;
	private RelativeLayout rl_hint;
	//相关用户
	private HorizontalListView lv_user;
	private UserAdapter userAdapter;
	/**
	 * Reused by every response case that parses a HomePageBean, so it holds only the latest such
	 * response.
	 */
	private HomeBean.HomePageBean homePageBean;
	private List<HomeBean.UserBean>UserList;
	/**
	 * Holds the parsed recommend-company response, whose list fills companyList.
	 */
	private HomeBean.UserBean userBean;
	//相关公司
	private HorizontalListView lv_company;
	private List<HomeBean.Company>companyList;
	private CompanyAdapter companyAdapter;
	//是否已经提交验证资料
	private int identityVerify,workVerify;
	private TextView tv_yes,tv_no;
	/**
	 * Last query sent on Enter; the follow and unfollow success cases send it again to refresh
	 * results.
	 */
	private String text;
	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_search, R.id.title);
	}

	@Override
	protected void dataInit() {
		setTitle("搜索", R.mipmap.to_left, null);
		registBackAndRightDo();
		initView();
		initData();
		initListener();
	}

	private void initView() {
		// The header is added in initView, before setAdapter runs in initData, so the search box
		// scrolls with the results. Older Android versions require headers before the adapter.
		headView = LayoutInflater.from(this).inflate(R.layout.head_search, null);
		lv_search = (ListView)findViewById(R.id.lv_search);
		lv_search.addHeaderView(headView);
		lv_user = (HorizontalListView)findViewById(R.id.lv_user);
		lv_company = (HorizontalListView)findViewById(R.id.lv_company);
		et_search = (EditText)headView.findViewById(R.id.et_search);
		rl_hint = (RelativeLayout)headView.findViewById(R.id.rl_hint);
	}

	private void initData() {
		list = new ArrayList<>();
		UserList = new ArrayList<>();
		companyList = new ArrayList<>();
		// Each adapter keeps the list instance it is given here, so later updates use clear and
		// addAll instead of assigning a new list.
		adapter = new IndexAdapter(this.list, this, this);
		lv_search.setAdapter(adapter);
		userAdapter = new UserAdapter(this.UserList, this);
		lv_user.setAdapter(userAdapter);
		companyAdapter = new CompanyAdapter(this.companyList, this);
		lv_company.setAdapter(companyAdapter);
		// Both recommend requests share this one map, which carries only loveID.
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		HttpMethodUtil.recommenduser(this, map);
		HttpMethodUtil.recommendcompany(this, map);
		identityVerify = application.getUserinfobean().getIdentityVerify();
		workVerify = application.getUserinfobean().getWorkVerify();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// only react once per key press, not on both down and up
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Checked only on ENTER key-down, so one press sends one search.
			if (identityVerify == 1 && workVerify == 1) {
				text = et_search.getText().toString();
				// Only spaces are stripped for this test. For example, "   " becomes "" and shows
				// the toast, while " ab " is sent unchanged.
				if (!text.replace(" ", "").equals("")) {
					map = new HashMap<String, String>();
					map.put("text", text);
					map.put("loveID", application.getUserinfobean().getLoveID());
					HttpMethodUtil.search(this, map);
				} else {
					ToastUtil.makeShortText(this, "输入空是搜索不到的哦");
				}
			} else {
				ToastUtil.makeShortText(this, "您身份信息还没有审核，无法进行此操作");
			}
		}
		// The super call still runs for every key, so normal key handling is kept.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void backSuccessHttp(String json, int requestType) {
		super.backSuccessHttp(json, requestType);
		// In every case the json is parsed, state 1 counts as success, and any other state shows
		// the server's message.
		switch (requestType) {
		// 搜索结果
		case HttpStaticApi.HTTP_SEARCH:
			homePageBean = GsonUtil.GsonToBean(json, HomeBean.HomePageBean.class);
			if (homePageBean.state == 1) {
				list.clear();
				list.addAll(homePageBean.list);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, homePageBean.message);
			}
			break;
		// 推荐用户
		case HttpStaticApi.HTTP_RECOMMENDUSER:
			homePageBean = GsonUtil.GsonToBean(json, HomeBean.HomePageBean.class);
			if (homePageBean.state == 1) {
				UserList.clear();
				UserList.addAll(homePageBean.list);
				userAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, homePageBean.message);
			}
			break;
		// 推荐公司
		case HttpStaticApi.HTTP_RECOMMENDCOMPANY:
			// Company responses are parsed as UserBean, not HomePageBean, and its list holds the
			// companies.
			userBean = GsonUtil.GsonToBean(json, HomeBean.UserBean.class);
			if (userBean.state == 1) {
				companyList.clear();
				companyList.addAll(userBean.list);
				companyAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.makeShortText(this, userBean.message);
			}
			break;
		// 关注
		case HttpStaticApi.HTTP_CONCERN:
			homePageBean = GsonUtil.GsonToBean(json, HomeBean.HomePageBean.class);
			if (homePageBean.state == 1) {
				ToastUtil.makeLongText(this, "关注成功");
				// Searches again with the stored text so the attention values in the result rows
				// match the server.
				map = new HashMap<String, String>();
				map.put("text", text);
				map.put("loveID", application.getUserinfobean().getLoveID());
				HttpMethodUtil.search(this, map);
			}else {
				ToastUtil.makeShortText(this, homePageBean.message);
			}
			break;
		// 取消关注
		case HttpStaticApi.HTTP_CANCELCONCERN:
			homePageBean = GsonUtil.GsonToBean(json, HomeBean.HomePageBean.class);
			if (homePageBean.state == 1) {
				ToastUtil.makeLongText(this, "取消成功");
				map = new HashMap<String, String>();
				map.put("text", text);
				map.put("loveID", application.getUserinfobean().getLoveID());
				HttpMethodUtil.search(this, map);
			} else {
				ToastUtil.makeShortText(this, homePageBean.message);
			}
			break;
		}
	}

	private void initListener() {
		lv_user.setOnItemClickListener(this);
		lv_company.setOnItemClickListener(this);
		et_search.setOnClickListener(this);
		addTextListener();
	}

	@Override
	public void myClick(View view, int clickType) {
		if (identityVerify == 1 && workVerify == 1) {
			switch (clickType) {
			// 个人资料
			case 0:
				// The view tag carries the row's position in list.
				int i = (Integer) view.getTag();
				Intent intent = new Intent(this, UserInfoActivity.class);
				intent.putExtra("loveId", list.get(i).loveID);
				startActivity(intent);
				break;
			// 关注
			case 1:
				// Refuses self-follow first, then same-sex follow, and only then opens the confirm
				// dialog.
				int j = (Integer) view.getTag();

				int flag = (Integer) view.getTag();
				if (list.get(j).loveID.equals(application.getUserinfobean().getLoveID())) {
					ToastUtil.makeShortText(this, "不能对自己进行关注");
				} else {
					if (application.getUserinfobean().getSex().equals(list.get(j).sex)) {
						ToastUtil.makeShortText(this, "不能关注同性");
					} else {
						LayoutInflater inflaterDl = getLayoutInflater();
						showConcernDialog(this, inflaterDl, j);
					}
				}
				break;
			// 聊天
			case 2:
				// Chat has the same self and same-sex checks as follow before EMChatUtils opens
				// the conversation.
				int posi = (Integer) view.getTag();

				if (list.get(posi).loveID.equals(application.getUserinfobean().getLoveID())) {
					ToastUtil.makeShortText(this, "不能和自己聊天");
				} else {
					if (application.getUserinfobean().getSex().equals(list.get(posi).sex)) {
						ToastUtil.makeShortText(this, "不能和同性聊天");
					} else {
						EMChatUtils.toChat(this, list.get(posi).loveID, list.get(posi).nickname,
								list.get(posi).headImg);
					}
				}

				break;
			}
		} else {
			ToastUtil.makeShortText(this, "您身份信息还没有审核，无法进行此操作");
		}
	}

	@TargetApi(11)
	public void showConcernDialog(Context context, LayoutInflater inflater, final int position) {
		final View layout = inflater.inflate(R.layout.dialog_concern, null);
		// The dialog is shown first and its window content replaced afterwards with the inflated
		// layout.
		final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).create();//创建dialog
		dialog.show();
		dialog.getWindow().setContentView(layout);
		TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
		// attention 1 or 3 changes the title to an unfollow prompt; otherwise the layout's own
		// title stays.
		if (list.get(position).attention==1||list.get(position).attention==3) {
			tv_title.setText("是否取消关注");
		} 
		TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// attention 0 or 2 sends a follow request; any other value sends an unfollow
				// request.
				if (list.get(position).attention==0||list.get(position).attention==2) {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					map.put("concernLoveID", list.get(position).loveID);
					map.put("concernNickname", list.get(position).nickname);
					// Removes the download prefix so only the image parameter is sent. For
					// example, APP_IP + "image/download_head.html?img=a.jpg" becomes "a.jpg".
					map.put("concernHeadImg", list.get(position).headImg.replace(
							UrlConfig.APP_IP + "image/download_head.html?img=", ""));
					HttpMethodUtil.concern(SearchActivity.this, map);
					// The dialog closes right after the request is sent, and the result arrives
					// later in backSuccessHttp.
					dialog.cancel();
				}else {
					map = new HashMap<String, String>();
					map.put("loveID", application.getUserinfobean().getLoveID());
					map.put("concernLoveID", list.get(position).loveID);
					HttpMethodUtil.cancelconcern(SearchActivity.this, map);
					dialog.cancel();
				}
			}
		});
		tv_no = (TextView) layout.findViewById(R.id.tv_no);
		tv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	@Override
	public void myLongClick(View view, int clickType) {

	}

	/**
	 *  @description 编辑框的改变监听
	 */
	private void addTextListener() {
		et_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box shows the hint overlay and keeps the cursor visible; any text hides
				// the overlay.
				if (s.length()==0) {
					et_search.setCursorVisible(true);
					rl_hint.setVisibility(View.VISIBLE);
				}else {
					rl_hint.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both horizontal lists share this listener, so the parent's id tells them apart.
		switch (parent.getId()) {
		//相关用户
		case R.id.lv_user:
			// Opening a related user's profile needs both verify flags set to 1.
			if (identityVerify == 1 && workVerify == 1) {
				Intent intent = new Intent(this, UserInfoActivity.class);
				intent.putExtra("loveId", UserList.get(position).loveID);
				startActivity(intent);
			} else {
				ToastUtil.makeShortText(this, "您身份信息还没有审核，无法进行此操作");
			}
			break;
			//相关公司
		case R.id.lv_company:
			// Opening a company is not gated by the verify flags; the company name is the only
			// extra passed.
			Intent intent1 = new Intent(this, CompanyInformationActivity.class);
			intent1.putExtra("name", companyList.get(position).name);
			startActivity(intent1);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_search:
			// Clicking the box makes the cursor visible.
			et_search.setCursorVisible(true);
			break;

		}
	}
	
	
}
