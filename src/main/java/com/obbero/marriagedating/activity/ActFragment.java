/*
 * Shows a paged feed of posts in a pull-to-refresh list, switchable between all posts and followed
 * users' posts, and lets a verified user like, unlike, comment on or reply to a post. Each request
 * goes out through HttpMethodUtil with this fragment as callback, and each response returns to
 * backSuccessHttp, which fills the shared list and redraws the adapter. The fields page, type,
 * isOver and freshPosition carry state from a request to its response. The comment editor belongs
 * to MainActivity, and its send button posts whatever target the last item tap stored.
 */
package com.obbero.marriagedating.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.bean.TrendsBean;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.BaseFragment;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.message.UserInfoActivity;
import com.obbero.marriagedating.wcircle.DynamicRecyclerAdapter;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.zenrazo.event.listener.OnItemViewClickListener;
import com.zenrazo.widget.title.Titlebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for item taps, title bar taps, pull-to-refresh and the adapter's image,
 * comment and liker taps.
 */
public class ActFragment extends BaseFragment implements OnItemViewClickListener, Titlebar.OnNormalTitleClickListener, SwipeRefreshLayout.OnRefreshListener, DynamicRecyclerAdapter.OnItemImageClickListener, DynamicRecyclerAdapter.OnItemCommentClickListener, DynamicRecyclerAdapter.OnItemUpClickListener {
    public ViewGroup mainContent;
    public RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    public SwipeRefreshLayout refreshLayout;
    /**
     * 1-based number of the last page asked for; loadMore increments it, and a pull-to-refresh, a
     * feed switch or a new post sets it back to 1.
     */
    private int page = 1;
    /**
     * Updated on every scroll and read when scrolling stops, to decide whether the bottom of the
     * list was reached.
     */
    private int lastVisibleItem = 0;
    public List<TrendsBean.TrendBean> list;
    public DynamicRecyclerAdapter adapter;
    /**
     * Rows in a full page as this code counts them: a shorter page marks the end of the feed, and
     * a list position maps to a page and a row within it by this size.
     */
    public static final int DEFAULT_SIZE = 10;

    /**
     * Set once a short or failed page arrives; while true, loadMore requests nothing. Only
     * getHttpData with page 1 clears it.
     */
    private boolean isOver = false;
    /**
     * Owned by MainActivity; this fragment only reads its text box and send button and shows or
     * hides it.
     */
    public CommentView cEditor;
    private EditText et_content;
    private Button bt_send;
    /**
     * True when the editor was opened to reply to a comment held in commentB, false for a new
     * top-level comment on trendsId.
     */
    private Boolean isComment = false;
    private TrendsBean.CommentBean commentB;
    private String trendsId;
    /**
     * 0 after a good all-posts response, 1 after a good or empty-first-page followed-users
     * response; chooses which endpoint page loads and single-item reloads call.
     */
    private int type;
    /**
     * Title text that showPopWindow compares to decide which feed to switch to; kept equal to the
     * title bar text.
     */
    private String title;
    private PopupWindow popupWindow;
    public TextView tv_concern;
    /**
     * List position of the item whose like or comment is pending, or -1; while it is set, the next
     * feed response replaces only that item instead of appending a page.
     */
    private int freshPosition = -1;

    @Override
    protected void setContentAndTitleId() {
        super.setContentAndTitleId(R.layout.fragment_act, R.id.title);
    }

