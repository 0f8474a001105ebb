/*
 * Builds the user's own profile tab. Views are found and listeners attached once after the view is
 * created. Every onResume refills name, ID, charm value and avatar from the shared user bean,
 * starts a blurred header image, and sends three requests: sign-in status, the first album page
 * and the user's own info. Replies come back through backSuccessHttp, keyed by the request
 * constant, and update the photo strip, the sign-in button, the verification icons and the
 * counters. Clicks open the related screens, and the love declaration is edited through a result
 * round trip with request code 520.
 */
package com.obbero.marriagedating.me;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.bean.AlbumBean;
import com.obbero.bean.HomeBean;
import com.obbero.bean.UserInfoDataBean;
import com.obbero.customview.CircleImageView;
import com.obbero.customview.HorizontalListView;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.BaseFragment;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.activity.ImageBrowseActivity;
import com.obbero.marriagedating.adapter.UserInfoHorAdapter;
import com.obbero.marriagedating.homepage.SelectActivity;
import com.obbero.marriagedating.login.HighInfo1Activity;
import com.obbero.marriagedating.message.FansActivity;
import com.obbero.marriagedating.message.MeConcernActivity;
import com.obbero.marriagedating.message.UserDynamicActivity;
import com.obbero.utils.BitmapUtil;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.SystemBarTintManager;
import com.obbero.utils.ToastUtil;
import com.obbero.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的Fragment
 * 
 * */
public class MeFragment extends BaseFragment implements View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener
{
	private CircleImageView civ_login;
	private RelativeLayout rl_ID, rl_laba, rl_focus, rl_dating, rl_state,
			rl_test, rl_setting, rl_code, rl_top, rl_action;
	/**
	 * Image URLs shown by the horizontal photo strip. The adapter holds this same list, so it is
	 * cleared and refilled in place rather than replaced, and onItemClick passes it on as an
	 * ArrayList.
	 */
	private List<String> list;
	private RadioButton rb_sigin;
	private TextView tv_name, tv_ID, tv_love_word, tv_charm_num, tv_focus_num,
			tv_state_num, tv_funs_num;
	private AlbumBean albumBean;
	private UserInfoDataBean uidb;
	private LinearLayout ll_charm, ll_funs;
	private HorizontalListView hlv_list;
	private UserInfoHorAdapter meAdapter;
	private ImageView iv_id1, iv_id2, iv_id3, iv_id4, iv_id5, iv_big_photo;
	/**
	 * Last declaration from the user-info reply, forwarded to the dynamics screen; the love-word
	 * result changes only tv_love_word, not this field.
	 */
	private String declaration;
	private HomeBean.UserBean userBean;
	/**
	 * Copies of the shared bean's identity and work verification flags, taken in initData; they
	 * gate the fans screen, where both must equal 1.
	 */
	private int identityVerify, workVerify;
	private ScrollView sv_scrollview;

	@Override
	protected void setContentAndTitleId()
	{
		super.setContentAndTitleId(R.layout.fragment_me, -1);
	}

	@Override
	public void afterViewCreated(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.afterViewCreated(inflater, container, savedInstanceState);
		initView();
		initListener();
	}

