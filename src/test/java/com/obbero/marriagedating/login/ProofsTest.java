/*
 * Drives the two proof-upload screens through Robolectric and checks what each upload stored for
 * the user on the test server. Tapping an image opens a tips dialog in both helpers. pickPhoto
 * finishes the album route with a fixed photo. camera only returns the started capture intent, so
 * each test picks the result itself. The long test must run the first screen (ID photo, company,
 * then the work proof via JobProveActivity) before the second screen (degree, house, car), because
 * the first screen's next button is refused until both of its proofs are in.
 */
package com.obbero.marriagedating.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.obbero.marriagedating.AppTest;
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.activity.PublishTest;
import com.obbero.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ProofsTest extends AppTest {
    /**
     * Made absolute so the file URI carries a full path. Both the album result and the later
     * File(PHOTO.getPath()) copy resolve to that path.
     */
    private static final Uri PHOTO = Uri.fromFile(new File("stubs/server/images/proof.png").getAbsoluteFile());

    /** Taps the image, chooses the album in the tips dialog and picks the photo. */
    private static void pickPhoto(Activity a, int image) {
        a.findViewById(image).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.getWindow().getDecorView().findViewById(R.id.rl_album).performClick();
        // The started request's intent is also the key that receiveResult needs to route the reply
        // back to this screen.
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(PHOTO));
    }

    /** Taps the image and chooses the camera in the tips dialog, with a card mounted and the media scanner that the camera intent asks for. */
    private static Intent camera(Activity a, int image) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(PublishTest.Pictures.class, MediaStore.AUTHORITY);
        a.findViewById(image).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rl_camera).performClick();
        // No result is sent here. The caller delivers OK or CANCELED itself against this intent.
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /**
     * Hands waitFor a check that turns true once the ImageView with this id holds a drawable, that
     * is, once the picked photo is on screen.
     */
    private static void waitForImage(final Activity a, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) a.findViewById(id)).getDrawable() != null;
            }
        });
    }

    @Test
    public void idAndWorkProofThenHouseDegreeCar() throws Exception {
        // The same JsonObject is read again after each upload, so the asserts below see how the
        // server's record of this user changes.
        final JsonObject u = newUserWithProfile();
        signIn(u.get("loveID").getAsString());
        HighInfo1Activity a = start(HighInfo1Activity.class, null);
        pickPhoto(a, R.id.iv_id);
        waitForToast("身份证明提交成功");
        waitForImage(a, R.id.iv_id);
        assertEquals(1, u.get("identityVerify").getAsInt());
        // Back later, the ID photo sent before counts, and the work proof is what is missing.
        HighInfo1Activity later = start(HighInfo1Activity.class, null);
        ((EditText) later.findViewById(R.id.et_job)).setText("示例科技");
        later.findViewById(R.id.tv_next).performClick();
        assertEquals("请上传工作证明", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_job)).setText("示例科技");
        a.findViewById(R.id.iv_job).performClick();
        // This one intent starts JobProveActivity below and later routes that screen's result back
        // into a.
        Intent toProve = shadowOf(a).getNextStartedActivityForResult().intent;
        // A cancelled camera leaves the screen open.
        JobProveActivity prove = start(JobProveActivity.class, toProve);
        shadowOf(prove).receiveResult(camera(prove, R.id.iv_job2), Activity.RESULT_CANCELED, null);
        assertFalse(prove.isFinishing());
        pickPhoto(prove, R.id.iv_job2);
        assertEquals(Activity.RESULT_OK, shadowOf(prove).getResultCode());
        // Forwards the proof screen's own result intent to a, after which the work-proof success
        // toast is awaited.
        shadowOf(a).receiveResult(toProve, Activity.RESULT_OK, shadowOf(prove).getResultIntent());
        waitForToast("工作证明提交成功");
        assertEquals("示例科技", u.get("company").getAsString());
        // The workImg the server stored must equal the one kept in the application's user bean.
        assertEquals(u.get("workImg").getAsString(), a.application.getUserinfobean().getWorkImg());

        a.findViewById(R.id.tv_next).performClick();
        // waitForStart supplies the intent that the next tap launched, so HighInfo2Activity starts
        // with the extras a gave it.
        HighInfo2Activity b = start(HighInfo2Activity.class, waitForStart(a, HighInfo2Activity.class));
        // A cancelled camera sends nothing, not even a photo an earlier capture left at its path.
        Intent shot = camera(b, R.id.iv_edu);
        // Copies the fixed photo onto Utils.path after the camera was started, so a stale file
        // sits at that path when the cancel arrives.
        java.nio.file.Files.copy(new File(PHOTO.getPath()).toPath(), new File(Utils.path).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(b).receiveResult(shot, Activity.RESULT_CANCELED, null);
        // No progress dialog after the cancel means no upload was begun.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        pickPhoto(b, R.id.iv_edu);
        waitForToast("学历证明提交成功");
        pickPhoto(b, R.id.iv_home);
        waitForToast("房产证明提交成功");
        pickPhoto(b, R.id.iv_car);
        waitForToast("车辆证明提交成功");
        waitForImage(b, R.id.iv_car);
        // Each kind names two server fields. For "car", the loop checks that carVerify is 1 and
        // that the URL in carImg downloads at least one byte.
        for (String kind : new String[]{"degree", "house", "car"}) {
            assertEquals(1, u.get(kind + "Verify").getAsInt());
            byte[] stored = new java.net.URL(u.get(kind + "Img").getAsString()).openStream().readAllBytes();
            assertEquals(true, stored.length > 0);
        }
        b.findViewById(R.id.tv_next).performClick();
        // With all proofs sent, the second screen's next button leads to MainActivity.
        waitForStart(b, MainActivity.class);
    }

    @Test
    public void nextWithoutProofsIsRefused() throws Exception {
        // A fresh profile with no uploads. Next is refused for the missing ID photo, and the job
        // image is refused while the company field is empty.
        signIn(newUserWithProfile().get("loveID").getAsString());
        HighInfo1Activity a = start(HighInfo1Activity.class, null);
        a.findViewById(R.id.tv_next).performClick();
        waitForToast("请上传身份证照片");
        a.findViewById(R.id.iv_job).performClick();
        waitForToast("请先填写公司名");
    }
}
