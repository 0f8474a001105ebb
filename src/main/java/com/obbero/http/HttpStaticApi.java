/*
 * Groups fixed integer codes for HTTP work: a pair of request outcome flags, three response status
 * codes, one identifier per kind of server call, and a separate success and failure code pair. The
 * class holds no state and no methods, so there is no call order to keep; other code reads the
 * constants directly.
 */
package com.obbero.http;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies its value into any class that uses it. After changing a value here, those
 * classes must be rebuilt as well. The HTTP_ values are not listed in numeric order (for example
 * HTTP_GETPHOTOS 11036 comes before HTTP_PHOTOS 11035), so look a constant up by its value, not by
 * its position. No two request identifiers share a value, so each value names exactly one call.
 */
public class HttpStaticApi {
	/**
	 * The outcome flags 1 and 0 are a separate scheme from the response status codes 200, 401 and
	 * 402 and from the 10000 and 40001 pair below. Compare a value only against constants from the
	 * same group.
	 */
	public static final int REQUESTSUCCESS = 1;
	/**
	 * Zero is also the default value of an uninitialised int field. An unset int therefore
	 * compares equal to REQUESTFAILURE.
	 */
	public static final int REQUESTFAILURE = 0;
	/** 成功response返回码 */
	public static final int ERROR_CODE_NORMAL = 200;
	/** 未登录或登录超时 */
	public static final int ERROR_CODE_WRONG = 401;
	/** 账号异常无法使用 */
	public static final int ERROR_CODE_USELESS = 402;

