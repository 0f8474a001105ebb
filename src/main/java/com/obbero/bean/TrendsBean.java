package com.obbero.bean;

import java.util.List;

public class TrendsBean {


    public int state;
    public String message;
    public List<TrendBean> list;

    /**
     * Static, unlike TrendsImg, LikeBean and CommentBean, which are inner classes and need an
     * enclosing TrendsBean.
     */
    public static class TrendBean {


        /**
         * id : 1
         * name : 点亮心中明星，筑梦弦启航你们活动名称
         * locale : 广州来武咖活动的地点
         * times : 100
         * time : 有效时间
         * director : 活动发起人
         * startDate : 2015年11月25日活动的开始时间
         * createDate : 活动的创建时间
         * details : 活动的详。。。。。。。。。。
         * contactNumber : 联系人的手机号码
         * isLike : 0
         * status : 活动的状态 1 : 报名中  2 ：前三名海选中   3. 所有人海选中    4 ： 被邀请中  5：活动结束
         */

        public int id;
        public String name;
        public String img;
        public String locale;
        /**
         * times is a long, while time is free text.
         */
        public long times;
        public String time;
        public String director;
        public String startDate;
        public String createDate;
        public String details;
        public String contactNumber;
        public int isLike;
        /**
         * status is a String, so compare it with "1" to "5" as text, not as ints.
         */
        public String status;
        /**
         * Reuses HomeBean.Trends rather than a type of its own.
         */
        public HomeBean.Trends trends;
        public List<CommentBean> comments;
        public List<LikeBean> likes;
        public List<TrendsImg> trendsImgs;

    }

    public class TrendsImg {
        /**
         * trendsId : 1
         */
        public String id;
        public String img;
        public String trendsId;
    }


    /**
     * list holds a single TrendBean, next to the like's own state and message.
     */
    public class LikeBean {
        /**
         * id : 1
         * trendsId : 1
         * likeNickname : 啊啊啊
         * likeLoveID : 11
         */
        public TrendBean list;
        public int state;
        public String message;
        public String id;
        public String trendsId;
        public String likeHeadImg;
        public String likeNickname;
        public String likeLoveID;
    }


    public class CommentBean {

        /**
         * id : 1
         * trendsId : 1
         * ownerLoveID : 10代表亲的106号
         * ownerNickname : 111已到了
         * commentatorLoveID : 10代表亲的106号
         * commentatorNickname : 解决了康桥机房
         * comment : 北京市的思想概括几把放那kitty货车
         * date : 2015年10月26日评论的时间
         */
        public String id;
        public String trendsId;
        public String ownerLoveID;
        public String ownerNickname;
        public String commentatorLoveID;
        public String commentatorNickname;
        public String comment;
        public String date;
        /**
         * commentId is a separate field from id.
         */
        public String commentId;
    }
}
