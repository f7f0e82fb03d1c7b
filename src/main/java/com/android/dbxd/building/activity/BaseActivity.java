/*
 * Gives every screen the same start-up order: setContentView with getLayoutId, then ButterKnife
 * binding, then initDatas, then configViews, which does nothing unless a subclass overrides it. It
 * also keeps one lazily created progress dialog that showWaitDialog and closeWaitDialog share.
 */
package com.android.dbxd.building.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Activity 基类：设置布局、绑定 ButterKnife，然后依次调用 initDatas()、configViews()
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Set before initDatas, so subclasses can use mContext there; it is this activity.
        mContext = this;
        // Views are bound before initDatas, which may already use them.
        ButterKnife.bind(this);
        initDatas();
        configViews();
    }

    public abstract int getLayoutId();

    public abstract void initDatas();

    public void configViews() {
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //等待框
    public void showWaitDialog() {
        if (waitDialog == null) {
            // The dialog is built on the first call and reused afterwards, so the message is set
            // only once.
            waitDialog = new ProgressDialog(mContext);
            waitDialog.setMessage("加载中...");
        }
        waitDialog.show();
    }

    public void closeWaitDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
