/*
 * Starts the system camera to save a photo at a timestamped path in the app's camera folder, then
 * reports that path if the file exists. The constructor stores the activity in a static field that
 * getPicFromCamera uses, so an instance must be created first. The chosen path is kept in a static
 * field that resultFromCamera reads once the camera returns.
 */
package com.android.dbxd.building.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Camera照相机功能
 */
public class GetPicture {
	private static String camearPathTemp;// 新添加的文件地址

	private static Activity activity;

	public GetPicture(Activity activity) {
		GetPicture.activity = activity;
	}

	/**
	 * 生成图片，调取照相机程序
	 * 
	 * @param REQUESTCODE
	 *            拍摄结果的请求码
	 */
	public static void getPicFromCamera(int REQUESTCODE) {
		// Any exception, such as a missing activity, is swallowed, so the camera just doesn't open
		// and the caller is not told.
		try {
			// 在/p2pfinanc建立File
			isFileExists();
			// 用于CAMERA拍照返回保存的形参
			camearPathTemp = ConstantsSDPath.APP_IMAGE_SD_PATH
					+ DateFormat.format("yyyyMMddhhmmss",
							Calendar.getInstance(Locale.CHINA)) + ".jpg";

			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the image straight to this file, which is why resultFromCamera
			// checks the path instead of reading returned data.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(camearPathTemp)));

			activity.startActivityForResult(cameraIntent, REQUESTCODE);
		} catch (Exception e) {
		}

	}

	/**
	 * 调取系统相机 返回的图片地址
	 * 
	 * @return 返回生成的图片地址
	 */
	public String resultFromCamera() {
		// 如果文件不存在则返回空字符串
		if (camearPathTemp == null) {
			return "";
		}
		File file = new File(camearPathTemp);
		// The path is set before the camera starts, so a missing file means the camera saved
		// nothing and "" is returned.
		if (!file.exists()) {
			return "";
		}
		return camearPathTemp;
	}

	// 图片存放文件夹
	private static File fileImagePath = new File(
			ConstantsSDPath.APP_IMAGE_SD_PATH);

	/**
	 * Creates the camera folder and any missing parent folders; the mkdirs result is not checked.
	 */
	private static void isFileExists() {
		if (!fileImagePath.exists()) {
			fileImagePath.mkdirs();
		}
	}
}
