/*
 * Holds a status code, message text and a list of activity summaries with name, venue, time, image
 * and per-sex headcounts.
 */
package com.obbero.bean;

import java.util.List;

public class ActionListBean {
    public int state;
    public String message;
    public List<ActionBean> list;//活动列表

    public class ActionBean {
        public int id;
        public String name;
        public String locale;
        public String time;
        public String img;
        public int womanSum;
        public int manSum;
    }

}
