/*
 * Exercises registration and the basic-info step through Robolectric, checking both the screens
 * and the test server's stored user. The phone-code test reads the code the server issued for the
 * number. It first submits a code that surely differs, then the right one. The field test only
 * clicks submit with bad input and reads the EditText errors, so nothing in it waits on the
 * server.
 */
package com.obbero.marriagedating.login;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.R;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTest {

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeThenRegisterOpensBasicInfo() throws Exception {
        RegistActivity a = start(RegistActivity.class, null);
        String phone = "13712345678";
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_getCode).performClick();
        waitForToast("验证码发送成功");
        // Reads back from the test server the code it issued for this phone.
        String code = server.codeFor(phone);
        // Picks a wrong code that cannot match. If the issued code is 483920, the field gets
        // 111111; only an issued 111111 makes it 222222.
        type(a, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_rePwd, "abc123");
        a.findViewById(R.id.tv_submit).performClick();
        waitForToast("验证码错误");
        type(a, R.id.et_code, code);
        a.findViewById(R.id.tv_submit).performClick();
        waitForStart(a, BasicInfoActivity.class);
        JsonObject u = server.userByPhone(phone);
        // The application's user bean now carries the loveID the server gave the new phone's user.
        assertEquals(u.get("loveID").getAsString(), MyApplication.getInstance().getUserinfobean().getLoveID());
    }

    @Test
    public void agreementShowsServerPage() throws Exception {
        RegistActivity a = start(RegistActivity.class, null);
        a.findViewById(R.id.tv_agree).performClick();
        UserAgreementActivity page = start(UserAgreementActivity.class, waitForStart(a, UserAgreementActivity.class));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.url() + "weixin/agreement.jsp", url);
        // A Scanner delimited by \A, the start of input, returns the whole page as one token, and
        // that token must contain the agreement heading text.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
    }

    @Test
    public void basicInfoIsSentThenProofs() throws Exception {
        JsonObject u = newUser();
        // The user is not signed in. Setting the bean's loveID is what ties the submitted form to
        // this server user, as server.user below shows.
        MyApplication.getInstance().getUserinfobean().setLoveID(u.get("loveID").getAsString());
        BasicInfoActivity a = start(BasicInfoActivity.class, null);
        type(a, R.id.et_nickname, "小林");
        type(a, R.id.et_birthday, "1990-01-01");
        type(a, R.id.et_height, "172");
        type(a, R.id.et_livelocality, "湖北-武汉");
        ((Spinner) a.findViewById(R.id.sp_sex)).setSelection(1);
        a.findViewById(R.id.tv_submit).performClick();
        waitForStart(a, HighInfo1Activity.class);
        JsonObject saved = server.user(u.get("loveID").getAsString());
        assertEquals("小林", saved.get("nickname").getAsString());
        // Spinner index 1 is stored as "W".
        assertEquals("W", saved.get("sex").getAsString());
        assertEquals("172", saved.get("height").getAsString());
        // The age comes from the 1990-01-01 birthday and so depends on the day the test runs,
        // which is why only a lower bound is checked.
        assertTrue(Integer.parseInt(saved.get("age").getAsString()) >= 35);
        assertEquals("172", MyApplication.getInstance().getUserinfobean().getHeight());
    }

    @Test
    public void fieldsAreCheckedBeforeAnythingIsSent() {
        RegistActivity a = start(RegistActivity.class, null);
        type(a, R.id.et_phone, "138 0000 000");
        type(a, R.id.et_code, "12345");
        type(a, R.id.et_pwd, "abc");
        type(a, R.id.et_rePwd, "abd");
        a.findViewById(R.id.tv_submit).performClick();
        // Each field keeps its own error: spaces in the phone, a 5-digit code, a 3-character
        // password and a confirmation that differs.
        assertEquals("请不要输入空格", error(a, R.id.et_phone));
        assertEquals("验证码必须是6位", error(a, R.id.et_code));
        assertEquals("密码长度必须大于6位", error(a, R.id.et_pwd));
        assertEquals("两次密码不一致", error(a, R.id.et_rePwd));
        // Second round: an empty phone and a 21-character password hit the two remaining limits.
        // The generic toast asks for the form to be corrected.
        type(a, R.id.et_phone, "");
        type(a, R.id.et_pwd, "123456789012345678901");
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("手机号不能为空", error(a, R.id.et_phone));
        assertEquals("密码长度不能大于20位", error(a, R.id.et_pwd));
        assertEquals("请按要求填写注册信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static String error(android.app.Activity a, int id) {
        // Concatenating with "" turns the CharSequence error, or null, into a String, so
        // assertEquals compares text.
        return "" + ((EditText) a.findViewById(id)).getError();
    }
}
