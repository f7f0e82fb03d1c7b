/*
 * Sets the title bar text and lets the back button close the screen. Nothing here fills in the
 * agreement text, so that is left to the layout.
 */
package com.android.dbxd.building.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 用户协议: the agreement the register screen asks the user to accept.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initDatas() {
        ((TextView) findViewById(R.id.topbar_textview_title)).setText("用户协议");
        findViewById(R.id.topbar_button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the screen that opened this one, with no result set.
                finish();
            }
        });
    }
}
