/*
 * Login screen as a fragment: it inflates the layout, asks for CALL_PHONE through the base class
 * check, prefills the phone field from the stored mobile number and wires the two buttons. Tapping
 * login validates phone and password locally, then posts them to API_ROOT plus /user/login. A
 * reply with code 200 stores user type, token and mobile in shared preferences and finishes the
 * host activity, while any other reply or a network error only shows a toast.
 */
package com.android.dbxd.building.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dbxd.building.activity.ForgetPasswordActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.bean.Login;
import com.android.dbxd.building.constant.Constants;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.utils.ValidateUtils;
import com.example.imovielibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_fortpassword;
    private View view_fragment;
    private Button btn_login;
    private EditText pasword;
    private Button bt_login;
    private EditText et_phone_number;
    private String etPhoneNumber;
    private String paswordNumber;
    private String user_bumber;
    private String regits_password;
    private  String user_type;
    private SharedPreferanceUtils sharedPreferanceUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.activity_login_new, container, false);
        // The returned permission state is not used; denial is handled by the base class dialog.
        checkPermission_v4(getActivity(), Manifest.permission.CALL_PHONE);
        initView();
        addListner();
        return view_fragment;
    }


    private void addListner() {
        tv_fortpassword.setOnClickListener(this);
        bt_login.setOnClickListener(this);
    }

    private void initView() {

        bt_login = (Button) view_fragment.findViewById(R.id.btn_login);
        tv_fortpassword = (TextView) view_fragment.findViewById(R.id.tv_fortpassword);
        et_phone_number = (EditText) view_fragment.findViewById(R.id.et_phone_number);
        sharedPreferanceUtils = new SharedPreferanceUtils(getActivity());
        LogUtils.d(sharedPreferanceUtils.getMobile());
        // Prefills only when a number was stored, putting the cursor after its last digit.
        if(!sharedPreferanceUtils.getMobile().equals("")){
            et_phone_number.setText(sharedPreferanceUtils.getMobile());
            et_phone_number.setSelection(sharedPreferanceUtils.getMobile().length());
        }
    }
    @Override
    public void onClick(View v) {
        // Only the two views wired in addListner route clicks here.
        switch (v.getId()){
            case R.id.tv_fortpassword:
                Intent forgert = new Intent(getActivity(), ForgetPasswordActivity.class);
                startActivity(forgert);
                break;
            case R.id.btn_login:
                bt_login = (Button) view_fragment.findViewById(R.id.btn_login);
                // The password field is looked up here, on each tap, not in initView.
                pasword = (EditText) view_fragment.findViewById(R.id.et_password);
                etPhoneNumber = et_phone_number.getText().toString().trim();
                paswordNumber = pasword.getText().toString().trim();
                user_bumber = bt_login.getText().toString().trim();
                // Checks stop at the first failure and show one toast; the request is sent only
                // when all pass.
                if(TextUtils.isEmpty(etPhoneNumber)){
                    ToastUtils.showToast(getActivity(),"请输入手机号");
                }else if(!ValidateUtils.isMobile(etPhoneNumber)){
                    ToastUtils.showToast(getActivity(),"请输入正确的手机号码！");
                }else if(TextUtils.isEmpty(paswordNumber)){
                    ToastUtils.showToast(getActivity(),"请输入密码");
                }else if(paswordNumber.length()<6||paswordNumber.length()>12){
                    ToastUtils.showToast(getActivity(),"密码格式错误");
                }else{
                    getLoginData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the values stored by onClick, so it must be called only after they are set; both
     * timeouts are 10000 ms, ten seconds.
     */
    private void getLoginData() {
        OkHttpUtils.post()
                .url(Constants.API_ROOT +"/user/login")
                .addParams("mobile",etPhoneNumber)
                .addParams("password",paswordNumber)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<Login>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure shows the no-network text, and nothing is stored.
                        if(getActivity() != null) ToastUtils.showToast(getActivity(), getString(R.string.no_net));
                    }

                    // The screen may be gone (left or rotated) when the answer comes: the login is
                    // still stored, and only the toasts and finish, which need the activity, are skipped.
                    @Override
                    public void onResponse(Login response, int id) {
                       // Only code 200 counts as success; a null response falls to the else
                       // branch.
                       if(response != null && 200 == response.getCode()){
                            if(getActivity() != null) ToastUtils.showToast(getActivity(), "登录成功");
                           String user_token = response.getData().getToken();
                           user_type = response.getData().getUser_type();
                           LogUtils.d(response.getData().toString());
                           sharedPreferanceUtils.setUserType(user_type);
                           sharedPreferanceUtils.setUserToken(user_token);
                           // The mobile saved is the one in the reply, which initView reads to
                           // prefill the field next time.
                           sharedPreferanceUtils.setMobile(response.getData().getMobile());
                            if(getActivity() != null) getActivity().finish();
                        }else if(getActivity() != null){
                            // Shows the server's message for other codes and the no-network text
                            // when the body is null.
                            ToastUtils.showToast(getActivity(), response != null ? response.getMessage() : getString(R.string.no_net));
                        }
                    }

                });
    }
}
