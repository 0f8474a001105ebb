/*
 * Builds every server endpoint URL by joining path segments onto one base address. The base is
 * read once from the system property marriagedating.server when the class is first initialised,
 * with a built-in default if the property is absent. Setting the property after that point changes
 * none of the URLs. The base is not a compile-time constant, so the fields are set at class
 * initialisation in the order they are written. Each group prefix (home/, activity/, gift/,
 * group/, user/, trends/, relation/) is declared before the URLs that use it, which keeps those
 * URLs from being built on a null prefix.
 */
package com.obbero.http;

/**
 * Holds only static String fields with no methods. Reading any field triggers the property lookup
 * for APP_IP.
 */
public class UrlConfig {

    /**
     * The server address, from the system property marriagedating.server when it is set.
     */
    public static final String APP_IP = System.getProperty("marriagedating.server", "http://203.0.113.10:8080/bloveoa/");
    /**
     * 热线电话
     */
    public static final String TEL = APP_IP + "home/tel.html";
    /**
     * apk下载
     */
    public static final String APK = APP_IP + "home/apk.html";
    /**
     * 人物访谈
     */
    public static final String GETINTERVIEW = APP_IP + "home/getinterview.html";
    /**
     * 人物访谈列表
     */
    public static final String INTERVIEWS = APP_IP + "home/interviews.html";
    /**
     * 个人秘书
     */
    public static final String GETSECRET = APP_IP + "home/getsecret.html";
    /**
     * 个人秘书列表
     */
    public static final String SECRETS = APP_IP + "home/secrets.html";
    /**
     * 统计
     */
    public static final String SYSINFOS = APP_IP + "home/sysinfos.html";
    /**
     * 举报
     */
    public static final String REPORT = APP_IP + "home/report.html";
    /**
     * 关于
     */
    public static final String ABOUT = APP_IP + "home/about.html";
    /**
     * 使用协议
     */
    public static final String AGREEMENT = APP_IP + "home/agreement.html";
    /**
     * 用户建议
     */
    public static final String PROPOSAL = APP_IP + "home/proposal.html";
    /**
     * 单位信息
     */
    public static final String COMPANYINFO = APP_IP + "home/companyinfo.html";
    /**
     * The fields above also point into home/, but they join APP_IP and "home/" inline instead of
     * using this prefix; both forms give the same result. For example, HOME is APP_IP + "home/" +
     * "page.html", which ends in home/page.html. No prefix starts with a slash, so a base set
     * through the property must end with "/". Otherwise a base ending in /app would give
     * /apphome/page.html.
     */
    public static final String APP_HOME = APP_IP + "home/";
    /**
     * 首页
     */
    public static final String HOME = APP_HOME + "page.html";
    /**
     * 推荐信息
     */
    public static final String FILTER = APP_HOME + "filter.html";
    /**
     * 搜索
     */
    public static final String SEARCH = APP_HOME + "search.html";
    /**
     * 推荐单位
     */
    public static final String RECOMMENDCOMPANY = APP_HOME + "recommendcompany.html";
    /**
     * 推荐用户
     */
    public static final String RECOMMENDUSER = APP_HOME + "recommenduser.html";
    /**
     * 活动接口
     */
    public static final String APP_ACTIVITY = APP_IP + "activity/";
    /**
     * 活动详情
     */
    public static final String DETAILS = APP_ACTIVITY + "details.html";
    /**
     * 报名接口
     */
    public static final String SIGNUP = APP_ACTIVITY + "signup.html";
    /**
     * 获取报名接口
     */
    public static final String JOIN = APP_ACTIVITY + "join.html";
    /**
     * 最新活动
     */
    public static final String NEWS = APP_ACTIVITY + "news.html";
    /**
     * 往期活动
     */
    public static final String OLDS = APP_ACTIVITY + "olds.html";

    /**
     * 各种礼物
     */

    public static final String APP_GIFT = APP_IP + "gift/";
    /**
     * 获取礼物
     */
    public static final String ALL = APP_GIFT + "all.html";
    /*
     * 赠送礼物
	 */
    public static final String SEND = APP_GIFT + "send.html";
    /*
     * 获取赠送礼物
	 */
    public static final String GETGIFT = APP_GIFT + "get.html";

