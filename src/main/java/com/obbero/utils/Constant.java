/*
 * Central table of compile-time constants shared across the app: string keys for passing values
 * between components and in message attributes, integer request and result codes, and status flags
 * sent through Handler messages. Because static final strings and ints initialised with literals
 * are inlined by the Java compiler, a changed value here only reaches other classes once they are
 * recompiled. Each integer group is its own number space, so the same number can appear in more
 * than one group.
 */
package com.obbero.utils;

public class Constant {
	// 环信密码
	public static final String HX_PASSWORD = "HX_PASSWORD_PLACEHOLDER";
	public static final String DATA = "data";
	public static final String DATATWO = "datatwo";
	public static final String KEY = "key";
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String ACCOUNT_REMOVED = "account_removed";
	public static final String COPY_IMAGE = "EASEMOBIMG";
	/**
	 * The action string is prefixed with the app's package name, the usual Android way to keep a
	 * broadcast action from clashing with actions defined by other apps.
	 */
	public static final String BR_UPDATE_GROUPNAME = "com.obbero.updategroupname";
	
	public static final String USERID="userId";
	public static final String COUNT="count";
	public static final String OWNCONFIGURE="ownconfigure";
	public static final String SELECT_SIZE="select_size";

	/*
	 * 聊天信息
	 */
	public static final String TOUSERID = "toUserId"; // 对方聊天用户ID
	public static final String FROMUSERID = "fromUserId"; // 自己的ID
	public static final String TONICKNAME = "toNickName"; // 对方聊天用户的名字
	public static final String FROMNICKNAME = "fromNickName"; // 自己的名字
	public static final String TOHEADIMAGEURL = "toHeadImageUrl"; // 对方聊天用户的头像（环信可不要）
	public static final String FROMHEADIMAGEURL = "fromHeadImageUrl"; // 自己的头像（环信可不要）
	/** 加入黑名单 */
	public static final int REQUEST_CODE_ADD_TO_BLACKLIST = 25;
	/** 调用系统相机 */
	public static final int REQUEST_CODE_CAMERA = 18;
	/** 获取本地图片 */
	public static final int REQUEST_CODE_LOCAL = 19;
	/** 大图模式_阅后即焚 */
	public static final int REQUEST_CODE_CLICK_DESTORY_IMG = 20;
	/** 群聊详情 */
	public static final int REQUEST_CODE_GROUP_DETAIL = 21;
	/** 选择视频 */
	public static final int REQUEST_CODE_SELECT_VIDEO = 23;
	/** 选择文件 */
	public static final int REQUEST_CODE_SELECT_FILE = 24;
	/** send the target file */
	public static final int REQUEST_CODE_FILE = 10;
	/** *打开网盘 */
	public static final int REQUEST_CODE_NET_DISK = 9;
	/** *地理位置 */
	public static final int REQUEST_CODE_LOCATION = 8;
	/** *图片 */
	public static final int REQUEST_CODE_PICTURE = 7;
	/** *语音通话 */
	public static final int REQUEST_CODE_VOICE = 6;
	/** *BaiduMap */
	public static final int REQUEST_CODE_MAP = 4;
	/** *普通消息 */
	public static final int REQUEST_CODE_TEXT = 5;

	/** 发送名片 */
	public static final int REQUEST_CODE_SEND_USER_CARD = 17;
	/** 选择名片 */
	public static final int REQUEST_CODE_SELECT_USER_CARD = 16;
	/** 下载语音 */
	public static final int REQUEST_CODE_DOWNLOAD_VOICE = 15;

	/** 视频 */
	public static final int REQUEST_CODE_VIDEO = 14;
	/** 下载视频 */
	public static final int REQUEST_CODE_DOWNLOAD_VIDEO = 13;
	/** 选择视频 */
	public static final int REQUEST_CODE_PICK_VIDEO = 12;
	/** 复制和粘贴 */
	public static final int REQUEST_CODE_COPY_AND_PASTE = 11;
	/** *长按触摸菜单 */
	public static final int REQUEST_CODE_CONTEXT_MENU = 3;
	/** *标识成功、失败、取消 */
	public static final int SUCESS = 0, ERROR = 1, CANCEL = 2, WEIXINERROR = 3,
			WEIXINSUCESS = 4;
	/** * 返回结果 */
	public static final int PHOTORESOULT = 3;
	/** * 返回结果 */
	public static final int RESULT_CODE_COPY = 1;
	/**
	 * Result codes run 1 to 7 with no gaps, clear of Activity.RESULT_CANCELED (0) and RESULT_OK
	 * (-1); RESULT_CODE_FORWARD shares the value 3 with PHOTORESOULT and
	 * REQUEST_CODE_CONTEXT_MENU, so a code only has meaning together with the field or call it was
	 * read from.
	 */
	public static final int RESULT_CODE_DELETE = 2;
	public static final int RESULT_CODE_FORWARD = 3;
	public static final int RESULT_CODE_OPEN = 4;
	public static final int RESULT_CODE_DWONLOAD = 5;
	public static final int RESULT_CODE_TO_CLOUD = 6;
	public static final int RESULT_CODE_EXIT_GROUP = 7;
	/** * 清空聊天记录 */
	public static final int REQUEST_CODE_EMPTY_HISTORY = 2;
	/** * 是否有新邀请或者未接受的邀请 */
	public static final String HAS_REDPOINT = "1", NOHAS_REDPOINT = "0";

	/**
	 * attribute for extend message ,is voice call
	 */
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	/**
	 * attribute for extend message ,is video call
	 */
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	/**
	 * attribute for extend message, for robot message
	 */
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
	/**
	 * Key under which the chat kind is passed; its int values are CHATTYPE_SINGLE (1),
	 * CHATTYPE_GROUP (2) and CHATTYPE_CHATROOM (3), declared apart below, and any new kind needs a
	 * number none of them uses.
	 */
	public static final String CHATTYPE = "chatType";
	public static final int CHATTYPE_SINGLE = 1;
	/**
	 * The group and user keys are case-sensitive strings, so a reader must look values up with
	 * exactly the same spelling, e.g. "groupId" and not "groupID".
	 */
	public static final String GROUPID = "groupId";
	public static final String GROUPLOGO = "groupLogo";
	public static final String GROUPNAME = "groupName";
	public static final String USERNAME = "userName";
	public static final String TOCHATUSERLOGO = "toChatUserLogo";//群成员陌生人的头像
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;
}
