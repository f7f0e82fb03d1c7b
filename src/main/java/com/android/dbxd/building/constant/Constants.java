/*
 * Holds preference keys, intent keys, a request code and the two server roots as compile-time
 * constants; LoginFragment builds its login address by appending a path to API_ROOT.
 */
package com.android.dbxd.building.constant;

public class Constants {

    public static final String USER_LOOK = "xunze";
    // 基础名称
    public static final String SHARED_PREFERENCE_NAME = "qinqinlicai.shared";
    public static final String USER_TOKEN = "qinqinlicai.shared";
    public static final String TYPE_CODE = "type_code";
    // 用户ID
    public static final String USER_ID ="zhucaiguanjia.id";




    public static final String USER_MOBILE = "debangxinda.mibilenumber";
    public static final int GET_PIC_FROM_CAMERA_BACK = 0x00008888;

    public static final String  ADD_RESUME_STARTTIME = "resume_start_time";

    public static final String  ADD_RESUME_ENDTIME = "resume_end_time";

    public static final String  COMPANEY_NAME = "companey_name";

    public static final String  ADD_COMPANEY_NAME = "resume_companey_name";

    public static final String  ADD_COMPANEY_YEJI = "resume_yeji";

    public static final String  ADD_COMPANEY_POSITION = "resume_position";
    public static final String SHARED_NEIRONG = "neirong";
    public static final String FRAM_APP_CLICK_ACOUNT = "click_acount";

    /**
     * Same value as TYPE_CODE, so both names address one entry.
     */
    public static final String  TYPE_USER_CODE_TYPE = "type_code";

    /**
     * Ends without a slash, so callers append paths that begin with one, as LoginFragment does
     * with /user/login.
     */
    public static final String API_ROOT = "https://api.building.example/client";
    /**
     * Same host as API_ROOT without the /client segment.
     */
    public static final String API_ROOT_SAOMA = "https://api.building.example";
    public static final String INTENT_ZXING_CONFIG = "zxingConfig";
}
