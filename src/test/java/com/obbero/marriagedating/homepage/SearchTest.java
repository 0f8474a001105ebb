/*
 * Covers the search screen and the company page it opens. Recommended users and companies load
 * into two horizontal lists, whitespace-only input is refused, and text search fills a results
 * list. A company page shows its details, collapses and expands them, and lets members be
 * followed. search() types into the box and sends an Enter key-down to the activity, which submits
 * the query.
 */
package com.obbero.marriagedating.homepage;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.bean.HomeBean;
import com.obbero.customview.HorizontalListView;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private static void search(SearchActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        // Only ACTION_DOWN is sent, with no matching key-up.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void recommendationsAndSearchByText() throws Exception {
        signInNewUser();
        SearchActivity a = start(SearchActivity.class, null);
        HorizontalListView users = (HorizontalListView) a.findViewById(R.id.lv_user);
        HorizontalListView companies = (HorizontalListView) a.findViewById(R.id.lv_company);
        waitFor(() -> users.getAdapter().getCount() >= 4 && companies.getAdapter().getCount() == 2);
        assertEquals("示例科技", ((HomeBean.Company) companies.getAdapter().getItem(0)).name);
        // Two spaces get the empty-input toast, so whitespace-only text counts as empty.
        search(a, "  ");
        assertEquals("输入空是搜索不到的哦", ShadowToast.getTextOfLatestToast());
        search(a, "星河");
        ListView results = (ListView) a.findViewById(R.id.lv_search);
        waitFor(() -> results.getAdapter().getCount() == 3);
        // The matches are read from positions 1 and 2 of the three results.
        assertEquals("晓晴", ((HomeBean.UserBean) results.getAdapter().getItem(1)).nickname);
        assertEquals("明远", ((HomeBean.UserBean) results.getAdapter().getItem(2)).nickname);
    }

    @Test
    public void companyShowsItsDetailsAndMembers() throws Exception {
        signInNewUser();
        SearchActivity a = start(SearchActivity.class, null);
        HorizontalListView companies = (HorizontalListView) a.findViewById(R.id.lv_company);
        waitFor(() -> companies.getAdapter().getCount() == 2);
        // Clicking position 1 opens the page of the second company.
        companies.performItemClick(companies.getChildAt(1), 1, 1);
        Intent toCompany = shadowOf(a).getNextStartedActivity();
        CompanyInformationActivity c = start(CompanyInformationActivity.class, toCompany);
        ListView members = (ListView) c.findViewById(R.id.lv_list);
        waitFor(() -> members.getAdapter().getCount() == 3 && "星河设计".equals(((TextView) c.findViewById(R.id.tv_name_company)).getText().toString()));
        assertEquals("广州市天河路88号", ((TextView) c.findViewById(R.id.tv_address)).getText().toString());
        c.findViewById(R.id.rl_up_down).performClick();
        // The first click on the toggle hides the details and sets its label to expand. The second
        // click shows them again.
        assertEquals(View.GONE, c.findViewById(R.id.rl_company).getVisibility());
        assertEquals("展开", ((TextView) c.findViewById(R.id.tv_state)).getText().toString());
        c.findViewById(R.id.rl_up_down).performClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.rl_company).getVisibility());
        ListAdapter list = members.getAdapter();
        assertEquals("晓晴", ((HomeBean.UserBean) list.getItem(1)).nickname);
        list.getView(1, null, members).findViewById(R.id.rl_concern).performClick();
        inDialog(R.id.tv_yes).performClick();
        waitForToast("关注成功");
        // The member's attention flag turns to 1 once the follow goes through.
        waitFor(() -> ((HomeBean.UserBean) members.getAdapter().getItem(1)).attention == 1);
        list.getView(2, null, members).findViewById(R.id.rl_concern).performClick();
        // Following a member of the same sex is refused with a toast, read at once.
        assertEquals("不能关注同性", ShadowToast.getTextOfLatestToast());
    }
}
