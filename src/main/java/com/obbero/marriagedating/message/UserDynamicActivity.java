/*
 * Shows one user's posts in a paged RecyclerView, with pull-to-refresh, loading more at the end of
 * the list, likes, comments and replies, image browsing and deletion of the viewer's own posts.
 * Each action fills the shared map and sends a request through HttpMethodUtil; every response
 * comes back through backSuccessHttp, switched on the request type. Click handlers store trendsId
 * and freshPosition before a request, and after a like, unlike or comment succeeds, the handler
 * asks for the page holding that entry. freshPosition then tells the HTTP_GET branch whether to
 * append a page or replace one entry.
 */
package com.obbero.marriagedating.message;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.bean.TrendsBean;
import com.obbero.customview.CircleImageView;
import com.obbero.http.HttpMethodUtil;
import com.obbero.http.HttpStaticApi;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.activity.CommentView;
import com.obbero.marriagedating.activity.ImageBrowseActivity;
import com.obbero.marriagedating.adapter.DynamicAdapter;
import com.obbero.marriagedating.wcircle.DynamicRecyclerAdapter;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.ToastUtil;
import com.zenrazo.event.listener.OnItemViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is itself the listener for every adapter callback, so all item clicks and list
 * requests meet in this one object's fields.
 */
public class UserDynamicActivity extends UnityActivity implements OnItemViewClickListener,
        DynamicAdapter.OnItemImageClickListener, SwipeRefreshLayout.OnRefreshListener,
        DynamicRecyclerAdapter.OnItemCommentClickListener, DynamicRecyclerAdapter.OnItemUpClickListener,
        DynamicAdapter.OnItemDeleteClickListener {
    private CircleImageView civ_head;
    private TextView tv_manifesto;
    private RecyclerView lv_dynamic;
    private LinearLayoutManager linearLayoutManager;
    private DynamicAdapter adapter;
    /**
     * Last page number asked for by getHttpData: onRefresh sets it to 1 and loadMore increments
     * it. The HTTP_GET branch reads it to decide whether to reset the list.
     */
    private int page = 1;
    public CommentView cEditor;
    public SwipeRefreshLayout refreshLayout;
    private EditText et_content;
    private Button bt_send;
    /**
     * Id of the post last clicked, set by OnItemViewClick or OnItemCommentClick and sent with the
     * comment on Send.
     */
    private String trendsId;

    private String commentId = "";
    /**
     * True when the editor was opened from an existing comment, as a reply. False when it was
     * opened from a post's comment button.
     */
    private boolean isComment = false;
    /**
     * Comment being replied to. It is read only while isComment is true.
     */
    private TrendsBean.CommentBean commentB;
    /**
     * True only when the profile shown belongs to the signed-in user. The adapter receives it.
     */
    private Boolean isDelete = false;
    /**
     * Index 0 holds an empty header entry, so the post at list index i is the (i-1)th post loaded.
     */
    public List<TrendsBean.TrendBean> list;
    /**
     * Expected page size. A response with fewer entries marks the last page.
     */
    public static final int DEFAULT_SIZE = 10;

    /**
     * Set once a short or failed page arrives, and blocks loadMore until a page-1 request clears
     * it.
     */
    private boolean isOver;
    /**
     * List index removed when a delete succeeds.
     */
    private int deletePosition;
    /**
     * 0 means the next HTTP_GET response is a page to append; any other value is the list index of
     * the single entry to reload.
     */
    private int freshPosition;
    /**
     * Updated on every scroll, because onScrollStateChanged does not receive a position.
     */
    private int lastVisibleItem;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_user_dynamic, R.id.title);
    }

    @Override
    protected void dataInit() {
        setTitle("动态", R.mipmap.to_left, null);
        registBackAndRightDo();
        // initView sends the page-1 request before initData builds the list and adapter. initView
        // must also run before initListener, which uses the editor's views.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        civ_head = (CircleImageView) findViewById(R.id.civ_head);
        tv_manifesto = (TextView) findViewById(R.id.tv_manifesto);
        lv_dynamic = (RecyclerView) findViewById(R.id.lv_dynamic);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.list_container);
        linearLayoutManager = new LinearLayoutManager(this);
        lv_dynamic.setLayoutManager(linearLayoutManager);
        lv_dynamic.setOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(this);
        // Sets the refresh spinner's end offset to 24dp converted to pixels, for example 48px at a
        // density of 2.0.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        page = 1;
        getHttpData(page);

        // et_content and bt_send are taken from the comment editor, not from the activity layout.
        cEditor = new CommentView(this);
        cEditor.setEditView((ViewGroup) findViewById(R.id.editor_comment));
        et_content = cEditor.etContent;
        bt_send = (Button) cEditor.btnSure;
    }

    private void getHttpData(int page) {
        if (page == 1) {
            isOver = false;
        }
        // A page request is never the reload of one entry.
        freshPosition = 0;
        // queryLoveID is the user whose posts are shown, taken from the intent, and loveID is the
        // signed-in user. The map is replaced on each request.
        map = new HashMap<>();
        map.put("page",page + "");
        map.put("queryLoveID", getIntent().getStringExtra("loveID"));
        map.put("loveID",application.getUserinfobean().getLoveID());
        HttpMethodUtil.get(this, map);
    }

    private void initData() {
        list = new ArrayList<>();
        // placeholder entry for the list header
        list.add(new TrendsBean.TrendBean());
        if (application.getUserinfobean().getLoveID().equals(getIntent().getStringExtra("loveID"))){
            isDelete = true;
        }
        adapter = new DynamicAdapter(this, list, getIntent().getStringExtra("headImg"), getIntent().getStringExtra("declaration"),isDelete);
        adapter.setOnItemViewClickListener(this);
        adapter.setOnItemImageClickListener(this);
        adapter.setOnItemCommentClickListener(this);
        adapter.setOnItemUpClickListener(this);
        adapter.setOnItemDeleteClickListener(this);
        lv_dynamic.setAdapter(adapter);
    }

    private void initListener() {
        // Sends a top-level comment, or a reply when isComment is set, in which case the target
        // comment's id, owner id and nickname are added.
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString();
                String commentatorLoveID = application.getUserinfobean().getLoveID();
                String commentatorNickname = application.getUserinfobean().getNickname();
                map = new HashMap<>();
                map.put("commentatorLoveID", commentatorLoveID);
                map.put("commentatorNickname", commentatorNickname);
                if (isComment) {
                    map.put("commentId", commentB.id);
                    map.put("ownerLoveID", commentB.commentatorLoveID);
                    map.put("ownerNickname", commentB.commentatorNickname);
                }
                map.put("trendsId", trendsId);
                map.put("comment", content);
                HttpMethodUtil.addcomment(UserDynamicActivity.this, map);
                // The input is cleared and the editor closed at once, without waiting for the
                // server's response.
                et_content.setText("");
                cEditor.hideCommentEditor();
            }
        });
    }

    @Override
    public void backSuccessHttp(String data, int method) {
        // (freshPosition - 1) / 10 + 1 gives the page holding the clicked entry, index 0 being the
        // header. For example, 13 gives 2.
        int position = (freshPosition - 1) / DEFAULT_SIZE + 1;
        super.backSuccessHttp(data, method);
        switch (method) {
            // Each success response here reloads the page of the clicked entry. That response
            // arrives as HTTP_GET, where freshPosition selects the single entry to replace.
            case HttpStaticApi.HTTP_ADDCOMMENT:
                HomeBean homeBean = GsonUtil.GsonToBean(data, HomeBean.class);
                // A state of 1 means success. Any other state is ignored here, with no message and
                // no reload.
                if (homeBean.state == 1) {
                    ToastUtil.makeShortText(this, "评论成功");
                    map = new HashMap<>();
                    map.put("page",position + "");
                    map.put("queryLoveID",  getIntent().getStringExtra("loveID"));
                    map.put("loveID",application.getUserinfobean().getLoveID());
                    HttpMethodUtil.get(this, map);
                }
                break;

            case HttpStaticApi.HTTP_LIKE:
                TrendsBean trendsB = GsonUtil.GsonToBean(data, TrendsBean.class);
                if (trendsB.state == 1) {
                    ToastUtil.makeShortText(this, "点赞成功");
                    map = new HashMap<>();
                    map.put("page",position + "");
                    map.put("queryLoveID", getIntent().getStringExtra("loveID"));
                    map.put("loveID",application.getUserinfobean().getLoveID());
                    HttpMethodUtil.get(this, map);
                }
                break;
            case HttpStaticApi.HTTP_GET:
                TrendsBean trendsBean1 = GsonUtil.GsonToBean(data, TrendsBean.class);
                if (trendsBean1.state == 1) {
                    // For example, 7 entries against a size of 10 marks the end, so loadMore sends
                    // no more requests.
                    if (trendsBean1.list.size() < DEFAULT_SIZE) {
                        isOver = true;
                    }
                    // While page is 1, a reload response also passes through here, leaving only
                    // the header; the size check below then appends the whole response, so the
                    // first page is rebuilt instead of one entry being replaced.
                    if (page == 1) {
                        list.clear();
                        list.add(new TrendsBean.TrendBean());
                    }
                    Log.e("TAG", "freshPosition=" + freshPosition);
                    // With freshPosition at 0 the response is a page to append. Otherwise only the
                    // clicked entry is replaced, using its offset within a page of DEFAULT_SIZE;
                    // index 0 is the header, so list index 13 is response entry 2.
                    if (list.size() == 0 || list.size() == 1 || freshPosition == 0) {
                        list.addAll(trendsBean1.list);
                    } else {
                        Log.e("TAG", "list.get((freshPosition - 1) % 10)=" + trendsBean1.list.get((freshPosition - 1) % DEFAULT_SIZE));
                        // For example, freshPosition 13 reads response entry (13 - 1) % 10 = 2 and
                        // writes it to list index 13.
                        list.set(freshPosition, trendsBean1.list.get((freshPosition - 1) % DEFAULT_SIZE));
                    }
                    // Reset so that the next response is appended unless a click sets the value
                    // again.
                    freshPosition = 0;

                    adapter.notifyDataSetChanged();
                } else {
                    // Any failed state is treated as the end of the list.
                    isOver = true;
                    ToastUtil.makeShortText(this, "没有更多动态了");
                }
                // Stops the spinner on both success and failure.
                refreshLayout.setRefreshing(false);
                break;

            case HttpStaticApi.HTTP_CANCELLIKE_4_TRENDS:
                TrendsBean trendsB1 = GsonUtil.GsonToBean(data, TrendsBean.class);
                if (trendsB1.state == 1) {
                    ToastUtil.makeShortText(this, "取消成功");
                    map = new HashMap<>();
                    map.put("page",position + "");
                    map.put("queryLoveID",getIntent().getStringExtra("loveID"));
                    map.put("loveID",application.getUserinfobean().getLoveID());
                    HttpMethodUtil.get(this, map);
                }
                break;

            case HttpStaticApi.HTTP_DEL:
                TrendsBean trendsB2 = GsonUtil.GsonToBean(data, TrendsBean.class);
                if (trendsB2.state == 1) {
                    // deletePosition is the adapter's parentPosition. Removing it shifts later
                    // entries down by one, and the full notify redraws them.
                    list.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open comment editor and consumes the key. Only otherwise does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && cEditor.isVisible()) {
            cEditor.hideCommentEditor();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Asks again for the current page and leaves freshPosition as it is, so the response is
     * appended or applied to one entry according to that value.
     */
    public void refresh() {
        map = new HashMap<>();
        map.put("page",page + "");
        map.put("queryLoveID", getIntent().getStringExtra("loveID"));
        map.put("loveID",application.getUserinfobean().getLoveID());
        HttpMethodUtil.get(this, map);
    }

    @Override
    public void OnItemViewClick(View parant, View self, int type, int id) {
        // id is a list index. trendsId and freshPosition are stored before the type check, so
        // either action's reload targets this entry.
        trendsId = list.get(id).trends.id;
        freshPosition = id;
        if (type == DynamicAdapter.TYPE_COMMENT) {
            cEditor.showCommentEditor();
            isComment = false;
        } else if (type == DynamicAdapter.TYPE_LAUD) {
            // An isLike of 0 sends a like; any other value cancels the like.
            if (list.get(id).isLike == 0) {
                map = new HashMap<>();
                map.put("userLoveID", application.getUserinfobean().getLoveID());
                map.put("userNickname", application.getUserinfobean().getNickname());
                // Removes the server prefix and download path from the avatar URL, so only the
                // text after "img=" is sent. Without that prefix, replace leaves the string
                // unchanged.
                String img = application.getUserinfobean().getHeadImg().replace(UrlConfig.APP_IP + "image/download_head.html?img=", "");
                map.put("userHeadImg", img);
                map.put("trendsId", trendsId);
                HttpMethodUtil.like(UserDynamicActivity.this, map);
            } else {
                map = new HashMap<>();
                map.put("trendsId", trendsId);
                map.put("userLoveID", application.getUserinfobean().getLoveID());
                HttpMethodUtil.cancellike4trends(UserDynamicActivity.this, map);
            }
        }
    }

    @Override
    public void onItemImageClick(View v, int position, int parentPosition) {
        Intent intent = new Intent(this, ImageBrowseActivity.class);
        List<String> stringList = new ArrayList<>();
        // Collects the post's image paths in order, and position is the index of the clicked image
        // within them.
        for (int i = 0; i < list.get(parentPosition).trendsImgs.size(); i++) {
            stringList.add(list.get(parentPosition).trendsImgs.get(i).img);
        }
        // The cast holds because stringList was created as an ArrayList.
        intent.putStringArrayListExtra("imgs", (ArrayList<String>) stringList);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void OnItemCommentClick(View v, TrendsBean.CommentBean data, TrendsBean.TrendBean trendBean) {
        trendsId = trendBean.trends.id;
        // The entry's list index, found with indexOf, becomes the target of the reload that
        // follows a successful reply.
        freshPosition = list.indexOf(trendBean);
        Log.e("TAG", "trendsId=" + trendsId);
        Log.e("TAG", "data=" + data.comment);
        commentB = data;
        cEditor.showCommentEditor();
        isComment = true;
        // The hint names the comment's author, so the user sees whom they are replying to.
        et_content.setHint("回复:" + commentB.commentatorNickname);
    }

    @Override
    public void OnItemUpClick(View v, TrendsBean.LikeBean userInfo) {
        Intent intent = new Intent(this, UserInfoActivity.class);
        // Opens the profile of the user in the clicked like.
        intent.putExtra("loveId", userInfo.likeLoveID);
        startActivity(intent);
    }

    @Override
    public void SetOnItemDeleteClick(View v, int parentPosition) {
        Log.e("TAG", "parentPosition=" + parentPosition);
        // Stored for the HTTP_DEL handler, and the dialog also receives the position so it can
        // read the post's id.
        deletePosition = parentPosition;
        showDeleteDialog(parentPosition);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showDeleteDialog(final int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View layout = inflater.inflate(R.layout.dialog_concern, null);
        // The custom layout is put on the dialog's window after show(), replacing the default
        // content.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        tv_title.setText("确定删除？");
        TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map = new HashMap<>();
                map.put("loveID",application.getUserinfobean().getLoveID());
                // The post id is read from the list at confirm time, at the position captured when
                // the dialog opened.
                map.put("trendsId", list.get(position).trends.id + "");
                HttpMethodUtil.del(UserDynamicActivity.this, map);
                // The dialog closes at once, but the entry leaves the list only when the server
                // reports success.
                dialog.cancel();
            }
        });
        TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The list stays empty, without even the header, until the page-1 response re-adds it;
        // the adapter is told at once, so the list view never reads entries that are gone.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getHttpData(page);
    }

    public void loadMore() {
        // At the end of the list this only stops the spinner and sends no request.
        if (isOver) {
            refreshLayout.setRefreshing(false);
        } else {
            refreshLayout.setRefreshing(true);
            // getHttpData resets freshPosition to 0, so the response to this request is appended
            // after the entries already shown.
            page = page + 1;
            getHttpData(page);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A newState of 0 is the idle state. For example, with the header and 10 posts the
            // adapter has 11 items, so loading starts once position 10 was the last one visible.
            if (newState == 0 && lastVisibleItem + 1 == adapter.getItemCount()) {
                loadMore();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The comment editor is released after the activity's own teardown.
        cEditor.release();
    }
}
