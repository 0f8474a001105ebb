/*
 * Walks the side screens of the me area under Robolectric against the test server. It covers the
 * partner conditions saved from SelectActivity and reflected on the home list, the question flow
 * of the mental test, each settings row, log-out and the full-screen picture viewer. Follow-on
 * screens are started by hand with the intent the previous screen launched, so a step checks both
 * what was launched and how the new screen reacts.
 */
package com.obbero.marriagedating.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.bean.HomeBean;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.homepage.SelectActivity;
import com.obbero.marriagedating.login.ChangePwdActivity;
import com.obbero.marriagedating.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeScreensTest extends AppTest {

    @Test
    public void conditionFromMeIsSavedAndTheHomeListFollowsIt() throws Exception {
        JsonObject me = signInNewUser();
        // MainActivity is built first, so the home list and its age label are live while the
        // condition is saved from another screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.lv_index);
        waitFor(() -> home.getAdapter().getCount() > 1);
        // Another app's broadcast of the same action does not reach the home screen.
        main.getApplication().sendBroadcast(new Intent("AAA"));
        // Idling the main looper delivers the broadcast now, so any reaction to it happens before
        // the save below.
        shadowOf(Looper.getMainLooper()).idle();
        SelectActivity select = start(SelectActivity.class, null);
        ((Spinner) select.findViewById(R.id.sp_age)).setSelection(1);
        ((Spinner) select.findViewById(R.id.sp_height)).setSelection(1);
        ((Spinner) select.findViewById(R.id.sp_degree)).setSelection(2);
        ((Spinner) select.findViewById(R.id.sp_income)).setSelection(2);
        ((EditText) select.findViewById(R.id.et_livelocality)).setText("广东-广州");
        // The title bar's right view is the save action.
        select.titleBar.mRightView.performClick();
        waitForToast("保存成功");
        assertTrue(select.isFinishing());
        // Reads the stored condition back through the server's own endpoint. Age spinner index 1
        // is saved as the 25-30 range with its unit.
        JsonObject saved = post("user/getcondition.html", "loveID", me.get("loveID").getAsString()).getAsJsonObject("list");
        assertEquals("25-30岁", saved.get("age").getAsString());
        // Row 1 of the home list must come to hold the expected user after the save. The age label
        // then shows the saved range without its unit.
        waitFor(() -> "晓晴".equals(((HomeBean.UserBean) home.getAdapter().getItem(1)).nickname));
        assertEquals("25-30", ((TextView) main.findViewById(R.id.tv_age)).getText().toString());
    }

    @Test
    public void mentalTestQuestionsAndResult() throws Exception {
        MentalTestActivity test = start(MentalTestActivity.class, null);
        GridView grid = (GridView) test.findViewById(R.id.gv_test);
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("心灵匹配测试", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> ((ImageView) cell.findViewById(R.id.iv_img)).getDrawable() != null);
        cell.performClick();
        // The dialog the cell opens has a start button, which launches QuestionsActivity.
        inDialog(R.id.tv_start).performClick();
        QuestionsActivity q = start(QuestionsActivity.class, shadowOf(test).getNextStartedActivity());
        TextView now = (TextView) q.findViewById(R.id.tv_num_now);
        q.findViewById(R.id.ib_to_left).performClick();
        assertEquals("当前已是第一题", ShadowToast.getTextOfLatestToast());
        // Answers question 1, then moves right. The counter reads 2, 3 and 4, and the submit
        // button shows on 4, the last question.
        q.findViewById(R.id.tv_answer_two).performClick();
        for (int i = 2; i <= 4; i++) {
            q.findViewById(R.id.ib_to_right).performClick();
            assertEquals("" + i, now.getText().toString());
        }
        assertEquals(View.VISIBLE, q.findViewById(R.id.bt_submit).getVisibility());
        q.findViewById(R.id.tv_answer_one).performClick();
        // Only questions 1 and 4 have answers at this point, so submit is refused.
        q.findViewById(R.id.bt_submit).performClick();
        assertEquals("你有题目未做选择，请查看", ShadowToast.getTextOfLatestToast());
        // Leaving the last question hides submit again. Answers then go to question 3 and then
        // question 2, and the counter ends back at 1.
        q.findViewById(R.id.ib_to_left).performClick();
        assertEquals(View.GONE, q.findViewById(R.id.bt_submit).getVisibility());
        q.findViewById(R.id.tv_answer_three).performClick();
        q.findViewById(R.id.ib_to_left).performClick();
        q.findViewById(R.id.tv_answer_three).performClick();
        q.findViewById(R.id.ib_to_left).performClick();
        assertEquals("1", now.getText().toString());
        // Three moves right reach question 4, where submit now passes with all four answered and
        // starts ResultActivity.
        q.findViewById(R.id.ib_to_right).performClick();
        q.findViewById(R.id.ib_to_right).performClick();
        q.findViewById(R.id.ib_to_right).performClick();
        q.findViewById(R.id.bt_submit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(q).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        start(ResultActivity.class, result);
    }

    @Test
    public void settingsSwitchHotlineVersionAboutFeedbackAndLinks() throws Exception {
        signInNewUser();
        SettingActivity s = start(SettingActivity.class, null);
        TextView hotline = (TextView) s.findViewById(R.id.telephone_number);
        // The hotline text is waited for before tapping, because the call intent is built from it.
        waitFor(() -> "400-800-1314".equals(hotline.getText().toString()));
        // Without CALL_PHONE, the tap only requests the permission. Once the permission is
        // granted, the same tap starts ACTION_CALL with a tel: URI of the shown number.
        hotline.performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(s.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        hotline.performClick();
        Intent call = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-800-1314"), call.getData());

        // Both screens read and write the same application user bean. The first tap turns the
        // message setting on, and the tap on a fresh screen turns it off again.
        s.findViewById(R.id.ssv_notice).performClick();
        assertTrue(s.application.getUserinfobean().getSetMessage());
        SettingActivity again = start(SettingActivity.class, null);
        again.findViewById(R.id.ssv_notice).performClick();
        assertFalse(s.application.getUserinfobean().getSetMessage());

        s.findViewById(R.id.rl_xia_zhong).performClick();
        waitForToast("当前已是最新版本");
        s.findViewById(R.id.rl_zhong_zhong).performClick();
        AboutLoveActivity about = start(AboutLoveActivity.class, shadowOf(s).getNextStartedActivity());
        assertEquals(server.url() + "weixin/about.jsp", shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        s.findViewById(R.id.rl_xia).performClick();
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.rl_zhong_shang).performClick();
        assertTrue(inDialog(R.id.RL_sina_Share).isShown());

        s.findViewById(R.id.rl_zhong_xia).performClick();
        FeedbackActivity feedback = start(FeedbackActivity.class, shadowOf(s).getNextStartedActivity());
        // Submitting empty feedback only shows a toast. After text is entered, the server's last
        // stored proposal must carry that text.
        feedback.titleBar.mRightView.performClick();
        assertEquals("请输入意见反馈", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望多办活动");
        feedback.titleBar.mRightView.performClick();
        waitForToast("提交成功，感谢您的反馈。");
        assertEquals("希望多办活动", server.proposals.get(server.proposals.size() - 1).get("content").getAsString());
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        signInNewUser();
        // MainActivity is built before logging out so that its closing can be checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity s = start(SettingActivity.class, null);
        s.findViewById(R.id.btn_exit).performClick();
        inDialog(R.id.tv_yes).performClick();
        waitForStart(s, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Log-out leaves the bean signed out and resets its identity check to 0.
        assertFalse(s.application.getUserinfobean().isLogin());
        assertEquals(0, s.application.getUserinfobean().getIdentityVerify());
    }

    @Test
    public void largePictureTogglesItsBarAndDeletes() throws Exception {
        File picture = image("photo_f1.png");
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(image("photo_m1.png").getPath(), picture.getPath()));
        ShowLargePicActivity a = start(ShowLargePicActivity.class, new Intent().putExtra("imgs", paths).putExtra("position", 1));
        // Position 1 of a two-item list shows as "2 / 2", because the count is one-based.
        assertEquals("2 / 2", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(((ImageView) a.findViewById(R.id.iv_pic)).getDrawable() != null);
        // Each tap on the picture flips the top bar between hidden and shown.
        a.findViewById(R.id.iv_pic).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.iv_back).getVisibility());
        a.findViewById(R.id.iv_pic).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_back).getVisibility());
        a.findViewById(R.id.iv_delete).performClick();
        // Delete removes the file from disk and sets result code 102, with the deleted index, 1,
        // in the result intent.
        assertFalse(picture.exists());
        assertEquals(102, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("position", -1));
    }
}
