/*
 * Settings screen that shows the cache size, opens the phone, password and privacy screens, clears
 * the cache and logs the user out. initDatas looks up the views and reads the stored token and
 * user type, then attaches this activity as the click listener for every row, then fills in the
 * cache size. onClick routes each tap by view id. Logout posts the stored token and, on a 200
 * reply, empties the stored session values before returning to MainActivity.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dbxd.building.R;
import com.android.dbxd.building.bean.OutLogin;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.MyDataCleanManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout re_phone,re_password,re_setting,re_clearhuncun;
    private TextView topbar_button_back,catch_acount;
    private Button btn_excet;
    /**
     * Cache size text read once when the screen opens; the clear-cache toast reuses it, so it
     * reports the size from opening time rather than a fresh reading.
     */
    private String dataSize;
    private TextView iv_version;
    private SharedPreferanceUtils sharedPreferanceUtils;
    /**
     * Read in initView and sent as the logout token; stays null if reading preferences threw.
     */
    private String userToken;
    private View view_line4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    /**
     * The order matters: the listener setup and initData both use fields that initView assigns, so
     * running either one first would dereference null views.
     */
    @Override
    public void initDatas() {
        initView();
        addListner();
        initData();
    }

    /**
     * Any exception from the cache size lookup is only printed, which leaves the cache label with
     * its layout text.
     */
    private void initData() {
        try {
            dataSize= MyDataCleanManager.getTotalCacheSize(getApplicationContext());
            catch_acount.setText(dataSize);
            String appVersionCode = MyDataCleanManager.getAppVersionCode(getApplicationContext());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void configViews() {

    }

    private void addListner() {
        re_phone.setOnClickListener(this);
        re_password.setOnClickListener(this);
        re_setting.setOnClickListener(this);
        re_clearhuncun.setOnClickListener(this);
        topbar_button_back.setOnClickListener(this);
        btn_excet.setOnClickListener(this);

    }

    /**
     * Besides binding views, this decides from the stored user type whether the privacy row is
     * shown.
     */
    private void initView() {
        re_phone=(RelativeLayout)findViewById(R.id.rl_re_phonenumber);
        re_password=(RelativeLayout)findViewById(R.id.bt_rep_password);
        view_line4=findViewById(R.id.view_line4);
        re_setting=(RelativeLayout)findViewById(R.id.bt_setting);
        re_clearhuncun=(RelativeLayout)findViewById(R.id.bt_clear_huancun);
        TextView title=(TextView)findViewById(R.id.topbar_textview_title);
        title.setText("设置");
        catch_acount=(TextView)findViewById(R.id.tv_catch_acount);
        topbar_button_back=(TextView)findViewById(R.id.topbar_button_back);
        btn_excet=(Button)findViewById(R.id.btn_excet);
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        try {
            userToken = sharedPreferanceUtils.getUserToken();
            String userType = sharedPreferanceUtils.getUserType();
            // User type "2" hides both the privacy row and the divider under it; any other value,
            // including null, shows both.
            if("2".equals(userType)){
                re_setting.setVisibility(View.GONE);
                view_line4.setVisibility(View.GONE);
            }else{
                re_setting.setVisibility(View.VISIBLE);
                view_line4.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onClick(View view) {
        // A view id that matches no case is ignored.
        switch (view.getId()) {
            case R.id.rl_re_phonenumber://手机
                startActivity(new Intent(SystemSettingActivity.this,ModifyNumberActivity.class));
                break;
            case R.id.bt_rep_password://修改密码
                startActivity(new Intent(SystemSettingActivity.this,ModifyPasswordActivity.class));
                break;
            case R.id.bt_setting://隐私
                startActivity(new Intent(SystemSettingActivity.this,PrivacySettingActivity.class));
                break;
            case R.id.bt_clear_huancun://清除缓存
                    // The label is only reset when clearAllCache reports success; it is set to "0"
                    // instead of measuring the cache again.
                    if(MyDataCleanManager.clearAllCache(getApplicationContext())){
                        Toast.makeText(this, "清除了"+dataSize+"缓存", Toast.LENGTH_SHORT).show();
                        catch_acount.setText("0");
                    }

                break;
            case R.id.topbar_button_back://返回
                this.finish();
                break;
            case R.id.btn_excet://退出

                LoginOut();
                break;
        }
    }

    /**
     * Posts the token with 10000 ms connect and read timeouts; the result is handled only in the
     * callback below.
     */
    private void LoginOut() {
        //网络请求退出
        OkHttpUtils.post()
                .url("https://api.app.example/client/user/logout")
                .addParams("token",userToken)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<OutLogin>(new JsonGenericsSerializator()) {



                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(OutLogin message, int id) {
                                // Only code 200 counts as success: six stored session values are
                                // set to empty strings, MainActivity is opened with back_main set
                                // to 1, and this screen finishes. Any other code shows the
                                // server's message and leaves the stored values unchanged.
                                if(200==message.getCode()){
                                    sharedPreferanceUtils.setUserType("");
                                    sharedPreferanceUtils.setUserToken("");
                                    sharedPreferanceUtils.setUserId("");
                                    sharedPreferanceUtils.setTypeCode("");
                                    sharedPreferanceUtils.setNeiRong("");
                                    sharedPreferanceUtils.setLook("");
                                    Intent intent=new Intent(SystemSettingActivity.this, MainActivity.class);
                                    intent.putExtra("back_main", 1);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    showShortToast(message.getMessage());
                                }

                    }

                });

    }
}
