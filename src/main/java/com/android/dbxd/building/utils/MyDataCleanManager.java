/*
 * Measures and empties the app's cache directories: the internal one always, and the external one
 * only while storage reports mounted. The size sums file lengths recursively and is formatted as
 * K, M or G. Clearing deletes each directory's contents but keeps the directories themselves.
 */
package com.android.dbxd.building.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * 缓存大小与清理：应用内部缓存目录和（存储卡可用时）外部缓存目录
 */
public class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can still return null here; getFolderSize treats a null
            // directory as 0 bytes.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 两个缓存目录的内容全部删掉才返回 true
     */
    public static boolean clearAllCache(Context context) {
        boolean ok = deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // &= does not short-circuit, so the external directory is still cleared when clearing
            // the internal one failed.
            ok &= deleteDir(context.getExternalCacheDir());
        }
        return ok;
    }

    public static String getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    }

    //删除目录里的内容，目录本身保留
    private static boolean deleteDir(File dir) {
        boolean ok = true;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first because File.delete fails on a directory that still has
                // entries. One failure makes ok false, but the loop goes on.
                if (file.isDirectory()) {
                    ok &= deleteDir(file);
                }
                ok &= file.delete();
            }
        }
        return ok;
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    //例如 0K、12.5K、3.2M
    private static String getFormatSize(long size) {
        // Examples: 512 bytes gives 0.5 K, so "0K"; 12800 bytes gives "12.5K"; 3355443 bytes gives
        // 3276.8 K, about 3.2 M, so "3.2M". String.format uses the default locale, so the decimal
        // mark may be a comma.
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format("%.1fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format("%.1fM", mb);
        }
        return String.format("%.1fG", mb / 1024);
    }
}
