/*
 * A chat group's detail screen: the members appear in a grid, and a footer holds the group name,
 * the notice, a switch that blocks the group's messages, clear-history and quit. The group is
 * loaded on a worker thread, from the server first and from the local copy if that fails. The
 * views are then filled on the UI thread. Sliding the switch blocks or unblocks the group on a
 * worker thread, and undo moves the switch back if that call throws. Notice, clear and quit all
 * open the com.obbero.chat.AlertDialog activity. Clear and quit act only when onActivityResult
 * gets RESULT_OK for request code 3 or 412. groupId, read once in initData, is used by every later
 * group call.
 */
package com.obbero.marriagedating.message;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.obbero.chat.AlertDialog;
import com.obbero.customview.GridViewWithHeaderAndFooter;
import com.obbero.customview.SlideSwitchView;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.GroupUserAdapter;
import com.obbero.utils.ToastUtil;

import java.util.List;

public class GroupDetailsActivity extends UnityActivity implements View.OnClickListener, SlideSwitchView.SlideListener, MyClicker {

    /**
     * Request code for the clear-history confirmation; onActivityResult matches on it, next to the
     * literal 412 used for quitting.
     */
    private static final int REQUEST_CODE_CLEAR_ALL_HISTORY = 3;
    private String groupId;
    private EMGroup group;
    private GridViewWithHeaderAndFooter gv_group;
    private List<String> list;
    private ProgressDialog progressDialog;
    private GroupUserAdapter adapter;
    private View footView;
    private SlideSwitchView switch_disturb;
    /**
     * Filled once the group loads; until then the notice dialog is sent a null message.
     */
    private String description;

    private RelativeLayout rl_notice, rl_clear;
    private TextView tv_name, tv_delete;
    /**
     * One app-wide flag kept on the user info, not a separate flag per group.
     */
    private Boolean grouMessage;

    @Override
    protected void setContentAndTitleId() {
        // This calls the two-argument overload, not the override itself, so there is no recursion.
        setContentAndTitleId(R.layout.activity_group_details, R.id.title);
    }

    @Override
    protected void dataInit() {
        setTitle("群聊信息", R.mipmap.to_left, null);
        registBackAndRightDo();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        gv_group = (GridViewWithHeaderAndFooter) findViewById(R.id.gv_group);
        footView = LayoutInflater.from(this).inflate(R.layout.foot_group, null);
        // The footer goes onto the grid here, before initData attaches the adapter on the UI
        // thread.
        gv_group.addFooterView(footView);
        switch_disturb = (SlideSwitchView) footView.findViewById(R.id.switch_disturb);
        rl_notice = (RelativeLayout) footView.findViewById(R.id.rl_notice);
        rl_clear = (RelativeLayout) footView.findViewById(R.id.rl_clear);
        tv_name = (TextView) footView.findViewById(R.id.tv_name);
        tv_delete = (TextView) footView.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        grouMessage = application.getUserinfobean().getgroupMessage();

        // The switch starts from the locally stored flag until the group's own state loads.
        switch_disturb.setState(grouMessage);

    }

