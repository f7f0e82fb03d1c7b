/*
 * Empty activity that only supplies its layout id; initDatas and configViews do nothing.
 */
package com.android.dbxd.building.activity;

public class MessageCenterActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_center_massge;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }
}
