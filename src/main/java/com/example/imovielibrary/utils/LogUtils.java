package com.example.imovielibrary.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    //msg 为 null 时打印 "null"
    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
