/*
 * Drives the post-publishing screen under Robolectric through empty posts, a server refusal,
 * photos from the album and the camera, preview and delete, a simulated location, and turning
 * location off. The nested provider is registered under the MediaStore authority and answers
 * queries with the file paths a test puts in Pictures.paths, so the album screen lists exactly
 * those files. Chosen photos travel through the static Bimp.drr list shared by the screens, which
 * is why each test clears it first. Screens are linked by taking each started intent, building the
 * next activity from it and feeding that activity's result back to the one that started it.
 */
package com.obbero.marriagedating.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.google.gson.JsonObject;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.LookOneImageActivity;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.MyApplication;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.photo.Bimp;
import com.obbero.marriagedating.photo.TestPicActivity;
import com.obbero.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends AppTest {

    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {
        /**
         * Must be set before the album queries. Each entry becomes one row, and its index is the
         * row's id.
         */
        static String[] paths;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The rows follow the caller's projection and hold two values, an id then a path, so
            // the projection must have two columns. With paths {a, b, c} the rows are (0, a), (1,
            // b), (2, c). Selection, arguments and sort order are ignored.
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                c.addRow(new Object[]{"" + i, paths[i]});
            }
            return c;
        }

        /** MediaStore scans the camera's file before the camera gets it. */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Any method name gets the same answer: the argument is read as a file path and
            // returned as a file Uri under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The remaining operations do nothing: there is no type, nothing is inserted, and nothing
         * is deleted or updated.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static void tap(GridView grid, int position, int id) {
        // Inflates a fresh cell for the position from the adapter, with no recycled view, and
        // clicks the child with the given id. This reaches the listener the adapter binds even for
        // a cell the grid has not laid out.
        grid.getAdapter().getView(position, null, grid).findViewById(id).performClick();
    }

    /** A finger down and up at one point, then the wait that tells a tap from a double tap. */
    private static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after it touches down, at the same point, so the pair reads as
        // one tap and not a press or a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by a whole second lets a pending double-tap wait run out, so
        // the single-tap handling runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Object field(Object of, String name) throws Exception {
        // getDeclaredField only looks at the object's own runtime class. A field declared in a
        // superclass throws NoSuchFieldException.
        Field f = of.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }

    @Test
    public void nothingToSendIsRefusedAndATextBeforeAFixHasNoPlace() throws Exception {
        JsonObject me = signInNewUser();
        // Starting with an empty shared list is what makes the first send carry neither text nor
        // photos.
        Bimp.drr.clear();
        DynamicActivity d = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        d.titleBar.mRightView.performClick();
        // The refusal toast is read at once, with no wait.
        assertEquals("请输入内容或上传图片", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_content)).setText("还没有定位");
        d.titleBar.mRightView.performClick();
        waitForToast("发布成功");
        // No location was simulated in this test, so the stored post's location comes back as an
        // empty string. The post just made is the first item on page 1 of this user's posts.
        assertEquals("", post("trends/get.html", "queryLoveID", me.get("loveID").getAsString(), "page", "1").getAsJsonArray("list")
                .get(0).getAsJsonObject().getAsJsonObject("trends").get("location").getAsString());
        // A post the server refuses is not taken for sent.
        MyApplication.getInstance().getUserinfobean().setLoveID("0");
        // With the signed-in user's loveID set to "0", the next send ends in the failure toast.
        d = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        ((EditText) d.findViewById(R.id.et_content)).setText("无此用户");
        d.titleBar.mRightView.performClick();
        waitForToast("发布失败");
        assertFalse(d.isFinishing());
    }

    @Test
    public void publishPhotosFromAlbumAndCameraWithThePlace() throws Exception {
        JsonObject me = signInNewUser();
        Bimp.drr.clear();
        File big = new File(MyApplication.getInstance().getCacheDir(), "big.png");
        // Writes a 2400x3200 picture into the cache, so the album holds one large image among the
        // listed files.
        ImageIO.write(new BufferedImage(2400, 3200, BufferedImage.TYPE_INT_RGB), "png", big);
        // The album lists the large file first, then two bundled images. Picking positions 0 and 2
        // below chooses the large picture and the last image.
        Pictures.paths = new String[]{big.getPath(), image("photo_m1.png").getPath(), image("banner1.png").getPath()};
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActFragment act = tab(main, 2, ActFragment.class);
        act.titleBar.mRightView.performClick();
        // The publish screen is built from the intent that the activity tab started, so its result
        // can later be handed back to main under that same request.
        Intent toPublish = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<DynamicActivity> controller = Robolectric.buildActivity(DynamicActivity.class, toPublish).setup();
        DynamicActivity d = controller.get();
        GridView grid = (GridView) d.findViewById(R.id.rv_publish);

        // With no photos chosen, cell 0 is the add cell. Tapping it opens a dialog, and that
        // dialog's photo row leads to the album.
        tap(grid, 0, R.id.iv_addphoto);
        inDialog(R.id.rl_photo).performClick();
        Intent toAlbum = shadowOf(d).getNextStartedActivity();
        // The album is asked for "9" while no photo is chosen yet.
        assertEquals("9", toAlbum.getStringExtra("number"));
        TestPicActivity album = start(TestPicActivity.class, toAlbum);
        GridView pics = (GridView) album.findViewById(R.id.gv_pic);
        pics.performItemClick(null, 0, 0);
        pics.performItemClick(null, 2, 2);
        album.titleBar.mRightView.performClick();
        // Pausing and resuming makes the screen reread the shared list. The grid then counts one
        // cell per photo plus the add cell: 2 + 1 = 3.
        controller.pause().resume();
        waitFor(() -> grid.getAdapter().getCount() == 3);

        // Once photos exist, cell 0 is the first photo. Tapping it opens the single-image preview
        // with that photo's path as urlString.
        tap(grid, 0, R.id.iv_addphoto);
        Intent toLook = shadowOf(d).getNextStartedActivity();
        assertEquals(Bimp.drr.get(0), toLook.getStringExtra("urlString"));
        LookOneImageActivity look = start(LookOneImageActivity.class, toLook);
        ImageView photo = (ImageView) look.findViewById(R.id.iv_photo);
        waitFor(() -> photo.getDrawable() != null);
        // A tap at (2, 2) keeps the preview open, while a tap at the view's centre finishes it.
        tapAt(photo, 2, 2);
        assertFalse(look.isFinishing());
        tapAt(photo, photo.getWidth() / 2, photo.getHeight() / 2);
        assertTrue(look.isFinishing());
        // Opened with a local path alone, the preview shows that picture too.
        ImageView byPath = (ImageView) start(LookOneImageActivity.class, new Intent().putExtra("path", Bimp.drr.get(0))).findViewById(R.id.iv_photo);
        waitFor(() -> byPath.getDrawable() != null);
        // Deleting cell 1 removes the second photo, which leaves 1 photo + the add cell = 2. The
        // photo left is the large picture, so Bimp.drr keeps the album's order.
        tap(grid, 1, R.id.iv_delete);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Collections.singletonList(Pictures.paths[0]), Bimp.drr);

        // The camera path is taken with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(grid, 1, R.id.iv_addphoto);
        inDialog(R.id.rl_camera).performClick();
        Intent camera = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture is produced by placing a bundled image at Utils.path and then delivering
        // RESULT_OK with no data intent. After the reload the grid again counts 2 photos + the add
        // cell.
        Files.copy(new File(Pictures.paths[1]).toPath(), new File(Utils.path).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(d).receiveResult(camera, Activity.RESULT_OK, null);
        controller.pause().resume();
        waitFor(() -> grid.getAdapter().getCount() == 3);

        // The geocoder is reached through the screen's private mLocationManagerProxy field and
        // given one address, so reverse geocoding of the simulated fix returns that locality.
        Geocoder geocoder = (Geocoder) field(field(d, "mLocationManagerProxy"), "geocoder");
        Address wuhan = new Address(Locale.CHINA);
        wuhan.setLocality("武汉市");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(wuhan));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        // Simulating a network fix on the shadow LocationManager feeds the screen's location
        // listener. The place label is then expected to show the geocoded locality.
        shadowOf((LocationManager) d.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> "武汉市".equals(((TextView) d.findViewById(R.id.tv_place)).getText().toString()));

        ((EditText) d.findViewById(R.id.et_content)).setText("今天天气很好");
        d.titleBar.mRightView.performClick();
        waitForToast("发布成功");
        assertTrue(d.isFinishing());
        // A successful send finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // RESULT_OK is handed back to main for the original publish request. After that, the
        // activity tab's list is expected to reload with the new post first.
        shadowOf(main).receiveResult(toPublish, Activity.RESULT_OK, null);
        waitFor(() -> act.list.size() > 0 && "今天天气很好".equals(act.list.get(0).trends.content));
        // The post carries both photos that stayed chosen: the large album picture and the camera
        // image.
        assertEquals(2, act.list.get(0).trendsImgs.size());
        assertEquals("武汉市", act.list.get(0).trends.location);
        assertEquals(me.get("loveID").getAsString(), act.list.get(0).trends.userLoveID);
    }

    @Test
    public void switchingTheLocationOff() throws Exception {
        signInNewUser();
        DynamicActivity d = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        // Switching ssv_notice turns location off. The place label says so at once, with no wait
        // for a fix.
        d.findViewById(R.id.ssv_notice).performClick();
        assertEquals("已关闭定位", ((TextView) d.findViewById(R.id.tv_place)).getText().toString());
    }
}
