/*
 * Lets the user pick one of four kinds of job proof, shows a tip dialog with a sample image for
 * it, then starts the camera or an image picker. onActivityResult shrinks the returned image with
 * PicCameraLocalUtil.revitionImageSize, puts its path in the result Intent as "url" and finishes,
 * so the calling screen receives the path. The tile click handlers, showDialog and its button
 * listeners share the dialog field. The camera branch reads the photo's path from the static
 * Utils.path, not from the returned Intent.
 */
package com.obbero.marriagedating.login;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.bean.KeyBean;
import com.obbero.utils.PicCameraLocalUtil;
import com.obbero.utils.ToastUtil;
import com.obbero.utils.Utils;
import com.zenrazo.widget.title.Titlebar;

import java.io.IOException;

/**
 * 上传职业证明材料界面
 */
public class JobProveActivity extends UnityActivity implements View.OnClickListener, Titlebar.OnNormalTitleClickListener {
    /**
     * Four image tiles; tapping one opens the tip dialog for its proof type.
     */
    private ImageView iv_job1;
    private ImageView iv_job2;
    private ImageView iv_job3;
    private ImageView iv_job4;
    /**
     * Holds the most recently built dialog so the three button listeners created in showDialog can
     * cancel it; each showDialog call replaces it.
     */
    private AlertDialog dialog;
    private Bitmap photo;
    /**
     * Records whether the last tapped tile was the landscape one (only the business card);
     * showDialog reads its own parameter of the same name, which shadows this field.
     */
    private boolean isHor;
    
    @Override
    protected void setContentAndTitleId() {
        setContentAndTitleId(R.layout.activity_job_prove,R.id.title);
    }

    @Override
    protected void dataInit() {
        // The back icon's taps arrive in onNormalTitleClick through the listener set on the next
        // line.
        setTitle("上传证明材料", R.mipmap.to_left, null);
        titleBar.setOnNormalTitleClickListener(this);
        // initViews must run before setListener, because setListener dereferences the fields that
        // initViews fills.
        initViews();
        setListener();
    }

    private void setListener() {
        iv_job1.setOnClickListener(this);
        iv_job2.setOnClickListener(this);
        iv_job3.setOnClickListener(this);
        iv_job4.setOnClickListener(this);
    }

    private void initViews() {
        iv_job1 = (ImageView) findViewById(R.id.iv_job1);
        iv_job2 = (ImageView) findViewById(R.id.iv_job2);
        iv_job3 = (ImageView) findViewById(R.id.iv_job3);
        iv_job4 = (ImageView) findViewById(R.id.iv_job4);
    }
    @Override
    public void onClick(View v) {
        // Each tile maps to a title, a sample image, the same tip text and an orientation flag;
        // only the business card uses the landscape layout.
        switch (v.getId()) {
            case R.id.iv_job1:
                isHor = true;
                showDialog("名片拍照技巧", R.mipmap.example_business_card, "1.确保公司/职位/姓名信息区域拍摄清晰", true);
                break;
            case R.id.iv_job2:
                isHor = false;
                showDialog("在职证明拍照技巧", R.mipmap.example_job_prove, "1.确保公司/职位/姓名信息区域拍摄清晰", false);
                break;
            case R.id.iv_job3:
                isHor = false;
                showDialog("工牌拍照技巧", R.mipmap.example_job_card, "1.确保公司/职位/姓名信息区域拍摄清晰", false);
                break;
            case R.id.iv_job4:
                isHor = false;
                showDialog("企业邮箱拍照技巧", R.mipmap.example_job_email, "1.确保公司/职位/姓名信息区域拍摄清晰", false);
                break;
        }
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showDialog(String title,int prompt_img_id,String prompt_text,Boolean isHor) {
        Log.i("TAG", "isHor = " + isHor + "---------");
        // The dialog is built empty and shown first; its window content is replaced at the end of
        // this method with the inflated view.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this, R.style.dialog);
        dialog = builder.create();
        Window window = dialog.getWindow();
        // Back presses cannot dismiss it, so only the camera, album and cancel buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        View addView;
        LayoutInflater inflater = getLayoutInflater();
        // Both layouts must contain all six ids looked up below, since the results are used
        // without null checks.
        if(!isHor){
            addView = inflater.inflate(R.layout.dialog_info_pic_ver, null);//填充竖版layout
          }else{
              addView = inflater.inflate(R.layout.dialog_info_pic_hor, null);//填充横版layout
          }
          TextView tv_title = (TextView) addView.findViewById(R.id.tv_title);
          ImageView iv_pic = (ImageView) addView.findViewById(R.id.iv_pic);
          TextView tv_prompt = (TextView) addView.findViewById(R.id.tv_prompt);
          RelativeLayout rl_carmer = (RelativeLayout) addView.findViewById(R.id.rl_camera);
          RelativeLayout rl_album = (RelativeLayout) addView.findViewById(R.id.rl_album);
          RelativeLayout rl_cancel = (RelativeLayout) addView.findViewById(R.id.rl_cancel);
          
          tv_title.setText(title);
          iv_pic.setImageResource(prompt_img_id);
          tv_prompt.setText(prompt_text);
          
          rl_carmer.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // 打开相机拍照
                  Intent intent =Utils.photo(JobProveActivity.this);
                  // The camera is started only when Utils.hasSDCard() is true; otherwise the
                  // dialog just closes and nothing is launched.
                  if (Utils.hasSDCard()) {
                      startActivityForResult(intent, KeyBean.SELECT_CAMER);
                  }
                  dialog.cancel();
              }
          });
          rl_album.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // 从相册选择图片
                  Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);  
                  intent2.addCategory(Intent.CATEGORY_OPENABLE);  
                  intent2.setType("image/*");  
                  startActivityForResult(intent2, KeyBean.SELECT_PICTURE);
                  dialog.cancel();
              }
          });
          rl_cancel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dialog.cancel();
              }
          });
          window.setContentView(addView);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches resize the image and return the new path as "url"; requests with other
        // codes are ignored.
        switch (requestCode) {
            case KeyBean.SELECT_PICTURE:
                // A cancelled pick leaves this screen open; an OK result always finishes it, even
                // when data or its Uri is null or reading fails, and in those cases this branch
                // sets no result Intent.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            // The content Uri is turned into a file path before resizing.
                            String picturePath = PicCameraLocalUtil.getPicByUri(JobProveActivity.this, selectedImage);
                            try {
                                picturePath = PicCameraLocalUtil.revitionImageSize(picturePath,this);
                                Intent intent = new Intent();
                                intent.putExtra("url", picturePath);
                                setResult(RESULT_OK, intent);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.makeShortText(this, "图片读取失败");
                            }
                            
                        }
                    }
                    finish();
                }
                break;
            case KeyBean.SELECT_CAMER:
                // A cancelled camera leaves no photo to return.
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    // The photo is taken from the shared static path rather than from data, which
                    // may be null for camera results.
                    String path = Utils.path;
                    String path1 = PicCameraLocalUtil.revitionImageSize(path,this);
                    Intent intent = new Intent();
                    intent.putExtra("url", path1);
                    setResult(RESULT_OK, intent);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.makeShortText(this, "图片读取失败");
                }
                // Reached after an IOException as well, so the screen closes after the toast.
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onNormalTitleClick(View view, int menuEvent) {
        switch (menuEvent) {
            // Only menu event 513 acts, closing the screen; any other value is ignored.
            case 513:
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
