/*
 * Lets a user reset a forgotten password by phone number. Tapping the code link checks the number
 * and posts it to the SMS endpoint. Tapping next checks all four inputs and posts them to the
 * reset endpoint. onClick copies the inputs into fields that the two request methods then read, so
 * those fields must be filled before either request is sent. A successful SMS reply starts a
 * 60-second countdown that keeps the code link disabled, and onDestroy cancels it; a successful
 * reset closes the screen, a server failure shows the server's message, and a transport error
 * shows the no-network toast.
 */
package com.android.dbxd.building.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dbxd.building.bean.MsgCode;
import com.android.dbxd.building.bean.ResetNext;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.utils.ValidateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 描述: 忘记密码
 */

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * msg_Code is the tappable code link; the countdown timer also changes its text and enabled
     * state.
     */
    private TextView msg_Code, to_bt_back;
    private EditText et_phoneNumber, etCode, etPassword, etRepassword;
    /**
     * Created only after a successful SMS reply, so it stays null until then; onDestroy and
     * onFinish test for that.
     */
    private MyCountDownTimer1 mCDT;
    private Button btn_next;

    /**
     * Set from the inputs in onClick and read later by getMsgCode and getSkipNext when they build
     * their requests.
     */
    private String trim_phonenumber;
    private String uid;
    private String msgCode, password, repassword;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initView();
        addListner();
    }

    private void addListner() {
        to_bt_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        msg_Code.setOnClickListener(this);
    }

    private void initView() {
        to_bt_back = (TextView) findViewById(R.id.topbar_button_back);
        btn_next = (Button) findViewById(R.id.btn_next1);
        TextView title = (TextView) findViewById(R.id.topbar_textview_title);
        title.setText("忘记密码");

        msg_Code = (TextView) findViewById(R.id.rgist_sms_smscode_network);

        et_phoneNumber = (EditText) findViewById(R.id.et_phone_number);

        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        etRepassword = (EditText) findViewById(R.id.et_repassword);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_button_back:
                finish();
                break;

            case R.id.rgist_sms_smscode_network:
                // The phone field is looked up again here before its text is read.
                et_phoneNumber = (EditText) findViewById(R.id.et_phone_number);
                trim_phonenumber = et_phoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(trim_phonenumber)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "请输入手机号");
                } else {
                    boolean mobile = ValidateUtils.isMobile(trim_phonenumber);
                    if (!mobile) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确的手机号码！");
                        // Returning leaves onClick without sending any request.
                        return;
                    }
                    getMsgCode();
                }
                break;

            case R.id.btn_next1:
                // The checks run in this order: empty phone, invalid phone, empty code, empty
                // password, empty repeated password. The first one that fails shows its toast and
                // no request is sent.
                trim_phonenumber = et_phoneNumber.getText().toString().trim();
                msgCode = etCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                repassword = etRepassword.getText().toString().trim();
                if (TextUtils.isEmpty(trim_phonenumber)) {
                    ToastUtils.showToast(ForgetPasswordActivity.this, "手机号不能为空");
                } else {
                    boolean mobile = ValidateUtils.isMobile(trim_phonenumber);
                    if (!mobile) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确的手机号码！");
                        return;
                    }

                    if (TextUtils.isEmpty(msgCode)) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, "验证码不能为空");
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, "密码不能为空");
                    } else if (TextUtils.isEmpty(repassword)) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, "再次输入密码不能为空");
                    } else {
                        // Only the length is checked here, so "12345" is rejected while "1234" is
                        // sent on and the server decides whether it is correct.
                        boolean equals = (msgCode.length() == 4);
                        if (!equals) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, "请输入正确的验证码！");
                            return;
                        }
                        getSkipNext();
                    }

                }

                break;
        }
    }

    /**
     * 验证通过回调
     */
    private void getSkipNext() {
        // Posts the mobile number, the code and both passwords with 10-second read and connect
        // timeouts, and JsonGenericsSerializator turns the body into ResetNext.
        OkHttpUtils
                .post()
                .url("https://api.example/client/user/resetpass")
                .addParams("mobile", trim_phonenumber)
                .addParams("code", msgCode)
                .addParams("password", password)
                .addParams("repassword", repassword)
                .build()
                .readTimeOut(10000L)
                .connTimeOut(10000L)
                .execute(new GenericsCallback<ResetNext>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(ResetNext response, int id) {
                        // Code 200 closes the screen and returns to the caller; a null response
                        // shows nothing.
                        if ((response != null) && (response.getCode() == 200)) {
                            finish();
                        } else if (response != null) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, response.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取验证码
     */
    private void getMsgCode() {
        // Sends only the mobile number, because the code itself goes to the phone by SMS.
        OkHttpUtils
                .post()
                .url("https://api.example/client/user/sendsms")
                .addParams("mobile", trim_phonenumber)
                .build()
                .readTimeOut(10000L)
                .connTimeOut(10000L)
                .execute(new GenericsCallback<MsgCode>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(ForgetPasswordActivity.this, getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(MsgCode response, int id) {
                        if ((response != null) && (response.getCode() == 200)) {

                            //倒计时
                            mCDT = new MyCountDownTimer1(1000 * 60, 1000);
                            mCDT.start();
                        } else if (response != null) {
                            ToastUtils.showToast(ForgetPasswordActivity.this, response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views after the activity is gone.
        if (mCDT != null) {
            mCDT.cancel();
        }
    }

    /*定义一个倒计时的内部类*/
    private class MyCountDownTimer1 extends CountDownTimer {
        public MyCountDownTimer1(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 59400 ms left is shown as "59s".
            msg_Code.setText((millisUntilFinished / 1000) + "s");
            msg_Code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the link and restores its label so that a new code can be requested.
            if (mCDT != null) {
                mCDT.cancel();
                msg_Code.setEnabled(true);
                msg_Code.setText("获取验证码");
            }
        }
    }
}
