/*
 * String keys for passing activity data, id and type, a shared tag string, and one fixed int.
 */
package com.obbero.constant;

public class Constant {
    //活动数据
    public static final String ACTIVITY_DATA = "act_data";
    //活动id
    public static final String ACTIVITY_ID = "activityId";
    public static final int PATH = 268435521;
    public static final String ACTIVITY_TYPE = "act_type";

    public static final String ComTag = "llkj";

}
