/*
 * Lets a logged-in user change the bound phone number. The current number comes from shared
 * preferences and is shown on screen. Both the get-code tap and the submit tap first post the new
 * number to a check endpoint. A 200 reply then either sends an SMS code, which starts a 60-second
 * countdown on the button, or submits the number, code and stored token, closing the screen on
 * success. Any other reply shows a "number already registered" toast.
 */
package com.android.dbxd.building.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dbxd.building.bean.CheckPhoneNumber;
import com.android.dbxd.building.bean.Homesave;
import com.android.dbxd.building.bean.MsgCode;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.utils.ValidateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ModifyNumberActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_number, et_msg_code;
    private TextView et_back, tv_getmsg, already_bind_phonenumber,tv_phonenumber;
    private Button btn_number;
    /**
     * mobile_number and msg_code are captured in onClick and read later by the async request
     * callbacks; mobile is the number currently stored.
     */
    private String mobile_number, msg_code,mobile; //手机号码，验证码
    private SharedPreferanceUtils sharedPreferanceUtils;
    private String userToken;
    /**
     * Held so onDestroy can cancel the countdown; onFinish also checks it.
     */
    private MyCountDownTimer mCDT;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modifynumber;
    }

    @Override
    public void initDatas() {
        // Views must be found before listeners are attached to them.
        initView();
        addLister();
    }

    private void addLister() {
        et_back.setOnClickListener(this);
        tv_getmsg.setOnClickListener(this);
        btn_number.setOnClickListener(this);
    }
    private void initView() {
        et_number = (EditText) findViewById(R.id.et_number);
        et_msg_code = (EditText) findViewById(R.id.et_msg_code);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        et_back = (TextView) findViewById(R.id.topbar_button_back);
        tv_getmsg = (TextView) findViewById(R.id.tv_getmsg);
        TextView tv_titile = (TextView) findViewById(R.id.topbar_textview_title);
        tv_titile.setText("修改手机号");
        btn_number = (Button) findViewById(R.id.btn_re_number);
        already_bind_phonenumber = (TextView) findViewById(R.id.tv_already_bind_phonenumber);
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        userToken = sharedPreferanceUtils.getUserToken();
        mobile = sharedPreferanceUtils.getMobile();//手机号
        tv_phonenumber.setText(mobile);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_re_number:
                // Checks run in order (number empty, number format, code empty). Each failure
                // shows a toast and returns before any request is sent.
                mobile_number = et_number.getText().toString().trim();
                msg_code = et_msg_code.getText().toString().trim();
                if (TextUtils.isEmpty(mobile_number)) {
                    showShortToast("手机号不能为空");
                    return;
                } else if (!ValidateUtils.isMobile(mobile_number)) {
                    showShortToast("请输入正确的手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(msg_code)) {
                    showShortToast("验证码不能为空");
                    return;
                }
                checkPhoneNumber(1);
                break;
            case R.id.tv_getmsg:
                mobile_number = et_number.getText().toString().trim();
                // Only emptiness is checked here, not the ValidateUtils format.
                if (TextUtils.isEmpty(mobile_number)) {
                    showShortToast("手机号不能为空");
                } else {
                    checkPhoneNumber(2);
                }
                break;
            case R.id.topbar_button_back:
                finish();
                break;
        }
    }

    /**
     * type 1 submits the change after the check; any other value sends an SMS code. A null reply
     * or a non-200 code gives the same toast.
     */
    private void checkPhoneNumber(int type) {
        OkHttpUtils.post()
                .url("https://api.recruit.example/client/user/checkmobile")
                .addParams("mobile", mobile_number)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<CheckPhoneNumber>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(CheckPhoneNumber response, int id) {
                        if (response != null && response.getCode() == 200) {
                            if (type == 1) {
                                ModifyPhoneNumber();
                            } else {
                                getMsgCode();
                            }
                        } else {
                            ToastUtils.showToast(ModifyNumberActivity.this, "号码已注册");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("qqq", "onResponse: "+e.getMessage());
                        showShortToast(getString(R.string.no_net));
                    }
                });
    }

    private void getMsgCode() {
        // The wait dialog is closed in both the success and the error callback.
        showWaitDialog();
        OkHttpUtils.post()
                .url("https://api.recruit.example/client/user/sendsms")
                .addParams("mobile", mobile_number)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<MsgCode>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(MsgCode response, int id) {
                        closeWaitDialog();
                        if (response != null && response.getCode() == 200) {
                            // 60000 ms in total with a tick every 1000 ms, so the label counts
                            // down about once a second.
                            mCDT = new MyCountDownTimer(60000, 1000);
                            mCDT.start();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeWaitDialog();
                        showShortToast(getString(R.string.no_net));
                    }
                });
    }

    /**
     * Sends the new number, the SMS code and the token. On 200 it shows the server message and
     * closes. On any other code it shows the message only. A null reply shows nothing.
     */
    private void ModifyPhoneNumber() {
        OkHttpUtils.post()
                .url("https://api.recruit.example/client/user/mobileup")
                .addParams("mobile", mobile_number)
                .addParams("code", msg_code)
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<Homesave>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(Homesave response, int id) {
                        if (response != null && response.getCode() == 200) {
                            showShortToast(response.getMessage());
                            finish();
                        } else if (response != null) {
                            showShortToast(response.getMessage());
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showShortToast(getString(R.string.no_net));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick touches the views after the activity is gone.
        if (mCDT != null) {
            mCDT.cancel();
        }
    }

    //用CountDownTimer重新获得验证码
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is the milliseconds left, floored to whole seconds (59400 gives "59s"). The button
            // stays disabled on every tick, so no new code can be requested during the countdown.
            tv_getmsg.setText(l / 1000 + "s");
            tv_getmsg.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the countdown ends.
            if (mCDT != null) {
                mCDT.cancel();
                tv_getmsg.setEnabled(true);
                tv_getmsg.setText("获取验证码");
            }
        }
    }
}
