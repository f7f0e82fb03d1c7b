/*
 * Small UI helpers: isNull defers to MainActivity, DPtoPX scales by screen density, goLoginIntent
 * opens the login screen, and packageCode reads the version name.
 */
package com.android.dbxd.building.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dbxd.building.activity.LoginActivity;
import com.android.dbxd.building.activity.MainActivity;

/**
 * 界面相关的小工具
 */
public class UiUtils {

    /**
     * null、"" 和 "null" 都算空
     */
    public static boolean isNull(String str) {
        return MainActivity.isNull(str);
    }

    public static int DPtoPX(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //跳转登录页面
    public static void goLoginIntent(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 当前版本名，例如 "1.0"；取不到时返回 ""
     */
    public static String packageCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields "" here instead of an exception.
            return "";
        }
    }
}
