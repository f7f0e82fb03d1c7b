/*
 * Stores and reads app settings in SharedPreferences through one static SharedPreferences and
 * Editor pair that every instance shares. Each constructor given a non-null context replaces that
 * pair with the file named "qinqinlicai.shared". initSharedData instead opens the file named by
 * SHARED_LOCAL_NAME, but only when nothing is set yet, so the file in use depends on which of them
 * ran first. Each setter puts one key and commits at once, and each getter returns an empty string
 * when its key is absent. A constructor or initSharedData must run before any other method, since
 * they all work on the static fields.
 */
package com.android.dbxd.building.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 更便捷的访问SharedPreferences
 * 文件名：SharedPreferanceUtils.java
 */
public class SharedPreferanceUtils {
    /**
     * volatile lets the unlocked null test in initSharedData see a value another thread published.
     */
    private static volatile SharedPreferences sharedPreferences;
    private static volatile SharedPreferences.Editor editor;
    private int openCount = 0;
    private String shared_preferences_flag = null;
    /**
     * 登陆页面的flag
     */
    private static final String SHARED_DATA_LOGIN_FLAG = "SHARED_DATA_LOGIN_FLAG";
    /**
     * 登陆跳转到目标Activity后结束当前页面
     */
    private static final String SHARED_DATA_FINISH_FLAG = "SHARED_DATA_FINISH_FLAG";
    /**
     * 登陆页面登陆成功后是否需要跳转到目标页面
     */
    private static final String SHARED_ISJUMPTO_TARGET_ACTIVITY = "SHARED_ISJUMPTO_TARGET_ACTIVITY";
    //项目中SHARED_LOCAL_FILE文件名
    private static final String SHARED_LOCAL_NAME = "SHARED_LOCAL_NAME";
    private static final String NOANNOUNCEMENT_COUNTS = "NoAnnouncementCounts";
    private static final String USER_JOB_PROFESSION = "user_job_profession";
    private static final String SHARED_JOB = "SHARED_DJOB";

