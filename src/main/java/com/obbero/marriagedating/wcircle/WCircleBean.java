/*
 * Plain data holders for a circle post: its text, place, type and author, plus lists of images,
 * comments and likers, each nested type extending Bean with public fields and no behavior.
 */
package com.obbero.marriagedating.wcircle;

import com.zenrazo.core.Bean;

import java.util.List;

public class WCircleBean extends Bean {

    public String ctime;
    public String content;
    public String place;
    public int type;
    public WCircleUserInfo userInfo;

    public List<WCircleImageBean> images;

    public List<WCircleCommentBean> comments;

    public List<WCircleUserInfo> lauds;

    public static class WCircleUserInfo extends  Bean{
        public String uhead;
        public String uSex;
        public String uAge;
        public String unick;
        public String uRank;
        public String uLevel;
        public Object other;
    }

    public static class WCircleCommentBean extends Bean{
        public String ctime;
        public String comment;
        public String img;
        public WCircleUserInfo userInfo;
        public Object other;
        public WCircleUserInfo toWho;
    }

    /**
     * DynamicPhotoAddAdapter shows an entry whose image is null as the add-photo slot that opens
     * the album, so a placeholder can share a list with real photos.
     */
    public static class WCircleImageBean extends Bean{
        public String itime;
        public String image;
        public String info;
        public Object other;
    }

}
