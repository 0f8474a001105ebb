/*
 * Plain holder for a member's registration and profile fields. Every field is a public String,
 * including height, dates and counts, so numeric values are carried as text.
 */
package com.obbero.marriagedating.bean;

/**
 * 信息对象
 */
public class RegisterBean {
    public String id;
    public String phone;
    public String phoneCode;
    public String password;
    public String nickname;
    public String sex;
    public String birthday;
    public String headImg;
    public String identityImg;//身份认证名
    public String degreeImg;//高中
    public String workImg;//工作
    public String houseImg;//房产
    public String twoCodeImg;
    public String livelocality;//籍贯
    public String height;//身高
    public String loveID;//会员id
    public String createDate;
    public String lastModifyDate;
    public String marriage;//婚姻状况
    public String income;//收入
    public String glamourValue;//魅力值
    /**
     * Kept as a String like the other fields, so any error code must be compared as text.
     */
    public String errorCode;


}
