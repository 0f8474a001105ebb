/*
 * Drives the message tab and related lists under Robolectric. The test server holds likes and
 * follows, and the chat library's manager holds conversations and groups. The list tests first
 * post likes or follows as other users, then open the screen and wait for its adapter to reach the
 * expected count. Inside NewsFragment the sub-pages are child fragments swapped in place, so
 * child() flushes the main looper before searching them. The group test drives its confirm screens
 * by forwarding their results by hand.
 */
package com.obbero.marriagedating.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.ChatActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.google.gson.JsonObject;
import com.obbero.bean.HomeBean;
import com.obbero.bean.UserListBean;
import com.obbero.chat.AlertDialog;
import com.obbero.customview.DreDialog;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.utils.EMChatUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends AppTest {

    /**
     * Flushes pending work on the main looper so a just-requested fragment change has landed, then
     * returns the first child fragment of the requested type. If none is found, it fails with the
     * type's simple name.
     */
    private static <T> T child(NewsFragment news, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : news.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Casts a list row back to the bean that these lists hold.
     */
    private static UserListBean.UserB row(ListAdapter a, int i) {
        return (UserListBean.UserB) a.getItem(i);
    }

    @Test
    public void messageTabListsChatsAndOpensLikesAndFans() throws Exception {
        JsonObject me = signInNewUser();
        String myId = me.get("loveID").getAsString();
        posts(myId, "求赞", 1);
        // Looks up the id of the user's first post on page 1, then likes that post as 100001.
        post("trends/like.html", "userLoveID", "100001", "trendsId", post("trends/get.html", "queryLoveID", myId, "page", "1")
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonObject("trends").get("id").getAsString());
        post("relation/concern.html", "loveID", "100003", "concernLoveID", myId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening a chat with 100001 launches an activity, which is taken off the queue further
        // down. A message is then put into that conversation.
        EMChatUtils.toChat(main, "100001", "小雨", null);
        EMChatManager.getInstance().getConversation("100001").getMessages().add("晚上好");
        NewsFragment news = tab(main, 1, NewsFragment.class);
        MessageFragment messages = child(news, MessageFragment.class);
        ListView chats = (ListView) messages.getView().findViewById(R.id.lv_conversation);
        // onResume refreshes the conversation list so the new message shows.
        messages.onResume();
        int at = -1;
        // Scans every row for the nickname, a full-width colon and the last message, keeping the
        // last index that matches. An index of -1 means no row matched.
        for (int i = 0; i < chats.getAdapter().getCount(); i++) {
            at = "小雨：晚上好".equals(chats.getAdapter().getItem(i)) ? i : at;
        }
        assertTrue(at >= 0);
        // Discards the intent toChat queued, so the next read returns the one started by the row
        // click.
        shadowOf(main).getNextStartedActivity();
        chats.performItemClick(null, at, at);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("100001", chat.getStringExtra("userId"));

        // rl_up swaps in UpFragment and hides MessageFragment. The title bar's back view shows
        // MessageFragment again once the looper runs.
        messages.getView().findViewById(R.id.rl_up).performClick();
        UpFragment up = child(news, UpFragment.class);
        ListView likers = (ListView) up.getView().findViewById(R.id.lv_up);
        waitFor(() -> likers.getAdapter().getCount() == 1);
        assertEquals("小雨", row(likers.getAdapter(), 0).nickname);
        assertTrue(messages.isHidden());
        up.titleBar.mLeftView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(messages.isHidden());
        // rl_fans lists the one follower, and tapping the row opens that user by loveId.
        messages.getView().findViewById(R.id.rl_fans).performClick();
        ConcernFragment fans = child(news, ConcernFragment.class);
        ListView fanList = (ListView) fans.getView().findViewById(R.id.lv_concern);
        waitFor(() -> fanList.getAdapter().getCount() == 1);
        fanList.getAdapter().getView(0, null, fanList).performClick();
        assertEquals("100003", shadowOf(main).getNextStartedActivity().getStringExtra("loveId"));
    }

    @Test
    public void fansFollowBackUnfollowAndOpen() throws Exception {
        String me = signInNewUser().get("loveID").getAsString();
        post("relation/concern.html", "loveID", "100001", "concernLoveID", me);
        FansActivity a = start(FansActivity.class, null);
        ListView lv = (ListView) a.findViewById(R.id.lv_concern);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("小雨", row(lv.getAdapter(), 0).friendNickname);
        // Following back goes through the confirm dialog. Afterwards the row's attention value is
        // 3 and its label reads mutual following.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_concern).performClick();
        inDialog(R.id.tv_yes).performClick();
        waitForToast("关注成功");
        waitFor(() -> row(lv.getAdapter(), 0).attention == 3);
        assertEquals("互相关注", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_concern)).getText().toString());
        // Tapping the same button now asks whether to unfollow. Confirming drops attention to 2
        // while the row stays listed.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_concern).performClick();
        assertEquals("是否取消关注", ((TextView) inDialog(R.id.tv_title)).getText().toString());
        inDialog(R.id.tv_yes).performClick();
        waitForToast("取消成功");
        waitFor(() -> row(lv.getAdapter(), 0).attention == 2);
        lv.getAdapter().getView(0, null, lv).performClick();
        assertEquals("100001", shadowOf(a).getNextStartedActivity().getStringExtra("loveId"));
    }

    @Test
    public void followsListAndUnfollowRemovesTheRow() throws Exception {
        String me = signInNewUser().get("loveID").getAsString();
        post("relation/concern.html", "loveID", me, "concernLoveID", "100001");
        post("relation/concern.html", "loveID", me, "concernLoveID", "100003");
        MeConcernActivity a = start(MeConcernActivity.class, null);
        ListView lv = (ListView) a.findViewById(R.id.lv_concern);
        // Three rows show for the two follows made here, so one row existed before the test.
        waitFor(() -> lv.getAdapter().getCount() == 3);
        ListAdapter rows = lv.getAdapter();
        rows.getView(1, null, lv).findViewById(R.id.tv_concern).performClick();
        inDialog(R.id.tv_yes).performClick();
        waitForToast("取消成功");
        // Unfollowing row 1 removes it, and the row that was third moves up to become row 1.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("晓晴", row(lv.getAdapter(), 1).friendNickname);
    }

    @Test
    public void likersAndSystemMessagesList() throws Exception {
        String me = signInNewUser().get("loveID").getAsString();
        posts(me, "点赞我", 1);
        String id = post("trends/get.html", "queryLoveID", me, "page", "1").getAsJsonArray("list").get(0)
                .getAsJsonObject().getAsJsonObject("trends").get("id").getAsString();
        post("trends/like.html", "userLoveID", "100003", "trendsId", id);
        UpActivity up = start(UpActivity.class, null);
        ListView likers = (ListView) up.findViewById(R.id.lv_up);
        waitFor(() -> likers.getAdapter().getCount() == 1);
        likers.getAdapter().getView(0, null, likers).performClick();
        assertEquals("100003", shadowOf(up).getNextStartedActivity().getStringExtra("loveId"));
        SystemMessageActivity system = start(SystemMessageActivity.class, null);
        ListView rows = (ListView) system.findViewById(R.id.lv_message);
        // A new user's system message list holds two rows, with the welcome one first.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("欢迎加入", ((HomeBean.UserBean) rows.getAdapter().getItem(0)).name);
    }

    @Test
    public void groupDetailsNoticeQuietClearAndLeave() throws Exception {
        String me = signInNewUser().get("loveID").getAsString();
        // Logs this user into the chat manager before the group actions. The callbacks ignore the
        // outcome.
        EMChatManager.getInstance().login(me, "12345678", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        EMChatManager.getInstance().getConversation("g1").getMessages().add("大家好");
        // MainActivity is built now so that its message tab can be checked after leaving the
        // group.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupDetailsActivity a = start(GroupDetailsActivity.class, new Intent().putExtra("groupId", "g1"));
        // The group name is read from the second cell of the member grid and waited for until the
        // group has loaded.
        TextView name = (TextView) ((ViewGroup) a.findViewById(R.id.gv_group)).getChildAt(1).findViewById(R.id.tv_name);
        waitFor(() -> "群聊g1".equals(name.getText().toString()));

        // The notice row opens AlertDialog with the group's notice as its message.
        a.findViewById(R.id.rl_notice).performClick();
        Intent notice = shadowOf(a).getNextStartedActivity();
        AlertDialog dialog = start(AlertDialog.class, notice);
        assertEquals("群公告", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("欢迎加入群聊g1", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        // The g1 do-not-disturb switch is checked through the application bean's group-message
        // flag.
        a.findViewById(R.id.switch_disturb).performClick();
        waitFor(() -> a.application.getUserinfobean().getgroupMessage());

        // Clearing goes through an AlertDialog started for a result. Its right button returns OK,
        // and forwarding that OK empties g1's conversation.
        a.findViewById(R.id.rl_clear).performClick();
        Intent clear = shadowOf(a).getNextStartedActivityForResult().intent;
        AlertDialog confirm = start(AlertDialog.class, clear);
        confirm.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        shadowOf(a).receiveResult(clear, Activity.RESULT_OK, null);
        waitForToast("群聊天已被清空");
        assertTrue(EMChatManager.getInstance().getConversation("g1").getMessages().isEmpty());

        // Leaving skips the dialog and forwards OK at once. The screen then closes, the user is
        // gone from g1's members and MainActivity shows tab 1.
        a.findViewById(R.id.tv_delete).performClick();
        Intent leave = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(leave, Activity.RESULT_OK, null);
        waitFor(a::isFinishing);
        assertFalse(EMGroupManager.getInstance().getGroup("g1").getMembers().contains(me));
        assertTrue(tab(main, 1, NewsFragment.class).isVisible());

        // Another group shows its own state, so a tap blocks it.
        GroupDetailsActivity g2 = start(GroupDetailsActivity.class, new Intent().putExtra("groupId", "g2"));
        TextView g2Name = (TextView) ((ViewGroup) g2.findViewById(R.id.gv_group)).getChildAt(1).findViewById(R.id.tv_name);
        // g2's name is waited for first, so that group's own state is loaded before the switch is
        // tapped.
        waitFor(() -> "群聊g2".equals(g2Name.getText().toString()));
        g2.findViewById(R.id.switch_disturb).performClick();
        waitFor(() -> EMGroupManager.getInstance().getGroup("g2").isMsgBlocked());
        // A change or a leave that the chat service refuses is told.
        EMGroupManager.getInstance().getGroup("g3").getMembers().clear();
        // With g3's members emptied first, the switch and the leave each end in their failure
        // toast.
        GroupDetailsActivity g3 = start(GroupDetailsActivity.class, new Intent().putExtra("groupId", "g3"));
        g3.findViewById(R.id.switch_disturb).performClick();
        waitForToast("设置失败");
        g3.findViewById(R.id.tv_delete).performClick();
        shadowOf(g3).receiveResult(shadowOf(g3).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitForToast("退出群组失败");
    }

    @Test
    public void dreDialogShowsItsExtrasAndAnswers() {
        Intent intent = new Intent().putExtra("title", "提示").putExtra("message", "确定吗").putExtra("left", "否")
                .putExtra("right", "是").putExtra("position", 7);
        // The extras set the texts and the position, and the position comes back as the result
        // code: a tap on the right button returns 7 with type "right".
        DreDialog d = start(DreDialog.class, intent);
        assertEquals("确定吗", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("是", ((TextView) d.findViewById(R.id.tv_right)).getText().toString());
        d.findViewById(R.id.tv_right).performClick();
        assertEquals(7, shadowOf(d).getResultCode());
        assertEquals("right", shadowOf(d).getResultIntent().getStringExtra("type"));
    }
}
