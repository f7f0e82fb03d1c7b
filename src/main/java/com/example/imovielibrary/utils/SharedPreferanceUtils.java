/*
 * Keeps app settings and user data in Android SharedPreferences: the login token, user id, type
 * code, mobile number and the fields of a resume entry. The store and its editor are static, so
 * every instance and both static methods share whichever store was opened last. Each constructor
 * given a non-null context reopens "qinqinlicai.shared", while initSharedData opens
 * SHARED_LOCAL_NAME only when no store is open yet. A constructor or initSharedData must run
 * before any other call, or the static fields are still null. Each setter writes one key and
 * commits at once, and each getter returns "" for an absent key.
 */
package com.example.imovielibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferanceUtils {
	/**
	 * Static and volatile, so a store opened by one instance replaces the store seen by every
	 * other instance and by the static methods.
	 */
	private volatile static SharedPreferences sharedPreferences;

	private volatile static SharedPreferences.Editor editor;

	private String shared_preferences_flag = null;
    private int openCount = 0;
    private static final String NOANNOUNCEMENT_COUNTS = "NoAnnouncementCounts";
    private static final String SHARED_LOCAL_NAME = "SHARED_LOCAL_NAME";
    private static final String SHARED_DATA_LOGIN_FLAG = "SHARED_DATA_LOGIN_FLAG";
    private static final String SHARED_DATA_FINISH_FLAG = "SHARED_DATA_FINISH_FLAG";
    private static final String SHARED_JOB = "SHARED_DJOB";
    private static final String SHARED_ISJUMPTO_TARGET_ACTIVITY = "SHARED_ISJUMPTO_TARGET_ACTIVITY";
    private static final String USER_JOB_PROFESSION = "user_job_profession";


	public SharedPreferanceUtils(Context context) {
		// With a null context the static fields keep their earlier values, which are null if
		// nothing has opened a store yet.
		if (context!=null) {
		sharedPreferences = context.getSharedPreferences(
				"qinqinlicai.shared", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		}
	}

    // Lazily opens the SHARED_LOCAL_NAME store if no store has been opened yet
    public static void initSharedData(Context c) {
        // The unsynchronized check skips the lock once a store exists, and volatile ensures that
        // read sees a fully set reference. The second check stops two threads that both passed the
        // first from each opening a store.
        if (sharedPreferences == null) {
            synchronized (SharedPreferanceUtils.class) {
                if (sharedPreferences == null)
                    sharedPreferences = c.getSharedPreferences(
                            SHARED_LOCAL_NAME, Context.MODE_PRIVATE);
                // Runs inside the same lock, so a store opened here always gets its editor before
                // the lock is released.
                if (editor == null) {
                    editor = sharedPreferences.edit();
                }
            }

        }
    }

	public SharedPreferanceUtils(String shared_preferences_flag, Context context) {
		this(context);
		this.shared_preferences_flag = shared_preferences_flag;
		if (context!=null) {
			sharedPreferences = context.getSharedPreferences(
					"qinqinlicai.shared", Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
	}

	// Stores the jump target flag together with the login and finish flags
    public static void setJumpInfo(boolean isJumpTo, int loginFlag, int finishFlag) {
        // Locks on the shared editor, so this throws NullPointerException if no store has been
        // opened yet. All three values are written in a single commit.
        synchronized (editor) {
            editor.putBoolean(SHARED_ISJUMPTO_TARGET_ACTIVITY, isJumpTo);
            editor.putInt(SHARED_DATA_LOGIN_FLAG, loginFlag);
            editor.putInt(SHARED_DATA_FINISH_FLAG, finishFlag);
            editor.commit();
        }

    }
	/**
	 * 清空哦
	 */
	public void setClear(){
		// Removes every key in the currently open store, including the token and user id, and
		// commits at once.
		editor.clear();
		editor.commit();
	}
    //登陆
    //TOKEN
	public void setUserToken(String str) {
		// The token is saved under a key with the same text as the store's file name.
		editor.putString("qinqinlicai.shared", str);
		editor.commit();
	}

	public String getUserToken() {
		// Returns "" both when no token was saved and when an empty token was saved, so callers
		// cannot tell the two cases apart.
		return sharedPreferences.getString("qinqinlicai.shared", "");
	}
    //用户id
	public void setUserId(String str) {
		editor.putString("zhucaiguanjia.id", str);
		editor.commit();
	}

	public String getUserId() {
		return sharedPreferences.getString("zhucaiguanjia.id", "");
	}
    //点击号
	public void setCheckCount(String str) {
		editor.putString("click_acount", str);
		editor.commit();
	}

	public String getCheckCount() {
		return sharedPreferences.getString("click_acount", "");
	}
    //用户类型
	public void setUserType(String str) {
		// Uses the same "type_code" key as setTypeCode, so each overwrites the other. For example,
		// setUserType("2") followed by getTypeCode() returns "2".
		editor.putString("type_code", str);
		editor.commit();
	}

	public String getUserType() {
		return sharedPreferences.getString("type_code", "");
	}
	//类型码
	public void setTypeCode(String str) {
		editor.putString("type_code", str);
		editor.commit();
	}

	public String getTypeCode() {
		return sharedPreferences.getString("type_code", "");
	}

	//内容
	public void setNeiRong(String str) {
		editor.putString("neirong", str);
		editor.commit();
	}

	public String getNeiRong() {
		return sharedPreferences.getString("neirong", "");
	}

	//手机号码
	public void setMobile(String str) {
		editor.putString("debangxinda.mibilenumber", str);
		editor.commit();
	}

	public String getMobile() {
		return sharedPreferences.getString("debangxinda.mibilenumber", "");
	}
	//查看
	public void setLook(String str) {
		editor.putString("xunze", str);
		editor.commit();
	}
	public String getLook() {
		return sharedPreferences.getString("xunze", "");
	}

    //公司名称
	public void setCompaneyName(String str) {
		editor.putString("companey_name", str);
		editor.commit();
	}

	public String getCompaneyName() {
		return sharedPreferences.getString("companey_name", "");
	}
    //开始时间
	public void setStartTime(String str) {
		// This setter and the resume setters below each write their own "resume_" key. The
		// matching getters return "" until a value has been saved.
		editor.putString("resume_start_time", str);
		editor.commit();
	}

	public String getStartTime() {
		return sharedPreferences.getString("resume_start_time", "");
	}
    //结束时间
	public void setEndTime(String str) {
		editor.putString("resume_end_time", str);
		editor.commit();
	}
    public String getEndTime() {
		return sharedPreferences.getString("resume_end_time", "");
	}
    //公司名
	public void setCompaneyNameAddResume(String str) {
		editor.putString("resume_companey_name", str);
		editor.commit();
	}

	public String getCompaneyNameAddResume() {
		return sharedPreferences.getString("resume_companey_name", "");
	}
    //职位
	public void setAddPosition(String str) {
		editor.putString("resume_position", str);
		editor.commit();
	}
	public String getAddPosition() {
		return sharedPreferences.getString("resume_position", "");
	}
    //业绩
	public void setAddYeji(String str) {
		editor.putString("resume_yeji", str);
		editor.commit();
	}

	public String getAddYeji() {
		return sharedPreferences.getString("resume_yeji", "");
	}
}
