/*
 * Checks UserInfoActivity, the profile screen opened with a "loveId" extra (lower-case d, unlike
 * the posts screen's "loveID"). profile starts it and waits until the id field has text, and text
 * reads a TextView by id. The tests cover the fields shown for a seeded user, the head image and
 * posts links, follow and unfollow with their refusals, sending a gift, and opening a chat. Each
 * result is checked through the intent the screen starts or the toast it shows.
 */
package com.obbero.marriagedating.message;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.chat.ChatActivity;
import com.google.gson.JsonObject;
import com.obbero.customview.HorizontalListView;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.activity.ImageBrowseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends AppTest {

    private static UserInfoActivity profile(String loveID) throws Exception {
        UserInfoActivity a = start(UserInfoActivity.class, new Intent().putExtra("loveId", loveID));
        // The id field is empty until the profile arrives, so its text marks the other fields as
        // filled.
        waitFor(() -> !((TextView) a.findViewById(R.id.tv_id)).getText().toString().isEmpty());
        return a;
    }

    private static String text(UserInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndOpensHeadImageAndPosts() throws Exception {
        signInNewUser();
        UserInfoActivity a = profile("100001");
        assertEquals("小雨", text(a, R.id.tv_name));
        assertEquals("165cm", text(a, R.id.tv_height));
        assertEquals("湖北-武汉", text(a, R.id.tv_city));
        assertEquals("5k-10k元", text(a, R.id.tv_salary));
        assertEquals("未婚", text(a, R.id.tv_marry));
        assertEquals("她的动态", text(a, R.id.tv_dynamic));
        assertEquals(2, ((HorizontalListView) a.findViewById(R.id.hlv_list)).getAdapter().getCount());
        a.findViewById(R.id.civ_login).performClick();
        // getNextStartedActivity hands back started intents in order, so the head tap's intent is
        // read before the posts row is tapped.
        Intent head = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), head.getComponent().getClassName());
        assertTrue(head.getStringArrayListExtra("imgs").get(0).contains("head_f.png"));
        a.findViewById(R.id.rl_dynamic).performClick();
        Intent posts = shadowOf(a).getNextStartedActivity();
        // The posts screen gets the id as "loveID" together with the declaration, the two extras
        // UserDynamicActivity is opened with.
        assertEquals("100001", posts.getStringExtra("loveID"));
        assertEquals("愿得一人心", posts.getStringExtra("declaration"));
    }

    @Test
    public void followIsRefusedForOneselfAndTheSameSex() throws Exception {
        JsonObject me = signInNewUser();
        // A tap before the profile has come does nothing, and a wait dialog goes with the screen.
        ActivityController<UserInfoActivity> early = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("loveId", "100003")).setup();
        early.get().findViewById(R.id.tv_attention).performClick();
        early.get().showWaitDialog();
        // Idling the main looper runs the work queued by the tap and the dialog before the
        // activity is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        early.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        UserInfoActivity a = profile("100003");
        a.findViewById(R.id.tv_attention).performClick();
        // Following asks for confirmation first; only the dialog's yes sends the request.
        inDialog(R.id.tv_yes).performClick();
        waitForToast("关注成功");
        // The button label flips to "已关注" after following and back to "关注她" after cancelling.
        waitFor(() -> "已关注".equals(text(a, R.id.tv_attention)));
        a.findViewById(R.id.tv_attention).performClick();
        inDialog(R.id.tv_yes).performClick();
        waitForToast("取消成功");
        waitFor(() -> "关注她".equals(text(a, R.id.tv_attention)));
        // Following oneself or a user of the same sex is refused at once with a toast, so the
        // latest toast is read without waiting and no dialog is opened.
        profile(me.get("loveID").getAsString()).findViewById(R.id.tv_attention).performClick();
        assertEquals("不能对自己进行关注", ShadowToast.getTextOfLatestToast());
        profile("100002").findViewById(R.id.tv_attention).performClick();
        assertEquals("不能关注同性", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendAGiftThenTheProfileShowsIt() throws Exception {
        signInNewUser();
        UserInfoActivity a = profile("100003");
        a.findViewById(R.id.tv_gift).performClick();
        GridView gifts = (GridView) inDialog(R.id.gv_gift);
        waitFor(() -> gifts.getAdapter().getCount() == 8);
        inDialog(R.id.tv_submit).performClick();
        // Submitting with nothing chosen only shows a toast.
        assertEquals("还没有选择任何礼物", ShadowToast.getTextOfLatestToast());
        // getView with a null convertView builds a fresh row for the third gift; the test relies
        // on that row's click to select it.
        gifts.getAdapter().getView(2, null, gifts).performClick();
        inDialog(R.id.tv_submit).performClick();
        waitForToast("赠送成功");
        HorizontalListView received = (HorizontalListView) a.findViewById(R.id.hlv_gifts);
        waitFor(() -> received.getAdapter().getCount() == 1);
        // startsWith leaves the count after "x" unchecked.
        assertTrue(((TextView) received.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().startsWith("小熊 x"));
    }

    @Test
    public void chatFromTheProfile() throws Exception {
        signInNewUser();
        UserInfoActivity a = profile("100001");
        a.findViewById(R.id.tv_msg).performClick();
        // The chat intent carries the profile's id as userId and its name as nickname.
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("100001", chat.getStringExtra("userId"));
        assertEquals("小雨", chat.getStringExtra("nickname"));
    }
}
