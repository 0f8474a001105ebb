/*
 * Covers the me tab and its edit screens under Robolectric against the test server. me() switches
 * MainActivity to tab 4 and waits for the header's post count to fill, so header checks read
 * loaded data. The edit tests drive the child screen. To make the parent show the server's new
 * value, they either forward its result (nickname) or call onResume (declaration, sign-in).
 */
package com.obbero.marriagedating.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.customview.HorizontalListView;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.activity.ImageBrowseActivity;
import com.obbero.marriagedating.square.RegistSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {

    /**
     * Tab index 4 holds the MeFragment. The post count's text being non-empty marks the header as
     * loaded.
     */
    private static MeFragment me(MainActivity main) throws Exception {
        MeFragment me = tab(main, 4, MeFragment.class);
        TextView fans = (TextView) me.getView().findViewById(R.id.tv_state_num);
        waitFor(() -> !fans.getText().toString().isEmpty());
        return me;
    }

    private static String text(MeFragment me, int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsMeAndMyPhotosOpen() throws Exception {
        JsonObject u = signInNewUser();
        String id = u.get("loveID").getAsString();
        // u is the server's record, so adding a URL to its album array is what gives the photo
        // strip one picture.
        u.getAsJsonArray("album").add(server.url() + "image/download_head.html?img=photo_m1.png");
        // Two posts, one follower and a declaration set up the header values checked below.
        posts(id, "我的动态", 2);
        post("relation/concern.html", "loveID", "100001", "concernLoveID", id);
        post("user/declaration.html", "loveID", id, "declaration", "真诚相待");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = me(main);
        assertEquals(u.get("nickname").getAsString(), text(me, R.id.tv_name));
        assertEquals("ID: " + id, text(me, R.id.tv_ID));
        assertEquals("2", text(me, R.id.tv_state_num));
        assertEquals("1", text(me, R.id.tv_funs_num));
        assertEquals("0", text(me, R.id.tv_charm_num));
        assertEquals("真诚相待", text(me, R.id.tv_love_word));
        HorizontalListView photos = (HorizontalListView) me.getView().findViewById(R.id.hlv_list);
        waitFor(() -> photos.getAdapter().getCount() == 1);
        // Tapping the one photo opens ImageBrowseActivity with an imgs list whose first path ends
        // in the photo's file name.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertTrue(browse.getStringArrayListExtra("imgs").get(0).endsWith("photo_m1.png"));
    }

    @Test
    public void signInOnceADayAndTheQrCode() throws Exception {
        signInNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = me(main);
        RadioButton signIn = (RadioButton) me.getView().findViewById(R.id.rb_sigin);
        // Sign-in starts unchecked for a new user. A second tap on the same day is refused with
        // its own toast.
        assertFalse(signIn.isChecked());
        signIn.performClick();
        waitForToast("签到成功");
        signIn.performClick();
        waitForToast("今天已经签到过了");
        // Calling onResume reloads the sign-in state, after which the button shows as checked.
        me.onResume();
        waitFor(signIn::isChecked);

        // The QR code opens a dialog that its close image dismisses.
        me.getView().findViewById(R.id.rl_code).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        inDialog(R.id.iv_colse).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myInfoChangesTheNickname() throws Exception {
        JsonObject u = signInNewUser();
        MyInfoActivity info = start(MyInfoActivity.class, null);
        TextView name = (TextView) info.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().toString().equals(u.get("nickname").getAsString()));
        // The info line shows the profile height with its cm unit.
        assertTrue(((TextView) info.findViewById(R.id.tv_info)).getText().toString().contains("身高：175cm"));
        info.findViewById(R.id.rl_name).performClick();
        Intent toName = shadowOf(info).getNextStartedActivityForResult().intent;
        NameActivity edit = start(NameActivity.class, toName);
        EditText field = (EditText) edit.findViewById(R.id.et_name);
        // A name of two spaces counts as empty and is refused with a toast.
        field.setText("  ");
        edit.titleBar.mRightView.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        field.setText("新名字");
        edit.titleBar.mRightView.performClick();
        waitForToast("昵称修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The edit screen's result intent is forwarded to MyInfoActivity, whose name field then
        // shows the new name. The server's record changes too.
        shadowOf(info).receiveResult(toName, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("新名字", name.getText().toString());
        assertEquals("新名字", u.get("nickname").getAsString());
    }

    @Test
    public void declarationIsSavedAndShown() throws Exception {
        signInNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = me(main);
        me.getView().findViewById(R.id.rl_laba).performClick();
        // The declaration screen is started for a result, but the header picks up the new text
        // only through the onResume call below.
        Intent toWord = shadowOf(main).getNextStartedActivityForResult().intent;
        LoveWordActivity word = start(LoveWordActivity.class, toWord);
        ((EditText) word.findViewById(R.id.et_love_word)).setText("");
        word.titleBar.mRightView.performClick();
        assertEquals("请填写爱情宣言", ShadowToast.getTextOfLatestToast());
        ((EditText) word.findViewById(R.id.et_love_word)).setText("一起看海");
        word.titleBar.mRightView.performClick();
        waitForToast("提交成功");
        me.onResume();
        waitFor(() -> "一起看海".equals(text(me, R.id.tv_love_word)));
    }

    @Test
    public void charmLevelsExpandAndCollapse() {
        CharmActivity charm = start(CharmActivity.class, null);
        ListView lv = (ListView) charm.findViewById(R.id.lv_list);
        // Each getView(1, null, lv) inflates a fresh row, so the expanded state that shows rl_pic
        // must be kept by the adapter, not the view. One tap on rl_charms opens it, and a second
        // tap closes it.
        assertEquals(android.view.View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.rl_pic).getVisibility());
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.rl_charms).performClick();
        assertEquals(android.view.View.VISIBLE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.rl_pic).getVisibility());
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.rl_charms).performClick();
        assertEquals(android.view.View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.rl_pic).getVisibility());
    }

    @Test
    public void myActivitiesAndActivityDetailsSignUp() throws Exception {
        signInNewUser();
        ActionDetailsActivity details = start(ActionDetailsActivity.class,
                new Intent().putExtra("activityId", "2").putExtra("isSignup", "0"));
        TextView name = (TextView) details.findViewById(R.id.tv_action_name);
        waitFor(() -> "读书分享会".equals(name.getText().toString()));
        assertEquals("广州天河书城", ((TextView) details.findViewById(R.id.tv_action_location)).getText().toString());
        // Signing up opens RegistSuccessActivity and relabels the button to the e-ticket text.
        details.findViewById(R.id.tv_sign_up).performClick();
        waitForStart(details, RegistSuccessActivity.class);
        assertEquals("查看电子票", ((TextView) details.findViewById(R.id.tv_sign_up)).getText().toString());

        ActionActivity mine = start(ActionActivity.class, null);
        ListView lv = (ListView) mine.findViewById(R.id.lv_list);
        // The signed-up activity is the only row in ActionActivity, and tapping it launches with
        // activityId 2.
        waitFor(() -> lv.getAdapter().getCount() == 1);
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent toTicket = shadowOf(mine).getNextStartedActivity();
        assertEquals("2", toTicket.getStringExtra("activityId"));
        // ActionCodeActivity is opened without extras and still shows its title.
        ActionCodeActivity code = start(ActionCodeActivity.class, null);
        assertEquals("我的活动", ((TextView) code.titleBar.mTitleView).getText().toString());
    }
}
