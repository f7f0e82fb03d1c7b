/*
 * Lets the user pick one of two registration roles or return to login. Each role button stores its
 * code through SharedPreferanceUtils.setLook and then opens ResiterActivity with the same code in
 * the "typecode" extra; the third button simply opens LoginActivity.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.dbxd.building.shared.SharedPreferanceUtils;

public class RegisterSelectActivity extends BaseActivity implements View.OnClickListener {
    private TextView btn_zhaopin;
    private TextView btn_lookjob;
    private TextView bt_bancklogin;
    /**
     * Role code last chosen on this screen: "2" from btn_zhaopin, "1" from bt_lookfor_job, and
     * null until one of them is tapped.
     */
    private String typeCode;
    private SharedPreferanceUtils sharedPreferanceUtils;

    @Override
    public void initDatas() {
        // initView must run before addListner, because the listeners are attached to the views
        // that initView looks up.
        initView();
        addListner();
    }

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_select;
    }

    private void addListner() {
        btn_zhaopin.setOnClickListener(this);
        btn_lookjob.setOnClickListener(this);
        bt_bancklogin.setOnClickListener(this);
    }

    private void initView() {
        btn_zhaopin = (TextView) findViewById(R.id.btn_zhaopin);
        btn_lookjob = (TextView) findViewById(R.id.bt_lookfor_job);
        bt_bancklogin = (TextView) findViewById(R.id.bt_banck_login);
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_zhaopin:
                // The same code is written to shared preferences and passed as the intent extra,
                // so the stored value and the extra always agree after a tap.
                typeCode = "2";
                sharedPreferanceUtils.setLook(typeCode);
                startActivity(new Intent(this, ResiterActivity.class).putExtra("typecode", typeCode));
                break;
            case R.id.bt_lookfor_job:
                typeCode = "1";
                sharedPreferanceUtils.setLook(typeCode);
                startActivity(new Intent(this, ResiterActivity.class).putExtra("typecode", typeCode));
                break;
            case R.id.bt_banck_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            default:
                break;
        }
    }

}
