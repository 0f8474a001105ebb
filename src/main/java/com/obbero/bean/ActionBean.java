/*
 * Holds a status code, message text and one nested activity record.
 */
package com.obbero.bean;

import com.obbero.marriagedating.bean.SquareBean;

/**
 * 活动实体类
 *
 */
public class ActionBean {
    public int state;

    public String message;

    public SquareBean list;// 活动信息

}