	private void initView()
	{
		sv_scrollview = (ScrollView) findViewById(R.id.sv_scrollview);
		SystemBarTintManager s = new SystemBarTintManager(getActivity());
		int height = s.getConfig().getStatusBarHeight();
		RelativeLayout.LayoutParams sv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The top margin is minus the status bar height, so with a 24 px bar the scroll content
		// starts 24 px higher and runs behind the status bar.
		sv.setMargins(0, -height, 0, 0);
		sv_scrollview.setLayoutParams(sv);
		hlv_list = (HorizontalListView) findViewById(R.id.hlv_list);
		rl_laba = (RelativeLayout) findViewById(R.id.rl_laba);
		rl_ID = (RelativeLayout) findViewById(R.id.rl_ID);
		rl_focus = (RelativeLayout) findViewById(R.id.rl_focus);
		rl_dating = (RelativeLayout) findViewById(R.id.rl_dating);
		rl_state = (RelativeLayout) findViewById(R.id.rl_state);
		rl_test = (RelativeLayout) findViewById(R.id.rl_test);
		rl_setting = (RelativeLayout) findViewById(R.id.rl_setting);
		rl_top = (RelativeLayout) findViewById(R.id.rl_top);
		ll_charm = (LinearLayout) findViewById(R.id.ll_charm);
		rl_action = (RelativeLayout) findViewById(R.id.rl_action);

		civ_login = (CircleImageView) findViewById(R.id.civ_login);
		rl_code = (RelativeLayout) findViewById(R.id.rl_code);
		rb_sigin = (RadioButton) findViewById(R.id.rb_sigin);
		ll_funs = (LinearLayout) findViewById(R.id.ll_funs);

		tv_love_word = (TextView) findViewById(R.id.tv_love_word);
		tv_focus_num = (TextView) findViewById(R.id.tv_focus_num);
		tv_state_num = (TextView) findViewById(R.id.tv_state_num);
		iv_id1 = (ImageView) findViewById(R.id.iv_id1);
		iv_id2 = (ImageView) findViewById(R.id.iv_id2);
		iv_id3 = (ImageView) findViewById(R.id.iv_id3);
		iv_id4 = (ImageView) findViewById(R.id.iv_id4);
		iv_id5 = (ImageView) findViewById(R.id.iv_id5);
		iv_big_photo = (ImageView) findViewById(R.id.iv_big_photo);
		tv_funs_num = (TextView) findViewById(R.id.tv_funs_num);
		tv_charm_num = (TextView) findViewById(R.id.tv_charm_num);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_ID = (TextView) findViewById(R.id.tv_ID);
		list = new ArrayList<String>();
		meAdapter = new UserInfoHorAdapter(list, getActivity());
		hlv_list.setAdapter(meAdapter);

	}

