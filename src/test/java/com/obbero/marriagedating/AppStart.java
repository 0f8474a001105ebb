/*
 * Drives the app screen by screen from its launcher. Each pass builds the activity named by the
 * last started intent, lets the main looper run, saves a picture of its window, and then waits for
 * that activity to start another. The main screen gets one extra picture per tab, and the login
 * screen gets its form filled and its button tapped. The loop ends when no new activity starts
 * within the wait.
 */
package com.obbero.marriagedating;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obbero.marriagedating.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in and the app in Robolectric at the manifest's launcher, follows the
 * screens it opens (logging in with a demo account of the stand-in's data) and writes each one to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server's address is published as a system property before any screen is built.
        System.setProperty("marriagedating.server", AppServer.start(0).url());
        Intent intent = MyApplication.getInstance().getPackageManager()
                .getLaunchIntentForPackage(MyApplication.getInstance().getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // n counts the screens in the order they open and prefixes each picture's file name.
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            write(activity.getWindow().getDecorView(), new File(dir, n + "-" + screen.getSimpleName() + ".png"));
            if (activity instanceof MainActivity) {
                // Tab 0 is left out; tabs 1 to 4 are tapped in turn, and each gets its own
                // picture.
                for (int tab = 1; tab < 5; tab++) {
                    ((MainActivity) activity).tabMenu.getChildAt(tab).performClick();
                    settle();
                    write(activity.getWindow().getDecorView(), new File(dir, n + "-" + screen.getSimpleName() + "-" + tab + ".png"));
                }
            }
            if (activity instanceof LoginActivity) {
                ((EditText) activity.findViewById(R.id.et_userID)).setText("13800000001");
                ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
                activity.findViewById(R.id.tv_login).performClick();
            }
            intent = null;
            // Up to 100 polls, each a 20 ms sleep plus 100 ms of looper time. A screen that starts
            // nothing within that leaves intent null and ends the run.
            for (int i = 0; i < 100 && intent == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** Lets replies and images come in. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds of a 100 ms sleep followed by idling the main looper, about 1.5 s in all,
        // give background replies time to post back and be handled.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void write(View view, File file) throws Exception {
        // The view must already be laid out, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