	/** 手机验证码 */
	public static final int HTTP_PHONE = 11002;
	/** 注册 */
	public static final int HTTP_ADD = 11003;
	/** 修改头像 */
	public static final int HTTP_UPLOAD_HEAD = 11004;
	/** 获取用户信息 不需要登录 */
	public static final int HTTP_INFO = 11005;
	/** 上传身份证 */
	public static final int HTTP_UPLOADIDENTITY = 11006;
	/** 上传职业资格证明 */
	public static final int HTTP_UPLOADWORK = 11007;
	/** 上传房产证明 */
	public static final int HTTP_UPLOADHOUSE = 11008;
	/** 上传车辆登记证明 */
	public static final int HTTP_UPLOADCAR = 11009;
	/** 登陆 */
	public static final int HTTP_LOGIN = 11010;
	/** 修改密码 */
	public static final int HTTP_MODIFY = 11011;
	/** 交友条件 */
	public static final int HTTP_CONDITION = 11029;
	/** 获取交友条件 */
	public static final int HTTP_GETCONDITION = 11030;
	/** 交友宣言 */
	public static final int HTTP_DECLARATION = 11031;
	/** 交友宣言 返回 */
	public static final int HTTP_GETDECLARATION = 11032;
	/** 获取用户信息 */
	public static final int HTTP_GETINFO = 11033;
	/** 修改用户信息 返回 */
	public static final int HTTP_UPDATEINFO = 11034;
	/** 获取矜持照片 */
	public static final int HTTP_GETPHOTOS = 11036;
	/** 上传矜持照片 */
	public static final int HTTP_PHOTOS = 11035;
	/** 报名 */
	public static final int HTTP_SIGNUP = 20044;
	/** 报名 获取 */
	public static final int HTTP_GETSIGNIN = 11038;
	/** 报名 返回 */
	public static final int HTTP_SIGNIN = 11037;
	/** 上传学历认证 */
	public static final int HTTP_UPLOADDEGREE = 110000;
	/** 首页 */
	public static final int HTTP_HOME = 20013;
	/** 用户搜索筛选 */
	public static final int HTTP_FILTER = 20014;
	/** 推荐单位 */
	public static final int HTTP_RECOMMENDCOMPANY = 20015;
	/** 推荐用户 */
	public static final int HTTP_RECOMMENDUSER = 20016;
	/** 搜索 */
	public static final int HTTP_SEARCH = 20017;
	/** 点赞动态 */
	public static final int HTTP_LIKE = 20022;
	/** 好友 */
	public static final int HTTP_FRIENDS = 20021;
	/** 添加关注 */
	public static final int HTTP_CONCERN = 20023;
	/** 取消被关注 */
	public static final int HTTP_BENOTICED = 20025;
	/** 上传动态 */
	public static final int HTTP_IMGTXT = 20029;
	/** 赞列表 */
	public static final int HTTP_GETLIKES = 20027;
	/** 我关注的人 */
	public static final int HTTP_GETCONCERNS = 20024;
	/** 添加评论 */
	public static final int HTTP_ADDCOMMENT = 20020;
	/** 活动详情 */
	public static final int HTTP_DETAILS = 20046;
	/** 最新活动 */
	public static final int HTTP_NEWS = 20042;
	/** 往期活动 */
	public static final int HTTP_OLDS = 20043;
	/** 获取用户信息 */
	public static final int HTTP_GETUSERINFO = 20047;
	/** 获取礼物 */
	public static final int HTTP_ALL = 20048;
	/** 送礼物 */
	public static final int HTTP_SEND = 20049;
	/** 创建双人群组 */
	public static final int HTTP_CREATETWO = 20051;
	/** 获取双人群组 */
	public static final int HTTP_GETTWO = 20052;
	/** 取消点赞用户 */
	public static final int HTTP_CANCELLIKE_4_USER = 20054;
	/** 取消点赞动态 */
	public static final int HTTP_CANCELLIKE_4_TRENDS = 20055;
	/** 获取动态详细 */
	public static final int HTTP_GET = 20056;
	/** 动态 */
	public static final int HTTP_ALL_4_TRENDS = 20057;
	/** 单位 */
	public static final int HTTP_COMPANYINFO = 20058;
	/** 用户建议 */
	public static final int HTTP_PROPOSAL = 20059;
	/** 使用协议 */
	public static final int HTTP_AGREEMENT = 20060;
	/** 关于 */
	public static final int HTTP_ABOUT = 20061;
	/** 取消关注 */
	public static final int HTTP_CANCELCONCERN = 20062;
	/** 获取热线电话 */
	public static final int HTTP_TEL = 20063;
	/** 个人秘书 */
	public static final int HTTP_GETSECRET = 20065;
	/** 个人秘书列表 */
	public static final int HTTP_SECRETS = 20064;
	/** 人物访谈列表 */
	public static final int HTTP_INTERVIEWS = 20066;
	/** 人物访谈 */
	public static final int HTTP_GETINTERVIEW = 20067;
	/** apk下载 */
	public static final int HTTP_APK = 20068;
	/** 获取所属企业用户列表 */
	public static final int HTTP_GETCOMPANYUSER = 20070;
	/** 统计 */
	public static final int HTTP_SYSINFOS = 20072;
	/** 添加备注 */
	public static final int HTTP_REMARKS = 20077;
	/** 举报 */
	public static final int HTTP_REPORT = 20078;
	/** 获取礼物 返回 */
	public static final int HTTP_GETGIFT = 20079;
	/** 聊天返回 */
	public static final int HTTP_CHAT = 20080;
	/** 获取用户关注 */
	public static final int HTTP_GETCONCERN = 20081;
	/** 删除动态 */
	public static final int HTTP_DEL = 20082;
	/** 删除照片 */
	public static final int HTTP_DELPHOTO = 11050;
	/** 加入优雅群聊 */
	public static final int HTTP_JOIN = 11045;
	/** 粉丝 */
	public static final int HTTP_FANS = 11041;
	/** 登出 */
	public static final int HTTP_LOGOUT = 11053;
	// 成功错误码
	public static final int SUCCESS_HTTP = 10000;
	// 失败错误码
	public static final int FAILURE_HTTP = 40001;

}
