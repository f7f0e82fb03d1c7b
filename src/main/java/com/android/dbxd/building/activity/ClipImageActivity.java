/*
 * Crops the picked image to its centred square and returns it as a JPEG file. initDatas decodes
 * the image from the intent's data Uri and keeps the square in clip, which onClick writes out when
 * OK is pressed. Every button ends in finish except a failed save, which returns early and leaves
 * the screen open.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪头像: shows the centre square of the image in the intent's data; OK writes that square to a
 * JPEG in the cache folder and returns its Uri.fromFile as the result data with RESULT_OK. Back or
 * cancel returns RESULT_CANCELED.
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private Bitmap clip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initDatas() {
        ((TextView) findViewById(R.id.topbar_textview_title)).setText("裁剪头像");
        findViewById(R.id.topbar_button_back).setOnClickListener(this);
        findViewById(R.id.btn_clip_cancel).setOnClickListener(this);
        findViewById(R.id.btn_clip_ok).setOnClickListener(this);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap source = BitmapFactory.decodeStream(in);
            // The side is the shorter edge. For a 1200×800 image, side is 800 and the crop starts
            // at x (1200-800)/2 = 200, y 0.
            int side = Math.min(source.getWidth(), source.getHeight());
            clip = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(clip);
        } catch (Exception e) {
            // Any failure lands here and the screen closes with the default RESULT_CANCELED.
            // Examples are a null data Uri, an unreadable stream, or decodeStream returning null
            // for bytes that are not an image, which throws at getWidth.
            showShortToast("图片读取失败");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clip_ok) {
            // The millisecond timestamp gives each save its own name. Nothing here deletes older
            // files.
            File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90 out of 100.
                clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                showShortToast("图片保存失败");
                return;
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        finish();
    }
}
