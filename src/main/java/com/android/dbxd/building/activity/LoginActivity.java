/*
 * Signs a user in with a phone number and password, and also opens the forgot-password and
 * registration screens. On a login click the inputs are checked locally and then posted to the
 * login endpoint. A 200 reply stores the token and user type through SharedPreferanceUtils, starts
 * MainActivity with the extras "login_suceesed" set to "3" and "user_type", and closes this
 * screen. Any other reply, or a failed request, shows a toast and leaves the user here.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dbxd.building.bean.Login;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ValidateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 描       述:登录页面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Button bt_regist;

    private TextView tv_fortpassword;

    private EditText et_phone_number;
    /**
     * etPhoneNumber and paswordNumber hold the trimmed input captured in onClick, which
     * getLoginData then reads.
     */
    private String etPhoneNumber;
    private EditText pasword;
    private String paswordNumber;
    private Button bt_login;

    private String user_bumber;
    private String regits_password;
    private String user_type;
    private SharedPreferanceUtils sharedPreferanceUtils;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initDatas() {
        initView();
        addListner();
    }

    /**
     * 添加监听
     */
    private void addListner() {
        tv_fortpassword.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        bt_regist.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {

        //忘记密码
        tv_fortpassword = (TextView) findViewById(R.id.tv_fortpassword);

        //登录
        bt_login = (Button) findViewById(R.id.btn_login);

        //注册
        bt_regist = (Button) findViewById(R.id.bt_regist);

        //手机号码
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        // Created once here and used later in the response callback to store the token and user
        // type.
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //忘记密码
            case R.id.tv_fortpassword:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;

            //登录
            case R.id.btn_login:
                bt_login = (Button) findViewById(R.id.btn_login);
                bt_regist = (Button) findViewById(R.id.bt_regist);
                // The password field is looked up only when login is clicked, not in initView.
                pasword = (EditText) findViewById(R.id.et_password);

                regits_password = bt_regist.getText().toString().trim();

                //获取手机号码
                etPhoneNumber = et_phone_number.getText().toString().trim();

                //获取输入的登录密码
                paswordNumber = pasword.getText().toString().trim();

                user_bumber = bt_login.getText().toString().trim();

                // The checks run in this order: empty phone, a phone number that
                // ValidateUtils.isMobile rejects, empty password. A request is sent only if all
                // three pass.
                if (TextUtils.isEmpty(etPhoneNumber)) {
                    showShortToast("请输入手机号");
                } else {
                    //检验手机号码合法性
                    boolean mobile = ValidateUtils.isMobile(etPhoneNumber);
                    if (!mobile) {
                        showShortToast("请输入正确的手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(paswordNumber)) {
                        showShortToast("请输入密码");
                    }
                    //网络请求数据解析数据
                    else {
                        getLoginData();
                    }
                }
                break;
            //注册
            case R.id.bt_regist:
                startActivity(new Intent(LoginActivity.this, RegisterSelectActivity.class));
                break;
        }
    }

    /**
     * 网络请求数据
     */
    private void getLoginData() {
        // Posts the mobile number and password with 10-second read and connect timeouts, and the
        // reply is parsed into Login.
        OkHttpUtils
                .post()
                .url("https://api.example/client/user/login")
                .addParams("mobile", etPhoneNumber)
                .addParams("password", paswordNumber)
                .build()
                .readTimeOut(10000L)
                .connTimeOut(10000L)
                .execute(new GenericsCallback<Login>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showShortToast(getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(Login response, int id) {

                        //解析json数据
                        if (response != null && 200 == response.getCode()) {
                            showShortToast("登录成功");
                            final String token = response.getData().getToken();
                            user_type = response.getData().getUser_type();

                            sharedPreferanceUtils.setUserType(user_type);

                            sharedPreferanceUtils.setUserToken(token);

                            startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("login_suceesed", "3").putExtra("user_type", user_type));
                            finish();
                        } else {
                            // Any other code shows the server's message, and a null response falls
                            // back to the no-network text.
                            showShortToast(response != null ? response.getMessage() : getString(R.string.no_net));
                        }
                    }
                });
    }
}
