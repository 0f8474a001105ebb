/*
 * Collects a user's identity photo, company name and work-proof photo for the advanced profile,
 * then moves on to HighInfo2Activity. initViews fills the screen from the user bean held by the
 * application, showing any photos already on file and locking the ones the server marks as
 * verified. Tapping the identity image opens a camera-or-album dialog, while tapping the work
 * image starts JobProveActivity. Both routes come back through onActivityResult, which calls
 * uploadID or uploadJob to send the file in a multipart POST. The load_id and load_job flags mark
 * an upload in flight: they block new picks and the next step until the reply or failure callback
 * clears them.
 */
package com.obbero.marriagedating.login;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.bean.KeyBean;
import com.obbero.utils.PicCameraLocalUtil;
import com.obbero.utils.Mytools;
import com.obbero.utils.ToastUtil;
import com.obbero.utils.Utils;
import com.zenrazo.widget.title.Titlebar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the next button and on both photos, and for title-bar clicks.
 */
public class HighInfo1Activity extends UnityActivity implements View.OnClickListener, Titlebar.OnNormalTitleClickListener {

    private BitmapUtils bitmapUtils;
    private EditText et_job;
    private TextView tv_next;
    private ImageView iv_id, iv_job;
    private ImageView iv_passInfo_id, iv_passInfo_job;
    private TextView tv_id, tv_job;
    private AlertDialog dialog;
    private ImageView iv_pic;
    /**
     * Each is true from the start of its upload until the success or failure callback, so only one
     * photo upload can be started at a time.
     */
    private boolean load_id = false;
    private boolean load_job = false;

    /**
     * Local paths of the compressed files just picked; the image views show these after a
     * successful reply, while the bean keeps the server's URL.
     */
    private String pic_id_url;
    private String pic_job_url;
    private File id_file, job_file;
    /**
     * Set only when the server answers state 1 for that upload; the next-button checks treat them
     * as proof that a photo was sent.
     */
    private boolean id_changed;
    private boolean job_changed;
    private int identityVerify;
    private int workVerify;

