/*
 * Static helpers for screens: timestamp formatting, keyboard hiding, input checks, building a
 * timestamped file path on external storage, and sharing fixed promotional text and image through
 * ShareSDK. Each Share method initialises ShareSDK, fills ShareParams, attaches a
 * PlatformActionListener and calls share. That listener reports the outcome by sending a Message
 * whose arg1 holds a status flag from Constant to the caller's Handler. ShareHandler builds a
 * Handler that turns those flags into toasts, which makes it the natural handler argument for the
 * Share methods.
 */
package com.obbero.utils;

import static com.obbero.utils.Constant.CANCEL;
import static com.obbero.utils.Constant.ERROR;
import static com.obbero.utils.Constant.SUCESS;
import static com.obbero.utils.Constant.WEIXINERROR;
import static com.obbero.utils.Constant.WEIXINSUCESS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat") 
public class Mytools {
	
	private static String weixin = "";
	private Context context;
	
	
	/**
	 * Reads time as Unix seconds and multiplies by 1000 for Date's milliseconds, then formats in
	 * the device's default time zone; e.g. "86400" gives 1970-01-02. Null or non-numeric input
	 * throws NumberFormatException from parseLong.
	 */
	public static String LongTimeChange(String time){
		long longtime = Long.parseLong(time)*1000;
		// A new formatter on each call, since SimpleDateFormat keeps mutable state and is not
		// thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String format = sdf.format(new Date(longtime));
		return format;
		}

/**
 * 隐藏软键盘
 * @param activity
 */
	public static void Closekeyboard(Activity activity){
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Needs both an active input method and a focused view, because the window token to hide
		// from is taken from the focused view; with no focus nothing happens.
		if (imm.isActive()&&activity.getCurrentFocus()!=null) {
			if (activity.getCurrentFocus().getWindowToken()!=null) {
				// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
/**
 * 判断字符串是否为空	
 * @param s
 * @return
 */
	public static boolean isEmpty(String s) {
		// Whitespace-only input counts as empty, so "  " returns true; the null check comes first,
		// so trim is never called on null.
		if (s == null || s.length() == 0 || s.trim().length() == 0)
			return true;
		return false;
	}
	
	/** 分享QQ空间***/
	public static void ShareQQSpace(
			 Context context,String url,String picurl,String title,final Handler handler,String content) {
		 // initSDK runs before getPlatform so the SDK is set up for the lookup; title, text, link
		 // and image are fixed values here.
		 ShareSDK.initSDK(context);
		 QZone.ShareParams sp = new QZone.ShareParams();
		 sp.setTitle("爱克拉-高端白领婚恋交友平台");
		 sp.setTitleUrl("http://www.app.example/"); // 标题的超链接
		 sp.setImageUrl("http://d.hiphotos.baidu.com/image/w%3D310/sign=1aa0666b6759252da3171b05049a032c/a2cc7cd98d1001e9fa58907ebf0e7bec54e7975f."+"jpg"); 
		 sp.setText("爱克拉是示例企业推出的一款针对单身白领婚恋交友的APP，致力于打造真实、高端、免费的移动互联网婚恋交友平台。");
		 sp.setSite("");
		 sp.setSiteUrl("");
		 Platform qzone = ShareSDK.getPlatform (QZone.NAME);
		 // Each callback sends one Message with ERROR, SUCESS or CANCEL in arg1; going through the
		 // Handler delivers it on that Handler's thread, whatever thread the SDK calls back on,
		 // and obtainMessage takes a pooled Message already targeted at handler.
		 qzone.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable throwable) {
				Message msg=handler.obtainMessage();
				msg.arg1=ERROR;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				Message msg=handler.obtainMessage();
				msg.arg1=SUCESS;
				handler.sendMessage(msg);				
			}
			
			@Override
			public void onCancel(Platform platform, int arg1) {
				Message msg=handler.obtainMessage();
				msg.arg1=CANCEL;
				handler.sendMessage(msg);
			}
		});
		 qzone.share(sp);
		}
	
