/*
 * Tests the login screen against known and newly made accounts. A full profile reaches main and
 * saves the user, an incomplete one is sent to the step it lacks, a wrong password shows the
 * server's message, and bad phone numbers stop at field errors. logIn() opens a fresh screen each
 * time, fills both fields and taps login.
 */
package com.obbero.marriagedating.login;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obbero.bean.UserInfoBean;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    private LoginActivity logIn(String phone, String password) {
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.et_userID)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        a.findViewById(R.id.tv_login).performClick();
        return a;
    }

    @Test
    public void wholeProfileReachesMain() throws Exception {
        LoginActivity a = logIn("13800000001", "123456");
        waitForStart(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("100001", MyApplication.getInstance().getUserinfobean().getLoveID());
        assertEquals(1, MyApplication.getInstance().getUserinfobean().getWorkVerify());
        // The app's user now carries the server's loveID, work verification 1 and the server's
        // head image as its logo.
        assertEquals(serverUser("100001").get("headImg").getAsString(), MyApplication.getInstance().getUserinfobean().getUserlogo());
        // What the next start reads back: the name, and no password.
        UserInfoBean next = new UserInfoBean(a);
        // getAccess loads the saved fields into the new bean. The store it reads must hold no
        // password key at all.
        next.getAccess();
        assertEquals("小雨", next.getUserName());
        assertFalse(next.getSp().contains("password"));
    }

    @Test
    public void incompleteProfilesAreSentToFillIt() throws Exception {
        JsonObject bare = newUser();
        // A user with no profile goes to basic info with a toast. A user with a profile but no
        // proofs goes to HighInfo1Activity.
        waitForStart(logIn(bare.get("phone").getAsString(), "abc123"), BasicInfoActivity.class);
        assertEquals("请先完善个人资料", ShadowToast.getTextOfLatestToast());
        JsonObject noProofs = newUserWithProfile();
        waitForStart(logIn(noProofs.get("phone").getAsString(), "abc123"), HighInfo1Activity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        logIn("13800000001", "wrong1");
        // The message arrives with the server's reply, so the test waits for it instead of reading
        // it at once.
        waitForToast("账号或密码错误");
    }

    @Test
    public void badPhoneSendsNothing() throws Exception {
        LoginActivity a = logIn("", "123456");
        // An empty phone and a five-digit one each get their own field error.
        assertEquals("请输入手机号", ((EditText) a.findViewById(R.id.et_userID)).getError().toString());
        a = logIn("12345", "123456");
        assertEquals("请输入正确的手机号码", ((EditText) a.findViewById(R.id.et_userID)).getError().toString());
        assertEquals("请按要求输入手机号和密码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(a.getMainLooper()).idle();
        // After 200 ms and a looper idle, the latest toast is still the local one, so no reply
        // produced a newer toast.
        assertEquals("请按要求输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
