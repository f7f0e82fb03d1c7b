/*
 * Registers a new account with a phone number, password, SMS code and the role code passed in as
 * "typecode". bt_msg validates the phone and password and asks the server for an SMS; on a 200
 * reply it starts a 60-second MyCountDownTimer that keeps the button disabled. bt_login checks
 * that all three fields are filled and the agreement box is ticked, then calls checkPhoneNumber,
 * which goes on to registServer only on a 200 code. On success the token and role code are saved
 * and MainActivity is opened. mCDT is shared by the SMS callback, the timer itself and onDestroy.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dbxd.building.bean.CheckPhoneNumber;
import com.android.dbxd.building.bean.MsgCode;
import com.android.dbxd.building.bean.Register;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ValidateUtils;
import com.example.imovielibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class ResiterActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_phone;
    /**
     * bt_login submits the registration, while bt_regist leads to LoginActivity.
     */
    private Button bt_login, bt_regist;
    private EditText et_password;
    private TextView tv_fortpassword;
    private TextView tv_xieyi;
    private TextView bt_msg;
    private EditText msg_code;
    private String phonenumber;
    private String password;
    /**
     * Role code from the "typecode" extra; it is sent as "type" and saved after a successful
     * registration.
     */
    private String type_code;
    private ImageView iv_xieyi_duigou;
    /**
     * Agreement tick state. It starts false, iv_xieyi_duigou toggles it, and registration is
     * refused while it is false.
     */
    boolean isChecked = false;
    private String msgCode;
    private SharedPreferanceUtils sharedPreferanceUtils;
    /**
     * Current countdown. It is null until the first successful SMS request, and each later success
     * replaces it with a new timer.
     */
    private MyCountDownTimer mCDT;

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
        return R.layout.activity_register;
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            type_code = intent.getStringExtra("typecode");

        }
    }

    private void addListner() {
        tv_fortpassword.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        bt_regist.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        bt_msg.setOnClickListener(this);
        iv_xieyi_duigou.setOnClickListener(this);
    }

    private void initView() {
        tv_fortpassword = (TextView) findViewById(R.id.tv_fortpassword);
        et_phone = ((EditText) findViewById(R.id.et_phone));
        et_password = ((EditText) findViewById(R.id.et_password1));
        bt_login = ((Button) findViewById(R.id.btn_login));
        bt_regist = ((Button) findViewById(R.id.bt_regist));
        tv_xieyi = ((TextView) findViewById(R.id.tv_xieyi));
        bt_msg = ((TextView) findViewById(R.id.bt_msg));
        msg_code = ((EditText) findViewById(R.id.et_msg));
        iv_xieyi_duigou = ((ImageView) findViewById(R.id.iv_xieyi_duigou));
        sharedPreferanceUtils = new SharedPreferanceUtils(this);

    }

    /**
     * Counts down on bt_msg, showing the whole seconds left and keeping the button disabled while
     * it runs.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms left shows as "59s".
            bt_msg.setText((millisUntilFinished / 1000) + "s");
            bt_msg.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the button only when mCDT is set, which holds whenever a timer was started
            // through getMsgCode.
            if (mCDT != null) {
                mCDT.cancel();
                bt_msg.setEnabled(true);
                bt_msg.setText("获取验证码");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates bt_msg after the activity is destroyed.
        if (mCDT != null) {
            mCDT.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fortpassword:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.btn_login:
                // All three fields are read again here. On this path only emptiness is checked,
                // not the ValidateUtils format rules used before the SMS request.
                phonenumber = et_phone.getText().toString().trim();
                password = et_password.getText().toString().trim();
                msgCode = msg_code.getText().toString().trim();
                if (TextUtils.isEmpty(phonenumber)) {
                    showShortToast("请输入手机号");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入密码");
                    return;

                } else if (TextUtils.isEmpty(msgCode)) {
                    showShortToast("请收入验证码");
                    return;

                }
                // The agreement check comes after the field checks, so an empty field is reported
                // first.
                if (!isChecked) {
                    showShortToast("请勾选筑财管家用户协议");
                    return;
                }
                // The phone check is sent first, and the registration request is only sent from
                // its success callback.
                checkPhoneNumber();
                break;
            case R.id.bt_regist:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, AgreementActivity.class));

                break;
            case R.id.bt_msg:
                // The password is read and checked here too, so no code is sent while the password
                // is empty or badly formatted.
                phonenumber = et_phone.getText().toString().trim();
                password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(phonenumber)) {
                    showShortToast("请输入手机号");
                    return;
                } else if (!ValidateUtils.isMobile(phonenumber)) {
                    showShortToast("请输入正确的手机号码！");
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    showShortToast("请输入密码");
                    return;
                } else if (!ValidateUtils.isPassword(password)) {
                    showShortToast("请输入正确格式的密码！");
                    return;
                }
                // Each successful request starts a fresh timer. From its first tick the button is
                // disabled, so further requests are blocked until onFinish.
                getMsgCode();

                break;
            case R.id.iv_xieyi_duigou:
                // Flips the icon and isChecked together, so the picture always matches the flag.
                if (isChecked) {
                    iv_xieyi_duigou.setImageResource(R.mipmap.set_off);
                    isChecked = false;
                } else {
                    iv_xieyi_duigou.setImageResource(R.mipmap.set_on);
                    isChecked = true;
                }
                break;
            default:
                break;
        }
    }

    private void checkPhoneNumber() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/user/checkmobile")
                .addParams("mobile", phonenumber)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<CheckPhoneNumber>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showShortToast(getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(CheckPhoneNumber response, int id) {
                        // A 200 code lets registration go ahead. Every other outcome, including a
                        // null body, shows the already-registered toast.
                        if (response != null && response.getCode() == 200) {
                            registServer();
                        } else {
                            showShortToast("号码已注册");
                        }
                    }
                });
    }

    private void getMsgCode() {
        showWaitDialog();
        OkHttpUtils.post().url("https://api.jobsite.example/client/user/sendsms").addParams("mobile", phonenumber).build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<MsgCode>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeWaitDialog();
                        LogUtils.d("注册验证码是=====================");
                        showShortToast(getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(MsgCode response, int id) {
                        closeWaitDialog();
                        // Logs the response code, or the text "null" when the body is missing,
                        // because null + "" yields "null".
                        Log.i("注册验证码是", (response != null ? response.getCode() : null) + "");
                        if (response != null) {
                            // Only code 200 starts the countdown. Other codes just close the
                            // dialog, with no toast.
                            if (response.getCode() == 200) {

                                // 60 * 1000 = 60000 ms in total, with one tick every 1000 ms.
                                mCDT = new MyCountDownTimer(60 * 1000, 1000);
                                mCDT.start();
                            }
                        } else {
                            showShortToast(getString(R.string.no_net));
                        }
                    }
                });
    }

    private void registServer() {
        sharedPreferanceUtils.getTypeCode();
        // Sends the values captured at the last btn_login tap: phonenumber, password, type_code
        // and msgCode.
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/user/register")
                .addParams("mobile", phonenumber)
                .addParams("password", password)
                .addParams("type", type_code)
                .addParams("code", msgCode)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<Register>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showShortToast(getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(Register response, int id) {
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showShortToast("注册成功");
                                // The token from the reply is stored for later requests, which
                                // other screens read back with getUserToken, and the role code is
                                // stored alongside it.
                                String token = response.getData().getToken();

                                sharedPreferanceUtils.setUserToken(token);
                                sharedPreferanceUtils.setTypeCode(type_code);

                                // MainActivity receives "register_suceesed" as the string "2" and
                                // "type_code" as the int 1, whatever type_code holds.
                                startActivity(new Intent(ResiterActivity.this, MainActivity.class).putExtra("register_suceesed", "2").putExtra("type_code", 1));
                            } else {
                                // A non-200 reply shows the server message, while a null body
                                // shows nothing.
                                showShortToast(response.getMessage());
                            }

                        }
                    }
                });
    }
}
