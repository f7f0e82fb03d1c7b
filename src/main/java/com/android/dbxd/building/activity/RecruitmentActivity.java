/*
 * Shows the enterprise-information layout with its title set to 企业资料 and a back button that closes
 * the screen. It loads no data.
 */
package com.android.dbxd.building.activity;

import android.view.View;
import android.widget.TextView;

public class RecruitmentActivity extends BaseActivity implements View.OnClickListener {
    private TextView to_bt_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_information;
    }

    @Override
    public void initDatas() {
        initView();
        addListner();
    }

    @Override
    public void configViews() {

    }

    private void addListner() {
        to_bt_back.setOnClickListener(this);
    }

    private void initView() {
        to_bt_back = (TextView) findViewById(R.id.topbar_button_back);
        TextView topbar_textview_title = (TextView) findViewById(R.id.topbar_textview_title);
        topbar_textview_title.setText("企业资料");
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view with a click action here.
        switch (view.getId()) {

            case R.id.topbar_button_back:
                finish();
                break;
        }

    }
}
