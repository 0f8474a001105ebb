/*
 * Gives each server endpoint used by the app a one-line static wrapper, so screens can fire a
 * request without assembling it themselves. Every method has the same shape: it passes
 * AnsynHttpRequest.requestGetOrPost the POST method, a URL taken from UrlConfig, the caller's
 * string map as the request parameters, the caller's callback, the application-wide Volley queue
 * from MyApplication.getRequestQueue(), and one HttpStaticApi constant. No method keeps state,
 * checks its arguments or returns a value, so whatever the server answers can only come back
 * through the callback that was passed in. Any keys an endpoint needs must already be in the map,
 * and any order between calls, such as logging in before other requests, is left to the callers.
 */
package com.obbero.http;

import com.android.volley.Request;
import com.obbero.marriagedating.MyApplication;

import java.util.Map;

/**
 * 请求方法统一管理类
 */
public class HttpMethodUtil {
    /**
     * 用户登出
     * @param callBack
     * @param map
     */
    public static void logout(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // The map goes to the request unchanged; nothing here adds a session value, so the caller
        // must put whatever identifies the user into it before logging out.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.LOGOUT, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_LOGOUT);
    }

    /**
     * 手机号
     *
     * @param callBack
     * @param map
     */
    public static void phone(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // This method adds no phone-specific handling; any phone number or code has to be put into
        // the map by the caller.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.PHONE, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_PHONE);
    }

    /**
     * 注册用户
     *
     * @param callBack
     * @param map
     */
    public static void add(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Registration goes through the same shared queue as every other call, so it is not
        // ordered relative to requests already queued.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.ADD, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_ADD);
    }

    /**
     * 完善用户资料
     *
     * @param callBack
     * @param map
     */
    public static void info(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Unlike its neighbours, this URL is built here by appending a fixed path to
        // UrlConfig.APP_IP. No separator is inserted, so APP_IP's own ending is joined straight to
        // "user/info.html", and changing APP_IP moves this endpoint along with it.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.APP_IP + "user/info.html", map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_INFO);
    }

    /**
     * 上传身份证
     *
     * @param callBack
     * @param map
     */
    public static void uploadidentity(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // The signature only accepts Map<String, String>, so the identity document image must
        // already be encoded as a string inside the map; no file or byte parameter is available
        // here.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.UPLOADIDENTITY, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_UPLOADIDENTITY);
    }

    /**
     * 上传工作证
     *
     * @param callBack
     * @param map
     */
    public static void uploadwork(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Like the other upload wrappers, this method takes string values only, so the image data
        // has to be placed in the map as text before the call.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.UPLOADWORK, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_UPLOADWORK);
    }

    /**
     * 上传学位证
     *
     * @param callBack
     * @param map
     */
    public static void uploaddegree(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Uses its own UrlConfig and HttpStaticApi constants, so a degree upload can be told apart
        // from the other upload calls that share this shape.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.UPLOADDEGREE, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_UPLOADDEGREE);
    }

    /**
     * 上传房产证
     *
     * @param callBack
     * @param map
     */
    public static void uploadhouse(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Same string-only upload path as the identity and work uploads; only the URL and the
        // constant differ.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.UPLOADHOUSE, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_UPLOADHOUSE);
    }

