/*
 * Two path helpers: one makes sure a directory exists, the other maps a Uri to a file path where
 * it can.
 */
package com.android.dbxd.building.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 目录不存在就创建，返回同一路径
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        // mkdirs also creates any missing parents, for example a/b/c when only a exists.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * file: 和无 scheme 的 Uri 直接取路径；content: 的 Uri 从媒体库查 DATA 列，查不到返回 null
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Any other scheme, such as http, skips the query and returns null, as does a null cursor
        // or a query with no row.
        if ("content".equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }
}
