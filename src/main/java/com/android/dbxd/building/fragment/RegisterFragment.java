/*
 * Drives the register form through two request chains. The code button checks the phone format and
 * password length, posts sendsms, and on a 200 reply starts a 60-second countdown on itself. The
 * submit button checks only that phone, password and code are filled and the agreement is ticked,
 * then posts checkmobile. Only a 200 reply from checkmobile goes on to register, and only a 200
 * from register stores the token and type and closes the host. The phonenumber, password and
 * msgCode fields are written by clicks and read later by these callbacks.
 */
package com.android.dbxd.building.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dbxd.building.activity.AgreementActivity;
import com.android.dbxd.building.activity.ForgetPasswordActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.bean.CheckPhoneNumber;
import com.android.dbxd.building.bean.MsgCode;
import com.android.dbxd.building.bean.Register;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.utils.ValidateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * The register tab: what ResiterActivity does, on its layout. This tab has no type choice, so it
 * registers and stores a job seeker ("1"); on success the host screen closes, as after a login.
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up every child in it, so initView must
     * run after the inflate.
     */
    private View view_fragment;
    private EditText et_phone;
    private EditText et_password;
    private EditText msg_code;
    private TextView bt_msg;
    private ImageView iv_xieyi_duigou;
    /**
     * Starts unticked, so the agreement image must be tapped once before submit passes.
     */
    private boolean isChecked = false;
    /**
     * These three hold the values the requests send. registServer reads them only when the
     * checkmobile reply arrives, so a click while that request is pending re-reads the inputs and
     * changes what gets registered.
     */
    private String phonenumber;
    private String password;
    private String msgCode;
    private SharedPreferanceUtils sharedPreferanceUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to the container
        // itself.
        view_fragment = inflater.inflate(R.layout.activity_register, container, false);
        initView();
        return view_fragment;
    }

    private void initView() {
        et_phone = (EditText) view_fragment.findViewById(R.id.et_phone);
        et_password = (EditText) view_fragment.findViewById(R.id.et_password1);
        msg_code = (EditText) view_fragment.findViewById(R.id.et_msg);
        bt_msg = (TextView) view_fragment.findViewById(R.id.bt_msg);
        iv_xieyi_duigou = (ImageView) view_fragment.findViewById(R.id.iv_xieyi_duigou);
        // The login tab sits beside this one, so the layout's "to login" button is not needed.
        view_fragment.findViewById(R.id.bt_regist).setVisibility(View.GONE);
        view_fragment.findViewById(R.id.tv_fortpassword).setOnClickListener(this);
        view_fragment.findViewById(R.id.btn_login).setOnClickListener(this);
        view_fragment.findViewById(R.id.tv_xieyi).setOnClickListener(this);
        bt_msg.setOnClickListener(this);
        iv_xieyi_duigou.setOnClickListener(this);
        // Used only after a successful register, to store the token and type.
        sharedPreferanceUtils = new SharedPreferanceUtils(getActivity());
    }

    /**
     * Counts down the code button's label; started only after sendsms answers 200, running 60000
     * ms in 1000 ms steps.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms left shows "59s".
            bt_msg.setText((millisUntilFinished / 1000) + "s");
            // The button is disabled only from the first tick, so while sendsms is pending it can
            // still be tapped.
            bt_msg.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the clickable label once the minute ends.
            bt_msg.setEnabled(true);
            bt_msg.setText("获取验证码");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fortpassword:
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.btn_login:
                phonenumber = et_phone.getText().toString().trim();
                password = et_password.getText().toString().trim();
                msgCode = msg_code.getText().toString().trim();
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if (TextUtils.isEmpty(phonenumber)) {
                    ToastUtils.showToast(getActivity(), "请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(getActivity(), "请输入密码");
                } else if (TextUtils.isEmpty(msgCode)) {
                    ToastUtils.showToast(getActivity(), "请收入验证码");
                } else if (!isChecked) {
                    ToastUtils.showToast(getActivity(), "请勾选用户协议");
                } else {
                    // No format check happens on this path: a phone such as "123" with any code
                    // typed reaches checkmobile. Formats are checked only on the code button.
                    checkPhoneNumber();
                }
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(getActivity(), AgreementActivity.class));
                break;
            case R.id.bt_msg:
                // The password is read here too because sending a code requires a valid password
                // first; the code field is not read.
                phonenumber = et_phone.getText().toString().trim();
                password = et_password.getText().toString().trim();
                if (TextUtils.isEmpty(phonenumber)) {
                    ToastUtils.showToast(getActivity(), "请输入手机号");
                } else if (!ValidateUtils.isMobile(phonenumber)) {
                    ToastUtils.showToast(getActivity(), "请输入正确的手机号码！");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(getActivity(), "请输入密码");
                } else if (!ValidateUtils.isPassword(password)) {
                    ToastUtils.showToast(getActivity(), "请输入正确格式的密码！");
                } else {
                    getMsgCode();
                }
                break;
            case R.id.iv_xieyi_duigou:
                // The image follows the flag, so the two never disagree.
                isChecked = !isChecked;
                iv_xieyi_duigou.setImageResource(isChecked ? R.mipmap.set_on : R.mipmap.set_off);
                break;
            default:
                break;
        }
    }

    /**
     * Any reply other than code 200, including null, shows the already-registered toast. A failed
     * request runs the empty onError and shows nothing. Read and connect timeouts are 10 s, as in
     * the other calls.
     */
    private void checkPhoneNumber() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/user/checkmobile")
                .addParams("mobile", phonenumber)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<CheckPhoneNumber>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CheckPhoneNumber response, int id) {
                        if (response != null && response.getCode() == 200) {
                            registServer();
                        } else {
                            ToastUtils.showToast(getActivity(), "号码已注册");
                        }
                    }
                });
    }

    /**
     * Same mobile parameter and timeouts as checkmobile. A non-200 reply or a failure leaves the
     * button as it was, with no toast.
     */
    private void getMsgCode() {
        OkHttpUtils.post().url("https://api.jobsite.example/client/user/sendsms").addParams("mobile", phonenumber).build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<MsgCode>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(MsgCode response, int id) {
                        if (response != null && response.getCode() == 200) {
                            // 60 * 1000 ms in total, with one tick per 1000 ms.
                            new MyCountDownTimer(60 * 1000, 1000).start();
                        }
                    }
                });
    }

    private void registServer() {
        // Sends the fields as they stand when checkmobile answers, together with the fixed type
        // "1".
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/user/register")
                .addParams("mobile", phonenumber)
                .addParams("password", password)
                .addParams("type", "1")
                .addParams("code", msgCode)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<Register>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Register response, int id) {
                        if (response != null && response.getCode() == 200) {
                            ToastUtils.showToast(getActivity(), "注册成功");
                            // getData() is read without a check, so a 200 reply is taken to carry
                            // a token. Token and type are saved before finish so that whatever
                            // screen shows next already sees them.
                            sharedPreferanceUtils.setUserToken(response.getData().getToken());
                            sharedPreferanceUtils.setTypeCode("1");
                            getActivity().finish();
                        } else if (response != null) {
                            // A non-200 reply shows the server's message; a null reply or a
                            // failure shows nothing.
                            ToastUtils.showToast(getActivity(), response.getMessage());
                        }
                    }
                });
    }
}
