/*
 * Flat holder for user and account data. Top-level status fields sit beside profile fields, a
 * nested ResultBean, a nested Infomation profile and a list of further DataBean records. Every
 * field is public and optional, and nothing here sets or validates them, so a reader must check
 * whichever fields a given reply fills. Both nested classes are static, so they can be built
 * without an enclosing DataBean.
 */
package com.obbero.bean;

import java.util.List;

/**
 * 用户信息实体类
 *
 */
public class DataBean {
    public int code;
    public int state;
    public String message;
    public String phoneCode;    //  随机验证码
    public String uid;          //  用户ID
    public String access_token;
    public String twoCodeImg;   //  二维码地址
    /**
     * Kept as an int here, while Infomation.errorCode is a String, so the two cannot be compared
     * directly.
     */
    public int errorCode;

    public String name;
    public String age;        // 年龄
    public String constellation; //星座
    public String loveID;
    public String sex;
    public String gender;
    public String id;
    public String glamourValue;
    public String height;
    public String houseImg;
    public String nickname;
    public String phone;
    public String mobile;
    public String account;
    public String birth;
    public String birthday;
    public String deviceId;
    public String msg;
    public String livelocality;
    public String marriage;
    public String img;
    public String headImg;
    public String photo;
    public String barcode;
    public String sign;
    public String password;
    public String logo;
    public String content;      //  用户号里面显示输入框
    public String identityImg;  //  用户身份证照片
    public String degreeImg;    //  用户学历照片
    /**
     * The capitalised name stands as written; any code that reads this field by name must use the
     * same case.
     */
    public String Thumb_up;     //  点赞数
    /**
     * Both nested objects start as null, so check them before reading their fields.
     */
    public ResultBean result;
    public Infomation list;

    public String user_id;
    public String city;
    public String income;
    /**
     * Each element is itself a full DataBean, so nested records may carry their own user lists.
     */
    public List<DataBean> user;
    public String scroe;
    public String workImg;
    public String createDate;
    public String lastModifyDate;

    public String timestr;
    public String imgurl;
    public String shorturl;
    public String registtime;
    public String position;

    public static class Infomation {
        public int id;              //用户ID
        public String nickname;     //用户昵称
        public String phone;        //用户手机号
        public String phoneCode;    //用户验证码
        public String loveID;       //用户号
        public String sex;          //用户性别
        public String birthday;     //用户生日
        public String password;     //用户密码
        /**
         * The verify flags in this class are ints, while profile values such as age and height are
         * Strings.
         */
        public int degreeVerify;    //学历认证
        public String degree;       //用户学历
        public String income;       //用户年收入
        public String glamourValue; //明星值
        public int houseVerify;     //房子认证
        public String houseImg;     //房子照片
        public int carVerify;       //车子认证
        public String carImg;       //车子照片
        public String recommended;  //推荐人
        public int workVerify;      //工作认证
        public String workImg;      //工作照片
        public int identityVerify;  //身份认证
        public String createDate;
        public String lastModifyDate;
        public String headImg;      //头像
        public String height;       //用户身高
        public String company;       //用户所在公司
        public String twoCodeImg;   //二维码地址
        public String age;      //用户年龄
        public String identityImg;      //用户身份证照片
        public String degreeImg;      //用户学历照片
        public String livelocality;      //用户居住地
        public String marriage;         //用户是否结婚
        public String errorCode;
    }


    public static class ResultBean {
        public String id;
        public String barcode;
        public String nickname;
        public String content;
        public String img;
        public String password;
        public String photo;
        public String tag;
        public String focus;
        public String work;
        public String message;
    }
}