    /**
     * True when the server reports the matching photo as verified (value 1); tapping a verified
     * photo then only shows a toast instead of allowing a new upload.
     */
    private boolean type1 = false;
    private boolean type2 = false;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_high_info1, R.id.title);
    }

    @Override
    protected void dataInit() {
        // The title bar's left icon is handled in onNormalTitleClick.
        setTitle("高级资料", R.mipmap.to_left, null);
        titleBar.setOnNormalTitleClickListener(this);
        // Loads the stored photo URLs into the image views.
        bitmapUtils = new BitmapUtils(this);
        initViews();
        setListener();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        tv_next = (TextView) findViewById(R.id.tv_next);

        tv_job = (TextView) findViewById(R.id.tv_job);
        tv_id = (TextView) findViewById(R.id.tv_id);

        iv_job = (ImageView) findViewById(R.id.iv_job);
        iv_id = (ImageView) findViewById(R.id.iv_id);

        iv_passInfo_id = (ImageView) findViewById(R.id.iv_passInfo_id);
        iv_passInfo_job = (ImageView) findViewById(R.id.iv_passInfo_job);

        et_job = (EditText) findViewById(R.id.et_job);


        // Runs only when an identity photo URL is on file; with none, type1 stays false and the
        // layout's default look remains, so a first upload is allowed.
        if (application.getUserinfobean().getIdentityImg() != null && !application.getUserinfobean().getIdentityImg().equals("")) {
            bitmapUtils.display(iv_id, application.getUserinfobean().getIdentityImg());
            if (application.getUserinfobean().getIdentityVerify() == 1) {
                tv_id.setText("");
                tv_id.setBackground(null);
                // Stays enabled even when verified, so the tap still reaches onClick and shows the
                // contact-admin toast.
                iv_id.setEnabled(true);
                type1 = true;
                iv_passInfo_id.setVisibility(View.VISIBLE);
            } else {
                tv_id.setText("重新上传");
                iv_id.setEnabled(true);
                type1 = false;
                iv_passInfo_id.setVisibility(View.GONE);
            }
        }
        if (application.getUserinfobean().getWorkImg() != null && !application.getUserinfobean().getWorkImg().equals("")) {
            bitmapUtils.display(iv_job, application.getUserinfobean().getWorkImg());
            workVerify = application.getUserinfobean().getWorkVerify();
            if (workVerify == 1) {
                tv_job.setText("");
                tv_job.setBackground(null);
                iv_job.setEnabled(true);
                type2 = true;
                iv_passInfo_job.setVisibility(View.VISIBLE);
            } else {
                tv_job.setText("重新上传");
                iv_job.setEnabled(true);
                type2 = false;
                iv_passInfo_job.setVisibility(View.GONE);
            }
        }
        // The company box is locked by the work-proof verification, not the identity one: once
        // that proof is verified the name is shown read-only.
        if (application.getUserinfobean().getCompany() != null && !application.getUserinfobean().getCompany().equals("")) {
            et_job.setText(application.getUserinfobean().getCompany());
            if (application.getUserinfobean().getWorkVerify() == 1) {
                et_job.clearFocus();
                et_job.setFocusable(false);
                et_job.setCursorVisible(false);
                et_job.setEnabled(false);
            } else {
                et_job.setFocusable(true);
                et_job.setCursorVisible(true);
                et_job.setEnabled(true);
            }
        }

    }

    private void setListener() {
        tv_next.setOnClickListener(this);

        iv_job.setOnClickListener(this);
        iv_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_next:


                // Coming from the "me" state skips every check and goes straight to the next
                // screen.
                if (getIntent().getStringExtra("state") != null && getIntent().getStringExtra("state").equals("me")) {
                    startActivity(new Intent(this, HighInfo2Activity.class));
                } else {
                    // Appending "" turns the Editable into a String; the text is written into the
                    // bean before the checks, so even a blank entry replaces the stored company.
                    String job = et_job.getText() + "";
                    application.getUserinfobean().setCompany(job);
                    // All three fields must be non-empty to continue, e.g. identity URL, work URL
                    // and "Acme" pass, but a missing work URL falls through to the messages below.
                    if ((application.getUserinfobean().getIdentityImg() != null && !application.getUserinfobean().getIdentityImg().equals("")) && (application.getUserinfobean().getWorkImg() != null && !application.getUserinfobean().getWorkImg().equals("")) && (application.getUserinfobean().getCompany() != null && !application.getUserinfobean().getCompany().equals(""))) {
                        startActivity(new Intent(this, HighInfo2Activity.class));
                    } else {
                        // A photo sent in an earlier visit counts as well as one sent now.
                        if (!id_changed && Mytools.isEmpty(application.getUserinfobean().getIdentityImg())) {
                            ToastUtil.makeShortText(this, "请上传身份证照片");
                        } else if (Mytools.isEmpty(job.trim())) {
                            ToastUtil.makeShortText(this, "请输入公司名称");
                        } else if (!job_changed && Mytools.isEmpty(application.getUserinfobean().getWorkImg())) {
                            ToastUtil.makeShortText(this, "请上传工作证明");
                        } else if (load_id || load_job) {
                            ToastUtil.makeShortText(this, "照片正在上传中,请稍等");
                        }

                    }
                }
                break;

            case R.id.iv_id:
                if (type1) {
                    ToastUtil.makeShortText(this, "如需重新验证，请联系管理员");
                } else {
                    if (load_id || load_job) {
                        ToastUtil.makeShortText(this, "照片正在上传，请等待");
                    } else {
                        // The dialog's camera and album rows start activities whose results arrive
                        // in onActivityResult as SELECT_CAMER or SELECT_PICTURE.
                        showDialog("身份证拍照技巧", R.mipmap.example_id, "1.确保姓名信息区域拍摄清晰");
                    }
                }
                break;
            case R.id.iv_job:
                if (type2) {
                    ToastUtil.makeShortText(this, "如需重新验证，请联系管理员");
                } else {
                    Log.e("TAG","et_job.getText()="+et_job.getText().toString());
                    // A company name is required first because uploadJob sends the current text
                    // together with the proof file; the check is on the untrimmed text.
                    if (et_job.getText().toString().equals("")){
                        ToastUtil.makeShortText(HighInfo1Activity.this, "请先填写公司名");
                    } else {
                        if (load_id || load_job) {
                            ToastUtil.makeShortText(this, "照片正在上传，请稍等");
                        } else {
                            Intent intent = new Intent(HighInfo1Activity.this, JobProveActivity.class);
                            // Request code 101 is matched in onActivityResult, which reads the
                            // returned "url" extra as the proof file path.
                            startActivityForResult(intent, 101);
                        }
                    }
                }
                break;

        }
    }

    /**
     * Marks the identity upload as running, then posts loveID and the compressed file. On a state
     * 1 reply it stores the server's imgurl in the bean and relabels the photo as re-uploadable.
     * On state 0 it shows the server's message.
     */
    private void uploadID() {
        load_id = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("loveID", application.getUserinfobean().getLoveID());
        params.addBodyParameter("file", id_file);

        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, UrlConfig.UPLOADIDENTITY, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // The reply is read as JSON with the fields state, imgurl and message.
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    Log.e("TAG", "jsonObject.getInt(state)=" + jsonObject.getInt("state"));
                    if (jsonObject.getInt("state") == 1) {
                        Log.e("TAG", "ID img = " + application.getUserinfobean().getIdentityImg());
                        // The bean gets the server URL, but the view below shows the local
                        // compressed file from pic_id_url.
                        application.getUserinfobean().setIdentityImg(jsonObject.getString("imgurl"));
                        Log.e("TAG", "ID img = " + application.getUserinfobean().getIdentityImg());
                        BitmapUtils bitmapUtils = new BitmapUtils(HighInfo1Activity.this);
                        bitmapUtils.display(iv_id, pic_id_url);
                        ToastUtil.makeShortText(HighInfo1Activity.this, "身份证明提交成功");
                        ((TextView) findViewById(R.id.tv_id)).setText("重新上传");
                        id_changed = true;
                    } else if ((Integer) jsonObject.get("state") == 0) {
                        ToastUtil.makeShortText(HighInfo1Activity.this, (String) jsonObject.get("message"));
                        dismissWaitDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.makeShortText(HighInfo1Activity.this, "提交失败");
                } finally {
                    load_id = false;
                    dismissWaitDialog();
                }
                Log.e("TAG", "onSuccess");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                load_id = false;
                dismissWaitDialog();
                Log.e("TAG", "e=" + e);
                Log.e("TAG", "s=" + s);
                ToastUtil.makeShortText(HighInfo1Activity.this, "提交失败");
            }

        });

    }

    /**
     * Mirrors uploadID for the work proof, adding the company name as a body field; job_file comes
     * from the path JobProveActivity returned.
     */
    private void uploadJob() {
        load_job = true;
        RequestParams params1 = new RequestParams();
        params1.addBodyParameter("loveID", application.getUserinfobean().getLoveID());
        params1.addBodyParameter("file", job_file);
        // Sends the box's current text rather than the company stored in the bean.
        params1.addBodyParameter("company", et_job.getText().toString());

        HttpUtils utils1 = new HttpUtils();
        utils1.send(HttpRequest.HttpMethod.POST, UrlConfig.UPLOADWORK, params1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                    if ((Integer) jsonObject.get("state") == 1) {
                        // On success the bean holds the server URL, which the next-button check
                        // reads.
                        application.getUserinfobean().setWorkImg((String) jsonObject.get("imgurl"));
                        Log.i("TAG", "word img = " + application.getUserinfobean().getWorkImg());
                        bitmapUtils.display(iv_job, pic_job_url);
                        ToastUtil.makeShortText(HighInfo1Activity.this, "工作证明提交成功");
                        ((TextView) findViewById(R.id.tv_job)).setText("重新上传");
                        job_changed = true;
                    } else if ((Integer) jsonObject.get("state") == 0) {
                        ToastUtil.makeShortText(HighInfo1Activity.this, (String) jsonObject.get("message"));
                        dismissWaitDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.makeShortText(HighInfo1Activity.this, "提交失败");
                } finally {
                    load_job = false;
                    dismissWaitDialog();
                }
                Log.e("TAG", "onSuccess");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                load_job = false;
                dismissWaitDialog();
                Log.e("TAG", "e=" + e);
                Log.e("TAG", "s=" + s);
                ToastUtil.makeShortText(HighInfo1Activity.this, "提交失败");

            }
        });
    }

    @Override
    public void onNormalTitleClick(View view, int menuEvent) {

        // Only menu event 513 is handled, and it closes the activity; other events are ignored.
        switch (menuEvent) {
            case 513:
                finish();
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showDialog(String title, int prompt_img_id, String prompt_text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        dialog = builder.create();
        Window window = dialog.getWindow();
        // Back does not close it; only the cancel row or onActivityResult does.
        dialog.setCancelable(false);
        dialog.show();
        View addView = getLayoutInflater().inflate(R.layout.dialog_info_pic_hor, null);

        TextView tv_title = (TextView) addView.findViewById(R.id.tv_title);
        // Kept in a field and replaced each time the dialog is built.
        iv_pic = (ImageView) addView.findViewById(R.id.iv_pic);
        TextView tv_prompt = (TextView) addView.findViewById(R.id.tv_prompt);
        RelativeLayout rl_carmer = (RelativeLayout) addView.findViewById(R.id.rl_camera);
        RelativeLayout rl_album = (RelativeLayout) addView.findViewById(R.id.rl_album);
        RelativeLayout rl_cancel = (RelativeLayout) addView.findViewById(R.id.rl_cancel);

        // 设置title
        tv_title.setText(title);
        // 设置提示图片
        iv_pic.setImageResource(prompt_img_id);
        // 设置提示文字
        tv_prompt.setText(prompt_text);

        rl_carmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera starts only when Utils.hasSDCard() is true; otherwise the tap does
                // nothing and the dialog stays open.
                Intent intent = Utils.photo(HighInfo1Activity.this);
                if (Utils.hasSDCard()) {
                    startActivityForResult(intent, KeyBean.SELECT_CAMER);
                }
            }
        });
        rl_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks any app that can return an openable image; the chosen Uri arrives in
                // data.getData().
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                startActivityForResult(intent, KeyBean.SELECT_PICTURE);
            }
        });
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });

        window.setContentView(addView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are always treated as the identity photo; the work proof
        // comes only through request code 101.
        switch (requestCode) {
            // The Uri is turned into a file path, then revitionImageSize produces a compressed
            // copy whose path is uploaded. The dialog closes only on RESULT_OK, so cancelling the
            // picker leaves it open.
            case KeyBean.SELECT_PICTURE:
                // 从系统相册获取照片被选中的操作
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri selectData = data.getData();
                        if (selectData != null) {
                            // 将相册返回的Uri转换为图片路径，压缩后上传
                            String path = PicCameraLocalUtil.getPicByUri(this, selectData);

                            try {
                                pic_id_url = PicCameraLocalUtil.revitionImageSize(path, this);
                                id_file = new File(pic_id_url);
                                showWaitDialog();
                                uploadID();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // If compression fails, the user gets a read-error toast and no
                                // upload starts.
                                ToastUtil.makeShortText(this, "图片读取失败");
                            }
                        }
                    }
                    dialog.cancel();
                }
                break;
            // Reads the shot from Utils.path; the upload starts unless the camera was cancelled,
            // and the dialog is closed in every case.
            case KeyBean.SELECT_CAMER:
                try {
                    pic_id_url = PicCameraLocalUtil.revitionImageSize(Utils.path, this);
                    if (resultCode != RESULT_CANCELED) {
                        // id_changed is set by the upload's success reply, not before it.
                        id_file = new File(pic_id_url);
                        showWaitDialog();
                        uploadID();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.makeShortText(this, "图片读取失败");
                }
                dialog.cancel();
                break;
            // Runs only when JobProveActivity returns OK with data; the label changes to re-upload
            // as soon as the upload starts, before the reply.
            case 101:
                if (resultCode == RESULT_OK && data != null) {
                    pic_job_url = data.getStringExtra("url");
                    job_file = new File(pic_job_url);
                    showWaitDialog();
                    uploadJob();
                    ((TextView) findViewById(R.id.tv_job)).setText("重新上传");
                }
        }
    }

    /**
     * Writes the bitmap as a PNG into marriageDating/Image on external storage and creates the
     * folder first if needed. For example, image_name "id" gives .../marriageDating/Image/id.png,
     * overwriting any earlier file. It returns that path, or null if opening or writing the file
     * throws.
     */
    public String savePic(Bitmap pic, String image_name, File saved_file) {
        FileOutputStream fos = null;
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/marriageDating/Image";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(filePath, image_name + ".png");
        try {
            fos = new FileOutputStream(file);
            if (fos != null) {
                // PNG is lossless, so the quality value of 100 is ignored by Bitmap.compress.
                pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                return file.toString();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
