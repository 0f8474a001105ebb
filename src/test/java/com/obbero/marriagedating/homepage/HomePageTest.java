/*
 * Exercises the main activity's home side: its tabs, the home list of user cards, the banner
 * carousel, filtering through the select screen, following and unfollowing from a card, and
 * starting a chat. The helpers read the list through its adapter. They skip position 0 and cast
 * every later item to HomeBean.UserBean, and they inflate cards straight from the adapter so
 * clicks reach the listeners it binds. Each test signs in a newly made user. main() builds a new
 * activity on every call, which is how a test sees the list load again after changing the saved
 * condition on the server.
 */
package com.obbero.marriagedating.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.easemob.chat.ChatActivity;
import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.obbero.bean.HomeBean;
import com.obbero.customview.CarouselView;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.activity.ActFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends AppTest {

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the home list, and returns its cards' nicknames in order. */
    private static String cards(final ListView lv) throws Exception {
        // Blocks until the adapter holds more than the item at position 0.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter().getCount() > 1;
            }
        });
        StringBuilder names = new StringBuilder();
        ListAdapter a = lv.getAdapter();
        for (int i = 1; i < a.getCount(); i++) {
            names.append(((HomeBean.UserBean) a.getItem(i)).nickname).append(' ');
        }
        // Nicknames from position 1 on are joined by single spaces, and trim drops the trailing
        // one, so cards A and B give "A B". A nickname appears as often as it occurs in the list.
        return names.toString().trim();
    }

    /** The card of a user in the home list, as the list would show it, or null while it is not there. */
    private static View card(ListView lv, String nickname) {
        ListAdapter a = lv.getAdapter();
        for (int i = 1; i < a.getCount(); i++) {
            if (((HomeBean.UserBean) a.getItem(i)).nickname.equals(nickname)) {
                // A fresh card is inflated for the first item whose nickname matches, so it
                // reflects the adapter's current data.
                return a.getView(i, null, lv);
            }
        }
        return null;
    }

    private static String concern(ListView lv, String nickname) {
        View card = card(lv, nickname);
        // Returns the card's follow label, or null while the card is absent, so a wait can poll it
        // while the list reloads.
        return card == null ? null : ((TextView) card.findViewById(R.id.tv_concern)).getText().toString();
    }

    @Test
    public void tabsShowTheirPages() throws Exception {
        signInNewUser();
        MainActivity main = main();
        // The tab bar holds five children, and index 2 is the activity tab.
        assertEquals(5, main.tabMenu.getChildCount());
        HomePageFragment home = tab(main, 0, HomePageFragment.class);
        assertTrue(home.isVisible());
        ActFragment act = tab(main, 2, ActFragment.class);
        assertTrue(act.isVisible());
        assertFalse(home.isVisible());
        assertEquals("全部动态", ((TextView) act.titleBar.mTitleView).getText().toString());
    }

    @Test
    public void homeListsTheOtherSexAndFollowsTheSavedCondition() throws Exception {
        JsonObject me = signInNewUser();
        MainActivity main = main();
        ListView lv = (ListView) main.findViewById(R.id.lv_index);
        String cards = cards(lv);
        // The first two names must be listed and neither of the last two. The failure message is
        // the whole joined list.
        assertTrue(cards, cards.contains("小雨") && cards.contains("晓晴") && !cards.contains("阿杰") && !cards.contains("明远"));
        // The banner's current page and its neighbours show their images.
        CarouselView banner = (CarouselView) main.findViewById(R.id.showView);
        waitFor(() -> {
            for (int i = 0; i < banner.getChildCount(); i++) {
                if (((ImageView) banner.getChildAt(i)).getDrawable() == null) {
                    return false;
                }
            }
            // The wait goes on while any child lacks a drawable, even when three children are
            // present.
            return banner.getChildCount() == 3;
        });
        // Once stopped, a swipe that settles does not start the banner again.
        banner.stopPlay();
        // The fake drag begins and ends with no movement in between, so it settles on the page it
        // started from.
        banner.beginFakeDrag();
        banner.endFakeDrag();
        int page = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(page, banner.getCurrentItem());
        // Saves a condition on the server: an age range, a height range and a marriage status,
        // with degree, income and place left blank.
        post("user/condition.html", "loveID", me.get("loveID").getAsString(), "age", "25-30岁", "height", "150-170cm",
                "degree", "", "income", "", "livelocality", "", "marriage", "未婚");
        // A new main activity loads the list again under the saved condition, and the second name
        // must now come first.
        lv = (ListView) main().findViewById(R.id.lv_index);
        assertTrue(cards(lv), cards(lv).startsWith("晓晴 "));
    }

    @Test
    public void filterFromHomeListsTheMatchesFirst() throws Exception {
        signInNewUser();
        MainActivity main = main();
        ListView lv = (ListView) main.findViewById(R.id.lv_index);
        // Called only for its wait, so the first load has finished before the filter opens.
        cards(lv);
        main.findViewById(R.id.tv_select).performClick();
        Intent toSelect = shadowOf(main).getNextStartedActivityForResult().intent;
        // Opened from home, the select screen receives state "0".
        assertEquals("0", toSelect.getStringExtra("state"));
        SelectActivity select = start(SelectActivity.class, toSelect);
        ((Spinner) select.findViewById(R.id.sp_age)).setSelection(2);
        ((Spinner) select.findViewById(R.id.sp_height)).setSelection(1);
        ((Spinner) select.findViewById(R.id.sp_degree)).setSelection(1);
        ((Spinner) select.findViewById(R.id.sp_income)).setSelection(2);
        ((EditText) select.findViewById(R.id.et_livelocality)).setText("湖北-武汉");
        select.titleBar.mRightView.performClick();
        // Confirming sets result code 10, not RESULT_OK, and puts the choices in the result
        // intent. Age spinner index 2 gives "30-35岁".
        assertEquals(10, shadowOf(select).getResultCode());
        Intent chosen = shadowOf(select).getResultIntent();
        assertEquals("30-35岁", chosen.getStringExtra("age"));
        // Handing the same request intent back with code 10 makes main apply the filter.
        shadowOf(main).receiveResult(toSelect, 10, chosen);
        waitFor(() -> cards(lv).startsWith("小雨 小雨 "));
        // The age label shows the chosen range without its unit.
        assertEquals("30-35", ((TextView) main.findViewById(R.id.tv_age)).getText().toString());
        // A follow keeps the filter.
        card(lv, "小雨").findViewById(R.id.rl_concern).performClick();
        inDialog(R.id.tv_yes).performClick();
        waitForToast("关注成功");
        waitFor(() -> "已关注".equals(concern(lv, "小雨")));
        assertTrue(cards(lv), cards(lv).startsWith("小雨 小雨 "));
        assertEquals("30-35", ((TextView) main.findViewById(R.id.tv_age)).getText().toString());
    }

    @Test
    public void followAndUnfollowFromACard() throws Exception {
        JsonObject me = signInNewUser();
        MainActivity main = main();
        ListView lv = (ListView) main.findViewById(R.id.lv_index);
        String before = cards(lv);
        card(lv, "晓晴").findViewById(R.id.rl_concern).performClick();
        inDialog(R.id.tv_yes).performClick();
        waitForToast("关注成功");
        waitFor(() -> "已关注".equals(concern(lv, "晓晴")));
        // The reloaded list holds each user once.
        assertEquals(before, cards(lv));
        // The first entry in this user's follow list on the server must carry friendLoveID
        // "100003".
        assertEquals("100003", post("relation/getconcerns.html", "loveID", me.get("loveID").getAsString()).getAsJsonArray("list").get(0).getAsJsonObject().get("friendLoveID").getAsString());
        card(lv, "晓晴").findViewById(R.id.rl_concern).performClick();
        // Clicking a followed card again asks whether to unfollow, and the dialog's yes confirms
        // it.
        assertEquals("是否取消关注", ((TextView) inDialog(R.id.tv_title)).getText().toString());
        inDialog(R.id.tv_yes).performClick();
        waitForToast("取消成功");
        waitFor(() -> "关注".equals(concern(lv, "晓晴")));
    }

    @Test
    public void unverifiedUserIsToldToFinishProofs() throws Exception {
        signIn(newUserWithProfile().get("loveID").getAsString());
        MainActivity main = main();
        ListView lv = (ListView) main.findViewById(R.id.lv_index);
        cards(lv);
        card(lv, "小雨").findViewById(R.id.tv_chat).performClick();
        // The user is told their identity details are not yet reviewed, and no activity is
        // started.
        assertEquals("您身份信息还没有审核，无法进行此操作", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void chatFromACard() throws Exception {
        signInNewUser();
        MainActivity main = main();
        ListView lv = (ListView) main.findViewById(R.id.lv_index);
        cards(lv);
        card(lv, "小雨").findViewById(R.id.tv_chat).performClick();
        Intent toChat = shadowOf(main).getNextStartedActivity();
        // The chat is started with the card user's id as userId.
        assertEquals("100001", toChat.getStringExtra("userId"));
        ChatActivity chat = start(ChatActivity.class, toChat);
        assertEquals("与小雨聊天", ((TextView) chat.findViewById(android.R.id.title)).getText().toString());
        ((EditText) chat.findViewById(android.R.id.edit)).setText("你好");
        // button1 sends the typed text.
        chat.findViewById(android.R.id.button1).performClick();
        // The conversation is kept on the device, so another test's messages may come first.
        ListView messages = (ListView) chat.findViewById(android.R.id.list);
        int last = messages.getAdapter().getCount() - 1;
        // The last adapter item and the message at that same index in the stored conversation must
        // both be the sent text.
        assertEquals("你好", messages.getAdapter().getItem(last));
        assertEquals("你好", EMChatManager.getInstance().getConversation("100001").getMessages().get(last));
    }
}
