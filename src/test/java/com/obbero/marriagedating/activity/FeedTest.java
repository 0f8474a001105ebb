/*
 * Tests the feed tab of the main screen against the local server: paging, refresh, the
 * followed-users filter, likes, comments with replies, and which viewers may open a profile. Users
 * and posts are made through direct server calls. The screen is then built, and the fragment's
 * list and rows are polled until the replies land.
 */
package com.obbero.marriagedating.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.message.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedTest extends AppTest {

    /**
     * Opens tab 2 and waits until the first page has filled the list and the refresh indicator has
     * stopped, so callers start from a settled list.
     */
    private static ActFragment feed(MainActivity main) throws Exception {
        ActFragment act = tab(main, 2, ActFragment.class);
        waitFor(() -> act.list.size() > 0 && !act.refreshLayout.isRefreshing());
        return act;
    }

    /** A view of a row of the feed, once the list shows it. */
    private static View row(ActFragment act, int position, int id) throws Exception {
        // A row only gets a holder once the RecyclerView lays it out, so the lookup is polled
        // before the row's view is read.
        waitFor(() -> act.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return act.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void pagesRefreshAndFollowedUsersPosts() throws Exception {
        // The poster is signed in only while it is being made; the next signInNewUser replaces it
        // as the viewer of the feed.
        JsonObject poster = signInNewUser();
        posts(poster.get("loveID").getAsString(), "帖子", 12);
        JsonObject me = signInNewUser();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ActFragment act = feed(screen.get());
        // A page holds 10 posts, newest first. With 12 posts, page 1 runs from the twelfth post
        // down to the third, and page 2 holds the last two.
        assertEquals(10, act.list.size());
        assertEquals("帖子12", act.list.get(0).trends.content);
        assertEquals("帖子3", act.list.get(9).trends.content);
        act.loadMore();
        waitFor(() -> act.list.size() > 10);
        assertEquals("帖子2", act.list.get(10).trends.content);
        // A like on page 1 refreshes its row only.
        act.OnItemViewClick(null, null, 1, 0);
        // Type 1 on position 0 is a like; afterwards the list still holds both pages, 12 rows.
        waitFor(() -> act.list.get(0).isLike == 1);
        assertEquals(12, act.list.size());
        // onRefresh reloads from page 1, and the scroll below runs while that request is still
        // out.
        act.onRefresh();
        // Scrolling before the first page comes back reads no rows that are gone.
        act.recyclerView.scrollBy(0, 5000);
        // The refresh replaces the 12 rows with a fresh first page of 10.
        waitFor(() -> act.list.size() == 10);
        assertEquals("帖子12", act.list.get(0).trends.content);
        // After a like and a profile opened, the next page is still appended.
        act.OnItemViewClick(null, null, 1, 5);
        waitFor(() -> act.list.get(5).isLike == 1);
        // Type 3 on row 6 is the profile tap; the loadMore after it must still add page 2,
        // bringing the count back to 12.
        act.OnItemViewClick(null, null, 3, 6);
        act.loadMore();
        waitFor(() -> act.list.size() == 12);
        assertEquals("帖子2", act.list.get(10).trends.content);

        // Following nobody, the followed feed is empty.
        act.titleBar.mTitleView.performClick();
        // The title opens a popup, and its tv_concern item switches the feed to followed users
        // only.
        shadowOf(act.getActivity().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_concern).performClick();
        assertEquals("我关注的", ((TextView) act.titleBar.mTitleView).getText().toString());
        // The viewer follows nobody, so the switch ends with the empty-list toast and no rows.
        waitForToast("没有更多动态了");
        assertEquals(0, act.list.size());

        // The viewer now follows the poster. A third user's post is made under its own sign-in and
        // must stay out of the followed feed.
        post("relation/concern.html", "loveID", me.get("loveID").getAsString(), "concernLoveID", poster.get("loveID").getAsString());
        posts(signInNewUser().get("loveID").getAsString(), "别人", 1);
        // signInNewUser changed the signed-in user, so the viewer is signed back in before the
        // refresh.
        signIn(me.get("loveID").getAsString());
        act.onRefresh();
        // Only the poster's posts come back: a full page of 10, starting from the newest.
        waitFor(() -> act.list.size() == 10 && "帖子12".equals(act.list.get(0).trends.content));
        // The comment editor's timer thread ends with the screen.
        screen.pause().stop().destroy();
        // Scheduling on a cancelled java.util.Timer throws IllegalStateException, which is how the
        // test sees that the timer was stopped.
        assertThrows(IllegalStateException.class, () -> screen.get().cEditor.timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void likeAndUnlike() throws Exception {
        JsonObject me = signInNewUser();
        posts(me.get("loveID").getAsString(), "点赞", 1);
        ActFragment act = feed(main());
        // The like button on the bound row is tapped, so the like goes through the real click path
        // rather than a direct OnItemViewClick call.
        row(act, 0, R.id.wcircle_laud_btn).performClick();
        waitForToast("点赞成功");
        waitFor(() -> act.list.get(0).isLike == 1);
        TextView likers = (TextView) row(act, 0, R.id.dynamic_laud);
        // After the like, the row's likers line shows only the signed-in user's nickname.
        waitFor(() -> likers.getText().toString().equals(me.get("nickname").getAsString()));
        row(act, 0, R.id.wcircle_laud_btn).performClick();
        waitForToast("取消成功");
        // Unliking clears isLike and empties the likes list, not just the flag.
        waitFor(() -> act.list.get(0).isLike == 0 && act.list.get(0).likes.isEmpty());
        // With no likes and no comments, the row's comment container is hidden.
        assertEquals(View.GONE, row(act, 0, R.id.wcircle_comment_container).getVisibility());
    }

    @Test
    public void commentThenReply() throws Exception {
        JsonObject me = signInNewUser();
        posts(me.get("loveID").getAsString(), "评论", 1);
        MainActivity main = main();
        ActFragment act = feed(main);
        // The comment button shows the main screen's cEditor instead of starting a new screen.
        row(act, 0, R.id.wcircle_comment_btn).performClick();
        assertTrue(main.cEditor.isVisible());
        main.cEditor.etContent.setText("不错");
        main.cEditor.btnSure.performClick();
        waitForToast("评论成功");
        waitFor(() -> act.list.get(0).comments.size() == 1);
        RecyclerView comments = (RecyclerView) row(act, 0, R.id.wcircle_comment);
        waitFor(() -> comments.findViewHolderForAdapterPosition(0) != null);
        TextView first = (TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wcircle_comment_text);
        // A comment line reads nickname, colon, text.
        assertEquals(me.get("nickname").getAsString() + ":不错", first.getText().toString());
        // Clicking the line's second clickable span turns the editor into a reply to the
        // commenter, which shows in its hint.
        ClickableSpan[] spans = ((Spanned) first.getText()).getSpans(0, first.length(), ClickableSpan.class);
        spans[1].onClick(first);
        assertEquals("回复:" + me.get("nickname").getAsString(), main.cEditor.etContent.getHint().toString());
        main.cEditor.etContent.setText("谢谢");
        main.cEditor.btnSure.performClick();
        waitFor(() -> act.list.get(0).comments.size() == 2);
        // The reply is appended as the post's second comment, owned by the signed-in user.
        assertEquals(me.get("nickname").getAsString(), act.list.get(0).comments.get(1).ownerNickname);
        assertEquals("谢谢", act.list.get(0).comments.get(1).comment);
    }

    @Test
    public void profilesOfPosterAndLikerOpenForVerifiedUsersOnly() throws Exception {
        JsonObject poster = signInNewUser();
        posts(poster.get("loveID").getAsString(), "看资料", 1);
        // User 100001 likes the post through the server directly, so the row has a liker who is
        // not the poster.
        post("trends/like.html", "userLoveID", "100001", "trendsId", "" + lastPostId());
        MainActivity main = main();
        ActFragment act = feed(main);
        // A verified viewer tapping the poster's head starts UserInfoActivity with the poster's id
        // under loveId.
        row(act, 0, R.id.wcircle_head).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(poster.get("loveID").getAsString(), profile.getStringExtra("loveId"));
        TextView likers = (TextView) row(act, 0, R.id.dynamic_laud);
        ((Spanned) likers.getText()).getSpans(0, likers.length(), ClickableSpan.class)[0].onClick(likers);
        // The first clickable span of the likers line opens the liker's profile.
        assertEquals("100001", shadowOf(main).getNextStartedActivity().getStringExtra("loveId"));

        // A user with a filled profile but no verified proofs signs in, and a fresh main screen
        // answers the same tap with a refusal toast.
        signIn(newUserWithProfile().get("loveID").getAsString());
        act = feed(main());
        row(act, 0, R.id.wcircle_head).performClick();
        assertEquals("您身份信息还没有审核，无法进行此操作", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The id read from the first entry of page 1 of trends/all, which the caller uses as the post
     * it has just made.
     */
    static int lastPostId() throws Exception {
        return post("trends/all.html", "page", "1").getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonObject("trends").get("id").getAsInt();
    }
}
