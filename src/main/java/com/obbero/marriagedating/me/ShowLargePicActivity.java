/*
 * A full-screen viewer for one picture from a list of image paths passed in the starting intent
 * under "imgs", opened at the index in "position". Each list element becomes a file path through
 * string concatenation, and the picture is decoded straight from that file. Tapping the picture
 * shows or hides the back button, the delete button and the counter. Back closes the screen with
 * result 101. Delete removes the file and, if that works, returns result 102 with the position so
 * the caller can drop that entry.
 */
package com.obbero.marriagedating.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.marriagedating.R;
import com.obbero.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class ShowLargePicActivity extends Activity implements View.OnClickListener {

	private int position;
	private int size;
	/**
	 * Whether the back, delete and counter views are showing; it starts true, so the first tap on
	 * the picture hides them.
	 */
	private boolean visiable=true;
	private ImageView iv_pic;
	private ImageView iv_back;
	private ImageView iv_delete;
	private TextView tv_num;
	private ArrayList list = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag and the no-title feature come before setContentView, since Android
		// rejects window features requested after the content is set.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_large_pic);
		
		initViews();
		setListener();
		
		Intent intent=getIntent();
		// The elements may be of any type; each one is read as a path by appending "" to it.
		list = (ArrayList) intent.getSerializableExtra("imgs");
		size=list.size();
		// If the extra is missing, position defaults to 1, which is the second entry of the list.
		position=intent.getIntExtra("position", 1);
		iv_pic.setImageBitmap(BitmapFactory.decodeFile(list.get(position) + ""));

		// The counter shows the picture's number over the count, e.g. "2 / 3" for the middle of
		// three.
		tv_num.setText((position+1)+" / "+size);
	}
	
	private void initViews() {
		iv_pic=(ImageView) findViewById(R.id.iv_pic);
		iv_back=(ImageView) findViewById(R.id.iv_back);
		iv_delete=(ImageView) findViewById(R.id.iv_delete);
		tv_num=(TextView) findViewById(R.id.tv_num);
		
	}
	private void setListener() {
		iv_back.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		iv_pic.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// A new intent is built for every click, but only the back and delete cases hand it back
		// as result data.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.iv_pic:
			Log.i("TAG", visiable+"");
			if (visiable) {
				iv_back.setVisibility(View.GONE);
				iv_delete.setVisibility(View.GONE);
				tv_num.setVisibility(View.GONE);
				visiable=false;
			} else {
				iv_back.setVisibility(View.VISIBLE);
				iv_delete.setVisibility(View.VISIBLE);
				tv_num.setVisibility(View.VISIBLE);
				visiable=true;
			}

			break;
		case R.id.iv_back:
			setResult(101, intent);
			this.finish();
			break;
		case R.id.iv_delete:

			File file = new File(list.get(position) + "");
			// The toast, result 102 and the position come only when the file existed and is gone.
			if (file.exists() && file.delete()) {
				ToastUtil.makeShortText(this,"已删除");
				intent.putExtra("position",position);
				setResult(102, intent);
			}
			// The screen closes even when the delete fails; in that case no result is set here, so
			// the caller gets the default result.
			this.finish();
			break;
		}
	}
}
