/*
 * Shows five charm value ranges in a list framed by a header view and a footer view, with a
 * selected flag for each row. list holds the range labels, and seList holds one boolean per label
 * in the same order, all false at the start; both go to CharmAdapter. A type 1 click toggles the
 * flag for the clicked row and redraws the list.
 */
package com.obbero.marriagedating.me;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.CharmAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @param 魅力值
 */
public class CharmActivity extends UnityActivity implements MyClicker{

	private ListView lv_list;
	private View headView;
	private View footView;
	private CharmAdapter charmAdapter;
	private List<String> list;
	private List<Boolean> seList;
	private WebView webv_charm;

	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_charm, R.id.title);
	}

	@Override
	protected void dataInit() {
		registBackAndRightDo();
		setTitle("魅力值", R.mipmap.to_left, null);
		initView();
	}
	
	private void initView(){
		list=new ArrayList<String>();
		seList=new ArrayList<Boolean>();
		list.add("20-50");
		list.add("50-80");
		list.add("80-140");
		list.add("140-280");
		list.add("280以上");
		// Fills seList to the same length as list, so every row index is valid in both.
		for (int i = 0; i < list.size(); i++) {
			seList.add(false);
		}
		
		lv_list=(ListView)findViewById(R.id.lv_list);
		headView=LayoutInflater.from(this).inflate(R.layout.head_charm, null);
		footView=LayoutInflater.from(this).inflate(R.layout.foot_charm, null);
		lv_list.addHeaderView(headView);
		lv_list.addFooterView(footView);
		
		charmAdapter=new CharmAdapter(list,seList, this, this);
		lv_list.setAdapter(charmAdapter);
	}
	@Override
	public void myLongClick(View view, int type) {
		
	}
	@Override
	public void myClick(View view, int type) {
		switch (type) {
		case 1:
			// The tag is used as an index into seList, so it must be a row index from 0 to 4, not
			// the ListView position, which also counts the header.
			int position=(Integer)view.getTag();
			seList.set(position,!seList.get(position));
			charmAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		
	}
}
