/*
 * Screen for composing a post of text and picked images, tagged with the current city. Picked
 * image paths live in the shared static Bimp.drr list. onResume copies that list into the grid's
 * list on the UI thread and resizes the grid, and the grid adapter calls back through myClick to
 * add, view or remove an image. The location proxy writes city from onLocationChanged, and the
 * switch stops or restarts those updates. rightDo sends everything as one multipart request on a
 * worker thread and finishes with RESULT_OK when the server reports state 1.
 */
package com.obbero.marriagedating.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.google.gson.JsonSyntaxException;
import com.obbero.bean.HomeBean;
import com.obbero.customview.SlideSwitchView;
import com.obbero.http.UrlConfig;
import com.obbero.marriagedating.LookOneImageActivity;
import com.obbero.marriagedating.MyClicker;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.adapter.PublishAdapter;
import com.obbero.marriagedating.bean.KeyBean;
import com.obbero.marriagedating.photo.Bimp;
import com.obbero.marriagedating.photo.TestPicActivity;
import com.obbero.utils.GsonUtil;
import com.obbero.utils.Mytools;
import com.obbero.utils.PicCameraLocalUtil;
import com.obbero.utils.ToastUtil;
import com.obbero.utils.Utils;

import internal.org.apache.http.entity.mime.MultipartEntity;
import internal.org.apache.http.entity.mime.content.FileBody;
import internal.org.apache.http.entity.mime.content.StringBody;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 友圈发布界面
 */
