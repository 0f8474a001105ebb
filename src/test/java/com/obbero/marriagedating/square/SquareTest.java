/*
 * Covers SquareFragment, shown by tab 3 of MainActivity, and the pages it opens. square builds
 * MainActivity, switches to that tab and waits for the first sub-tab's three rows. tapRow clicks a
 * bound row and returns the intent its activity started, and the tests pass that intent to start
 * to open WebActivity, RegistSuccessActivity or SquateDetailActivity. loaded reads the last URL a
 * WebView was asked to load, so page addresses are checked against server.url(). Sub-tabs 0 to 2
 * fill dataList and the RecyclerView, while sub-tab 3 hides the list and shows a ViewPager of
 * interviews in selfContainer.
 */
package com.obbero.marriagedating.square;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.message.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SquareTest extends AppTest {

    private static SquareFragment square() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SquareFragment square = tab(main, 3, SquareFragment.class);
        waitFor(() -> square.dataList.size() == 3);
        return square;
    }

    /** Taps a row of the square's list and returns what it started. */
    private static Intent tapRow(SquareFragment square, int position) throws Exception {
        // The row can only be clicked through its holder's itemView once the RecyclerView has
        // bound it.
        waitFor(() -> square.listView.findViewHolderForAdapterPosition(position) != null);
        square.listView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The fragment starts pages through its hosting activity, so the intent is read from that
        // activity's shadow.
        return shadowOf(square.getActivity()).getNextStartedActivity();
    }

    private static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void subTabsListTheirRows() throws Exception {
        signInNewUser();
        SquareFragment square = square();
        assertEquals("周末徒步交友", square.dataList.get(1).name);
        square.tabMenu.setNowChecked(1);
        // Waiting on the name as well as the size matters for sub-tab 2, whose row count of 3
        // equals the count of the list it replaces.
        waitFor(() -> square.dataList.size() == 2 && "中秋赏月会".equals(square.dataList.get(1).name));
        square.tabMenu.setNowChecked(2);
        waitFor(() -> square.dataList.size() == 3 && "第一次约会聊什么".equals(square.dataList.get(1).name));
        square.tabMenu.setNowChecked(3);
        // The interview pager sits in selfContainer, and the list view is hidden while it shows.
        ViewPager pages = (ViewPager) square.selfContainer.findViewById(R.id.self_content_container);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, square.selfContainer.getVisibility());
        assertEquals(View.GONE, square.listView.getVisibility());
    }

    @Test
    public void signUpForAnActivityThenItsETicket() throws Exception {
        signInNewUser();
        SquareFragment square = square();
        Intent toActivity = tapRow(square, 1);
        // The extra is "0" before sign-up; after signing up, the same row's page shows "查看电子票" on
        // the button instead.
        assertEquals("0", toActivity.getStringExtra("isSignup"));
        WebActivity web = start(WebActivity.class, toActivity);
        assertEquals(server.url() + "weixin/appactivityinfo.jsp?activityId=1", loaded((WebView) web.findViewById(R.id.webview)));
        web.findViewById(R.id.tv_sign_up).performClick();
        waitForToast("报名成功");

        // Building MainActivity again makes the list load anew, so the row carries the new sign-up
        // state.
        square = square();
        WebActivity again = start(WebActivity.class, tapRow(square, 1));
        TextView button = (TextView) again.findViewById(R.id.tv_sign_up);
        assertEquals("查看电子票", button.getText().toString());
        button.performClick();
        // The ticket screen is opened with the intent the button started and fills its fields from
        // the activity's data.
        RegistSuccessActivity ticket = start(RegistSuccessActivity.class, shadowOf(again).getNextStartedActivity());
        waitFor(() -> "周末徒步交友".equals(((TextView) ticket.findViewById(R.id.tv_action_name)).getText().toString()));
        assertEquals("红娘小李", ((TextView) ticket.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000010", ((TextView) ticket.findViewById(R.id.tv_photo)).getText().toString());
        assertEquals("2027-01-09 09:00", ((TextView) ticket.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("武汉东湖绿道", ((TextView) ticket.findViewById(R.id.tv_location)).getText().toString());

        // A new user with a profile, whose identity per the toast is not yet checked, is refused
        // sign-up on the same activity page as before.
        signIn(newUserWithProfile().get("loveID").getAsString());
        WebActivity gated = start(WebActivity.class, toActivity);
        gated.findViewById(R.id.tv_sign_up).performClick();
        assertEquals("您身份信息还没有审核，无法进行此操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loveSecretOpensItsPage() throws Exception {
        signInNewUser();
        SquareFragment square = square();
        square.tabMenu.setNowChecked(2);
        // Requiring number to be set as well keeps the test off the previous sub-tab's rows, which
        // also number 3.
        waitFor(() -> square.dataList.size() == 3 && square.dataList.get(2).number != null);
        WebActivity web = start(WebActivity.class, tapRow(square, 2));
        assertEquals(server.url() + "weixin/secret.jsp?number=2", loaded((WebView) web.findViewById(R.id.webview)));
        // The secret page hides the sign-up button.
        assertEquals(View.GONE, web.findViewById(R.id.tv_sign_up).getVisibility());
    }

    @Test
    public void interviewsSwipeSwitchAndOpenProfileAndPage() throws Exception {
        signInNewUser();
        SquareFragment square = square();
        square.tabMenu.setNowChecked(3);
        ViewPager pages = (ViewPager) square.selfContainer.findViewById(R.id.self_content_container);
        // The child count is awaited too, since getChildAt(1) needs both page views to exist.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && pages.getChildCount() == 2);
        pages.setCurrentItem(1);
        View page = pages.getChildAt(1);
        assertEquals("第2期", ((TextView) page.findViewById(R.id.self_text_num)).getText().toString());
        VideoView video = (VideoView) page.findViewById(R.id.self_video_img);
        // The video address is the server's image download path with the interview's file name.
        assertEquals(server.url() + "image/download_head.html?img=interview2.mp4", shadowOf(video).getVideoURIString());

        // The video and text toggles sit on selfContainer, not on a page, yet switch the
        // containers of the current page.
        square.selfContainer.findViewById(R.id.self_tab_vedio).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.square_self_video_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.square_self_text_container).getVisibility());
        square.selfContainer.findViewById(R.id.self_tab_text).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.square_self_text_container).getVisibility());

        page.findViewById(R.id.self_text_head).performClick();
        // Tapping the interviewee's head opens their profile, and the text container opens the
        // detail page.
        Intent profile = shadowOf(square.getActivity()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("100002", profile.getStringExtra("loveId"));
        page.findViewById(R.id.square_self_text_container).performClick();
        SquateDetailActivity detail = start(SquateDetailActivity.class, shadowOf(square.getActivity()).getNextStartedActivity());
        assertEquals(server.url() + "weixin/interview.jsp?num=2", loaded((WebView) detail.findViewById(R.id.webview)));
        detail.findViewById(R.id.tv_sign_up).performClick();
        // On the detail page the sign-up button opens the interviewee's profile again by loveId.
        assertEquals("100002", shadowOf(detail).getNextStartedActivity().getStringExtra("loveId"));
    }

    @Test
    public void shareAPage() throws Exception {
        signInNewUser();
        // The detail screen is opened directly with the num and loveId extras it reads.
        SquateDetailActivity detail = start(SquateDetailActivity.class, new Intent().putExtra("num", "1").putExtra("loveId", "100001"));
        detail.titleBar.mRightView.performClick();
        // With the ShareSDK stub the QQ share completes at once, so the success toast follows
        // without a network.
        inDialog(R.id.RL_qqfriend_Share).performClick();
        waitForToast("分享成功");
        detail.titleBar.mRightView.performClick();
        inDialog(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The "\A" delimiter matches only at the start of input, so next() returns the whole page
        // body from the server.
        assertTrue(new java.util.Scanner(new java.net.URL(server.url() + "weixin/interview.jsp?num=1").openStream(), "UTF-8")
                .useDelimiter("\\A").next().contains("小雨说"));
    }
}