    /**
     * 上传车产证
     *
     * @param callBack
     * @param map
     */
    public static void uploadcar(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Same string-only upload path as the other four uploads, with its own URL and constant.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.UPLOADCAR, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_UPLOADCAR);
    }

    /**
     * 登录
     *
     * @param callBack
     * @param map
     */
    public static void login(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Credentials are sent exactly as the caller put them in the map; no hashing or encoding
        // happens in this method.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.LOGIN, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_LOGIN);
    }

    /**
     * 修改密码
     *
     * @param callBack
     * @param map
     */
    public static void modify(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Password change also posts the map untouched, so old and new values must both be
        // supplied by the caller.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.MODIFY, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_MODIFY);
    }

    /**
     * 设置择偶条件
     *
     * @param callBack
     * @param map
     */
    public static void condition(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Writes the partner conditions; getcondition reads them back through a separate URL and
        // constant, so the two results arrive as different requests.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.CONDITION, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_CONDITION);
    }

    /**
     * 获取择偶条件
     *
     * @param callBack
     * @param map
     */
    public static void getcondition(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Although it only reads data, this call is sent as POST, as every wrapper in this class
        // is.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETCONDITION, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETCONDITION);
    }

    /**
     * 设置个人宣言
     *
     * @param callBack
     * @param map
     */
    public static void declaration(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Counterpart of getdeclaration; setting and reading use different endpoints and
        // constants.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.DECLARATION, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_DECLARATION);
    }

    /**
     * 获取个人宣言
     *
     * @param callBack
     * @param map
     */
    public static void getdeclaration(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Read-only in meaning but still sent as POST with the caller's map as body parameters.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETDECLARATION, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETDECLARATION);
    }

    /**
     * 获取个人信息
     *
     * @param callBack
     * @param map
     */
    public static void getinfo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Reads the profile that updateinfo changes; each has its own constant, so a caller
        // sharing one callback can compare against HTTP_GETINFO and HTTP_UPDATEINFO.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETINFO, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETINFO);
    }

    /**
     * 修改个人信息
     *
     * @param callBack
     * @param map
     */
    public static void updateinfo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Posts whichever fields the caller put in the map; fields left out are simply not sent by
        // this method.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.UPDATEINFO, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_UPDATEINFO);
    }

    /**
     * 获取个人照片
     *
     * @param callBack
     * @param map
     */
    public static void getphotos(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Fetches photos; deleting one goes through delphoto with its own constant.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETPHOTOS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETPHOTOS);
    }

    /**
     * 签到
     *
     * @param callBack
     * @param map
     */
    public static void signin(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Performs the sign-in action; getsignin reads the records through a different endpoint.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.SIGNIN, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_SIGNIN);
    }

    /**
     * 获取签到记录
     *
     * @param callBack
     * @param map
     */
    public static void getsignin(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Read of the sign-in history, sent as POST like the write in signin.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETSIGNIN, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETSIGNIN);
    }

    /**
     * 粉丝
     *
     * @param callBack
     * @param map
     */
    public static void fans(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Any paging or user key for the fan list must come from the caller's map.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.FANS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_FANS);
    }

    /**
     * 参加活动
     *
     * @param callBack
     * @param map
     */
    public static void join(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Joins an activity; signup further down uses a separate URL and constant, so the two are
        // distinct server calls.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.JOIN, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_JOIN);
    }

    /**
     * 删除照片
     *
     * @param callBack
     * @param map
     */
    public static void delphoto(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Which photo to remove is decided entirely by what the caller puts in the map.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.DELPHOTO, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_DELPHOTO);
    }

    /***
     * 首页
     ***/
    public static void home(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Home feed request; paging values, if any, travel only in the map.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.HOME, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_HOME);
    }

    /***
     * 筛选按钮
     ***/
    public static void filter(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Filter criteria are not fixed here; they arrive as map entries from the caller.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.FILTER, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_FILTER);
    }

    /***
     * 推荐好公司
     ***/
    public static void recommendcompany(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Same POST wrapper shape, paired with HTTP_RECOMMENDCOMPANY.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.RECOMMENDCOMPANY, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_RECOMMENDCOMPANY);
    }

    /***
     * 推荐版块
     ***/
    public static void recommenduser(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Same shape, paired with HTTP_RECOMMENDUSER.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.RECOMMENDUSER, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_RECOMMENDUSER);
    }

    /***
     * 首页搜索
     ***/
    public static void search(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // The search term has to be a map entry; this method does not take it as a separate
        // argument.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.SEARCH, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_SEARCH);
    }

    /***
     * 评论动态
     ***/
    public static void addcomment(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Comment text and the target item both travel in the map.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.ADDCOMMENT, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_ADDCOMMENT);
    }

    /***
     * 好友动态
     ***/
    public static void friends(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Friend feed fetch, with its own constant.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.FRIENDS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_FRIENDS);
    }

    /***
     * 动态点赞
     ***/
    public static void like(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Like on a trend; undoing it goes through cancellike4trends, a separate endpoint and
        // constant.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.LIKE, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_LIKE);
    }

    /***
     * 关注
     ***/
    public static void concern(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Follow action; unfollowing uses cancelconcern further down.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.CONCERN, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_CONCERN);
    }

    /**
     * 被关注的人
     ***/
    public static void getconcerns(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Not the same as getconcern near the end of the class: both the URL and the constant
        // differ by the trailing s.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETCONCERNS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETCONCERNS);
    }

    /**
     * 关注我的人
     ***/
    public static void benoticed(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Same shape, paired with HTTP_BENOTICED.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.BENOTICED, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_BENOTICED);
    }

    /**
     * 点赞
     ***/
    public static void getlikes(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Same shape, paired with HTTP_GETLIKES.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETLIKES, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETLIKES);
    }
    /***
     * 图文动态列表
     ***/
    public static void imgtxt(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Image-and-text trend list, paired with HTTP_IMGTXT.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.IMGTXT, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_IMGTXT);
    }
    /***
     * 系统活动
     ***/
    public static void news(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Current activity list; olds below fetches past ones through a separate URL.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.NEWS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_NEWS);
    }

    /***
     * 往期活动
     ***/
    public static void olds(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Past activity list, paired with HTTP_OLDS.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.OLDS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_OLDS);
    }
    /***
     * 活动报名
     ***/
    public static void signup(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Activity registration, distinct from join earlier in the class.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.SIGNUP, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_SIGNUP);
    }
    /***
     * 活动详情
     ***/
    public static void details(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Which activity to load is given only by the map's contents.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.DETAILS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_DETAILS);
    }
    /***
     * 获得用户信息
     ***/
    public static void getuserinfo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Another user's info, distinct from getinfo, which has its own URL and constant.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETUSERINFO, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETUSERINFO);
    }
    /***
     * 获得礼物类型列表
     ***/
    public static void all(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Gift type list; the broad name all is kept apart from all4trends by its constant
        // HTTP_ALL.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.ALL, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_ALL);
    }
    /***
     * 发送礼物
     ***/
    public static void send(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Sends a gift; choosing the gift and the receiver is left entirely to map entries.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.SEND, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_SEND);
    }
    /***
     * 创建双人聊天
     ***/
    public static void createtwo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Creates a two-person chat; gettwo lists existing ones.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.CREATETWO, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_CREATETWO);
    }
    /***
     * 获得聊天列表
     ***/
    public static void gettwo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Chat list fetch, paired with HTTP_GETTWO.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETTWO, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETTWO);
    }
    /***
     * 取消喜欢
     ***/
    public static void cancellike4user(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // The constant here is spelled HTTP_CANCELLIKE_4_USER while the URL constant is
        // CANCELLIKE4USER; match each spelling exactly when referring to them.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.CANCELLIKE4USER, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_CANCELLIKE_4_USER);
    }
    /***
     * 取消动态赞
     ***/
    public static void cancellike4trends(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Removes a like given through like; the constant is HTTP_CANCELLIKE_4_TRENDS, with
        // underscores, unlike the URL name.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.CANCELLIKE4TRENDS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_CANCELLIKE_4_TRENDS);
    }
    /***
     * 获取动态详细
     ***/
    public static void get(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Trend detail fetch; the method name get is this class's, not Volley's.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GET, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GET);
    }
    /***
     * 获取动态列表
     ***/
    public static void all4trends(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Trend list, paired with HTTP_ALL_4_TRENDS rather than HTTP_ALL.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.ALL4TRENDS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_ALL_4_TRENDS);
    }

    /***
     * 获得公司信息
     ***/
    public static void companyinfo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Same shape, paired with HTTP_COMPANYINFO.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.COMPANYINFO, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_COMPANYINFO);
    }

    /***
     * 会员申请
     ***/
    public static void proposal(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Membership application fields are all caller-supplied map entries.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.PROPOSAL, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_PROPOSAL);
    }

    /***
     * 约定声明
     ***/
    public static void agreement(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Agreement text fetch, still sent as POST.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.AGREEMENT, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_AGREEMENT);
    }

    /***
     * 关于我们
     ***/
    public static void about(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // About page content fetch, paired with HTTP_ABOUT.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.ABOUT, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_ABOUT);
    }

    /***
     * 不关注
     ***/
    public static void cancelconcern(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Unfollow, the counterpart of concern, with its own constant.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.CANCELCONCERN, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_CANCELCONCERN);
    }

    /***
     * 联系我们
     ***/
    public static void tel(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Contact info fetch, paired with HTTP_TEL.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.TEL, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_TEL);
    }
    /***
     * 小秘密列表
     ***/
    public static void secrets(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // List of secrets; getsecret fetches a single one.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.SECRETS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_SECRETS);
    }
    /***
     * 小秘密详细
     ***/
    public static void getsecret(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Detail fetch whose target is chosen by the map.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETSECRET, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETSECRET);
    }
    /***
     * 公司面试列表
     ***/
    public static void interviews(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Interview list; getinterview fetches one entry.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.INTERVIEWS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_INTERVIEWS);
    }
    /***
     * 公司面试详细
     ***/
    public static void getinterview(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Single interview detail, paired with HTTP_GETINTERVIEW.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETINTERVIEW, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETINTERVIEW);
    }
    /***
     * 版本
     ***/
    public static void apk(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Version check request; the app version, if the server needs it, has to be in the map.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.APK, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_APK);
    }

    /***
     * 公司用户列表
     ***/
    public static void getcompanyuser(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Users of one company; the company key travels in the map.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETCOMPANYUSER, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETCOMPANYUSER);
    }
    /***
     * 消息通知
     ***/
    public static void sysinfos(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Notification list, paired with HTTP_SYSINFOS.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.SYSINFOS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_SYSINFOS);
    }

    /***
     * 修改备注
     ***/
    public static void remarks(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Remark edit; the target user and the new text both come from the map.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.REMARKS, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_REMARKS);
    }
    /***
     * 举报
     ***/
    public static void report(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Report action, paired with HTTP_REPORT.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.REPORT, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_REPORT);
    }
    /***
     * 可发送列表
     ***/
    public static void getGift(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // List of gifts that can be sent, separate from the type list fetched by all.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETGIFT, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETGIFT);
    }
    /***
     * 聊天
     ***/
    public static void chat(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Chat request through the same shared queue as the other calls.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.CHAT, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_CHAT);
    }
    /***
     *  获取动态点赞列表
     ***/
    public static void getconcern(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Same shape, paired with HTTP_GETCONCERN.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.GETCONCERN, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_GETCONCERN);
    }
    /***
     *  删除动态
     ***/
    public static void del(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        // Trend deletion; the name del is generic, so HTTP_DEL is what marks this call.
        AnsynHttpRequest.requestGetOrPost(Request.Method.POST, UrlConfig.DEL, map, callBack, MyApplication.getRequestQueue(), HttpStaticApi.HTTP_DEL);
    }
}
