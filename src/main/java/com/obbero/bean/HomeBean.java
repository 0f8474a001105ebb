/*
 * Holds the home-page data: a status code and message, one HomePageBean, one Trends post and a
 * list of image strings. HomePageBean and Trends both nest UserBean records, and UserBean in turn
 * nests Gift and Company lists. All the nested classes are inner, not static, so building one in
 * code needs an enclosing HomeBean instance.
 */
package com.obbero.bean;

import java.util.List;

public class HomeBean {
    public String message;
    public int state;
    public HomePageBean list;
    /**
     * Trends is also embedded by TrendsBean.TrendBean, so changing its fields changes both shapes.
     */
    public Trends trends;
    public List<String> imgurl;


    public class Trends {
        public String id;
        public String userLoveID;
        public String userHeadImg;
        public String userNickname;
        public String message;
        public int state;
        public String date;
        public String content;
        public String type;
        public String location;
        /**
         * Here list is a single UserBean, not a collection, unlike HomePageBean.list.
         */
        public UserBean list;
    }

    public class HomePageBean {
        public String message;
        public int state;
        public String logo;
        public int id;
        public String name;
        public String loveMembers;
        /**
         * users and list are separate lists of the same UserBean type, and each is filled
         * independently.
         */
        public List<UserBean> users;
        public String info;
        public String address;
        public String recommended;
        /**
         * carouselImg sits inside the page record, apart from the top-level imgurl list.
         */
        public List<String> carouselImg;
        public List<UserBean> list;
        public String date;
        public String type;
        public String content;
        public String location;
        public String userLoveID;
        public String userNickname;
        public String comment;
        public String commentatorLoveID;
        public String commentatorNickname;
        public String trendsId;
        public String commentId;

    }

    public class UserBean {
        /**
         * Counts and flags such as fans, attention, grade, type and the confirm values are ints;
         * everything else here is text or a list.
         */
        public int fans;
        public int id;
        public String creator;
        public String age;
        public String loveID;
        public String sex;
        public String glamourValue;
        public String degree;
        public String height;
        public String houseImg;
        public String nickname;
        public String phone;
        public String birthday;
        public String password;
        public String createDate;
        public String headImg;
        public String company;
        public String twoCodeImg;
        public String declaration;
        public String livelocality;
        public String marriage;
        public String income;
        public String workImg;
        public String recommended;
        public String identityImg;
        public String lastModifyDate;
        public String degreeImg;
        public String carImg;
        /**
         * photos and userPhotos are separate String lists, and neither is derived from the other.
         */
        public List<String> photos;
        public int identityConfirm;
        public int houseConfirm;
        public int carConfirm;
        public String phoneCode;
        public int degreeConfirm;
        public int workConfirm;
        public String img;
        public String describe;
        public String createTime;
        public String describes;
        public int attention;
        public String palAge;
        public String palHeight;
        public String palLivelocality;
        public int grade;
        public int type;
        public String errorCode;
        public List<Gift> gifts;
        /**
         * This list holds Company records, so its element type differs from HomePageBean.list.
         */
        public List<Company> list;
        public List<String> userPhotos;
        public String likeLoveID;
        public String likeNickname;
        public String likeHeadImg;
        public String likes;
        public int state;
        public String message;
        public String trendsId;
        public String content;
        public String trends;
        public String name;

    }

    public class Company {
        public String name;
        public String loveMembers;
        public String info;
        public String logo;
        public String recommended;
        public String id;
        public String address;
    }

    public class Gift {
        public String num;
        public String name;
        public String img;
    }
}
