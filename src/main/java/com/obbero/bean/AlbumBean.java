/*
 * Holds a status code, message text and a list of album photo records, each with owner, image and
 * date.
 */
package com.obbero.bean;

import java.util.List;

public class AlbumBean {

    public int state;

    public String message;

    public List<PhotoBean> list;//相册照片列表

    public class PhotoBean {

        public int id;

        public String loveID;

        public String img;

        public String date;
    }


}
