package com.android.dbxd.building.activity;

import android.support.v4.content.FileProvider;

/**
 * 描    述：自定义文件相关Provider
 */
public class MyFileProvider extends FileProvider {
}