    private void initData() {
        // Read on the main thread before the worker starts; the block, unblock, quit and clear
        // calls all use this id later.
        groupId = getIntent().getStringExtra("groupId");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //从服务器获取详情
                    group = EMGroupManager.getInstance().getGroupFromServer(groupId);
                } catch (EaseMobException e) {
                    e.printStackTrace();
                    Log.e("TAG", "groupId+++++++=" + e);
                    // If the server call throws, the copy held on this device is used instead.
                    group = EMGroupManager.getInstance().getGroup(groupId);
                }
                // Neither the server nor this device knows the group: there is nothing to show.
                if (group == null) {
                    return;
                }
                // Written on the worker thread; myClick reads it later, but only after the adapter
                // built from it is showing.
                list = group.getMembers();
                Log.e("TAG", "list=" + list.size());
                for (int i = 0; i < list.size(); i++) {
                    Log.e("TAG", "list=" + list.get(i));
                }
                // The adapter is built off the UI thread, but it is attached only inside
                // runOnUiThread.
                adapter = new GroupUserAdapter(list, GroupDetailsActivity.this, GroupDetailsActivity.this);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        description = group.getDescription();
                        tv_name.setText(group.getGroupName());
                        // The switch then shows this group's own block state.
                        switch_disturb.setState(group.isMsgBlocked());
                        gv_group.setAdapter(adapter);
                    }
                });


            }
        }).start();
    }

    /**
     * Puts the switch back to the state that still holds, and says that the change failed.
     */
    private void undo(final boolean blocked) {
        // Called from worker threads, so the switch and the toast are updated through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch_disturb.setState(blocked);
                ToastUtil.makeShortText(GroupDetailsActivity.this, "设置失败");
            }
        });
    }

    private void initListener() {
        switch_disturb.setSlideListener(new SlideSwitchView.SlideListener() {
            @Override
            public void open() {
                Log.e("TAG", "open");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMGroupManager.getInstance().blockGroupMessage(groupId);
                            // The stored flag changes only once the block call succeeds.
                            application.getUserinfobean().setgroupMessage(true);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                            // Blocking failed, so the switch goes back to unblocked; close does
                            // the reverse with true.
                            undo(false);
                        }
                    }
                }).start();
            }

            @Override
            public void close() {
                Log.e("TAG", "close");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMGroupManager.getInstance().unblockGroupMessage(groupId);
                            application.getUserinfobean().setgroupMessage(false);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                            undo(true);
                        }
                    }
                }).start();
            }
        });
        rl_notice.setOnClickListener(this);
        rl_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent serves all three rows; each case adds its own "msg", "cancel" and
        // "titleIsCancel" extras.
        Intent intent = new Intent(this, AlertDialog.class);
        switch (v.getId()) {
            case R.id.tv_delete:
                String quitGroupMsg = "确定退出该群组？";
                intent.putExtra("cancel", true);
                intent.putExtra("titleIsCancel", true);
                intent.putExtra("msg", quitGroupMsg);
                // 412 is the request code that onActivityResult handles as quitting the group.
                startActivityForResult(intent, 412);
                break;
            case R.id.rl_notice:
                intent.putExtra("title", "群公告");
                intent.putExtra("titleIsCancel", false);
                intent.putExtra("msg", description);
                intent.putExtra("cancel", false);
                // The notice only displays text, so no result is requested.
                startActivity(intent);
                break;
            case R.id.rl_clear:
                final String clearHistoryMsg = getResources().getString(R.string.sure_to_empty_this);
                intent.putExtra("cancel", true);
                intent.putExtra("titleIsCancel", true);
                intent.putExtra("msg", clearHistoryMsg);
                startActivityForResult(intent, REQUEST_CODE_CLEAR_ALL_HISTORY);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String clearingMsg = getResources().getString(R.string.are_empty_group_of_news);
        if (resultCode == RESULT_OK) {
            // A progress dialog is created for every RESULT_OK, but only the clear-history case
            // shows it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            switch (requestCode) {
                case REQUEST_CODE_CLEAR_ALL_HISTORY:
                    progressDialog.setMessage(clearingMsg);
                    progressDialog.show();
                    clearGroupHistory();
                    break;
                case 412:
                    Log.e("TAG", "退出");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Leaving the group runs off the main thread. On success the app
                                // returns to MainActivity on tab 1 and closes this screen. On
                                // failure the user is told and the screen stays open.
                                EMGroupManager.getInstance().exitFromGroup(groupId);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        openActivity(MainActivity.class);
                                        // MainActivity.instance is static and must exist at this
                                        // point; tab 1 is selected after returning there.
                                        MainActivity.instance.tabMenu.setNowChecked(1);
                                        finish();
                                    }
                                });
                            } catch (EaseMobException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.makeShortText(GroupDetailsActivity.this, "退出群组失败");
                                    }
                                });
                            }
                        }
                    }).start();
                    break;
            }
        }
    }

    /**
     * Expects progressDialog to be created and showing already, as onActivityResult does before
     * calling it.
     */
    public void clearGroupHistory() {
        // This runs on the main thread; the conversation is the group's id, loaded or not.
        EMChatManager.getInstance().clearConversation(groupId);
        ToastUtil.makeShortText(this, "群聊天已被清空");
        // The clear runs synchronously, so the dialog is dismissed right after it.
        progressDialog.dismiss();
    }


    /**
     * The activity's own SlideListener methods do nothing; the switch uses the anonymous listener
     * set in initListener.
     */
    @Override
    public void open() {

    }

    @Override
    public void close() {

    }

    @Override
    public void myClick(View view, int type) {
        // The tag is the grid position, and the member id at that position is passed as "loveId".
        int position = (Integer) view.getTag();
        Intent intent = new Intent(this, UserInfoActivity.class);
        Log.e("TAG", "list.get(position)=" + list.get(position));
        intent.putExtra("loveId", list.get(position));
        startActivity(intent);
    }

    @Override
    public void myLongClick(View view, int type) {

    }

}
