/*
 * Holds a status code, message text and one partner-criteria record; every criterion, including
 * height, age and income, is kept as a String.
 */
package com.obbero.bean;

public class ConditionBean {

    public String message;

    public int state;

    public ConditionList list;

    public class ConditionList {

        public String id;

        public String loveID;

        public String height;

        public String age;

        public String livelocality;

        public String marriage;

        public String income;

        public String degree;

    }


}