	/** 分享新浪**/
	public static void ShareSina(
			 Context context,String url,String picurl,String title,final Handler handler,String mUrl) {
		 ShareSDK.initSDK(context);
		 SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		 sp.setTitle("爱克拉-高端白领婚恋交友平台");
		 // mUrl is the only caller value in the post, appended to the fixed text after a space.
		 sp.setText("爱克拉是示例企业推出的一款针对单身白领婚恋交友的APP，致力于打造真实、高端、免费的移动互联网婚恋交友平台。 "+mUrl);
		 sp.setImagePath("http://d.hiphotos.baidu.com/image/w%3D310/sign=1aa0666b6759252da3171b05049a032c/a2cc7cd98d1001e9fa58907ebf0e7bec54e7975f.jpg");
		 Platform weibo = ShareSDK.getPlatform (SinaWeibo.NAME);
		 weibo.SSOSetting(true);
		 
		 weibo.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable throwable) {
				Message msg=handler.obtainMessage();
				msg.arg1=ERROR;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				Message msg=handler.obtainMessage();
				msg.arg1=SUCESS;
				handler.sendMessage(msg);
				
			}
			
			@Override
			public void onCancel(Platform platform, int arg1) {
				Message msg=handler.obtainMessage();
				msg.arg1=CANCEL;
				handler.sendMessage(msg);
				
			}
		}); 
		 weibo.share(sp);
		}
	
	/** 分享WEIXIN**/
	public static void ShareWEIXIN(
			 Context context,String url,String picurl,String title,final Handler handler,String mUrl) {
		 ShareSDK.initSDK(context);
		 Wechat.ShareParams sp = new Wechat.ShareParams();
		 sp.setTitle (  "爱克拉-高端白领婚恋交友平台");
		 sp.setText ("爱克拉是示例企业推出的一款针对单身白领婚恋交友的APP，致力于打造真实、高端、免费的移动互联网婚恋交友平台。"  );  
		 sp.setUrl( mUrl);
		 sp.setImageUrl("http://d.hiphotos.baidu.com/image/w%3D310/sign=1aa0666b6759252da3171b05049a032c/a2cc7cd98d1001e9fa58907ebf0e7bec54e7975f.jpg");
		 sp.setShareType(Platform.SHARE_WEBPAGE);
		 // Sent to the WechatMoments platform, so the post goes to WeChat Moments, while
		 // ShareWeixinFriend sends to the Wechat platform for chats; SHARE_WEBPAGE makes it a link
		 // card pointing at mUrl.
		 Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);	
		 weixin.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable t) {
				// Errors are recognised by simple class name, so no WeChat exception classes need
				// importing; only these three names send WEIXINERROR, and any other error sends no
				// Message, leaving the handler without a result.
				String expName = t.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)
						|| "WechatFavoriteNotSupportedException".equals(expName)) {
					// 是否未安装微信
					Message msg=handler.obtainMessage();
					msg.arg1=WEIXINERROR;
					handler.sendMessage(msg);
										
				}
			}
			
			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				Message msg=handler.obtainMessage();
				msg.arg1=WEIXINSUCESS;
				handler.sendMessage(msg);
				
				
			}
			
			@Override
			public void onCancel(Platform platform, int arg1) {
			Message msg=handler.obtainMessage();
			msg.arg1=CANCEL;
			handler.sendMessage(msg);
				
			}
		}); 
		 
		 weixin.share(sp);
		}
	
	/** 分享WEIXINfriend**/
	public static void ShareWeixinFriend(
			 Context context,String text,String url,String type,final Handler handler,String mUrl) {
		 ShareSDK.initSDK(context);
		 Wechat.ShareParams sp = new Wechat.ShareParams();
		 sp.setTitle("爱克拉-高端白领婚恋交友平台");
		 sp.setText(  "爱克拉是示例企业推出的一款针对单身白领婚恋交友的APP，致力于打造真实、高端、免费的移动互联网婚恋交友平台。");
		 sp.setImageUrl("http://d.hiphotos.baidu.com/image/w%3D310/sign=1aa0666b6759252da3171b05049a032c/a2cc7cd98d1001e9fa58907ebf0e7bec54e7975f.jpg"); /**要分享的图片**/
		 sp.setUrl(mUrl);
		 sp.setShareType(Platform.SHARE_WEBPAGE);
		 Platform wechat = ShareSDK.getPlatform (Wechat.NAME);
		 wechat.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable throwable) {
				// Every error here sends WEIXINERROR, which ShareHandler shows as WeChat not being
				// installed, and the error text is logged under the tag shareLog after the message
				// is sent.
				Message msg=handler.obtainMessage();
				msg.arg1=WEIXINERROR;
				handler.sendMessage(msg);
				
				Log.e("shareLog", throwable.getMessage());
				
			}
			
			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				Message msg=handler.obtainMessage();
				msg.arg1=WEIXINSUCESS;
				handler.sendMessage(msg);
				
			}
			
			@Override
			public void onCancel(Platform platform, int arg1) {
				Message msg=handler.obtainMessage();
				msg.arg1=CANCEL;
				handler.sendMessage(msg);
				
			}
		}); 
		 wechat.share(sp);
		}
	
	/** 分享QQfriend**/
	public static void ShareQQFriend(
			 Context context,String text,final Handler handler,String mUrl) {
		 ShareSDK.initSDK(context);
		 QZone.ShareParams sp = new QZone.ShareParams();
		 sp.setTitle("爱克拉-高端白领婚恋交友平台");
		 sp.setTitleUrl(mUrl); // 标题的超链接
		 sp.setImageUrl("http://d.hiphotos.baidu.com/image/w%3D310/sign=1aa0666b6759252da3171b05049a032c/a2cc7cd98d1001e9fa58907ebf0e7bec54e7975f."+"jpg"); 
		 sp.setText("爱克拉是示例企业推出的一款针对单身白领婚恋交友的APP，致力于打造真实、高端、免费的移动互联网婚恋交友平台。");
		 sp.setSite("");
		 sp.setSiteUrl("");
		 
		 // The QZone.ShareParams filled above go to the QQ platform, so this shares to QQ with
		 // mUrl as the title link.
		 Platform qq = ShareSDK.getPlatform (QQ.NAME);
		 qq.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable throwable) {
				Message msg=handler.obtainMessage();
				msg.arg1=ERROR;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
				Message msg=handler.obtainMessage();
				msg.arg1=SUCESS;
				handler.sendMessage(msg);
			}
			
			@Override
			public void onCancel(Platform platform, int arg1) {
				Message msg=handler.obtainMessage();
				msg.arg1=CANCEL;
				handler.sendMessage(msg);
			}
		}); 
		 qq.share(sp);
		}
	
	// 判断手机格式是否正确
	
		public static boolean isMobileNO(String mobiles) {

			// Compiled on every call; accepts exactly 11 digits starting 13, 14, 15, 17 or 18 and
			// followed by nine more digits, so 138 plus eight digits matches, while a number
			// starting 16 or one with 10 digits does not. A null argument throws.
			Pattern p = Pattern
					.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(14[0-9]))\\d{8}$");

			Matcher m = p.matcher(mobiles);

			return m.matches();

		}
		
		/*SCardPathUtil
		 *path:保存路径
		 *type:文件类型
		 */
		@SuppressLint("NewApi") public static String ScardPathUtil(Context content,String path,String type){
			// Stays null when storage is not mounted or the built path is empty; both cases also
			// show a toast, so callers must check the result for null.
			String capturePath = null;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
				File dateDir = Environment.getExternalStorageDirectory(); // 获取SD卡的路径
				String out_file_path=null;
				try {
					// path is joined straight onto the canonical storage root, so it should start
					// and end with a separator; e.g. path "/pics/" and type "jpg" give root +
					// "/pics/" + current millis + ".jpg".
					out_file_path = dateDir.getCanonicalPath() + path; // 准备用来存放输出文件的路径
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (out_file_path.isEmpty()) { // 判断路径是否为空
					Toast.makeText(content, "路径为空", Toast.LENGTH_SHORT).show();
				} else {
					File dir = new File(out_file_path); // 新建一个File文件对象，内容为上面的目录
					if (!dir.exists()) // 判断上面的目录是否存在
					{
						dir.mkdirs();  // 新建一个目录
					}
					// Millisecond timestamps keep names distinct unless two calls fall in the same
					// millisecond; type is added after a dot, so pass "jpg", not ".jpg".
					capturePath = out_file_path + System.currentTimeMillis() + "."+type; // 以时间戳命名、后缀为type的文件路径
				}
			} else {
				Toast.makeText(content, "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
			}
			return capturePath;
		}										
		
		public static Handler ShareHandler(final Context context) {
			// The no-argument Handler binds to the calling thread's Looper and throws if there is
			// none, so call this on the main thread to get the toasts there.
			Handler mhandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Switches on arg1, the field the share listeners fill; values outside the
					// five flags match no case and are ignored.
					switch (msg.arg1) {
					case SUCESS:
						ToastUtil.makeLongText(context, "分享成功");
						break;
					case ERROR:
						ToastUtil.makeShortText(context, "抱歉分享出错了!");
						break;
					case CANCEL:
						ToastUtil.makeShortText(context, "分享被取消");
						break;
					case WEIXINERROR:
						ToastUtil.makeShortText(context, "您尚未安装微信客户端！");
						break;
					// A WeChat success ends here with no toast, unlike SUCESS from the QQ, QZone
					// and Weibo shares.
					case WEIXINSUCESS:
						break;
					}
				}
			};
			return mhandler;
		}
}
