package com.android.dbxd.building.utils;

import android.os.Environment;

import java.io.File;

/**
* 文件名：ConstantsSDPath.java
*/
public class ConstantsSDPath {
	// system path of staring device
	public static final String SD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();// 系统sd卡路径

    // p2pfinanc file path created in sd path
    public static final String APP_SD_PATH = SD_PATH + File.separator
            + "p2pfinanc" + File.separator;// app 在sd卡上产生的文件路径

	// data file path
	public static final String APP_DATA_SD_PATH = APP_SD_PATH + "data"
			+ File.separator;// sd卡数据文件存储路径
	/**
	 * Every path ends with File.separator, so a file name can be appended directly, as GetPicture
	 * does.
	 */
	public static final String APP_IMAGE_SD_PATH = APP_SD_PATH + "camera"
			+ File.separator; // app图片路径
	public static final String APP_AUDIO_SD_PATH = APP_SD_PATH + "audio"
			+ File.separator;// app 音频路径

	public static final String APP_CACHE_SD_PATH = APP_SD_PATH + "cache"
			+ File.separator; // app 应用缓存路径
}
