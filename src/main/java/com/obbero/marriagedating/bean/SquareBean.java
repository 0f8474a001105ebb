/*
 * Data holder for a square topic or contest entry, extending Bean. It mixes integer status fields
 * with string fields and also carries a TabMenuView reference beside the data.
 */
package com.obbero.marriagedating.bean;

import com.zenrazo.core.Bean;
import com.zenrazo.widget.menu.TabMenuView;

public class SquareBean extends Bean {
    public String id;//话题ID
    public String loveID;//会员ID
    public int timeNum;//时间时长
    public String title;//话题标题
    public String content;//话题内容
    public String img;//话题图片
    public String vedio;//视频
    public int state;//状态
    public int isSignup;//是否报名(0.未报名1.已报名)
    public String time;//时间
    public String timeStr;
    public String nickname;
    public String headImg;
    public String age;
    public String height;
    /**
     * Defaults to 0 when no value is assigned.
     */
    public int type = 0;
    public int male;
    public int female;
    public String name;
    public String place;//国家
    public String locale;//区域
    public String intro;//简介
    public String manSum;
    public String womanSum;
    public String declaration;//宣言
    public String number;//带活动ID的参赛人数
    public String num;//不带活动ID的参赛人数

    /**
     * A widget reference stored inside the data object, so an instance can tie one entry to the
     * menu view it belongs to.
     */
    public TabMenuView view;
}