public class DynamicActivity extends UnityActivity implements MyClicker, AMapLocationListener {
    private GridView rv_publish;
    private HttpResponse response;
    /**
     * Local paths of picked images, kept in the same order as Bimp.drr so that one index removes
     * the same image from both; a tile tag equal to size() is treated as the add tile.
     */
    private List<String> list;
    private PublishAdapter adapter;
    private HomeBean homeBean;
    private int position;
    private SlideSwitchView ssv_notice;
    private TextView tv_place;
    /**
     * City from the last good location result; it is empty when location is switched off or no
     * result has arrived yet, and it is sent as the location field.
     */
    private String city = "";
    /**
     * Photo-source dialog; onActivityResult also cancels it after a camera result.
     */
    private AlertDialog dialog;
    private EditText etContent;
    /**
     * Created in initView and released in onDestroy.
     */
    private LocationManagerProxy mLocationManagerProxy;

    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_dynamic_publish, R.id.title);
    }

    @Override
    protected void dataInit() {
        // initView must run first, because initData and initListener use rv_publish, ssv_notice
        // and the location proxy it sets up.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        setTitle("发布", R.mipmap.to_left, "发送");
        etContent = (EditText) findViewById(R.id.et_content);
        rv_publish = (GridView) findViewById(R.id.rv_publish);
        tv_place = (TextView) findViewById(R.id.tv_place);
        ssv_notice = (SlideSwitchView) findViewById(R.id.ssv_notice);
        mLocationManagerProxy = LocationManagerProxy.getInstance(DynamicActivity.this);
        // Network positioning only, with GPS off; updates are asked for every 3000 ms or after 15
        // m of movement.
        mLocationManagerProxy.setGpsEnable(false);
        mLocationManagerProxy.requestLocationData(
                "lbs", 3000, 15, this);
    }

    private void initData() {
        // The adapter holds this same list instance, so the later clear and addAll in setBimp show
        // up after notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new PublishAdapter(list, this, this);
        rv_publish.setAdapter(adapter);
    }

    private void initListener() {
        registBackAndRightDo();
        ssv_notice.setSlideListener(new SlideSwitchView.SlideListener() {
            @Override
            public void open() {
                // Clearing city here means a post sent while updates are stopped carries an empty
                // location.
                city = "";
                tv_place.setText("已关闭定位");
                mLocationManagerProxy.removeUpdates(DynamicActivity.this);
            }

            @Override
            public void close() {
                tv_place.setText("");
                // Repeats the request from initView; tv_place stays blank until the next good
                // result writes the city.
                mLocationManagerProxy.requestLocationData(
                        "lbs", 3000, 15, DynamicActivity.this);
            }
        });
    }

    @Override
    protected void rightDo() {
        super.rightDo();
        // An empty text field together with an empty image list means nothing to send, so only a
        // prompt toast is shown.
        if (list.size() == 0 && etContent.getText().toString().equals("")) {
            ToastUtil.makeShortText(this, "请输入内容或上传图片");
        } else {
            // Hides the keyboard before the upload starts.
            Mytools.Closekeyboard(this);
            // Network I/O runs on a worker thread, and each UI change from it goes through
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DefaultHttpClient httpClient = new DefaultHttpClient();
                        HttpPost httpPost = null;
                        StringBody type = null;
                        // With any image the request goes to the image-and-text endpoint with type
                        // imgtxt; otherwise it goes to trends/add.html with type Txt.
                        if (list.size() != 0) {
                            httpPost = new HttpPost(new URI(UrlConfig.IMGTXT));//上传图文接口
                            type = new StringBody("imgtxt", Charset.forName("UTF-8"));
                        } else {
                            httpPost = new HttpPost(new URI(UrlConfig.APP_IP + "trends/add.html"));//上传文字接口
                            type = new StringBody("Txt", Charset.forName("UTF-8"));
                        }
                        StringBody userLoveID = new StringBody(application.getUserinfobean().getLoveID(), Charset.forName("UTF-8"));
                        StringBody userNickname = new StringBody(application.getUserinfobean().getNickname(), Charset.forName("UTF-8"));
                        StringBody userHeadImg = new StringBody(application.getUserinfobean().getHeadImg(), Charset.forName("UTF-8"));
                        StringBody location = new StringBody("" + city, Charset.forName("UTF-8"));
                        StringBody content = new StringBody(etContent.getText().toString(), Charset.forName("UTF-8"));//信息内容

                        MultipartEntity reqEntity = new MultipartEntity();
                        // Each picked path becomes its own part under the shared name files, in
                        // list order; with no images no file part is added.
                        for (int i = 0; i < list.size(); i++) {
                            reqEntity.addPart("files", new FileBody(new File(list.get(i))));
                        }
                        reqEntity.addPart("userLoveID", userLoveID);
                        reqEntity.addPart("userNickname", userNickname);
                        reqEntity.addPart("type", type);
                        reqEntity.addPart("userHeadImg", userHeadImg);
                        reqEntity.addPart("location", location);
                        reqEntity.addPart("content", content);
                        httpPost.setEntity(reqEntity);
                        response = httpClient.execute(httpPost);
                        String result = EntityUtils.toString(response.getEntity());
                        Log.e("TAG", "result=" + result);
                        // A null parse result or any state other than 1 counts as failure; the
                        // server's message is shown whenever a bean was parsed.
                        homeBean = GsonUtil.GsonToBean(result, HomeBean.class);
                        if (homeBean != null && homeBean.state == 1) {
                            Log.e("TAG", "homeBean=" + homeBean.state + "homeBean.imgurl=" + homeBean.imgurl);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.makeShortText(DynamicActivity.this, "发布成功");
                                    // Clearing Bimp.drr as well keeps the shared selection from
                                    // coming back the next time this screen resumes.
                                    list.clear();
                                    Bimp.drr.clear();
                                    etContent.setText("");
                                    // RESULT_OK tells the calling screen that a post was made.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                        } else {
                            publishFailed(homeBean == null ? "发布失败" : homeBean.message);
                        }
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                        publishFailed("发布失败");
                    } catch (IOException e) {
                        e.printStackTrace();
                        publishFailed("发布失败");
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        publishFailed("发布失败");
                    }
                }

            }).start();
        }
    }

    /**
     * Posts the toast to the UI thread, because it is called from the upload thread.
     */
    private void publishFailed(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.makeShortText(DynamicActivity.this, message);
            }
        });
    }


    @Override
    public void myClick(View view, int type) {
        // Type 0 is a tap on a tile and type 1 a tap on its delete control; both carry the tile
        // index in the view's tag.
        switch (type) {
            case 0:
                int j = (int) view.getTag();
                Log.e("TAG", "j=" + j);
                // Example: with two images, tags 0 and 1 open the single-image viewer and tag 2
                // opens the photo chooser.
                if (j == list.size()) {//添加图片
                    showChoosePhotoDialog();
                } else {//单张查看图片
                    Intent intent = new Intent(this, LookOneImageActivity.class);
                    intent.putExtra("urlString", list.get(j));
                    startActivity(intent);
                }
                break;
            case 1:
                position = (int) view.getTag();
                // Removing the same index from both lists keeps them aligned; without the Bimp.drr
                // removal the image would come back on the next onResume copy.
                list.remove(position);
                Bimp.drr.remove(position);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void myLongClick(View view, int type) {

    }


    /**
     * The AlertDialog.Builder constructor that takes a theme needs API 11.
     */
    @TargetApi(11)
    private void showChoosePhotoDialog() {
        dialog = new AlertDialog.Builder(this, R.style.dialog).create();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown first and its window's content is set last, so dialog_photo replaces
        // the default alert layout.
        dialog.show();
        View v = getLayoutInflater().inflate(R.layout.dialog_photo, null);

        //添加一张照片
        RelativeLayout rl_photo = (RelativeLayout) v.findViewById(R.id.rl_photo);
        rl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicActivity.this, TestPicActivity.class);
                // The count goes over as a String extra, not an int.
                intent.putExtra("number", "9");
                startActivity(intent);
                dialog.cancel();
            }
        });
        //拍照
        RelativeLayout rl_camera = (RelativeLayout) v.findViewById(R.id.rl_camera);
        rl_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera intent starts only when Utils.hasSDCard() is true; its result comes
                // back to onActivityResult under SELECT_CAMER, and the dialog stays open until
                // then.
                Intent intent = Utils.photo(DynamicActivity.this);
                if (Utils.hasSDCard()) {
                    startActivityForResult(intent, KeyBean.SELECT_CAMER);
                }
            }
        });
        //取消
        RelativeLayout rl_cancel = (RelativeLayout) v.findViewById(R.id.rl_delete);
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        window.setContentView(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request code is handled; any other code falls through.
        switch (requestCode) {
            case KeyBean.SELECT_CAMER:
                try {
                    Log.e("TAG", "Utils.path=" + Utils.path);
                    // The photo path kept in Utils.path goes through revitionImageSize twice, and
                    // each pass takes the output of the one before.
                    String path = PicCameraLocalUtil.revitionImageSize(Utils.path, this);
                    Log.e("TAG", "path1=" + path);
                    path = PicCameraLocalUtil.revitionImageSize(path, this);
                    // The resize runs even for a cancelled capture, but only a result that is not
                    // cancelled adds the path to Bimp.drr; onResume, which follows this callback,
                    // then shows it.
                    if (resultCode != RESULT_CANCELED) {
                        Bimp.drr.add(path);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dialog.cancel();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("tag", "Bimp.drr.size()=" + Bimp.drr.size());
        // An empty Bimp.drr leaves the grid as it is.
        if (Bimp.drr.size() != 0) {
            loading();
        }
    }

    /**
     * Starts a thread whose only job is to post setBimp's work back to the UI thread.
     */
    private void loading() {
        new Thread(new Runnable() {
            public void run() {
                setBimp();
            }
        }).start();
    }

    private void setBimp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The grid's list changes on the UI thread only, where the grid reads it.
                list.clear();
                list.addAll(Bimp.drr);
                LinearLayout.LayoutParams lp_activity = (LinearLayout.LayoutParams) rv_publish.getLayoutParams();
                // Grid height steps with the image count: 0 to 2 images give 120dp, 3 to 5 give
                // 240dp, 6 or more give 360dp; for example, 4 images give 240dp.
                if (list.size() >= 0 && list.size() <= 2) {
                    lp_activity.height = dip2px(DynamicActivity.this, 120);
                } else if (list.size() >= 3 && list.size() <= 5) {
                    lp_activity.height = dip2px(DynamicActivity.this, 240);
                } else {
                    lp_activity.height = dip2px(DynamicActivity.this, 360);
                }
                rv_publish.setLayoutParams(lp_activity);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Treats its argument as dp: it multiplies by the display density and adds 0.5 before
     * truncating, which rounds; for example, 120 at density 2.0 gives 240.
     */
    public int dip2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location proxy and its updates when the screen is destroyed.
        mLocationManagerProxy.destroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a good result, and only then are city and the label updated; a failed
        // result just logs its code and keeps the previous city.
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            city = aMapLocation.getCity();
            tv_place.setText(city);
        } else if (aMapLocation != null) {
            Log.e("AmapErr", "Location ERR:" + aMapLocation.getAMapException().getErrorCode());
        }
    }

    /**
     * The plain Location callbacks are required by the listener interface but left empty; only the
     * AMapLocation callback is used.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
