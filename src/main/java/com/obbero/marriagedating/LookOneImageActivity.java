/*
 * Full-screen viewer for a single image. The launching Intent's "urlString" or "path" extra is
 * loaded into a PhotoView with xUtils BitmapUtils, and a tap on the photo closes the activity. The
 * PhotoViewAttacher taken in onCreate is kept so onDestroy can release it.
 */
package com.obbero.marriagedating;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.obbero.utils.LogUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class LookOneImageActivity extends Activity {

	private PhotoViewAttacher mAttacher;

	private String path;
	private String url;
	private Intent bigIntent;
	private Matrix mCurrentDisplayMatrix = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout's iv_photo must be a PhotoView, because of the cast that follows.
		setContentView(R.layout.activity_lookoneimage);
		ImageView mImageView = (ImageView) findViewById(R.id.iv_photo);
		
		bigIntent = getIntent();
		// When both extras are present, only urlString is used; either is loaded with BitmapUtils.
		if (bigIntent.hasExtra("urlString")) {
			url = bigIntent.getStringExtra("urlString");
			LogUtil.e(url + "路径");
			 BitmapUtils bitmapUtils = new BitmapUtils(this);
				// If neither extra is present nothing is loaded, but the attacher and tap listener
				// are still set up.
				bitmapUtils.display(mImageView,url);
			
		} else if (bigIntent.hasExtra("path")) {
			path = bigIntent.getStringExtra("path");
			new BitmapUtils(this).display(mImageView, path);
		}
	
		// The photo view's own attacher, which fits each image it gets, takes the touches.
		mAttacher = (PhotoViewAttacher) ((PhotoView) mImageView).getIPhotoViewImplementation();
		// A tap on the photo closes the viewer; the x and y coordinates are ignored.
		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
           
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mAttacher is assigned unconditionally in onCreate, so it is set here whenever onCreate
		// completed.
		mAttacher.cleanup();
	}

}