    /**
     * Both are read once in afterViewCreated; every gated action needs both equal to 1, so a later
     * change is seen only when the view is created again.
     */
    private int identityVerify, workVerify;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void afterViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(inflater, container, savedInstanceState);
        titleBar.setTitle("全部动态");
        title = "全部动态";
        TextView textView = (TextView) titleBar.mTitleView;
        // Tints the down-arrow icon white and places it right of the title text, beside the title
        // that opens the feed switch menu.
        Drawable drawable = getResources().getDrawable(R.mipmap.to_down_red);
        drawable.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(6);
        titleBar.setRightContent(R.mipmap.dynamic_add);
        titleBar.setOnNormalTitleClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.list_act);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.list_container);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(this);
        // Moves the refresh spinner 24dp down from the top, converted to pixels for this screen's
        // density.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        // Shows the spinner for the first load; each feed response, good or failed, turns it off.
        refreshLayout.setRefreshing(true);
        // MainActivity.instance must already hold the editor, because its text box and button are
        // read here at once.
        cEditor = MainActivity.instance.cEditor;
        et_content = cEditor.etContent;
        bt_send = (Button) cEditor.btnSure;
        // Sending uses the target that the last item or comment tap stored in trendsId, isComment
        // and commentB.
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString();
                String commentatorLoveID = application.getUserinfobean().getLoveID();
                String commentatorNickname = application.getUserinfobean().getNickname();
                map = new HashMap<String, String>();
                map.put("commentatorLoveID", commentatorLoveID);
                map.put("commentatorNickname", commentatorNickname);
                // 区分回复和评论
                if (isComment) {
                    // A reply also carries the id and author of the comment being answered.
                    map.put("commentId", commentB.id);
                    map.put("ownerLoveID", commentB.commentatorLoveID);
                    map.put("ownerNickname", commentB.commentatorNickname);
                }
                map.put("trendsId", trendsId);
                map.put("comment", content);
                HttpMethodUtil.addcomment(ActFragment.this, map);
                // The box is cleared and the editor closed at once, before the server answers.
                et_content.setText("");
                cEditor.hideCommentEditor();
            }
        });
        identityVerify = application.getUserinfobean().getIdentityVerify();
        workVerify = application.getUserinfobean().getWorkVerify();
        // initData runs before the first request so list and adapter exist when backSuccessHttp
        // fills them.
        initData();
        getHttpData(page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests one page of the feed that type names; the page argument hides the field of the same
     * name. The response arrives in backSuccessHttp under HTTP_FRIENDS or HTTP_ALL_4_TRENDS.
     */
    public void getHttpData(int page) {
        // Page 1 starts a new listing, so the end-of-feed flag is cleared.
        if (page == 1) {
            isOver = false;
        }
        // A page request is never the reload of one item.
        freshPosition = -1;
        // type reflects the feed on screen: 1 for followed users, anything else for all posts.
        if (type == 1) {
            map = new HashMap<String, String>();
            map.put("userLoveID", application.getUserinfobean().getLoveID());
            map.put("page", page + "");
            HttpMethodUtil.friends(this, map);
        } else  {
            map = new HashMap<String, String>();
            map.put("loveID", application.getUserinfobean().getLoveID());
            map.put("page", page + "");
            HttpMethodUtil.all4trends(this, map);
        }
    }

    /**
     * Creates the empty list and the adapter over it, and routes the adapter's item, image,
     * comment and liker taps back to this fragment.
     */
    public void initData() {
        list = new ArrayList<TrendsBean.TrendBean>();
        adapter = new DynamicRecyclerAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);
        adapter.setOnItemImageClickListener(this);
        adapter.setOnItemCommentClickListener(this);
        adapter.setOnItemUpClickListener(this);

    }

    /**
     * Re-requests the page held in the page field for the current feed; unlike getHttpData it
     * leaves freshPosition and isOver as they are.
     */
    public void refresh() {
        if (type == 1) {
            map = new HashMap<String, String>();
            map.put("userLoveID", application.getUserinfobean().getLoveID());
            map.put("page", page + "");
            HttpMethodUtil.friends(this, map);
        } else {
            map = new HashMap<String, String>();
            map.put("page", page + "");
            map.put("loveID", application.getUserinfobean().getLoveID());
            HttpMethodUtil.all4trends(this, map);
        }
    }

    @Override
    public void backSuccessHttp(String data, int method) {
        // Page holding the pending item, from its 0-based position: position 23 gives 23/10+1 = 3,
        // the page with positions 20 to 29. With no pending item, -1/10 truncates to 0, so k is 1.
        int k=freshPosition/DEFAULT_SIZE+1;
        super.backSuccessHttp(data, method);
        switch (method) {
            // After a good comment, page k is requested directly rather than through getHttpData,
            // so freshPosition survives and the response updates only the commented item.
            case HttpStaticApi.HTTP_ADDCOMMENT: // 评论
                HomeBean homeBean = GsonUtil.GsonToBean(data,HomeBean.class);
                if (homeBean.state == 1) {
                    ToastUtil.makeShortText(getActivity(),"评论成功");
                    if (type == 1){
                        map = new HashMap<String, String>();
                        map.put("userLoveID", application.getUserinfobean().getLoveID());
                        map.put("page", k+"");
                        HttpMethodUtil.friends(this, map);
                    }else {
                        map = new HashMap<String, String>();
                        map.put("page", k+"");
                        map.put("loveID", application.getUserinfobean().getLoveID());
                        HttpMethodUtil.all4trends(this, map);
                    }
                }
                break;
            // A good like reloads page k the same way, so that one item's like state and count are
            // redrawn.
            case HttpStaticApi.HTTP_LIKE: // 点赞
                TrendsBean trendsB = GsonUtil.GsonToBean(data, TrendsBean.class);
                if (trendsB.state == 1) {
                    ToastUtil.makeShortText(getActivity(),"点赞成功");
                    if (type == 1){
                        map = new HashMap<String, String>();
                        map.put("userLoveID", application.getUserinfobean().getLoveID());
                        map.put("page", k+"");
                        HttpMethodUtil.friends(this, map);
                    }else {
                        map = new HashMap<String, String>();
                        map.put("page", k+"");
                        map.put("loveID", application.getUserinfobean().getLoveID());
                        HttpMethodUtil.all4trends(this, map);
                    }
                }
                break;
            case HttpStaticApi.HTTP_ALL_4_TRENDS: // 全部动态
                TrendsBean trendsBean = GsonUtil.GsonToBean(data, TrendsBean.class);
                if (trendsBean.state == 1) {
                    // Fewer rows than a full page means this was the last page, so loadMore stops
                    // asking.
                    if (trendsBean.list.size() < DEFAULT_SIZE) {
                        isOver = true;
                    }
                    // Checks the page field, not k, so a page-1 listing drops the old rows before
                    // adding the new ones.
                    if (page == 1) {
                        list.clear();
                    }
                    // With no single item pending, the full page is appended.
                    if (list.size()== 0 || freshPosition < 0){
                        list.addAll(trendsBean.list);
                    }else {
                        // Swaps in the fresh copy of just the tapped item from its reloaded page.
                        list.set(freshPosition,trendsBean.list.get(freshPosition%DEFAULT_SIZE));
                    }
                    // Cleared so later pages append normally.
                    freshPosition = -1;
                    adapter.notifyDataSetChanged();
                    // Records that the all-posts feed is on screen, so later page and item reloads
                    // go to the same endpoint.
                    type = 0;
                    refreshLayout.setRefreshing(false);
                } else {
                    // A failed state ends paging but keeps the rows already shown.
                    refreshLayout.setRefreshing(false);
                    isOver = true;
                    ToastUtil.makeShortText(getActivity(),"没有更多动态了");
                }
                break;
            case HttpStaticApi.HTTP_FRIENDS: // 我关注的
                // Handled like the all-posts response, except that type becomes 1.
                TrendsBean trendsBean1 = GsonUtil.GsonToBean(data, TrendsBean.class);
                if (trendsBean1.state == 1) {
                    if (trendsBean1.list.size() < DEFAULT_SIZE) {
                        isOver = true;
                    }
                    if (page == 1) {
                        list.clear();
                    }
                    if (list.size()== 0 || freshPosition < 0){
                        list.addAll(trendsBean1.list);
                    }else {
                        list.set(freshPosition,trendsBean1.list.get(freshPosition%DEFAULT_SIZE));
                    }
                    freshPosition = -1;
                    adapter.notifyDataSetChanged();
                    type = 1;
                    refreshLayout.setRefreshing(false);
                } else {
                    // An empty first page leaves the followed-users feed empty.
                    if (page == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                        type = 1;
                    }
                    refreshLayout.setRefreshing(false);
                    isOver = true;
                    ToastUtil.makeShortText(getActivity(),"没有更多动态了");
                }
                break;
            case HttpStaticApi.HTTP_CANCELLIKE_4_TRENDS: // 取消点赞
                // A good unlike reloads page k as a like does, so the item shows it is no longer
                // liked.
                TrendsBean trendsB1 = GsonUtil.GsonToBean(data, TrendsBean.class);
                if (trendsB1.state == 1) {
                    ToastUtil.makeShortText(getActivity(),"取消成功");
                    if (type == 1){
                        map = new HashMap<String, String>();
                        map.put("userLoveID", application.getUserinfobean().getLoveID());
                        map.put("page", k+"");
                        HttpMethodUtil.friends(this, map);
                    }else {
                        map = new HashMap<String, String>();
                        map.put("page", k+"");
                        map.put("loveID", application.getUserinfobean().getLoveID());
                        HttpMethodUtil.all4trends(this, map);
                    }
                }
                break;
        }
    }

    @Override
    public void OnItemViewClick(View parant, View self, int type, int id) {
        // Every action here needs both verification flags; otherwise only a toast is shown.
        if (identityVerify == 1 && workVerify == 1) {
            // id is the item's position in list, and is remembered so the reload after a like or
            // comment can refresh that one item; a page request clears it.
            trendsId = list.get(id).trends.id;
            freshPosition = id ;
            // Opens the editor for a new comment; the send button then posts to trendsId without
            // reply fields.
            if (type == DynamicRecyclerAdapter.TYPE_COMMENT) { // 评论
                cEditor.showCommentEditor();
                isComment = false;
            } else if (type == DynamicRecyclerAdapter.TYPE_LAUD) { // 点赞
                // isLike 0 means not yet liked, so the tap likes; any other value unlikes.
                if (list.get(id).isLike == 0) {
                    map = new HashMap<>();
                    map.put("userLoveID", application.getUserinfobean().getLoveID());
                    map.put("userNickname", application.getUserinfobean().getNickname());
                    // The head image is sent with the server's download URL prefix removed from
                    // it.
                    map.put("userHeadImg", application.getUserinfobean().getHeadImg().replace(UrlConfig.APP_IP + "image/download_head.html?img=",""));
                    map.put("trendsId", trendsId);
                    HttpMethodUtil.like(this, map);
                } else {
                    map = new HashMap<String, String>();
                    map.put("trendsId", trendsId);
                    map.put("userLoveID", application.getUserinfobean().getLoveID());
                    HttpMethodUtil.cancellike4trends(this, map);
                }
            } else if (type == DynamicRecyclerAdapter.TYPE_ITS_INFO){ // 头像
                // Tapping the avatar opens the author's profile, keyed by the post's userLoveID.
                Intent intent = new Intent(getActivity(),UserInfoActivity.class);
                intent.putExtra("loveId", list.get(id).trends.userLoveID);
                startActivity(intent);
            }
        }else {
            ToastUtil.makeShortText(getActivity(), "您身份信息还没有审核，无法进行此操作");
        }
    }

    @Override
    public void onItemImageClick(View v, int position, int parentPosition) {

        Log.e("TAG","position="+position);
        Log.e("TAG","parentPosition="+parentPosition);
        Intent intent = new Intent(getActivity(), ImageBrowseActivity.class);
        // Collects every image path of that post in order, so position indexes the same sequence
        // in the browser.
        List<String> stringList = new ArrayList<String>();
        for (int i = 0; i < list.get(parentPosition).trendsImgs.size(); i++) {
            stringList.add(list.get(parentPosition).trendsImgs.get(i).img);
        }
        intent.putStringArrayListExtra("imgs", (ArrayList<String>) stringList);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void OnItemCommentClick(View v, TrendsBean.CommentBean data, TrendsBean.TrendBean trendAndInfoBean) {
        if (identityVerify == 1 && workVerify == 1) {
            trendsId = trendAndInfoBean.trends.id;
            // indexOf finds the post by equals; if it is not in list the result is -1, the value
            // that means no item is pending.
            freshPosition = list.indexOf(trendAndInfoBean);
            Log.e("TAG", "trendsId=" + trendsId);
            Log.e("TAG", "data=" + data.comment);
            this.commentB = data;
            cEditor.showCommentEditor();
            isComment = true;
            et_content.setHint("回复:" + commentB.commentatorNickname);
        }else {
            ToastUtil.makeShortText(getActivity(), "您身份信息还没有审核，无法进行此操作");
        }
    }

    @Override
    public void OnItemUpClick(View v, TrendsBean.LikeBean userInfo) {
        if (identityVerify == 1 && workVerify == 1) {
            Intent intent = new Intent(getActivity(),UserInfoActivity.class);
            intent.putExtra("loveId", userInfo.likeLoveID);
            startActivity(intent);
        }else {
            ToastUtil.makeShortText(getActivity(), "您身份信息还没有审核，无法进行此操作");
        }
    }

    @Override
    public void onNormalTitleClick(View view, int menuEvent) {
        switch (menuEvent) {
            case 512: // 标题
                showPopWindow(view);
                break;
            case 514: // 右侧按钮
                if (identityVerify == 1 && workVerify == 1) {
                    // Request code 200 is matched in onActivityResult to reload the feed after a
                    // new post.
                    startActivityForResult(new Intent(getActivity(), DynamicActivity.class), 200);
                }else {
                    ToastUtil.makeShortText(getActivity(), "您身份信息还没有审核，无法进行此操作");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a posting screen that returned RESULT_OK triggers a reload from page 1, which also
        // clears isOver and any pending item.
        if (requestCode == 200) {
            if (getActivity().RESULT_OK == resultCode) {
                page = 1;
                getHttpData(page);
            }
        }
    }

    /**
     * Drops a one-item menu under the title that switches between the two feeds, dimming the
     * window while it is open.
     */
    private void showPopWindow(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_action, null);
        // A new popup is built on each title tap and kept in popupWindow so its click handler can
        // dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background together with outside-touchable lets a tap outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(view, 0, -30);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole window to 70% opacity; onDismiss restores full opacity however the popup
        // closes.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        tv_concern = (TextView) contentView.findViewById(R.id.tv_concern);
        // The menu item always offers the feed that is not on screen.
        if (title.equals("全部动态")) {
            tv_concern.setText("我关注的");
        } else if (title.equals("我关注的")) {
            tv_concern.setText("全部动态");
        }
        tv_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching sets page to 1 so the response clears the old rows; type changes only
                // when that response arrives.
                if (title.equals("全部动态")) {
                    title = "我关注的";
                    titleBar.setTitle("我关注的");
                    popupWindow.dismiss();
                    //加载我关注的
                    map = new HashMap<String, String>();
                    map.put("userLoveID", application.getUserinfobean().getLoveID());
                    page = 1;
                    map.put("page", page + "");
                    HttpMethodUtil.friends(ActFragment.this, map);
                    recyclerView.setAdapter(adapter);
                } else if (title.equals("我关注的")) {
                    title = "全部动态";
                    titleBar.setTitle("全部动态");
                    popupWindow.dismiss();
                    page = 1;
                    map = new HashMap<String, String>();
                    map.put("loveID", application.getUserinfobean().getLoveID());
                    map.put("page", page + "");
                    HttpMethodUtil.all4trends(ActFragment.this, map);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The list is emptied before the response arrives, so the screen is blank until page 1
        // loads; the adapter is told at once, so the list view never reads rows that are gone.
        list.clear();
        adapter.notifyDataSetChanged();
        // Goes through getHttpData, which with page 1 clears isOver and any pending item.
        page = 1;
        getHttpData(page);
    }


    /**
     * Loads the next page when scrolling stops with the last adapter row visible: with 10 rows,
     * last visible position 9 gives 9+1 == 10 and calls loadMore.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                loadMore();
            }
        }
    };

    /**
     * Advances page and requests it unless the end was reached; the spinner stays on until the
     * feed response turns it off.
     */
    public void loadMore() {
        if (isOver) {
            // At the end of the feed only the spinner is turned off, and page stays where it is.
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setRefreshing(true);
            page++;
            getHttpData(page);
        }
    }
}
