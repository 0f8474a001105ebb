/*
 * Builds the square screen: a RecyclerView whose first row holds a four-tab menu, plus a separate
 * scroll view for the personal-album tab. Tabs 0 to 2 request their list from the server.
 * backSuccessHttp parses each reply into SquareBean rows, caches them in dataType by type index,
 * rebuilds dataList as the tab-menu bean followed by those rows, and notifies the adapter.
 * Entering or leaving tab 3 moves the menu between the adapter's container and tabMenuContainer
 * and swaps which view is visible. Row clicks open WebActivity.
 */
package com.obbero.marriagedating.square;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obbero.bean.ActionBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.marriagedating.BaseFragment;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.bean.SquareBean;
import com.obbero.utils.ToastUtil;
import com.zenrazo.event.listener.OnTabMenuClickListener;
import com.zenrazo.widget.menu.TabMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SquareFragment extends BaseFragment implements OnTabMenuClickListener, AdapterView.OnItemClickListener, MyClicker {
    public TabMenuView tabMenu;
    public RecyclerView listView;
    public SquareAdapter newAdapter;
    public List<SquareBean> dataList;
    /**
     * Indexed by the SquareAdapter type constants 0 to 3, which equal the tab indexes, so a tab
     * index picks its cached rows directly.
     */
    public List<SquareBean>[] dataType;
    public RelativeLayout tabMenuContainer;
    public ScrollView selfContainer;
    public ActionBean actionBean;
    public SquareSelfController selfController;
    private AutoViewPager self_content_container;
    private Intent actionIntent;
    /**
     * The single tab-menu row, kept at index 0 of dataList and added back after every clear.
     */
    private SquareBean tabMenuBean;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.fragment_square, R.id.title);
    }

    @Override
    public void afterViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(inflater, container, savedInstanceState);
        titleBar.setTitle("广场");
        initData();
    }

    protected void initData() {
        listView = (RecyclerView) findViewById(R.id.list_square);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated against listView only to get layout params, since attach is false; the menu
        // then lives inside either the adapter's menuContainer or tabMenuContainer.
        tabMenu = (TabMenuView) LayoutInflater.from(getContext()).inflate(R.layout.square_tabmenu, listView, false);
        tabMenu.addMenu("最新活动", R.mipmap.act_now);
        tabMenu.addMenu("往期活动", R.mipmap.act_before);
        tabMenu.addMenu("爱情秘籍", R.mipmap.act_dic);
        tabMenu.addMenu("个人专辑", R.mipmap.act_self);
        tabMenu.refreshMenuViewAt(0);
        tabMenu.setOnTabMenuClickListener(this);
        dataList = new ArrayList<>();
        // Raw generic array creation; each slot is filled here so no index is null when a response
        // or a tab switch reads it.
        dataType = new List[4];
        for (int i = 0; i < dataType.length; i++) {
            dataType[i] = new ArrayList<>();
        }
        tabMenuBean = new SquareBean();
        tabMenuBean.type = SquareAdapter.TYPE_TABMENU;
        tabMenuBean.view = tabMenu;
        // The adapter keeps this same list object, so later edits to dataList only need
        // notifyDataSetChanged.
        dataList.add(tabMenuBean);
        newAdapter = new SquareAdapter(getContext(), this, dataList, tabMenu);
        newAdapter.setOnItemClickListener(this);
        listView.setAdapter(newAdapter);
        // Puts the menu into the adapter's shared container; without this the first row stays
        // empty.
        newAdapter.addTabMenu(tabMenu);
        createDataNew();
        // initSelfView must come after the views exist; its controller starts over the still-empty
        // dataType[3] and is replaced when interviews data arrives.
        initSelfView();
    }

    private void initSelfView() {
        selfContainer = (ScrollView) findViewById(R.id.square_self_container);
        tabMenuContainer = (RelativeLayout) selfContainer.findViewById(R.id.tabContainer);
        self_content_container = (AutoViewPager) selfContainer.findViewById(R.id.self_content_container);
        // Created here so that selfController.stopVideo has a target from any tab switch or hide,
        // even before interviews data arrives.
        selfController = new SquareSelfController(getContext(), selfContainer, dataType[SquareAdapter.TYPE_SELF]);
    }

    private void createDataNew() {
        map = new HashMap<>();
        map.put("page", "1");
        // Requests page 1 of new activities for the current user's loveID; the reply is handled
        // under HTTP_NEWS.
        map.put("loveID", application.getUserinfobean().getLoveID());
        HttpMethodUtil.news(this, map);
    }

    @Override
    public void backSuccessHttp(String returnJsonData, int nowTask) {
        super.backSuccessHttp(returnJsonData, nowTask);
        switch (nowTask) {
            case HttpStaticApi.HTTP_NEWS:
                try {
                    JSONObject obj = new JSONObject(returnJsonData);
                    if (obj.getInt("state") == 1) {
                        JSONArray list = obj.getJSONArray("list");
                        int length = list.length();
                        Log.e("TAG", "length=" + length);
                        // The cache is cleared before parsing, so a repeated request replaces rows
                        // instead of appending them. Numeric fields such as id, manSum and
                        // womanSum are read with get and concatenated into strings, so the number
                        // 12 becomes "12".
                        dataType[SquareAdapter.TYPE_ACT_NEW].clear();
                        for (int i = 0; i < length; i++) {
                            JSONObject jobj = list.getJSONObject(i);
                            SquareBean sb = new SquareBean();
                            sb.type = SquareAdapter.TYPE_ACT_NEW;
                            sb.id = "" + jobj.get("id");
                            // getInt and getString throw JSONException when a key is missing. The
                            // catch then drops the whole reply, leaving this cache cleared but
                            // dataList untouched.
                            sb.isSignup = jobj.getInt("isSignup");
                            sb.name = jobj.getString("name");
                            sb.locale = jobj.getString("locale");
                            sb.time = jobj.getString("time");
                            sb.img = jobj.getString("img");
                            sb.manSum = "" + jobj.get("manSum");
                            sb.womanSum = "" + jobj.get("womanSum");
                            dataType[SquareAdapter.TYPE_ACT_NEW].add(sb);
                        }
                        // The menu stays at position 0, and adapter positions 1 to n map to the
                        // parsed items in order.
                        dataList.clear();
                        tabMenuBean.type = SquareAdapter.TYPE_TABMENU;
                        tabMenuBean.view = tabMenu;
                        dataList.add(tabMenuBean);
                        dataList.addAll(dataType[SquareAdapter.TYPE_ACT_NEW]);
                        Log.e("TAG", "dataList=" + dataList.size());
                        newAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.makeShortText(getActivity(), obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case HttpStaticApi.HTTP_OLDS:
                try {
                    JSONObject obj = new JSONObject(returnJsonData);
                    // Past activities keep only id, name and img, which is all the adapter's
                    // TYPE_ACT_BEFORE branch reads.
                    if (obj.getInt("state") == 1) {
                        JSONArray list = obj.getJSONArray("list");
                        int length = list.length();
                        Log.e("TAG", "length=" + length);
                        dataType[SquareAdapter.TYPE_ACT_BEFORE].clear();
                        for (int i = 0; i < length; i++) {
                            JSONObject jobj = list.getJSONObject(i);
                            SquareBean sb = new SquareBean();
                            sb.id = "" + jobj.get("id");
                            sb.name = jobj.getString("name");
                            sb.img = jobj.getString("img");
                            sb.type = SquareAdapter.TYPE_ACT_BEFORE;
                            dataType[SquareAdapter.TYPE_ACT_BEFORE].add(sb);
                        }
                        dataList.clear();
                        tabMenuBean.type = SquareAdapter.TYPE_TABMENU;
                        tabMenuBean.view = tabMenu;
                        dataList.add(tabMenuBean);
                        dataList.addAll(dataType[SquareAdapter.TYPE_ACT_BEFORE]);
                        newAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.makeShortText(getActivity(), obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case HttpStaticApi.HTTP_SECRETS:
                try {
                    JSONObject obj = new JSONObject(returnJsonData);
                    if (obj.getInt("state") == 1) {
                        JSONArray list = obj.getJSONArray("list");
                        int length = list.length();
                        dataType[SquareAdapter.TYPE_DIC].clear();
                        for (int i = 0; i < length; i++) {
                            JSONObject jobj = list.getJSONObject(i);
                            SquareBean sb = new SquareBean();
                            sb.name = jobj.getString("name");
                            // number is the key later sent to WebActivity when a secrets row is
                            // clicked.
                            sb.number = jobj.getString("number");
                            sb.type = SquareAdapter.TYPE_DIC;
                            dataType[SquareAdapter.TYPE_DIC].add(sb);
                        }
                        dataList.clear();
                        tabMenuBean.type = SquareAdapter.TYPE_TABMENU;
                        tabMenuBean.view = tabMenu;
                        dataList.add(tabMenuBean);
                        dataList.addAll(dataType[SquareAdapter.TYPE_DIC]);
                        newAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.makeShortText(getActivity(), obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case HttpStaticApi.HTTP_INTERVIEWS:
                try {
                    JSONObject obj = new JSONObject(returnJsonData);
                    if (obj.getInt("state") == 1) {
                        JSONArray list = obj.getJSONArray("list");
                        int length = list.length();
                        // Personal-album rows never enter dataList; they go to a fresh
                        // SquareSelfController bound to selfContainer.
                        dataType[SquareAdapter.TYPE_SELF].clear();
                        for (int i = 0; i < length; i++) {
                            JSONObject jobj = list.getJSONObject(i);
                            SquareBean sb = new SquareBean();
                            sb.age = jobj.getString("age");
                            sb.declaration = jobj.getString("declaration");
                            sb.headImg = jobj.getString("headImg");
                            sb.height = jobj.getString("height");
                            sb.intro = jobj.getString("intro");
                            sb.loveID = jobj.getString("loveID");
                            sb.nickname = jobj.getString("nickname");
                            sb.num = "" + jobj.get("num");
                            sb.vedio = jobj.getString("vedio");
                            sb.type = SquareAdapter.TYPE_SELF;
                            dataType[SquareAdapter.TYPE_SELF].add(sb);
                        }
                        Log.e("tag", " dataType[3]..=" + dataType[SquareAdapter.TYPE_SELF]);
                        // Replaces the earlier controller over the same views. The new one
                        // registers itself as the tab click listener, builds a new SquareSelfPager
                        // over the parsed list and highlights the first tab. Later stopVideo calls
                        // reach only this newest pager.
                        selfController = new SquareSelfController(getContext(), selfContainer, dataType[SquareAdapter.TYPE_SELF]);
                    } else {
                        ToastUtil.makeShortText(getActivity(), obj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onTabMenuClick(View container, int lastToIndex, int nowIndex) {
        // tabMenuChooseParent runs first, so the menu is re-parented before the list contents
        // change.
        tabMenuChooseParent(lastToIndex, nowIndex);
        if (lastToIndex != nowIndex) {
            // Removes the previous tab's rows only if all of them are still in dataList, leaving
            // the tab-menu bean in place. The personal-album tab is skipped because its rows were
            // never added.
            if (lastToIndex != SquareAdapter.TYPE_SELF) {
                if (dataList.containsAll(dataType[lastToIndex])) {
                    dataList.removeAll(dataType[lastToIndex]);
                    newAdapter.notifyDataSetChanged();
                }
            }
            // For tabs 0 to 2 the list is refilled later, when the reply reaches backSuccessHttp;
            // here the list is shown and the album container hidden.
            if (nowIndex != SquareAdapter.TYPE_SELF) {
                switch (nowIndex) {
                    case SquareAdapter.TYPE_ACT_NEW:
                        //最新活动
                        map = new HashMap<>();
                        map.put("page", "1");
                        map.put("loveID", application.getUserinfobean().getLoveID());
                        HttpMethodUtil.news(this, map);
                        break;
                    case SquareAdapter.TYPE_ACT_BEFORE:
                        // Sends whatever map the previous request left in the field; after the
                        // secrets tab, for example, it holds only page 1.
                        HttpMethodUtil.olds(this, map);
                        break;
                    case SquareAdapter.TYPE_DIC:
                        //爱情秘籍
                        map = new HashMap<>();
                        map.put("page", "1");
                        HttpMethodUtil.secrets(this, map);
                        break;
                }
                selfContainer.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void tabMenuChooseParent(int lastToIndex, int nowIndex) {
        // Runs only on a real change; moving between two list tabs leaves the menu where it is.
        if (lastToIndex != nowIndex) {//点击两次Tabmenu不生效
            // Leaving the personal album: the menu is removed from tabMenuContainer before
            // addTabMenu puts it back in the list row, because a view with a parent cannot be
            // added elsewhere. Any playing album video is stopped.
            if (lastToIndex == SquareAdapter.TYPE_SELF) {//从个人专辑tab跳转出来
                tabMenuContainer.removeAllViews();
                newAdapter.addTabMenu(tabMenu);
                selfController.stopVideo();
                selfContainer.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                // Entering the personal album: requests interviews with an empty map, detaches the
                // menu from the list row and shows it above the album content.
                if (nowIndex == SquareAdapter.TYPE_SELF) {//跳转到个人专辑tab
                    map = new HashMap<>();
                    HttpMethodUtil.interviews(this, map);
                    newAdapter.removeTabMenu();
                    tabMenuContainer.addView(tabMenu);
                    listView.setVisibility(View.GONE);
                    listScrollToTop();
                    selfContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Stops album video each time this fragment becomes hidden.
            selfController.stopVideo();
        }
    }

    public void listScrollToTop() {
        // Setting the same adapter again makes the RecyclerView drop and rebuild all of its row
        // views.
        listView.setAdapter(newAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's type picks the extras. The position comes from the adapter's view tag,
        // so it indexes dataList directly. A click on the tab-menu row at position 0 (type 8)
        // falls into the last branch and sends the tab-menu bean's id.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // Secrets rows pass their number. dataList only ever holds the tab-menu bean and types 0
        // to 2, so the TYPE_SELF branch is not reached from the list.
        if (dataList.get(position).type == SquareAdapter.TYPE_DIC) {
            intent.putExtra("title", "爱情秘籍");
            intent.putExtra("type", 0);
            intent.putExtra("number", dataList.get(position).number);
        } else if (dataList.get(position).type == SquareAdapter.TYPE_SELF) {
            intent.putExtra("title", "个人专辑");
            intent.putExtra("type", 0);
        } else if (dataList.get(position).type == SquareAdapter.TYPE_ACT_NEW) {
            // isSignup is sent as a string, so 1 becomes "1"; past activities get only the
            // activityId.
            intent.putExtra("isSignup", dataList.get(position).isSignup + "");
            intent.putExtra("title", "活动详情");
            intent.putExtra("type", 0);
            Log.e("TAG", "activityId=" + dataList.get(position).id);
            intent.putExtra("activityId", dataList.get(position).id);
        } else {
            intent.putExtra("title", "活动详情");
            intent.putExtra("type", 0);
            Log.e("TAG", "activityId=" + dataList.get(position).id);
            intent.putExtra("activityId", dataList.get(position).id);
        }
        startActivity(intent);
    }

    @Override
    public void myClick(View view, int type) {
        // Type 0 only shows a sign-up toast; other types are ignored.
        switch (type) {
            case 0:
                ToastUtil.makeShortText(getActivity(), "报名成功");
                break;
        }
    }

    @Override
    public void myLongClick(View view, int type) {

    }
}
