/*
 * Feeds a list of rows, each showing one string from the list, an image chosen by the row's
 * position, and a picture area that is made visible when the matching flag in the flag list is
 * true. Each row's click area carries its position as a tag and forwards clicks to the supplied
 * clicker with code 1, so the receiver reads the row's position from the clicked view's tag.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.List;

/**
 * 魅力
 *
 */
public class CharmAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater;
	private MyClicker myClicker;
	private View iv_charmImg;
	private List<String> list;
	private Context context;

	private RelativeLayout rl_pic;
	private ImageView iv_dorp;

	private List<Boolean> seList;
	private TextView tv_charm_num;
	private RelativeLayout rl_charms;

	/**
	 * The flag list is read at the same index as the string list, so it must be at least as long.
	 */
	public CharmAdapter(List<String> list, List<Boolean> seList,
			Context context, MyClicker myClicker) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.myClicker = myClicker;
		this.seList = seList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not used, so the view fields
		// always point at the most recently built row.
		View view = inflater.inflate(R.layout.item_charm, null);
		tv_charm_num = (TextView) view.findViewById(R.id.tv_charm_num);
		rl_pic = (RelativeLayout) view.findViewById(R.id.rl_pic);
		rl_charms = (RelativeLayout) view.findViewById(R.id.rl_charms);
		iv_dorp = (ImageView) view.findViewById(R.id.iv_dorp);
		iv_charmImg = view.findViewById(R.id.iv_charmImg);

		tv_charm_num.setText(list.get(position));

		if (seList.get(position)) {
			rl_pic.setVisibility(View.VISIBLE);
		}

		// Positions 0 to 4 take images vip1 to vip5; later positions keep the layout's default
		// background.
		switch (position) {
		case 0:
			iv_charmImg.setBackgroundResource(R.mipmap.vip1);
			break;
		case 1:
			iv_charmImg.setBackgroundResource(R.mipmap.vip2);
			break;
		case 2:
			iv_charmImg.setBackgroundResource(R.mipmap.vip3);
			break;
		case 3:
			iv_charmImg.setBackgroundResource(R.mipmap.vip4);
			break;
		case 4:
			// The cast needs the picture area's parent to be a LinearLayout.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_pic.getLayoutParams();
			linearParams.height = dip2px(context, 141);
			rl_pic.setLayoutParams(linearParams);
			iv_charmImg.setBackgroundResource(R.mipmap.vip5);
			break;
		}
		rl_charms.setOnClickListener(this);
		// This adapter is the click listener for every row, so the tag is what tells the rows
		// apart.
		rl_charms.setTag(position);

		return view;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dip2px(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 141 dp at density 1.5 gives
		// 211.5 + 0.5, which is 212.
		return (int) (pxValue * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		myClicker.myClick(v, 1);
	}
}
