/*
 * Fills the title bar and the version line during initDatas and wires the back button. The version
 * text is "版本 " followed by whatever UiUtils.packageCode returns for this context.
 */
package com.android.dbxd.building.activity;

import android.view.View;
import android.widget.TextView;

import com.android.dbxd.building.utils.UiUtils;

/**
 * 关于我们: the app's name and the version the My tab shows.
 */
public class AboutWeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_we;
    }

    @Override
    public void initDatas() {
        ((TextView) findViewById(R.id.topbar_textview_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + UiUtils.packageCode(this));
        findViewById(R.id.topbar_button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the screen and sets no result, so the caller receives
                // RESULT_CANCELED.
                finish();
            }
        });
    }
}
