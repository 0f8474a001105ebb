/*
 * Lists the activities the current user has joined. dataInit builds an empty list shared with
 * ActionAdapter, then requests the user's entries by loveID. backSuccessHttp appends the returned
 * items to that same list and refreshes the adapter. Tapping an item reports type 1 through
 * MyClicker and opens RegistSuccessActivity for that activity's id.
 */
package com.obbero.marriagedating.me;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.obbero.bean.ActionListBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.ActionAdapter;
import com.obbero.marriagedating.square.RegistSuccessActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @param 我的活动
 */
public class ActionActivity extends UnityActivity implements MyClicker{

	private ListView lv_list;
	/**
	 * Shared by reference with the adapter, so the rows change only when this list is edited and
	 * notifyDataSetChanged is called.
	 */
	private List<ActionListBean.ActionBean> list;
	private ActionAdapter adapter;
	private ActionListBean actionListBean;

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_action, R.id.title);
	}

	@Override
	protected void dataInit() {
		registBackAndRightDo();
		setTitle("我的活动", R.mipmap.to_left, null);
		initView();
		getHttpData();
	}
	
	private void initView(){
		lv_list=(ListView)findViewById(R.id.lv_list);
		list=new ArrayList<ActionListBean.ActionBean>();
		adapter=new ActionAdapter(list, this, this);
		lv_list.setAdapter(adapter);
	}
	
	private void getHttpData(){
		// map is not declared in this class and is replaced with a fresh one for each request.
		map=new HashMap<String, String>();
		map.put("loveID", application.getUserinfobean().getLoveID());
		HttpMethodUtil.join(this, map);
	}
	
	@Override
	public void backSuccessHttp(String jsonResult, int urlCode) {
		super.backSuccessHttp(jsonResult, urlCode);
		switch (urlCode) {
		case HttpStaticApi.HTTP_JOIN:
			Log.e("TAG", jsonResult);
			actionListBean=GsonUtil.GsonToBean(jsonResult, ActionListBean.class);
			if(actionListBean.state==1){
				// A successful response with a null or empty list leaves the screen empty with no
				// message; a state other than 1 shows the server's message.
				if(actionListBean.list!=null&&actionListBean.list.size()>0){
					for (int i = 0; i < actionListBean.list.size(); i++) {
						list.add(actionListBean.list.get(i));
					}
					adapter.notifyDataSetChanged();
				}
			}else {
				ToastUtil.makeShortText(this, actionListBean.message);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void myLongClick(View view, int type) {
		
		
	}

	@Override
	public void myClick(View view, int type) {
		switch (type) {
		case 1:
			// The clicked view's tag must hold the row index as an Integer; it indexes list to
			// find the activity id, which is passed on as a string.
			int position = (Integer) view.getTag();
			Intent intent=new Intent(ActionActivity.this, RegistSuccessActivity.class);
			intent.putExtra("activityId", ""+list.get(position).id);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
