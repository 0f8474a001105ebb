/*
 * Tests resetting a password with a texted code and changing it directly, and checks both results.
 * The reset flow requests a code, reads it back through server.codeFor, submits a matching pair
 * and lands on login, where the new password must work. type() fills an EditText by id on any
 * activity.
 */
package com.obbero.marriagedating.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void findPasswordThenLogInWithIt() throws Exception {
        String phone = newUserWithProfile().get("phone").getAsString();
        ActivityController<FindPwdActivity> screen = Robolectric.buildActivity(FindPwdActivity.class).setup();
        FindPwdActivity a = screen.get();
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_getCode).performClick();
        waitForToast("验证码发送成功");
        // The code is read from server for this phone.
        type(a, R.id.et_code, server.codeFor(phone));
        type(a, R.id.et_pwd, "newpass1");
        type(a, R.id.et_rePwd, "newpass1");
        a.findViewById(R.id.tv_submit).performClick();
        // Success opens login with a toast.
        waitForStart(a, LoginActivity.class);
        assertEquals("密码修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The code's countdown stops with the screen.
        screen.pause().stop().destroy();
        TextView getCode = (TextView) a.findViewById(R.id.tv_getCode);
        String shown = getCode.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The label is captured after teardown and must be unchanged after three seconds of looper
        // time, which shows no countdown tick is still running.
        assertEquals(shown, getCode.getText().toString());
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_userID, phone);
        type(login, R.id.et_pwd, "newpass1");
        login.findViewById(R.id.tv_login).performClick();
        // This account has a profile but no proofs, so a login with the new password ends on
        // HighInfo1Activity.
        waitForStart(login, HighInfo1Activity.class);
    }

    @Test
    public void changePassword() throws Exception {
        JsonObject u = newUser();
        ChangePwdActivity a = start(ChangePwdActivity.class, null);
        type(a, R.id.et_phone, u.get("phone").getAsString());
        type(a, R.id.et_pwd, "changed1");
        type(a, R.id.et_rePwd, "changed2");
        a.findViewById(R.id.tv_submit).performClick();
        // Mismatched entries put an error on the repeat field. After the fix, the same submit
        // succeeds and the screen finishes.
        assertEquals("两次密码不一致", ((EditText) a.findViewById(R.id.et_rePwd)).getError().toString());
        type(a, R.id.et_rePwd, "changed1");
        a.findViewById(R.id.tv_submit).performClick();
        waitForToast("密码修改成功");
        assertTrue(a.isFinishing());
        // The server's record for this loveID holds the new password.
        assertEquals("changed1", server.user(u.get("loveID").getAsString()).get("password").getAsString());
    }
}
