/*
 * Edits one block of text, titled as a company introduction or a job description depending on the
 * "type" extra, and prefilled from the "etNeirong" extra. Saving returns the trimmed text to the
 * caller as the "etNeirong" result extra, stores it through SharedPreferanceUtils and closes the
 * screen. The soft keyboard opens on its own shortly after the screen appears.
 */
package com.android.dbxd.building.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.UiUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述: 岗位描述
 */

public class IntroductionActivity extends BaseActivity implements View.OnClickListener {

    private TextView topbar_button_back;
    private EditText et_neirong;
    private Button btn_save;
    private String job_desc;
    private String etNeirong;
    private SharedPreferanceUtils sharedPreferanceUtils;


    @Override
    public int getLayoutId() {
        return R.layout.activity_introduction;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        // Read before initView, but put into the field only after initView has found et_neirong.
        job_desc = getIntent().getStringExtra("etNeirong");
        initView();
        addListner();
        if (!UiUtils.isNull(job_desc)){
            et_neirong.setText(job_desc);
        }
    }

    private void addListner() {
        topbar_button_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);

    }

    private void initView() {
        TextView view = (TextView) findViewById(R.id.topbar_textview_title);

        // A "type" of "2" gives the job description title; any other value, or no extra at all,
        // gives the company introduction title.
        if (getIntent().getStringExtra("type") != null){
            if (getIntent().getStringExtra("type").equals("2")){
                view.setText("职位描述");
            }else {
                view.setText("公司简介");
            }
        }else {
            view.setText("公司简介");
        }

        topbar_button_back = (TextView) findViewById(R.id.topbar_button_back);
        et_neirong = (EditText) findViewById(R.id.et_neirong);
        btn_save = (Button) findViewById(R.id.btn_save);

        //打开页面自动弹出输入法
        et_neirong.setFocusable(true);
        et_neirong.requestFocus();
        et_neirong.setFocusableInTouchMode(true);
        // The 500 ms delay gives the window time to attach before the keyboard is requested; the
        // Timer runs this task on a background thread.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_neirong.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_neirong, 0);

            }
        }, 500);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_button_back:
                finish();
                break;
            case R.id.btn_save:
                // The intent names PostRecruitmentActivity, but setResult hands it to whichever
                // activity started this one for a result.
                etNeirong = et_neirong.getText().toString().trim();
                Intent intent = new Intent(IntroductionActivity.this,PostRecruitmentActivity.class);
                intent.putExtra("etNeirong",etNeirong);
                setResult(RESULT_OK,intent);
                //存储发布过的数据
                sharedPreferanceUtils = new SharedPreferanceUtils(this);
                sharedPreferanceUtils.setNeiRong(etNeirong);

                finish();
                break;
        }
    }

}
