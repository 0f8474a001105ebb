/*
 * Drives UserDynamicActivity, the list of one user's posts, through its intent extras and its
 * RecyclerView rows. open passes the user's loveID and declaration as extras, and row returns one
 * child view of a bound row. Position 0 is a header showing the declaration, and a.list holds that
 * header too, so list indexes match adapter positions. Each test posts as a signed-in user against
 * the app's server and checks both the screen and what the server returns.
 */
package com.obbero.marriagedating.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserDynamicTest extends AppTest {

    private static UserDynamicActivity open(String loveID, String declaration) {
        Intent intent = new Intent().putExtra("loveID", loveID).putExtra("declaration", declaration);
        return start(UserDynamicActivity.class, intent);
    }

    /**
     * findViewHolderForAdapterPosition gives null until the RecyclerView has bound the row, so the
     * wait covers both the list size and a bound holder before the lookup is repeated.
     */
    private static View row(UserDynamicActivity a, int position, int id) throws Exception {
        waitFor(() -> a.list.size() > position && a.findViewById(R.id.lv_dynamic) != null
                && ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.lv_dynamic)).findViewHolderForAdapterPosition(position) != null);
        return ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.lv_dynamic))
                .findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void headerPostsLikeCommentAndDeleteOwnPost() throws Exception {
        JsonObject me = signInNewUser();
        // Two posts plus the header give a list size of 3, newest first, so position 1 holds
        // "我的2".
        posts(me.get("loveID").getAsString(), "我的", 2);
        UserDynamicActivity a = open(me.get("loveID").getAsString(), "认真生活");
        assertEquals("认真生活", ((TextView) row(a, 0, R.id.tv_manifesto)).getText().toString());
        waitFor(() -> a.list.size() == 3);
        assertEquals("我的2", a.list.get(1).trends.content);

        row(a, 1, R.id.iv_up).performClick();
        waitForToast("点赞成功");
        waitFor(() -> a.list.get(1).isLike == 1);
        row(a, 1, R.id.iv_comment).performClick();
        assertTrue(a.cEditor.isVisible());
        a.cEditor.etContent.setText("第一条评论");
        a.cEditor.btnSure.performClick();
        waitForToast("评论成功");
        waitFor(() -> a.list.get(1).comments.size() == 1);

        // The delete button shows on the viewer's own posts; the next test expects it GONE on
        // someone else's.
        assertEquals(View.VISIBLE, row(a, 1, R.id.tv_delete).getVisibility());
        row(a, 1, R.id.tv_delete).performClick();
        assertEquals("确定删除？", ((TextView) inDialog(R.id.tv_title)).getText().toString());
        inDialog(R.id.tv_yes).performClick();
        waitFor(() -> a.list.size() == 2);
        assertEquals("我的1", a.list.get(1).trends.content);
        // The server's first page for this user now holds the one post left.
        assertEquals(1, post("trends/get.html", "queryLoveID", me.get("loveID").getAsString(), "page", "1").getAsJsonArray("list").size());
    }

    @Test
    public void othersPostsCannotBeDeletedAndALikeRefreshesOnlyItsRow() throws Exception {
        JsonObject poster = signInNewUser();
        // Twelve posts, newest first: the first page shows 10, giving 11 entries with the header,
        // so index 3 is "第10" and index 11 is "第2"; loadMore adds the last two, and index 12 is
        // "第1".
        posts(poster.get("loveID").getAsString(), "第", 12);
        signInNewUser();
        UserDynamicActivity a = open(poster.get("loveID").getAsString(), "");
        waitFor(() -> a.list.size() == 11);
        assertEquals(View.GONE, row(a, 1, R.id.tv_delete).getVisibility());
        // A call with 1 toggles the like at that position: here it goes to 1, and a second call on
        // position 3 takes it back to 0.
        a.OnItemViewClick(null, null, 1, 3);
        waitFor(() -> a.list.get(3).isLike == 1);
        a.loadMore();
        waitFor(() -> a.list.size() == 13);
        assertEquals("第1", a.list.get(12).trends.content);
        a.OnItemViewClick(null, null, 1, 12);
        waitFor(() -> a.list.get(12).isLike == 1);
        assertEquals("第2", a.list.get(11).trends.content);
        assertEquals(0, a.list.get(11).isLike);
        // Page 1's row is refreshed from page 1 while page 2 is shown.
        a.OnItemViewClick(null, null, 1, 3);
        // Row 3 keeps its content and the list keeps all 13 entries after that row is refreshed.
        waitFor(() -> a.list.get(3).isLike == 0);
        assertEquals("第10", a.list.get(3).trends.content);
        assertEquals(13, a.list.size());
        // Scrolling right after a pull reads no entries that are gone.
        a.onRefresh();
        ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.lv_dynamic)).scrollBy(0, 5000);
        // The pull drops the list back to the first page of 10 posts plus the header.
        waitFor(() -> a.list.size() == 11);
    }
}
