/*
 * Full-screen pager over the image URLs passed in the imgs extra. It opens at the position extra
 * and shows a current/total counter. Page changes update the counter and nowImg, and the save
 * button downloads the image at nowImg into FileMaker's download folder, showing a toast only on
 * failure.
 */
package com.obbero.marriagedating.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class ImageBrowseActivity extends UnityActivity implements View.OnClickListener {


    private List<String> imgs;
    private HttpUtils httpUtils;
    private ViewPager search_viewpager;
    private int position;
    private TextView title, save;
    /**
     * Index of the page on screen; it starts at position and afterwards changes only in
     * onPageSelected.
     */
    private int nowImg;
    private ProgressDialog mSaveDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTintColor(0xff000000);
        setContentView(R.layout.activity_image_browse);
        httpUtils = new HttpUtils();
        position = getIntent().getIntExtra("position", 0);
        // Set here because the page listener is attached after setCurrentItem, so it does not fire
        // for the first page.
        nowImg = position;
        imgs = getIntent().getStringArrayListExtra("imgs");
        search_viewpager = (ViewPager) findViewById(R.id.imgs_viewpager);
        // Keeps two pages on each side of the current one alive.
        search_viewpager.setOffscreenPageLimit(2);
        title = (TextView) findViewById(R.id.title);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        // The counter is 1-based, so position 0 of 5 images shows 1/5.
        title.setText((position + 1) + "/" + imgs.size());
        PagerAdapter adapter = new MyViewPagerAdapter(this, imgs);
        search_viewpager.setAdapter(adapter);
        search_viewpager.setCurrentItem(position);
        search_viewpager.setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                title.setText((page + 1) + "/" + imgs.size());
                nowImg = page;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Left empty because this screen sets its own content in onCreate.
     */
    @Override
    protected void setContentAndTitleId() {

    }

    @Override
    protected void dataInit() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            String url = imgs.get(nowImg);
            // The file name is the URL's last segment with its leading slash, so it joins the
            // folder path directly; a URL ending in /x.jpg saves to the download folder as x.jpg.
            String path = FileMaker.getInstance(this).getFolderPath("download") + url.substring(url.lastIndexOf("/"), url.length());
            httpUtils.download(url, path, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.makeShortText(ImageBrowseActivity.this, "保存失败");
                }
            });
        }
    }

}
