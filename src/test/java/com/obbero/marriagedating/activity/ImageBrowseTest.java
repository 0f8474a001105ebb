/*
 * Posts two images, opens the second from the feed row's image grid, and checks the full-screen
 * browser. The checks cover its counter, saving the shown picture into the download folder of
 * external storage byte for byte, paging back, and the failure toast when a picture cannot be
 * fetched.
 */
package com.obbero.marriagedating.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImageBrowseTest extends AppTest {

    @Test
    public void postImagesOpenFullScreenSwipeAndSave() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonObject me = signInNewUser();
        postWithImages(me.get("loveID").getAsString(), "两张图", image("photo_f1.png"), image("photo_m1.png"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActFragment act = tab(main, 2, ActFragment.class);
        // Waits for the first row's holder as well as the list, since the image grid is only
        // reachable once that row is bound.
        waitFor(() -> act.list.size() > 0 && act.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView images = (RecyclerView) act.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wcircle_img);
        waitFor(() -> images.findViewHolderForAdapterPosition(1) != null);
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toBrowse = shadowOf(main).getNextStartedActivity();
        // The tapped image's index reaches the browser as position, so it opens on the second of
        // two and the counter reads 2/2.
        assertEquals(1, toBrowse.getIntExtra("position", -1));
        ImageBrowseActivity browse = start(ImageBrowseActivity.class, toBrowse);
        TextView counter = (TextView) browse.findViewById(R.id.title);
        assertEquals("2/2", counter.getText().toString());

        String second = act.list.get(0).trendsImgs.get(1).img;
        browse.findViewById(R.id.save).performClick();
        // The saved file takes the last path segment of the image URL, slash included, appended to
        // download.
        File saved = new File(Environment.getExternalStorageDirectory(), "download" + second.substring(second.lastIndexOf("/")));
        waitFor(saved::exists);
        byte[] expected = Files.readAllBytes(new File("stubs/server/images/photo_m1.png").toPath());
        // The file can exist before all its bytes are written, so its contents are polled until
        // they match the source image.
        waitFor(() -> Arrays.equals(expected, Files.readAllBytes(saved.toPath())));

        ((ViewPager) browse.findViewById(R.id.imgs_viewpager)).setCurrentItem(0);
        // Moving the pager back to its first page updates the counter at once.
        assertEquals("1/2", counter.getText().toString());

        // A picture that cannot be fetched is not saved, and the user is told.
        browse = start(ImageBrowseActivity.class, new Intent().putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList(second + "0"))));
        // The only image given is the second picture's URL with 0 appended, which the server
        // cannot serve.
        browse.findViewById(R.id.save).performClick();
        waitForToast("保存失败");
    }
}
