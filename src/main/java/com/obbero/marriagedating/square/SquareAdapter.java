/*
 * RecyclerView adapter for the square list that picks a layout for each row from the SquareBean
 * type. Tab-menu rows all use one shared RelativeLayout, menuContainer. The caller puts the tab
 * menu into it or takes it out with addTabMenu and removeTabMenu, so the menu can move to another
 * container and back. Each created row view gets this adapter as its click listener.
 * onBindViewHolder stores the position as the view tag, and onClick passes it to the registered
 * AdapterView.OnItemClickListener with a null parent.
 */
package com.obbero.marriagedating.square;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.bean.SquareBean;
import com.zenrazo.widget.menu.TabMenuView;

import java.util.List;

public class SquareAdapter extends RecyclerView.Adapter<SquareAdapter.SquareHolder> implements View.OnClickListener {
    /**
     * Types 0 to 3 match the tab order and the fragment's dataType indexes; 8 marks the tab-menu
     * row.
     */
    public static final int TYPE_ACT_NEW = 0;
    public static final int TYPE_ACT_BEFORE = 1;
    public static final int TYPE_DIC = 2;
    public static final int TYPE_SELF = 3;
    public static final int TYPE_TABMENU = 8;
    private List<SquareBean> mData;
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    private TabMenuView tabMenuView;
    private RelativeLayout menuContainer;
    private BitmapUtils bitmapUtils;
    private MyClicker myClicker;

    public SquareAdapter(Context context, MyClicker myClicker, List<SquareBean> beanList, TabMenuView tabMenuView) {
        this.context = context;
        mData = beanList;
        this.tabMenuView = tabMenuView;
        this.myClicker = myClicker;
        // The container is created up front so addTabMenu can run before any row exists; each
        // tab-menu holder then reuses this same view.
        menuContainer = new RelativeLayout(context);
        bitmapUtils = new BitmapUtils(context);
        menuContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    @Override
    public SquareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case TYPE_ACT_NEW:
                v = LayoutInflater.from(context).inflate(R.layout.item_square_act, parent, false);
                break;
            case TYPE_ACT_BEFORE:
                v = LayoutInflater.from(context).inflate(R.layout.item_square_act_before, parent, false);
                break;
            case TYPE_DIC:
                v = LayoutInflater.from(context).inflate(R.layout.item_square_dic, parent, false);
                break;
            case TYPE_TABMENU:
                // menuContainer is assigned in the constructor and never set to null in this
                // class, so this check normally falls through. The same view object is returned
                // for every TYPE_TABMENU holder, and the fragment's list holds one such row.
                if (menuContainer == null) {
                    menuContainer = new RelativeLayout(context);
                    menuContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                v = menuContainer;
                break;
            // Any other type, including TYPE_SELF, gets the activity layout.
            default:
                v = LayoutInflater.from(context).inflate(R.layout.item_square_act, parent, false);
                break;
        }
        // onClick reads the position from the tag that onBindViewHolder sets on this view.
        v.setOnClickListener(this);
        return new SquareHolder(v);
    }

    /**
     * Clears the container first so the menu is never added twice. The menu must already be
     * detached from any other parent, because Android refuses to add a view that still has one.
     */
    public void addTabMenu(TabMenuView tabMenu) {
        menuContainer.removeAllViews();
        menuContainer.addView(tabMenu);
    }

    public void removeTabMenu() {
        menuContainer.removeAllViews();
    }

    @Override
    public void onBindViewHolder(final SquareHolder holder, int position) {
        // This tag is the position onClick reports; it is set on every bind, so a recycled view
        // reports its new position.
        holder.itemView.setTag(position);
        final SquareBean sbean = mData.get(position);
        switch (mData.get(position).type) {
            case TYPE_ACT_NEW:
                setActHolder(holder, sbean);
                break;
            case TYPE_ACT_BEFORE:
                setActHolder(holder, sbean);
                break;
            case TYPE_DIC:
                // Position 0 is the tab-menu row, so position 1 is the first secrets entry, and
                // only that row shows the extra view above its content.
                if (position == 1) {
                    //如果是内容部分第一个,那么折叠按钮的上部view显示
                    holder.view.setVisibility(View.VISIBLE);
                } else {
                    holder.view.setVisibility(View.GONE);
                }
                holder.title.setText(sbean.name);
                holder.img.setVisibility(View.GONE);
                break;
            // TYPE_TABMENU and TYPE_SELF rows need no binding here; the tab-menu row's content
            // comes from addTabMenu.
            default:
                break;
        }
    }

    public void setActHolder(SquareHolder holder, SquareBean sbean) {
        // Every state branch sets the same in-progress icon; for past activities the icon is
        // replaced below with state_look.
        switch (sbean.state) {
            case 1://报名成功
                holder.state.setImageResource(R.mipmap.state_ing);
                break;
            case 2://进行中
                holder.state.setImageResource(R.mipmap.state_ing);
                break;
            default:
                holder.state.setImageResource(R.mipmap.state_ing);
                break;
        }
        // New activities fill title, image, time, place and both counts, so manSum "12" shows as
        // "12人". Past activities use only title and image.
        if (sbean.type == TYPE_ACT_NEW) {
            holder.title.setText(sbean.name);
            bitmapUtils.display(holder.img, sbean.img);
            holder.time.setText(sbean.time);
            holder.place.setText(sbean.locale);
            holder.male.setText(sbean.manSum + "人");
            holder.female.setText(sbean.womanSum + "人");
        } else if (sbean.type == TYPE_ACT_BEFORE) {
            holder.title.setText(sbean.name);
            bitmapUtils.display(holder.img, sbean.img);
            holder.state.setImageResource(R.mipmap.state_look);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is passed straight on as viewType, so onCreateViewHolder's switch
        // receives the same constants.
        return mData.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        // The parent argument is null and the id is the clicked view's resource id; the unboxing
        // cast needs the tag, which onBindViewHolder sets for every bound row.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, v, (int) v.getTag(), v.getId());
        }
    }

    /**
     * bindView looks up every possible child id whatever layout was inflated. Ids missing from
     * that layout leave their field null, so each bind path touches only fields its own layout
     * defines.
     */
    class SquareHolder extends RecyclerView.ViewHolder {
        /**
         * Hides the superclass's itemView field while holding the same view.
         */
        public View itemView;

        public SquareHolder(View itemView) {
            super(itemView);
            bindView(itemView);
        }

        public ImageView state;
        public ImageView img;
        public TextView title;
        public TextView time;
        public TextView place;
        public TextView male;
        public TextView female;
        public TextView content;
        public TextView allnum;
        public TabMenuView tabMenuView;
        public View view;

        private void bindView(View itemView) {
            this.itemView = itemView;
            state = (ImageView) itemView.findViewById(R.id.item_state);
            view = itemView.findViewById(R.id.view);
            img = (ImageView) itemView.findViewById(R.id.item_img);
            title = (TextView) itemView.findViewById(R.id.act_title);
            time = (TextView) itemView.findViewById(R.id.item_act_time_tv);
            place = (TextView) itemView.findViewById(R.id.item_act_place_tv);
            male = (TextView) itemView.findViewById(R.id.act_male);
            female = (TextView) itemView.findViewById(R.id.act_female);
            content = (TextView) itemView.findViewById(R.id.act_content);
        }
    }
}
