/*
 * Drives the two-tab header (text and video) of the personal-album view and the SquareSelfPager
 * beneath it. The constructor finds each tab's container, label and underline in the root view and
 * registers itself for tab clicks. It then creates the pager over the given list and highlights
 * tab 0. Clicks recolor the tabs and tell the pager which content to show.
 */
package com.obbero.marriagedating.square;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.marriagedating.R;
import com.obbero.marriagedating.bean.SquareBean;

import java.util.ArrayList;
import java.util.List;

public class SquareSelfController implements View.OnClickListener {
    private Context context;
    public List<SquareBean> dataList;
    private View rootView;
    private SquareSelfPager vPager;
    private List<TabBean> tabBeans = new ArrayList<>();
    /**
     * Index of the highlighted tab; changeTabView skips recoloring when asked for this tab again
     * unless forced.
     */
    private int nowState = 0;

    public SquareSelfController(Context context, View root, List<SquareBean> beanList) {
        this.context = context;
        rootView = root;
        dataList = beanList;
        initData();
    }

    public void initData() {
        // The order of these adds fixes the indexes: 0 is the text tab and 1 the video tab,
        // matching the onClick cases.
        tabBeans.add(getTabBean(R.id.self_tab_text, R.id.self_tab_text_text, R.id.self_tab_text_line));
        tabBeans.add(getTabBean(R.id.self_tab_vedio, R.id.self_tab_video_text, R.id.self_tab_video_line));
        for (TabBean tb : tabBeans) {
            tb.container.setOnClickListener(this);
        }
        vPager = new SquareSelfPager(context, ((ViewPager) rootView.findViewById(R.id.self_content_container)), dataList);
        // Forced, because nowState already starts at 0 and an unforced call would do nothing.
        changeTabView(0, true);
    }

    public void stopVideo() {
        vPager.stopVideo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.self_tab_text:
                changeTabView(0);
                // The highlight changes before the pager switches; a repeated click on the current
                // tab skips the recolor but still calls the pager.
                vPager.showSelfText();
                break;
            case R.id.self_tab_vedio:
                changeTabView(1);
                vPager.showSelfVideo();
                break;
        }
    }

    private void changeTabView(int chooseWhich) {
        changeTabView(chooseWhich, false);
    }

    private void changeTabView(int chooseWhich, boolean isFocus) {
        if (chooseWhich != nowState || isFocus) {
            for (int i = 0; i < tabBeans.size(); i++) {
                TabBean tb = tabBeans.get(i);
                if (i == chooseWhich) {
                    tb.tv.setTextColor(context.getResources().getColor(R.color.theme_bottom_fore_focus));
                    tb.bLine.setBackgroundColor(context.getResources().getColor(R.color.theme_bottom_fore_focus));
                } else {
                    tb.tv.setTextColor(context.getResources().getColor(R.color.theme_titlebg));
                    // 0xffffff has no alpha bits, so the unselected underline is drawn fully
                    // transparent rather than white.
                    tb.bLine.setBackgroundColor(0xffffff);
                }
            }
            nowState = chooseWhich;
        }
    }

    /**
     * findViewById returns null for an id missing from rootView, which would make the click
     * registration in initData throw.
     */
    public TabBean getTabBean(int layRId, int tv, int bView) {
        TabBean tabBean = new TabBean();
        tabBean.container = (RelativeLayout) rootView.findViewById(layRId);
        tabBean.tv = (TextView) rootView.findViewById(tv);
        tabBean.bLine = rootView.findViewById(bView);
        return tabBean;
    }

    private class TabBean {
        RelativeLayout container;
        TextView tv;
        View bLine;
    }

}