    /**
     * Sets up the shared pair through the one-argument constructor, then keeps the flag on this
     * instance; with a null context the static fields keep whatever they already held.
     */
    public SharedPreferanceUtils(String shared_preferences_flag, Context context) {
        this(context);
        this.shared_preferences_flag = shared_preferences_flag;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("qinqinlicai.shared", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    public SharedPreferanceUtils(Context context) {
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("qinqinlicai.shared", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    /**
     * 初始化信息
     *
     * @param applicationContext
     */
    public static void initSharedData(Context applicationContext) {
        // Double-checked locking: the outer test skips the lock once a file is open, and the inner
        // test stops two threads that both passed it from opening twice.
        if (sharedPreferences == null) {
            synchronized (SharedPreferanceUtils.class) {
                if (sharedPreferences == null) {
                    sharedPreferences = applicationContext.getSharedPreferences(SHARED_LOCAL_NAME,
                            Context.MODE_PRIVATE);
                }
                // Reached only when the outer test found no preferences; if another thread filled
                // both fields meanwhile, its editor is kept.
                if (editor == null) {
                    editor = sharedPreferences.edit();
                }
            }
        }
    }

    /**
     * 用于设置各类信息
     *
     * @param isJump      是否跳转到目标页面
     * @param targetFlag  进入登陆页面的标示符,用于区别登陆成功后进入的哪一个页面
     * @param needfinisth 是否需要关闭登陆页面
     */
    public static void setJumpInfo(boolean isJump, int targetFlag, int needfinisth) {
        // Locks on the shared editor so two setJumpInfo calls cannot mix their three values before
        // commit; editor must already have been set by initSharedData or a constructor.
        synchronized (editor) {
            editor.putBoolean(SHARED_ISJUMPTO_TARGET_ACTIVITY, isJump);
            editor.putInt(SHARED_DATA_LOGIN_FLAG, targetFlag);
            editor.putInt(SHARED_DATA_FINISH_FLAG, needfinisth);
            editor.commit();
        }
    }

    /**
     * Removes every key in the current file, including those written by setJumpInfo, then commits.
     */
    public void setClear() {
        editor.clear();
        editor.commit();
    }

    //设置保留用户userToken
    public void setUserToken(String userToken) {
        // The token is kept under a key equal to the preferences file name.
        editor.putString("qinqinlicai.shared", userToken);
        editor.commit();
    }
    //得到保留用户userToken
    public String getUserToken() {
        // Returns "" when no token was saved, so callers test for empty rather than null.
        return sharedPreferences.getString("qinqinlicai.shared", "");
    }


    //设置保留用户id
    public void setUserId(String userId) {
        editor.putString("zhucaiguanjia.id", userId);
        editor.commit();
    }
    //得到保留用户id

    public String getUserId() {
        return sharedPreferences.getString("zhucaiguanjia.id", "");

    }

    //设置点击次数
    public void setCheckCount(String checkCount) {
        // The count is stored as a string, so callers convert it themselves.
        editor.putString("click_acount", checkCount);
        editor.commit();
    }
    //得到点击次数
    public String getCheckCount() {
        return sharedPreferences.getString("click_acount", "");

    }

    //设置用户类型
    public void setUserType(String userType) {
        // Uses the same "type_code" key as setTypeCode, so the two setters overwrite each other
        // and both getters return whichever value was written last.
        editor.putString("type_code", userType);
        editor.commit();
    }
    //得到用户类型
    public String getUserType() {
        return sharedPreferences.getString("type_code", "");

    }

        //设置用户类型
    public void setTypeCode(String typeCode) {
        editor.putString("type_code", typeCode);
        editor.commit();
    }
    //得到用户类型
    public String getTypeCode() {
        return sharedPreferences.getString("type_code", "");

    }

    //设置内容
    public void setNeiRong(String neiRong) {
        editor.putString("neirong", neiRong);
        editor.commit();
    }
    //得到内容
    public String getNeiRong() {
        return sharedPreferences.getString("neirong", "");
    }

    public void setMobile(String mibile) {
        editor.putString("debangxinda.mibilenumber", mibile);
        editor.commit();
    }

    public String getMobile() {
        return sharedPreferences.getString("debangxinda.mibilenumber", "");
    }

    // 设置协议浏览记录
    public void setLook(String checkLook) {
        editor.putString("xunze", checkLook);
        editor.commit();
    }
    //获取协议浏览记录
    public String getLook() {
        return sharedPreferences.getString("xunze", "");
    }

    //设置公司名称
    public void setCompaneyName(String companeyName) {
        editor.putString("companey_name", companeyName);
        editor.commit();
    }

    //得到公司名称
    public String getCompaneyName() {
        return sharedPreferences.getString("companey_name", "");
    }

    //设置开始日期
    public void setStartTime(String startTime) {
        editor.putString("resume_start_time", startTime);
        editor.commit();
    }
    //得到开始日期
    public String getStartTime() {
        return sharedPreferences.getString("resume_start_time", "");
    }

    //设置结束日期
    public void setEndTime(String endTime) {
        editor.putString("resume_end_time", endTime);
        editor.commit();
    }
    //得到结束日期
    public String getEndTime() {
        return sharedPreferences.getString("resume_end_time", "");
    }

    /**
     * Kept under "resume_companey_name", apart from the key setCompaneyName uses, so the two
     * company names don't overwrite each other.
     */
    public void setCompaneyNameAddResume(String addCompanyName) {
        editor.putString("resume_companey_name", addCompanyName);
        editor.commit();
    }

    public String getCompaneyNameAddResume() {
        return sharedPreferences.getString("resume_companey_name", "");
    }

    public void setAddPosition(String addPosition) {
        editor.putString("resume_position", addPosition);
        editor.commit();
    }

    public String getAddPosition() {
        return sharedPreferences.getString("resume_position", "");
    }

    //设置业绩
    public void setAddYeji(String addYeji) {
        editor.putString("resume_yeji", addYeji);
        editor.commit();
    }

    //得到业绩
    public String getAddYeji() {
        // Like every getter here, returns "" rather than null when the value was never set or
        // after setClear.
        return sharedPreferences.getString("resume_yeji", "");
    }

}
