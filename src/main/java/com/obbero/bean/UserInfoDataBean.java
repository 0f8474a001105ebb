/*
 * Holds a status code, message text and one user profile record in ListBean, plus a separate
 * FansBean shape. Both nested classes are inner, so creating one needs an enclosing instance.
 */
package com.obbero.bean;

public class UserInfoDataBean {

    public String message;

    public int state;

    public ListBean list;


    public class FansBean {
        public String message;

        public int state;

        /**
         * Here list is a plain String, not a record or a collection.
         */
        public String list;
    }


    public class ListBean {

        public String id;

        public String nickname;

        public String phone;

        public String phoneCode;

        public String loveID;

        public String sex;

        public String birthday;

        public String password;

        public String degree;

        public String income;

        public String glamourValue;

        public String houseImg;

        public String carImg;

        public String recommended;

        public String workImg;

        public String identityImg;

        public String createDate;

        public String lastModifyDate;

        public String headImg;

        public String height;

        public String company;

        public String twoCodeImg;

        public String age;

        public String declaration;

        public String livelocality;
        public String marriage;

        public String errorCode;
        public String degreeImg;
        /**
         * attention is a String here, whereas UserListBean.UserB keeps it as an int.
         */
        public String attention;
    }
}