    /**
     * 群聊
     */
    public static final String APP_GROUP = APP_IP + "group/";
    /**
     * 创建
     */
    public static final String CREATETWO = APP_GROUP + "createtwo.html";
    /**
     * 获取
     */
    public static final String GETTWO = APP_GROUP + "gettwo.html";
    /**
     * Every user endpoint below extends this prefix. Some file names also occur under trends/:
     * cancellike.html appears as CANCELLIKE4USER here and as CANCELLIKE4TRENDS there, and
     * getlikes.html appears as GETLIKES here and as GETCONCERN there. The prefix is what tells
     * each pair apart, so keep it when editing a path.
     */
    public static final String APP_USER = APP_IP + "user/";
    /**
     * 手机验证码
     */
    public static final String PHONE = APP_USER + "phone.html";
    /**
     * 添加用户
     */
    public static final String ADD = APP_USER + "add.html";
    /**
     * 登录
     */
    public static final String LOGIN = APP_USER + "login.html";
    /**
     * 登出
     */
    public static final String LOGOUT = APP_USER + "logout.html";
    /**
     * 修改密码
     */
    public static final String MODIFY = APP_USER + "modifypwd.html";
    /**
     * 获取用户信息
     */
    public static final String GETINFO = APP_USER + "getinfo.html";
    /**
     * 头像上传
     */
    public static final String UPLOAD_HEAD = APP_USER + "uploadhead.html";
    /**
     * 身份证上传
     */
    public static final String UPLOADIDENTITY = APP_USER + "uploadidentity.html";
    /**
     * 工作证明
     */
    public static final String UPLOADWORK = APP_USER + "uploadwork.html";
    /**
     * 房产证明
     */
    public static final String UPLOADHOUSE = APP_USER + "uploadhouse.html";
    /**
     * 车证明
     */
    public static final String UPLOADCAR = APP_USER + "uploadcar.html";
    /**
     * 交友条件
     */
    public static final String CONDITION = APP_USER + "condition.html";
    /**
     * 获取交友条件
     */
    public static final String GETCONDITION = APP_USER + "getcondition.html";
    /**
     * 学历认证
     */
    public static final String UPLOADDEGREE = APP_USER + "uploaddegree.html";
    /**
     * 交友宣言
     */
    public static final String DECLARATION = APP_USER + "declaration.html";
    /**
     * 获取交友宣言
     */
    public static final String GETDECLARATION = APP_USER + "getdeclaration.html";
    /**
     * 修改用户信息
     */
    public static final String UPDATEINFO = APP_USER + "updateinfo.html";
    /**
     * 矜持照片
     */
    public static final String PHOTOS = APP_USER + "photos.html";
    /**
     * 获取矜持照片
     */
    public static final String GETPHOTOS = APP_USER + "getphotos.html";
    /**
     * 报名
     */
    public static final String SIGNIN = APP_USER + "signin.html";
    /**
     * 获取报名
     */
    public static final String GETSIGNIN = APP_USER + "getsignin.html";
    /**
     * 获取关注
     */
    public static final String GETLIKES = APP_USER + "getlikes.html";
    /**
     * 取消点赞用户
     */
    public static final String CANCELLIKE4USER = APP_USER + "cancellike.html";
    /**
     * 获取用户信息
     */
    public static final String GETUSERINFO = APP_USER + "getuserinfo.html";
    /**
     * 备注
     */
    public static final String REMARKS = APP_USER + "remarks.html";
    /**
     * 获取所属企业用户列表
     */
    public static final String GETCOMPANYUSER = APP_USER + "getcompanyuser.html";
    /**
     * 删除照片
     */
    public static final String DELPHOTO = APP_USER + "delphoto.html";
    /**
     * The prefix for the trends endpoints that follow. Like the other prefixes, it must stay above
     * the fields that use it so that it is already set when they are built.
     */
    public static final String APP_TRENDS = APP_IP + "trends/";
    /**
     * 点赞动态
     */
    public static final String LIKE = APP_TRENDS + "like.html";
    /**
     * 动态上传
     */
    public static final String IMGTXT = APP_TRENDS + "imgtxt.html";
    /**
     * 好友动态
     */
    public static final String FRIENDS = APP_TRENDS + "friends.html";
    /**
     * 添加评论
     */
    public static final String ADDCOMMENT = APP_TRENDS + "addcomment.html";
    /*
     * 点赞动态
	 */
    public static final String GET = APP_TRENDS + "get.html";
    /*
     * 取消点赞动态
	 */
    public static final String CANCELLIKE4TRENDS = APP_TRENDS + "cancellike.html";
    /*
     * 动态
	 */
    public static final String ALL4TRENDS = APP_TRENDS + "all.html";
    /*
     * 点赞列表
	 */
    public static final String GETCONCERN = APP_TRENDS + "getlikes.html";
    /*
     * 删除动态
	 */
    public static final String DEL = APP_TRENDS + "del.html";
    /**
     * The prefix for the relation endpoints, including FANS, which is the last field in the class.
     */
    public static final String APP_RELATION = APP_IP + "relation/";
    /*
     * 关注
	 */
    public static final String CONCERN = APP_RELATION + "concern.html";
    /*
     * 取消被关注
	 */
    public static final String BENOTICED = APP_RELATION + "benoticed.html";
    /*
     * 关注列表
	 */
    public static final String GETCONCERNS = APP_RELATION + "getconcerns.html";
    /*
     * 聊天
	 */
    public static final String CHAT = APP_RELATION + "chat.html";
    /*
     * 取消关注
	 */
    public static final String CANCELCONCERN = APP_RELATION + "cancelconcern.html";
    /**
     * FANS resolves to the base address followed by relation/fans.html. Unlike its neighbours it
     * has no doc comment.
     */
    public static final String FANS = APP_RELATION + "fans.html";
}
