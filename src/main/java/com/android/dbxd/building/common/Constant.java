/*
 * Holds one extra key plus action and status codes as compile-time constants; ACTION_KICK_OUT is
 * written in decimal, the rest in hex.
 */
package com.android.dbxd.building.common;

public class Constant {


    public static final String KEY_HOME_ACTION = "key_home_action";

    public static final int ACTION_BACK_TO_HOME = 0x06;
    public static final int ACTION_RESTART_APP = 0x09;
    public static final int ACTION_KICK_OUT = 10;

    public static final int STATUS_KICK_OUT = 0x01;
    public static final int STATUS_NORMAL = 0x02;
    public static final int STATUS_FORCE_KILLED = -0x01;

}
