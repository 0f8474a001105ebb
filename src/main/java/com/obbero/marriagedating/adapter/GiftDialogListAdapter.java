/*
 * Shows a gift picker as rows of grids, one row per tier: the number of rows comes from the
 * current user's glamour value, and each row's grid gets a fixed slice of the gift list through
 * its own GiftDialogAdapter. Every child adapter shares the single selects list and reports clicks
 * back here through myClick, which clears all flags, sets the chosen one and rebinds all rows. The
 * gift list must hold at least as many entries as the shown rows read, which is twenty for five
 * rows.
 */
package com.obbero.marriagedating.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.obbero.bean.HomeBean;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;

import java.util.ArrayList;
import java.util.List;

public class GiftDialogListAdapter extends BaseAdapter implements View.OnClickListener, MyClicker {
    /**
     * Full gift list. Rows read fixed index ranges from it, so it must be at least as long as the
     * highest index a shown row uses.
     */
    private List<HomeBean.UserBean> list;
    /**
     * Reassigned on every row bind, so this field and giftDialogAdapter only refer to the most
     * recently bound row.
     */
    private List<HomeBean.UserBean> giftList;
    private Context context;
    private LayoutInflater inflater;
    private GiftDialogAdapter giftDialogAdapter;
    private MyClicker myClicker;
    /**
     * Selection flags passed by reference to every child grid adapter, so one clear-and-set in
     * myClick changes what every row sees.
     */
    private final List<Boolean> selects;

    public GiftDialogListAdapter(List<HomeBean.UserBean> list, List<Boolean> selects, Context context, MyClicker myClicker) {
        this.list = list;
        this.selects = selects;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.myClicker = myClicker;
        giftList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        int count;
        // An empty gift list yields no rows without reading the glamour value.
        if (list.size() == 0) {
            count = 0;
        } else {
            //获取vip等级
            int vip = Integer.parseInt(MyApplication.getInstance().getUserinfobean().getGlamourValue());
            // Maps the value to a row count: below 20 gives 0, 20 to 49 gives 1, 50 to 79 gives 2,
            // 80 to 139 gives 3, 140 to 279 gives 4, and 280 or more gives 5. For example, 60
            // yields 2 rows, showing gifts 0 to 8.
            if (vip < 20) {
                count = 0;
            } else if (vip > 19 && vip < 50) {
                count = 1;
            } else if (vip > 49 && vip < 80) {
                count = 2;
            } else if (vip > 79 && vip < 140) {
                count = 3;
            } else if (vip > 139 && vip < 280) {
                count = 4;
            } else {
                count = 5;
            }
        }
        return count;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_dialog_gift, null);
            holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
            holder.gv_gift = (GridView) convertView.findViewById(R.id.gv_gift);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row takes a fixed slice: row 0 gets indices 0 to 4, row 1 gets 5 to 8, row 2 gets 9
        // to 13, row 3 gets 14 to 17, and row 4 gets 18 and 19. A new list and child adapter are
        // built on each bind, so a recycled grid never keeps another row's gifts.
        switch (position) {
            case 0:
                holder.iv_vip.setImageResource(R.mipmap.vip_1);
                giftList = new ArrayList<>();
                giftDialogAdapter = new GiftDialogAdapter(giftList, selects, context, this);
                for (int i = 0; i < 5; i++) {
                    giftList.add(list.get(i));
                }
                holder.gv_gift.setAdapter(giftDialogAdapter);
                break;
            case 1:
                holder.iv_vip.setImageResource(R.mipmap.vip_2);
                giftList = new ArrayList<>();
                giftDialogAdapter = new GiftDialogAdapter(giftList, selects, context, this);
                for (int i = 5; i < 9; i++) {
                    giftList.add(list.get(i));
                }
                holder.gv_gift.setAdapter(giftDialogAdapter);
                break;
            case 2:
                holder.iv_vip.setImageResource(R.mipmap.vip_3);
                giftList = new ArrayList<>();
                giftDialogAdapter = new GiftDialogAdapter(giftList, selects, context, this);
                for (int i = 9; i < 14; i++) {
                    giftList.add(list.get(i));
                }
                holder.gv_gift.setAdapter(giftDialogAdapter);
                break;
            case 3:
                holder.iv_vip.setImageResource(R.mipmap.vip_4);
                giftList = new ArrayList<>();
                giftDialogAdapter = new GiftDialogAdapter(giftList, selects, context, this);
                for (int i = 14; i < 18; i++) {
                    giftList.add(list.get(i));
                }
                holder.gv_gift.setAdapter(giftDialogAdapter);
                break;
            case 4:
                holder.iv_vip.setImageResource(R.mipmap.vip_5);
                giftList = new ArrayList<>();
                giftDialogAdapter = new GiftDialogAdapter(giftList, selects, context, this);
                for (int i = 18; i < 20; i++) {
                    giftList.add(list.get(i));
                }
                holder.gv_gift.setAdapter(giftDialogAdapter);
                break;
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    class ViewHolder {
        public ImageView iv_vip;
        public GridView gv_gift;
    }

    @Override
    public void myClick(View view, int type) {
        switch (type) {
            case 10:
                // The tag stored under R.string.one is the index into selects to mark; an index
                // outside selects makes set throw IndexOutOfBoundsException.
                int one = (int) view.getTag(R.string.one);
                int two = (int) view.getTag(R.string.two);
                // Clearing every flag first keeps at most one gift selected across all rows.
                for (int i = 0; i < selects.size(); i++) {
                    selects.set(i, false);
                }
                selects.set(one, true);
                // Every row is bound again, so each row's grid shows the new selection.
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void myLongClick(View view, int type) {

    }
}
