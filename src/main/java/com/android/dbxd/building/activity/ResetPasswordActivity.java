/*
 * Collects a new password twice and posts it together with the user id handed in by the caller.
 * onClick validates the two fields in a fixed order and stops at the first failure with a toast.
 * Only when every check passes does it call resetPassword. On a 200 reply, resetPassword opens
 * MainActivity with a "reset_password" extra set to "reset". uid_forget is read from the starting
 * intent in initData and stays null if that extra is absent.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dbxd.building.bean.ResetNext;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.utils.ValidateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView to_bt_back;
    private Button btn_next;
    /**
     * Read from the "uid_forget" extra and sent as the "id" parameter.
     */
    private String uid_forget;
    private String newPassword;
    /**
     * Holds the repeated entry; this is the value actually posted, and it equals newPassword once
     * the checks have passed.
     */
    private String resetPassword;
    private EditText new_password;
    private EditText new_reset_password;

    @Override
    public void initDatas() {
        initView();
        addListner();
        initData();
    }

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_reset_password;
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            uid_forget = intent.getStringExtra("uid_forget");
        }
    }

    private void addListner() {
        to_bt_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    private void initView() {
        to_bt_back = ((TextView) findViewById(R.id.topbar_button_back));
        btn_next = ((Button) findViewById(R.id.btn_next));
        TextView viewById = (TextView) findViewById(R.id.topbar_textview_title);
        viewById.setText("重置密码");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_button_back:
                finish();
                break;
            case R.id.btn_next:
                // The fields are looked up on each tap rather than in initView, so their current
                // text is read every time.
                new_password = ((EditText) findViewById(R.id.et_put_new_password));
                newPassword = new_password.getText().toString().trim();

                new_reset_password = ((EditText) findViewById(R.id.et_put_reset_new_password));
                resetPassword = new_reset_password.getText().toString().trim();


                // Checks run in this order: empty new password, format rule from
                // ValidateUtils.isPassword, empty repeat, then mismatch. An empty repeat field is
                // therefore reported before any mismatch, and a badly formatted first entry before
                // either.
                if (TextUtils.isEmpty(newPassword)) {
                    showShortToast("请输入新密码");
                    return;
                } else if (!ValidateUtils.isPassword(newPassword)) {
                    showShortToast("请输入正确格式的密码！");
                    return;
                } else if (TextUtils.isEmpty(resetPassword)) {
                    showShortToast("请重复输入新密码");
                    return;
                } else if (!resetPassword.equals(newPassword)) {
                    showShortToast("两次密码不一致");
                    return;
                }
                // Every failing branch returns, so reaching this line means both entries are
                // non-empty, equal and accepted by isPassword.
                resetPassword();
                break;

            default:
                break;
        }
    }

    private void resetPassword() {
        // Both the read and connect timeouts are 10000 ms; a timeout or other failure lands in
        // onError and shows the no-network string.
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/user/resetpasst")
                .addParams("id", uid_forget)
                .addParams("password", resetPassword)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<ResetNext>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showShortToast(getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(ResetNext response, int id) {
                        // Success needs a non-null body with code 200. Any other code shows the
                        // server's message, and a null body falls back to the no-network string.
                        if (response != null && 200 == response.getCode()) {

                            startActivity(new Intent(ResetPasswordActivity.this, MainActivity.class).putExtra("reset_password", "reset"));
                            showShortToast("提交成功");
                        } else {
                            showShortToast(response != null ? response.getMessage() : getString(R.string.no_net));
                        }
                    }
                });

    }
}
