/*
 * Lets the user submit three proof photos (education, house, car) for verification and then
 * continue to MainActivity. initViews seeds each slot from the shared user info bean, showing any
 * stored image and locking slots whose verify code is 1. Tapping an unlocked slot records it in
 * checked_img and opens a camera/gallery dialog. onActivityResult resizes the chosen image into
 * pic_url, and addPic sends it to that slot's upload method. Each upload raises a load flag that
 * blocks further picks and the next step until its callback clears it.
 */
package com.obbero.marriagedating.login;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.obbero.marriagedating.MainActivity;
import com.obbero.marriagedating.R;
import com.obbero.marriagedating.UnityActivity;
import com.obbero.marriagedating.bean.KeyBean;
import com.obbero.utils.PicCameraLocalUtil;
import com.obbero.utils.ToastUtil;
import com.obbero.utils.Utils;
import com.zenrazo.widget.title.Titlebar;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class HighInfo2Activity extends UnityActivity implements View.OnClickListener,Titlebar.OnNormalTitleClickListener{
	private ImageView iv_edu,iv_home,iv_car,iv_passInfo_edu,iv_passInfo_home,iv_passInfo_car;
	private TextView tv_edu,tv_home,tv_car,tv_next;
	private AlertDialog dialog;
	private BitmapUtils bitmapUtils;
	private Bitmap photo;
	/**
	 * Slot chosen before the picker opens: 1 education, 2 house, 3 car. addPic reads it when the
	 * picture comes back; any other value uploads nothing.
	 */
	private int	checked_img;
	private boolean isChanged;
	/**
	 * Each flag is true while that slot's upload is outstanding and is cleared in both callbacks.
	 * onClick checks all three, so only one upload runs at a time and leaving is refused
	 * meanwhile.
	 */
	private boolean loadDegree=false;
	private boolean loadCar=false;
	private boolean loadHouse=false;
	/**
	 * Verify codes copied from the user bean; only the value 1 is treated as verified.
	 */
	private int carVerify,houseVerify,degreeVerify;
	/**
	 * pic_url holds the latest resized path. The per-slot fields keep the path that was uploaded,
	 * because the success callbacks display that local file.
	 */
	private String pic_edu_url=null,pic_home_url=null,pic_car_url=null,pic_url=null;
	/**
	 * True when the matching slot is already verified; tapping it then shows a
	 * contact-the-administrator toast instead of opening the picker.
	 */
	private boolean	type1=false,
			type2=false,
			type3=false;
	@Override
	protected void setContentAndTitleId() {
		setContentAndTitleId(R.layout.activity_high_info2, R.id.title);
		
	}

	@Override
	protected void dataInit() {
		setTitle("高级资料",R.mipmap.to_left,"跳过");
		titleBar.setOnNormalTitleClickListener(this);
		// initViews must run before setListener, because the listeners attach to the views it
		// looks up.
		initViews();
		setListener();
	}

	private void setListener() {
		iv_edu.setOnClickListener(this);
		iv_home.setOnClickListener(this);
		iv_car.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		
	}

	@TargetApi(16)
	private void initViews() {

		iv_edu = (ImageView) findViewById(R.id.iv_edu);
		iv_home = (ImageView) findViewById(R.id.iv_home);
		iv_car = (ImageView) findViewById(R.id.iv_car);
		
		iv_passInfo_edu = (ImageView) findViewById(R.id.iv_passInfo_edu);
		iv_passInfo_home = (ImageView) findViewById(R.id.iv_passInfo_home);
		iv_passInfo_car = (ImageView) findViewById(R.id.iv_passInfo_car);
	
		tv_next = (TextView) findViewById(R.id.tv_next);
		
		tv_edu = (TextView) findViewById(R.id.tv_edu);
		tv_home = (TextView) findViewById(R.id.tv_home);
		tv_car = (TextView) findViewById(R.id.tv_car);
		
		bitmapUtils = new BitmapUtils(HighInfo2Activity.this);
		// This block runs only when the bean holds a non-empty image URL. An empty slot keeps its
		// layout defaults and type1 stays false, so tapping it opens the picker.
		if(application.getUserinfobean().getDegreeImg()!=null&&!application.getUserinfobean().getDegreeImg().equals("")){
			bitmapUtils.display(iv_edu, application.getUserinfobean().getDegreeImg());
			degreeVerify=application.getUserinfobean().getDegreeVerify();
			// Verified: the overlay text and background are cleared, the pass badge is shown and
			// the slot is locked through type1. Any other code relabels the slot for re-upload and
			// hides the badge.
			if(degreeVerify==1){
				tv_edu.setText("");
				tv_edu.setBackground(null);
				// The image stays enabled in both branches; taps on a verified slot are turned
				// away in onClick by type1, not by disabling the view.
				iv_edu.setEnabled(true);
				type1=true;
				iv_passInfo_edu.setVisibility(View.VISIBLE);
			}else{
				tv_edu.setText("重新上传");
				iv_edu.setEnabled(true);
				type1=false;
				iv_passInfo_edu.setVisibility(View.GONE);
			}
			
			
		}
		// Same seeding as the education slot, driving type2 and the house badge.
		if(application.getUserinfobean().getHouseImg()!=null&&!application.getUserinfobean().getHouseImg().equals("")){
			bitmapUtils.display(iv_home, application.getUserinfobean().getHouseImg());
			houseVerify=application.getUserinfobean().getHouseVerify();
			if(houseVerify==1){
				tv_home.setText("");
				tv_home.setBackground(null);
				iv_home.setEnabled(true);
				type2=true;
				iv_passInfo_home.setVisibility(View.VISIBLE);
			}else{
				tv_home.setText("重新上传");
				iv_home.setEnabled(true);
				type2=false;
				iv_passInfo_home.setVisibility(View.GONE);
			}
			
			
		}
		// Same seeding again, driving type3 and the car badge.
		if(application.getUserinfobean().getCarImg()!=null&&!application.getUserinfobean().getCarImg().equals("")){
			bitmapUtils.display(iv_car, application.getUserinfobean().getCarImg());
			carVerify=application.getUserinfobean().getCarVerify();
			if(carVerify==1){
				tv_car.setText("");
				tv_car.setBackground(null);
				iv_car.setEnabled(true);
				type3=true;
				iv_passInfo_car.setVisibility(View.VISIBLE);
			}else{
				tv_car.setText("重新上传");
				iv_car.setEnabled(true);
				type3=false;
				iv_passInfo_car.setVisibility(View.GONE);
			}
			
			
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_next://下一步
			
			// Next opens MainActivity only when no upload is pending; otherwise it shows a toast.
			if(!loadCar&&!loadDegree&&!loadHouse ){
				intent = new Intent(HighInfo2Activity.this,MainActivity.class);
				startActivity(intent);
				finish();
			}else{
				ToastUtil.makeShortText(HighInfo2Activity.this, "证明正在上传");
			}
			
			break;
		case R.id.iv_edu:
			if(type1){
				ToastUtil.makeShortText(HighInfo2Activity.this, "如需重新验证，请联系管理员");
			}else{
				// The picker opens only while no upload is pending, so a second upload cannot
				// start while one runs.
				if(!loadCar&&!loadDegree&&!loadHouse ){
					checked_img=1;
					// A null title gives the dialog an empty heading; the example image and tip
					// text are specific to the slot.
					showDialog(null, R.mipmap.example_edu, "1.确保学校、学位、姓名信息区域拍摄清晰");
				}else{
					ToastUtil.makeShortText(HighInfo2Activity.this, "证明正在上传");
				}
			}
			
			break;
		case R.id.iv_home:
			if(type2){
				ToastUtil.makeShortText(HighInfo2Activity.this, "如需重新验证，请联系管理员");
			}else{
				if(!loadCar&&!loadDegree&&!loadHouse ){
					checked_img=2;
					showDialog(null, R.mipmap.example_home, "1.确保姓名、身份证号、土地的权属来源、房地产名称信息区域拍摄清晰");
				}else{
					ToastUtil.makeShortText(HighInfo2Activity.this, "证明正在上传");
				}
			}
			
			break;
		case R.id.iv_car:
			if(type3){
				ToastUtil.makeShortText(HighInfo2Activity.this, "如需重新验证，请联系管理员");
			}else{
				if(!loadCar&&!loadDegree&&!loadHouse ){
					checked_img=3;
					showDialog(null, R.mipmap.example_car, "1.确保车票号码、车辆类型、所有人、车辆识别代码、注册日期信息区域拍摄清晰");
				}else{
					ToastUtil.makeShortText(HighInfo2Activity.this, "证明正在上传");
				}
			}
			
			break;
		}
		
	}
	@TargetApi(11)
	private void showDialog(String title, int prompt_img_id,String prompt_text) {
		// The dialog is shown first, and its window content is replaced at the end with the
		// inflated layout, overriding what AlertDialog installs on show.
		AlertDialog.Builder builder =new AlertDialog.Builder(HighInfo2Activity.this,R.style.dialog);
		dialog = builder.create();
		Window window=dialog.getWindow();
		// Not cancelable, so only the cancel row or a returned picture closes it.
		dialog.setCancelable(false);
		dialog.show();
		View addView = getLayoutInflater().inflate(R.layout.dialog_info_pic_hor, null);
		
		TextView tv_title = (TextView) addView.findViewById(R.id.tv_title);
		ImageView iv_pic = (ImageView) addView.findViewById(R.id.iv_pic);
		TextView tv_prompt = (TextView) addView.findViewById(R.id.tv_prompt);
		
		RelativeLayout rl_carmer =(RelativeLayout) addView.findViewById(R.id.rl_camera);
		RelativeLayout rl_album =(RelativeLayout) addView.findViewById(R.id.rl_album);
		RelativeLayout rl_cancel =(RelativeLayout) addView.findViewById(R.id.rl_cancel);
		
		tv_title.setText(title);
		iv_pic.setImageResource(prompt_img_id);
		tv_prompt.setText(prompt_text);
		
		rl_carmer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// onActivityResult reads the camera image back from Utils.path. The capture starts
				// only when Utils.hasSDCard() is true; otherwise the tap does nothing.
				Intent intent = Utils.photo(HighInfo2Activity.this);
				if (Utils.hasSDCard()) {
			     startActivityForResult(intent, KeyBean.SELECT_CAMER);
					} 
				
			}
		});
		rl_album.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Asks any content picker for an openable image; the returned Uri is turned into a
				// file path by getPicByUri in onActivityResult.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(intent, KeyBean.SELECT_PICTURE);
			}
		});
		rl_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancelling leaves checked_img set, but nothing is uploaded until a picture
				// result arrives.
				dialog.cancel();
				
			}
		});
		window.setContentView(addView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes resize the image into pic_url and call addPic. When the user backs
		// out of the camera or gallery, the dialog stays open so another source can be chosen.
		switch (requestCode) {
		case KeyBean.SELECT_CAMER:
			// A cancelled camera leaves no photo to send.
			if (resultCode != RESULT_OK) {
				break;
			}
			try {
				// The returned path is what gets uploaded. On IOException a toast reports the read
				// failure and no upload starts.
				pic_url=PicCameraLocalUtil.revitionImageSize(Utils.path, HighInfo2Activity.this);
				addPic();
			} catch (IOException e) {
				e.printStackTrace();
				ToastUtil.makeShortText(HighInfo2Activity.this, "图片读取失败");
			}
			dialog.cancel();
			break;
			
		case KeyBean.SELECT_PICTURE:
			//从相册结果返回
			if (resultCode == RESULT_OK) {  
				// When data or its Uri is null, nothing is uploaded, but the dialog is still
				// cancelled.
				if (data != null) {
					//获取选中图片的路径
					Uri selectedImage=data.getData();
					if(selectedImage != null){
						String picturePath=PicCameraLocalUtil.getPicByUri(HighInfo2Activity.this, selectedImage);
						try {
							pic_url=PicCameraLocalUtil.revitionImageSize(picturePath, HighInfo2Activity.this);
							addPic();
						} catch (IOException e) {
							e.printStackTrace();
							ToastUtil.makeShortText(HighInfo2Activity.this, "图片读取失败");
						}
					}
				}
				dialog.cancel();
			}
			break;
			default:
				break;
		}
		}

	
	@Override
	public void onNormalTitleClick(View view, int which) {
		switch (which) {
		// 513 simply closes this screen. 514 goes to MainActivity like Next, but without checking
		// for a pending upload.
		case 513:
			finish();
			break;
		case 514:
			Intent intent;
			intent = new Intent(HighInfo2Activity.this,MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Copies pic_url into the slot's own field before the request, because the callback displays
	 * that field. The wait dialog shown here is dismissed by the request's callbacks.
	 */
	private void addPic() {
		switch (checked_img) {
		case 1:
			pic_edu_url=pic_url;
			showWaitDialog();
			requsetDegree();
			break;
		case 2:
			pic_home_url=pic_url;
			showWaitDialog();
			requsetHouse();
			break;
		case 3:
			pic_car_url=pic_url;
			showWaitDialog();
			requsetCar();
			break;

		default:
			break;
		}
		
	}
	private void requsetDegree(){//上传学历图片
		// The flag is raised synchronously before send, so it is already set if the user taps
		// again while the request is in flight.
		loadDegree=true;
		RequestParams params = new com.lidroid.xutils.http.RequestParams();
		// Multipart body carrying the user's loveID and the resized image file.
		params.addBodyParameter("loveID", application.getUserinfobean().getLoveID());
		params.addBodyParameter("file", new File(pic_edu_url));
		HttpUtils httpUtils  = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlConfig.UPLOADDEGREE, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String  s= responseInfo.result;
				Log.i("TAG", s);
				JSONObject jsonObject  = null;
				try {
					jsonObject = new JSONObject(responseInfo.result);
					Log.e("TAG", "jsonObject.getInt(state)="+jsonObject.getInt("state"));
					// State 1 stores the server's imgurl in the user bean, so the next visit shows
					// it, and displays the local file at once. State 0 toasts the server message.
					// Any other integer state shows nothing beyond the finally cleanup.
					if((Integer)jsonObject.get("state")==1){
						application.getUserinfobean().setDegreeImg(jsonObject.getString("imgurl"));
						BitmapUtils bitmapUtils = new BitmapUtils(HighInfo2Activity.this);
						bitmapUtils.display(iv_edu, pic_edu_url);
						ToastUtil.makeShortText(HighInfo2Activity.this, "学历证明提交成功");
						tv_edu.setText("重新上传");
					}else if((Integer)jsonObject.get("state")==0){
						ToastUtil.makeShortText(HighInfo2Activity.this, (String) jsonObject.get("message"));
						dismissWaitDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.makeShortText(HighInfo2Activity.this, "提交失败");
				}finally{
					loadDegree=false;
					dismissWaitDialog();
				}
				Log.e("TAG", "onSuccess");
			}

			@Override
			public void onFailure(HttpException e, String s) {
				loadDegree=false;
				dismissWaitDialog();
				Log.e("TAG", "e="+e);
				Log.e("TAG", "s="+s);
				ToastUtil.makeShortText(HighInfo2Activity.this, "提交失败");
				
			}
		});
	
	}
	private void requsetHouse(){
		loadHouse=true;
		RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("loveID", application.getUserinfobean().getLoveID());
		params.addBodyParameter("file", new File(pic_home_url));
		HttpUtils httpUtils  = new HttpUtils();
		// The callback is typed Object, so the result goes through toString before parsing;
		// otherwise it matches the degree upload.
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlConfig.UPLOADHOUSE, params, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				String  s= responseInfo.result.toString();
				Log.i("TAG", s);
				JSONObject jsonObject  = null;
				try {
					jsonObject = new JSONObject(responseInfo.result.toString());
					if((Integer)jsonObject.get("state")==1){
						// On state 1 the house image URL in the bean is replaced by the server's
						// imgurl.
						application.getUserinfobean().setHouseImg((String) jsonObject.get("imgurl"));
						BitmapUtils bitmapUtils = new BitmapUtils(HighInfo2Activity.this);
						bitmapUtils.display(iv_home, pic_home_url);
						ToastUtil.makeShortText(HighInfo2Activity.this, "房产证明提交成功");
						tv_home.setText("重新上传");
					}else if((Integer)jsonObject.get("state")==0){
						ToastUtil.makeShortText(HighInfo2Activity.this, (String) jsonObject.get("message"));
						dismissWaitDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.makeShortText(HighInfo2Activity.this, "提交失败");
				}finally{
					// Clears loadHouse for every response that reaches onSuccess.
					loadHouse=false;
					dismissWaitDialog();
				}
				Log.e("TAG", "onSuccess");
			}

			@Override
			public void onFailure(HttpException e, String s) {
				loadHouse=false;
				dismissWaitDialog();
				Log.e("TAG", "e="+e);
				Log.e("TAG", "s="+s);
				ToastUtil.makeShortText(HighInfo2Activity.this, "提交失败");
				
			}
		});
		
	}
	private void requsetCar(){
		// Same flow as the house upload, but with the car file, the car endpoint and loadCar.
		loadCar=true;
		RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("loveID", application.getUserinfobean().getLoveID());
		params.addBodyParameter("file", new File(pic_car_url));
		HttpUtils httpUtils  = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlConfig.UPLOADCAR, params, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				String  s= responseInfo.result.toString();
				Log.i("TAG", s);
				JSONObject jsonObject  = null;
				try {
					jsonObject = new JSONObject(responseInfo.result.toString());
					if((Integer)jsonObject.get("state")==1){
						// On state 1 the car image URL in the bean is replaced by the server's
						// imgurl.
						application.getUserinfobean().setCarImg((String) jsonObject.get("imgurl"));
						BitmapUtils bitmapUtils = new BitmapUtils(HighInfo2Activity.this);
						bitmapUtils.display(iv_car, pic_car_url);
						ToastUtil.makeShortText(HighInfo2Activity.this, "车辆证明提交成功");
						tv_car.setText("重新上传");
					}else if((Integer)jsonObject.get("state")==0){
						ToastUtil.makeShortText(HighInfo2Activity.this, (String) jsonObject.get("message"));
						dismissWaitDialog();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.makeShortText(HighInfo2Activity.this, "提交失败");
				}finally{
					// Clears loadCar for every response that reaches onSuccess, so the other slots
					// and Next unlock.
					loadCar=false;
					dismissWaitDialog();
				}
				Log.e("TAG", "onSuccess");
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// Failure cleanup for the car upload, matching the other two slots.
				loadCar=false;
				dismissWaitDialog();
				Log.e("TAG", "e="+e);
				Log.e("TAG", "s="+s);
				ToastUtil.makeShortText(HighInfo2Activity.this, "提交失败");
				
				
			}
		});
		
	}
	

}
