package com.obbero.http;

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
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/logout.html", map, callBack, MyApplication.getRequestQueue(), 11053);
    }

    /**
     * 手机号
     *
     * @param callBack
     * @param map
     */
    public static void phone(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/phone.html", map, callBack, MyApplication.getRequestQueue(), 11002);
    }

    /**
     * 注册用户
     *
     * @param callBack
     * @param map
     */
    public static void add(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/add.html", map, callBack, MyApplication.getRequestQueue(), 11003);
    }

    /**
     * 完善用户资料
     *
     * @param callBack
     * @param map
     */
    public static void info(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/info.html", map, callBack, MyApplication.getRequestQueue(), 11005);
    }

    /**
     * 上传身份证
     *
     * @param callBack
     * @param map
     */
    public static void uploadidentity(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/uploadidentity.html", map, callBack, MyApplication.getRequestQueue(), 11006);
    }

    /**
     * 上传工作证
     *
     * @param callBack
     * @param map
     */
    public static void uploadwork(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/uploadwork.html", map, callBack, MyApplication.getRequestQueue(), 11007);
    }

    /**
     * 上传学位证
     *
     * @param callBack
     * @param map
     */
    public static void uploaddegree(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/uploaddegree.html", map, callBack, MyApplication.getRequestQueue(), 110000);
    }

    /**
     * 上传房产证
     *
     * @param callBack
     * @param map
     */
    public static void uploadhouse(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/uploadhouse.html", map, callBack, MyApplication.getRequestQueue(), 11008);
    }

    /**
     * 上传车产证
     *
     * @param callBack
     * @param map
     */
    public static void uploadcar(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/uploadcar.html", map, callBack, MyApplication.getRequestQueue(), 11009);
    }

    /**
     * 登录
     *
     * @param callBack
     * @param map
     */
    public static void login(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/login.html", map, callBack, MyApplication.getRequestQueue(), 11010);
    }

    /**
     * 修改密码
     *
     * @param callBack
     * @param map
     */
    public static void modify(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/modifypwd.html", map, callBack, MyApplication.getRequestQueue(), 11011);
    }

    /**
     * 设置择偶条件
     *
     * @param callBack
     * @param map
     */
    public static void condition(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/condition.html", map, callBack, MyApplication.getRequestQueue(), 11029);
    }

    /**
     * 获取择偶条件
     *
     * @param callBack
     * @param map
     */
    public static void getcondition(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/getcondition.html", map, callBack, MyApplication.getRequestQueue(), 11030);
    }

    /**
     * 设置个人宣言
     *
     * @param callBack
     * @param map
     */
    public static void declaration(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/declaration.html", map, callBack, MyApplication.getRequestQueue(), 11031);
    }

    /**
     * 获取个人宣言
     *
     * @param callBack
     * @param map
     */
    public static void getdeclaration(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/getdeclaration.html", map, callBack, MyApplication.getRequestQueue(), 11032);
    }

    /**
     * 获取个人信息
     *
     * @param callBack
     * @param map
     */
    public static void getinfo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/getinfo.html", map, callBack, MyApplication.getRequestQueue(), 11033);
    }

    /**
     * 修改个人信息
     *
     * @param callBack
     * @param map
     */
    public static void updateinfo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/updateinfo.html", map, callBack, MyApplication.getRequestQueue(), 11034);
    }

    /**
     * 获取个人照片
     *
     * @param callBack
     * @param map
     */
    public static void getphotos(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/getphotos.html", map, callBack, MyApplication.getRequestQueue(), 11036);
    }

    /**
     * 签到
     *
     * @param callBack
     * @param map
     */
    public static void signin(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/signin.html", map, callBack, MyApplication.getRequestQueue(), 11037);
    }

    /**
     * 获取签到记录
     *
     * @param callBack
     * @param map
     */
    public static void getsignin(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/getsignin.html", map, callBack, MyApplication.getRequestQueue(), 11038);
    }

    /**
     * 粉丝
     *
     * @param callBack
     * @param map
     */
    public static void fans(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "relation/fans.html", map, callBack, MyApplication.getRequestQueue(), 11041);
    }

    /**
     * 参加活动
     *
     * @param callBack
     * @param map
     */
    public static void join(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "activity/join.html", map, callBack, MyApplication.getRequestQueue(), 11045);
    }

    /**
     * 删除照片
     *
     * @param callBack
     * @param map
     */
    public static void delphoto(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/delphoto.html", map, callBack, MyApplication.getRequestQueue(), 11050);
    }

    /***
     * 首页
     ***/
    public static void home(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/page.html", map, callBack, MyApplication.getRequestQueue(), 20013);
    }

    /***
     * 筛选按钮
     ***/
    public static void filter(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/filter.html", map, callBack, MyApplication.getRequestQueue(), 20014);
    }

    /***
     * 推荐好公司
     ***/
    public static void recommendcompany(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/recommendcompany.html", map, callBack, MyApplication.getRequestQueue(), 20015);
    }

    /***
     * 推荐版块
     ***/
    public static void recommenduser(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/recommenduser.html", map, callBack, MyApplication.getRequestQueue(), 20016);
    }

    /***
     * 首页搜索
     ***/
    public static void search(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/search.html", map, callBack, MyApplication.getRequestQueue(), 20017);
    }

    /***
     * 评论动态
     ***/
    public static void addcomment(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/addcomment.html", map, callBack, MyApplication.getRequestQueue(), 20020);
    }

    /***
     * 好友动态
     ***/
    public static void friends(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/friends.html", map, callBack, MyApplication.getRequestQueue(), 20021);
    }

    /***
     * 动态点赞
     ***/
    public static void like(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/like.html", map, callBack, MyApplication.getRequestQueue(), 20022);
    }

    /***
     * 关注
     ***/
    public static void concern(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "relation/concern.html", map, callBack, MyApplication.getRequestQueue(), 20023);
    }

    /**
     * 被关注的人
     ***/
    public static void getconcerns(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "relation/getconcerns.html", map, callBack, MyApplication.getRequestQueue(), 20024);
    }

    /**
     * 关注我的人
     ***/
    public static void benoticed(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "relation/benoticed.html", map, callBack, MyApplication.getRequestQueue(), 20025);
    }

    /**
     * 点赞
     ***/
    public static void getlikes(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/getlikes.html", map, callBack, MyApplication.getRequestQueue(), 20027);
    }
    /***
     * 图文动态列表
     ***/
    public static void imgtxt(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/imgtxt.html", map, callBack, MyApplication.getRequestQueue(), 20029);
    }
    /***
     * 系统活动
     ***/
    public static void news(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "activity/news.html", map, callBack, MyApplication.getRequestQueue(), 20042);
    }

    /***
     * 往期活动
     ***/
    public static void olds(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "activity/olds.html", map, callBack, MyApplication.getRequestQueue(), 20043);
    }
    /***
     * 活动报名
     ***/
    public static void signup(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "activity/signup.html", map, callBack, MyApplication.getRequestQueue(), 20044);
    }
    /***
     * 活动详情
     ***/
    public static void details(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "activity/details.html", map, callBack, MyApplication.getRequestQueue(), 20046);
    }
    /***
     * 获得用户信息
     ***/
    public static void getuserinfo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/getuserinfo.html", map, callBack, MyApplication.getRequestQueue(), 20047);
    }
    /***
     * 获得礼物类型列表
     ***/
    public static void all(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "gift/all.html", map, callBack, MyApplication.getRequestQueue(), 20048);
    }
    /***
     * 发送礼物
     ***/
    public static void send(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "gift/send.html", map, callBack, MyApplication.getRequestQueue(), 20049);
    }
    /***
     * 创建双人聊天
     ***/
    public static void createtwo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "group/createtwo.html", map, callBack, MyApplication.getRequestQueue(), 20051);
    }
    /***
     * 获得聊天列表
     ***/
    public static void gettwo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "group/gettwo.html", map, callBack, MyApplication.getRequestQueue(), 20052);
    }
    /***
     * 取消喜欢
     ***/
    public static void cancellike4user(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/cancellike.html", map, callBack, MyApplication.getRequestQueue(), 20054);
    }
    /***
     * 取消动态赞
     ***/
    public static void cancellike4trends(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/cancellike.html", map, callBack, MyApplication.getRequestQueue(), 20055);
    }
    /***
     * 获取动态详细
     ***/
    public static void get(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/get.html", map, callBack, MyApplication.getRequestQueue(), 20056);
    }
    /***
     * 获取动态列表
     ***/
    public static void all4trends(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/all.html", map, callBack, MyApplication.getRequestQueue(), 20057);
    }

    /***
     * 获得公司信息
     ***/
    public static void companyinfo(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/companyinfo.html", map, callBack, MyApplication.getRequestQueue(), 20058);
    }

    /***
     * 会员申请
     ***/
    public static void proposal(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/proposal.html", map, callBack, MyApplication.getRequestQueue(), 20059);
    }

    /***
     * 约定声明
     ***/
    public static void agreement(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/agreement.html", map, callBack, MyApplication.getRequestQueue(), 20060);
    }

    /***
     * 关于我们
     ***/
    public static void about(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/about.html", map, callBack, MyApplication.getRequestQueue(), 20061);
    }

    /***
     * 不关注
     ***/
    public static void cancelconcern(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "relation/cancelconcern.html", map, callBack, MyApplication.getRequestQueue(), 20062);
    }

    /***
     * 联系我们
     ***/
    public static void tel(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/tel.html", map, callBack, MyApplication.getRequestQueue(), 20063);
    }
    /***
     * 小秘密列表
     ***/
    public static void secrets(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/secrets.html", map, callBack, MyApplication.getRequestQueue(), 20064);
    }
    /***
     * 小秘密详细
     ***/
    public static void getsecret(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/getsecret.html", map, callBack, MyApplication.getRequestQueue(), 20065);
    }
    /***
     * 公司面试列表
     ***/
    public static void interviews(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/interviews.html", map, callBack, MyApplication.getRequestQueue(), 20066);
    }
    /***
     * 公司面试详细
     ***/
    public static void getinterview(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/getinterview.html", map, callBack, MyApplication.getRequestQueue(), 20067);
    }
    /***
     * 版本
     ***/
    public static void apk(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/apk.html", map, callBack, MyApplication.getRequestQueue(), 20068);
    }

    /***
     * 公司用户列表
     ***/
    public static void getcompanyuser(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/getcompanyuser.html", map, callBack, MyApplication.getRequestQueue(), 20070);
    }
    /***
     * 消息通知
     ***/
    public static void sysinfos(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/sysinfos.html", map, callBack, MyApplication.getRequestQueue(), 20072);
    }

    /***
     * 修改备注
     ***/
    public static void remarks(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "user/remarks.html", map, callBack, MyApplication.getRequestQueue(), 20077);
    }
    /***
     * 举报
     ***/
    public static void report(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "home/report.html", map, callBack, MyApplication.getRequestQueue(), 20078);
    }
    /***
     * 可发送列表
     ***/
    public static void getGift(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "gift/get.html", map, callBack, MyApplication.getRequestQueue(), 20079);
    }
    /***
     * 聊天
     ***/
    public static void chat(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "relation/chat.html", map, callBack, MyApplication.getRequestQueue(), 20080);
    }
    /***
     *  获取动态点赞列表
     ***/
    public static void getconcern(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/getlikes.html", map, callBack, MyApplication.getRequestQueue(), 20081);
    }
    /***
     *  删除动态
     ***/
    public static void del(AnsynHttpRequest.ObserverCallBack callBack, Map<String, String> map) {
        AnsynHttpRequest.requestGetOrPost(1, UrlConfig.APP_IP + "trends/del.html", map, callBack, MyApplication.getRequestQueue(), 20082);
    }
}