	private void initData()
	{
		// An empty glamour value is shown as "0"; any other string is displayed as received.
		if (application.getUserinfobean().getGlamourValue().equals(""))
		{
			tv_charm_num.setText("0");
		} else
		{
			tv_charm_num.setText(application.getUserinfobean().getGlamourValue());
		}
		tv_name.setText(application.getUserinfobean().getNickname());
		tv_ID.setText("ID: " + application.getUserinfobean().getLoveID());
		ImageLoader.getInstance().displayImage(
				application.getUserinfobean().getHeadImg(), civ_login,
				MyApplication.options);
		// On every resume the head image is downloaded on a background thread, scaled to 300x150
		// and blurred with radius 5. Only the final setImageBitmap runs on the UI thread. If the
		// download gives null, the big photo keeps its previous image. The activity is taken now,
		// while the fragment is attached, and each download keeps its bitmaps to itself.
		final Activity activity = getActivity();
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				Bitmap bitmap = BitmapUtil.getHttpBitmap(application.getUserinfobean()
						.getHeadImg());

				Log.e("TAG", "bitmap=" + bitmap);

				if (bitmap != null)
				{
					bitmap = BitmapUtil.ratio(bitmap, 300, 150);
					final Bitmap blurred = Tools.fastblur(bitmap, 5);
					activity.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							iv_big_photo.setImageBitmap(blurred);
						}
					});
				}
			}
		}).start();

		// These flags are read before the user-info reply below writes new values into the bean,
		// so a changed verification reaches the fans gate on the next call to initData.
		identityVerify = application.getUserinfobean().getIdentityVerify();
		workVerify = application.getUserinfobean().getWorkVerify();
		// A new map is built for each of the three requests instead of reusing the one handed to
		// the previous call.
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		HttpMethodUtil.getsignin(this, map);
		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		map.put("page", "1");
		// 返回我的相册列表
		HttpMethodUtil.getphotos(this, map);

		map = new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		// Both keys carry the user's own loveID, so the info requested is the signed-in user's own
		// profile.
		map.put("queryLoveID", application.getUserinfobean().getLoveID());
		HttpMethodUtil.getuserinfo(this, map);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Running initData on every resume refreshes the tab whenever it comes back into view, for
		// example after LoveWordActivity or MyInfoActivity closes.
		initData();
	}

	private void initListener()
	{
		ll_charm.setOnClickListener(this);
		rl_action.setOnClickListener(this);
		rl_laba.setOnClickListener(this);
		rl_ID.setOnClickListener(this);
		rl_focus.setOnClickListener(this);
		rl_dating.setOnClickListener(this);
		rl_state.setOnClickListener(this);
		rl_test.setOnClickListener(this);
		rl_setting.setOnClickListener(this);
		civ_login.setOnClickListener(this);
		rb_sigin.setOnClickListener(this);
		ll_funs.setOnClickListener(this);
		hlv_list.setOnItemClickListener(this);
		// Both the scroll view and the photo strip report touches to onTouch, which decides
		// whether the scroll view may intercept them.
		sv_scrollview.setOnTouchListener(this);
		rl_code.setOnClickListener(this);
		hlv_list.setOnTouchListener(this);
	}

	@Override
	public void backSuccessHttp(String data, int method)
	{
		super.backSuccessHttp(data, method);
		switch (method)
		{
		case HttpStaticApi.HTTP_GETPHOTOS:
			Log.e("TAG", data);
			albumBean = GsonUtil.GsonToBean(data, AlbumBean.class);

			// An album reply with a state other than 1, a null list or no items leaves the strip
			// showing its previous photos.
			if (albumBean.state == 1 && albumBean.list != null
					&& albumBean.list.size() > 0)
			{
				list.clear();
				for (int i = 0; i < albumBean.list.size(); i++)
				{
					list.add(albumBean.list.get(i).img);
				}
				meAdapter.notifyDataSetChanged();
			}
			break;

		case HttpStaticApi.HTTP_SIGNIN:
			Log.e("TAG", data);
			uidb = GsonUtil.GsonToBean(data, UserInfoDataBean.class);

			if (uidb.state == 1)
			{
				ToastUtil.makeShortText(getActivity(), "签到成功");
			} else
			{

				// A rejected sign-in shows the server's message as the toast.
				ToastUtil.makeShortText(getActivity(), uidb.message);
			}
			break;

		case HttpStaticApi.HTTP_GETSIGNIN:
			uidb = GsonUtil.GsonToBean(data, UserInfoDataBean.class);
			// State 1 on the status query marks the sign-in button checked; other states leave it
			// as it was.
			if (uidb.state == 1)
			{
				rb_sigin.setChecked(true);
			}
			break;

		case HttpStaticApi.HTTP_GETUSERINFO:
			// The user-info reply is read as HomeBean.Trends, whose list field holds a single
			// UserBean rather than a collection.
			HomeBean.Trends t = GsonUtil.GsonToBean(data, HomeBean.Trends.class);
			if (t.state == 1)
			{
				userBean = t.list;
				Log.e("TAG", "userBean=" + userBean.identityConfirm);
				// The five confirm flags are written back to the shared user bean, so later reads
				// of that bean, including the next initData, see them.
				application.getUserinfobean().setIdentityVerify(
						userBean.identityConfirm);
				application.getUserinfobean().setWorkVerify(
						userBean.workConfirm);
				application.getUserinfobean().setDegreeVerify(
						userBean.degreeConfirm);
				application.getUserinfobean().setHouseVerify(
						userBean.houseConfirm);
				application.getUserinfobean().setCarVerify(userBean.carConfirm);
				// Each badge uses its _1 icon when the flag is 0 and its _2 icon for any other
				// value; the badges run iv_id5 identity, iv_id4 work, iv_id3 degree, iv_id2 car,
				// iv_id1 house.
				if (userBean.identityConfirm == 0)
				{
					iv_id5.setImageResource(R.mipmap.info_id_1);
				} else
				{
					iv_id5.setImageResource(R.mipmap.info_id_2);
				}
				if (userBean.workConfirm == 0)
				{
					iv_id4.setImageResource(R.mipmap.info_job_1);
				} else
				{
					iv_id4.setImageResource(R.mipmap.info_job_2);
				}
				if (userBean.degreeConfirm == 0)
				{
					iv_id3.setImageResource(R.mipmap.info_edu_1);
				} else
				{
					iv_id3.setImageResource(R.mipmap.info_edu_2);
				}
				if (userBean.carConfirm == 0)
				{
					iv_id2.setImageResource(R.mipmap.info_car_1);
				} else
				{
					iv_id2.setImageResource(R.mipmap.info_car_2);
				}
				if (userBean.houseConfirm == 0)
				{
					iv_id1.setImageResource(R.mipmap.info_home_1);
				} else
				{
					iv_id1.setImageResource(R.mipmap.info_home_2);
				}
				tv_focus_num.setText(userBean.likes);
				tv_state_num.setText(userBean.trends);
				tv_funs_num.setText(userBean.fans + "");
				tv_love_word.setText(userBean.declaration);
				declaration = userBean.declaration;
			}
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.civ_login:
			startActivity(new Intent(getActivity(), MyInfoActivity.class));
			break;
		case R.id.ll_funs:
			// Fans opens only when both cached flags equal 1; otherwise a toast says the identity
			// information has not been reviewed.
			if (identityVerify == 1 && workVerify == 1)
			{
				Intent intent = new Intent(getActivity(), FansActivity.class);
				startActivity(intent);
			} else
			{
				ToastUtil.makeShortText(getActivity(), "您身份信息还没有审核，无法进行此操作");
			}
			break;
		case R.id.ll_charm:
			Intent intent1 = new Intent(getActivity(), CharmActivity.class);
			startActivity(intent1);
			break;
		case R.id.rl_ID:
			Intent intent = new Intent(getActivity(), HighInfo1Activity.class);
			intent.putExtra("state", "me");
			startActivity(intent);
			break;
		case R.id.rb_sigin:
			map = new HashMap<String, String>();
			map.put("loveID", application.getUserinfobean().getLoveID());
			// Sign-in is sent on click; the reply arrives as HTTP_SIGNIN in backSuccessHttp and is
			// reported by a toast.
			HttpMethodUtil.signin(this, map);
			break;
		case R.id.rl_laba:
			Intent intent3 = new Intent(getActivity(), LoveWordActivity.class);
			// The currently shown declaration is passed in as the starting text, and request code
			// 520 routes the edited text back into onActivityResult.
			intent3.putExtra("loveword", tv_love_word.getText());
			startActivityForResult(intent3, 520);
			break;
		case R.id.rl_focus:
			startActivity(new Intent(getActivity(), MeConcernActivity.class));
			break;
		case R.id.rl_dating:
			Intent intent4 = new Intent(getActivity(), SelectActivity.class);
			startActivity(intent4);
			break;
		case R.id.rl_state:
			Intent intent5 = new Intent(getActivity(), UserDynamicActivity.class);
			intent5.putExtra("loveID", application.getUserinfobean().getLoveID());
			intent5.putExtra("declaration", declaration);
			startActivity(intent5);
			break;
		case R.id.rl_action:
			Intent intent10 = new Intent(getActivity(), ActionActivity.class);
			startActivity(intent10);
			break;

		case R.id.rl_test:
			Intent intent6 = new Intent(getActivity(), MentalTestActivity.class);
			startActivity(intent6);
			break;
		case R.id.rl_code:
			show2DcodeDialog();
			break;
		case R.id.rl_setting:
			Intent intent7 = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent7);
			break;
		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void show2DcodeDialog()
	{
		// The dialog is created with the app's dialog style and shown first; only then is its
		// window content replaced by the inflated code layout, so the builder is never given a
		// view of its own.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				R.style.dialog);
		final AlertDialog dialog = builder.create();
		final Window window = dialog.getWindow();
		dialog.show();
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_code, null);
		ImageView iv_colse = (ImageView) view.findViewById(R.id.iv_colse);
		ImageView iv_2d_code = (ImageView) view.findViewById(R.id.iv_2d_code);
		CircleImageView civ_head_dialog = (CircleImageView) view
				.findViewById(R.id.civ_head_dialog);
		TextView tv_dialog_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_dialog_address = (TextView) view
				.findViewById(R.id.tv_address);
		// The code image and the avatar are loaded into their views from the shared bean's URLs by
		// xUtils BitmapUtils; the close icon only dismisses the dialog.
		BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.display(iv_2d_code, application.getUserinfobean()
				.getTwoCodeImg());
		bitmapUtils.display(civ_head_dialog, application.getUserinfobean()
				.getHeadImg());
		tv_dialog_name.setText(application.getUserinfobean().getNickname());
		tv_dialog_address.setText(application.getUserinfobean().getLivelocality());
		iv_colse.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		// 设置对话框显示内容
		window.setContentView(view);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Touching the photo strip asks its parents, including the scroll view, not to intercept,
		// so horizontal swipes stay with the strip; touching anywhere else gives interception
		// back. Returning false lets each view still handle the event normally.
		if (v.getId() == R.id.hlv_list)
		{
			hlv_list.requestDisallowInterceptTouchEvent(true);
		} else
		{
			hlv_list.requestDisallowInterceptTouchEvent(false);
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		// Only request 520 is handled: any result that carries data replaces tv_love_word with its
		// "loveword" extra, which LoveWordActivity sets when it returns result code 5120. Without
		// data the text stays as it was.
		case 520:
			String loveword = null;
			if (data != null)
			{
				loveword = data.getStringExtra("loveword");
				tv_love_word.setText(loveword);
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent intent = new Intent(getActivity(), ImageBrowseActivity.class);
		// The cast holds because list is created as an ArrayList in initView; the tapped position
		// is passed along with the URLs.
		intent.putStringArrayListExtra("imgs", (ArrayList<String>) list);
		intent.putExtra("position", position);
		startActivity(intent);
	}
}
