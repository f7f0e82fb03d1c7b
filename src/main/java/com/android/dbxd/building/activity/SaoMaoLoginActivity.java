/*
 * Confirms, on behalf of the signed-in user, a login that was started by scanning a code. initData
 * reads the user id and token from SharedPreferanceUtils, and a relative path and a signature from
 * the "url_saomiao" and "sign_saomiao" extras. sureLogin appends that path to the API host and
 * posts the signature, the user id and code_login "1". A 200 reply closes the screen with a
 * success toast, while the cancel button simply closes it.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.android.dbxd.building.bean.SaoMaLogin;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.example.imovielibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class SaoMaoLoginActivity extends BaseActivity implements View.OnClickListener {
    private Button bt_sure_login;
    private Button bt_cancel_login;
    private String userToken;
    private String userId;
    private String url_saomiao;
    /**
     * Signature taken from the scan and posted unchanged as "sign".
     */
    private String sign_saomiao;
    private SharedPreferanceUtils sharedPreferanceUtils;

    @Override
    public void initDatas() {

        initView();
        // initData fills url_saomiao, sign_saomiao and userId, which sureLogin reads when the
        // confirm button is tapped.
        initData();
        addListner();
    }

    private void addListner() {
        bt_sure_login.setOnClickListener(this);
        bt_cancel_login.setOnClickListener(this);

    }

    private void initData() {
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        userToken = sharedPreferanceUtils.getUserToken();
        userId = sharedPreferanceUtils.getUserId();
        Intent intent = getIntent();
        if (intent != null) {
            url_saomiao = intent.getStringExtra("url_saomiao");
            sign_saomiao = intent.getStringExtra("sign_saomiao");

        }
    }

    private void initView() {
        bt_sure_login = ((Button) findViewById(R.id.bt_sure_login));
        bt_cancel_login = ((Button) findViewById(R.id.bt_cancel_login));
    }

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_saoma_login;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure_login:
                sureLogin();
                break;
            case R.id.bt_cancel_login:
                finish();
                break;
            default:
                break;
        }
    }

    private void sureLogin() {
        // The intent path is appended to the host as is, so it has to start with "/" for the
        // resulting URL to be well formed.
        OkHttpUtils.post()
                .url("https://api.jobsite.example" + url_saomiao)
                .addParams("code_login", "1")
                .addParams("sign", sign_saomiao)
                .addParams("user_id",userId)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<SaoMaLogin>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the screen stays open and shows no toast.
                        LogUtils.d(e.getMessage());
                    }

                    @Override
                    public void onResponse(SaoMaLogin response, int id) {
                        if (response != null) {
                            // Only code 200 closes the screen. Other codes show the server message
                            // and leave it open, so the user can retry or cancel; a null body does
                            // nothing.
                            if (200 == response.getCode()) {
                                LogUtils.d(response.toString());
                                showShortToast("登录成功");
                                finish();
                            } else {
                                showShortToast(response.getMessage());
                            }
                        }


                    }
                });
    }
}
