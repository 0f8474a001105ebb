package com.obbero.marriagedating;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbero.bean.UserInfoBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in, started once on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AppServer server;

    @Before
    public void startServer() throws Exception {
        // A main screen that an earlier test left open is gone with its test.
        MainActivity.instance = null;
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("marriagedating.server", server.url());
        }
    }

    /** Runs the main looper until the condition holds, while replies come in. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits for the activity to start another and returns that intent. */
    protected static Intent waitForStart(final Activity activity, Class<?> next) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(next.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Makes the user the signed-in one, as the log-in reply does. */
    protected static JsonObject signIn(String loveID) {
        JsonObject u = serverUser(loveID);
        UserInfoBean bean = MyApplication.getInstance().getUserinfobean();
        bean.setLoveID(loveID);
        bean.setNickname(u.get("nickname").getAsString());
        bean.setHeadImg(u.get("headImg").getAsString());
        bean.setSex(u.get("sex").getAsString());
        bean.setAge(u.get("age").getAsString());
        bean.setHeight(u.get("height").getAsString());
        bean.setIdentityVerify(u.get("identityVerify").getAsInt());
        bean.setWorkVerify(u.get("workVerify").getAsInt());
        return u;
    }

    protected static JsonObject serverUser(String loveID) {
        return server.user(loveID);
    }

    private static int phones = 0;

    /** Registers a new user through the server, as the sign-up screen does, and returns it. */
    protected static JsonObject newUser() throws Exception {
        String phone = String.format("139%08d", ++phones);
        post("user/phone.html", "phone", phone, "smsType", "register");
        return post("user/add.html", "phone", phone, "password", "abc123", "phoneCode", server.codeFor(phone))
                .getAsJsonObject("list");
    }

    /** A user with the basic profile filled and no proofs. */
    protected static JsonObject newUserWithProfile() throws Exception {
        JsonObject u = newUser();
        String loveID = u.get("loveID").getAsString();
        post("user/info.html", "loveID", loveID, "nickname", "测试" + loveID, "sex", "M", "age", "30",
                "height", "175", "degree", "本科", "income", "5000-10000元", "marriage", "N", "livelocality", "湖北-武汉");
        return server.user(loveID);
    }

    /** A user whose profile is whole and whose proofs are verified, signed in. */
    protected static JsonObject signInNewUser() throws Exception {
        JsonObject u = newUserWithProfile();
        u.addProperty("identityVerify", 1);
        u.addProperty("workVerify", 1);
        signIn(u.get("loveID").getAsString());
        return u;
    }

    /** The fragment of a tab of MainActivity, once its view is made. */
    protected static <T extends android.support.v4.app.Fragment> T tab(MainActivity main, int index, Class<T> type) {
        main.tabMenu.getChildAt(index).performClick();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The dialog shown last, and a view in it. */
    protected static android.view.View inDialog(int id) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id);
    }

    /** Text posts by the user, oldest first, as the publish screen makes them. */
    protected static void posts(String loveID, String prefix, int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            post("trends/add.html", "userLoveID", loveID, "type", "Txt", "location", "武汉", "content", prefix + i);
        }
    }

    /** A post with images, sent as the publish screen sends one; returns its id. */
    protected static String postWithImages(String loveID, String content, File... images) throws Exception {
        org.apache.http.entity.mime.MultipartEntityBuilder form = org.apache.http.entity.mime.MultipartEntityBuilder.create();
        for (File image : images) {
            form.addBinaryBody("files", image);
        }
        form.addTextBody("userLoveID", loveID).addTextBody("type", "imgtxt").addTextBody("content", content);
        org.apache.http.HttpEntity entity = form.build();
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "trends/imgtxt.html").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", entity.getContentType().getValue());
        entity.writeTo(c.getOutputStream());
        c.getInputStream().close();
        return post("trends/get.html", "queryLoveID", loveID, "page", "1").getAsJsonArray("list").get(0)
                .getAsJsonObject().getAsJsonObject("trends").get("id").getAsString();
    }

    /** A placeholder image of the stand-in's, as a file of the device. */
    protected static File image(String name) throws Exception {
        File file = new File(MyApplication.getInstance().getCacheDir(), name);
        java.nio.file.Files.copy(new File("stubs/server/images/" + name).toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** Posts a form to the server stand-in, as the app's requests do. */
    protected static JsonObject post(String path, String... keyValues) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }
}
