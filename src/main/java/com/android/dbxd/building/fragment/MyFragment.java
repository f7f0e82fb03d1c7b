/*
 * Serves the profile tab: each time the page resumes it posts the stored login token to the
 * server, caches the returned profile in fields and fills the header views from it. A single
 * onClick dispatches by view id, gating most actions on whether the token is empty and choosing
 * enterprise or personal screens by the cached user type, "2" or "1". The scan icon asks for
 * camera and storage permission, starts a QR scanner for a result, and onActivityResult turns the
 * scanned JSON into a url and sign for the scan-login screen. onCreateView must bind the views
 * before the request callback started in onResume writes to them.
 */
package com.android.dbxd.building.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dbxd.building.activity.AboutWeActivity;
import com.android.dbxd.building.activity.EnterpriseInformationActivity;
import com.android.dbxd.building.activity.EnterpriseResumePulishActivity;
import com.android.dbxd.building.activity.MyCollectionActivity;
import com.android.dbxd.building.activity.PersonalDataActivity;
import com.android.dbxd.building.activity.PersonalResumePulishActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.activity.RegisterOrLoginActivity;
import com.android.dbxd.building.activity.SaoMaoLoginActivity;
import com.android.dbxd.building.activity.SystemSettingActivity;
import com.android.dbxd.building.bean.SaoMiao;
import com.android.dbxd.building.bean.UserCenter;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.UiUtils;
import com.bumptech.glide.Glide;
import com.dc.zxinglibrary.android.CaptureActivity;
import com.dc.zxinglibrary.bean.ZxingConfig;
import com.example.imovielibrary.utils.GlideCircleTransform;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.socialize.utils.ContextUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.List;

import okhttp3.Call;

/**
 * The profile fields below stay null until a response with code 200 fills them, and onClick later
 * reads them into intent extras, so they hold whatever the latest successful load left.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {


    private TextView tv_save;
    private ImageView iv_user_header;
    private TextView tv_username;
    private TextView tv_companey_name;
    private RelativeLayout bt_enter;
    private RelativeLayout bt_save;
    private RelativeLayout bt_setting;
    private TextView tv_version_code;
    private RelativeLayout bt_aboutme;
    private TextView tv_login;
    /**
     * Holds "2" or "1" after a successful load; null or any other value makes every user-type
     * branch in getUserInfo and onClick do nothing.
     */
    private String user_type;
    /**
     * An empty or null value is the logged-out test used by onClick and by the visibility switch;
     * it is re-read from preferences on each resume and set to "" when the server answers 10004 or
     * 10005.
     */
    private String userToken;
    private View view;
    private TextView tv_address;
    private TextView tv_city;
    private TextView tv_edit;
    private String city_id;
    private String province_id;
    private String avatar;
    private String mobile;
    private String companey_name;
    private String user_name;
    private String email;
    private String company_type;
    private String company_desc;
    private String company_tel;
    private String sex;
    private String provinceCity;
    private TextView tv_node;
    private String company_type_name;
    private String company;
    private String look;
    private SharedPreferanceUtils sharedPreferanceUtils;
    /**
     * Passed to startActivityForResult for the scanner and matched again in onActivityResult, so
     * both sides must use this same value.
     */
    private  int REQUEST_CODE_SCAN = 111;
    private ImageView iv_saomiao;
    private TextView tv_no_login;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initView looks up every child through it, so this assignment has
        // to come before initView.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        mContext = getActivity();
        // 初始化布局控件
        initView();
        // Listeners are attached after initView because addListner dereferences the bound view
        // fields, which are still null before it.
        addListner();
        //初始化数据
        initData();
        return view;
    }


    /**
     * Routes clicks from seven controls to this fragment's onClick, which tells them apart by view
     * id.
     */
    private void addListner() {
        bt_enter.setOnClickListener(this);
        bt_save.setOnClickListener(this);
        bt_setting.setOnClickListener(this);
        bt_aboutme.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        iv_saomiao.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once in onCreateView means that coming back from the login,
        // edit or settings screens shows the current token and profile.
        getUserInfo();
        tv_version_code.setText(UiUtils.packageCode(getActivity()));
    }

    private void getUserInfo() {
        // A fresh preferences helper is made on each load; onClick's top-bar case reads through
        // this field, so it relies on a resume having run first.
        sharedPreferanceUtils = new SharedPreferanceUtils(getActivity());
        userToken = sharedPreferanceUtils.getUserToken();
        // Posts the token as a form parameter with 10-second read and connect timeouts; the body
        // is parsed into UserCenter by the generic serializer before onResponse receives it.
        OkHttpUtils
                .post()
                .url("https://api.app.example/client/user/getinfo")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<UserCenter>(new JsonGenericsSerializator()) {
                    // Failures are ignored, so the views and cached fields keep whatever the
                    // previous load set.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(UserCenter response, int id) {

                        // 回答到达前已离开本页（fragment 已脱离 activity）时不再更新界面
                        if (response != null && getActivity() != null) {
                            // Code 200 caches the profile and fills the header; 10005 and 10004
                            // end the session; any other code only shows the server's message and
                            // keeps the token.
                            if (response.getCode() == 200) {
                                Log.i("shahsdasd", response.getData().toString());
                                UserCenter.DataBean bean = response.getData();
                                mobile = bean.getMobile();
                                avatar = bean.getAvatar();
                                String city = bean.getCity();
				String province_name = bean.getProvince_name();
                                String city_name = bean.getCity_name();
				String user_id=bean.getUser_id();
				// The user id and mobile number are written to preferences; the other profile
				// values live only in this fragment's fields.
				sharedPreferanceUtils.setUserId(user_id);
                                // Province and city names go straight into their views here, while
                                // the visibility block below decides whether they are shown.
                                tv_address.setText(province_name);
                                tv_city.setText(city_name);
                                user_name = bean.getUser_name();
                                companey_name = bean.getCompany();
                                company_tel = bean.getCompany_tel();
                                email = bean.getEmail();
                                company_type = bean.getCompany_type();
                                company_desc = bean.getCompany_desc();
                                city_id = bean.getCity();
                                province_id = bean.getProvince();
                                sex = bean.getSex();
                                company_type_name = bean.getCompany_type_name();
                                // Joined with no separator: province "A" and city "B" give "AB",
                                // and a null part becomes the text "null", so province "A" with no
                                // city gives "Anull".
                                provinceCity = bean.getProvince_name() + bean.getCity_name();
                                sharedPreferanceUtils.setMobile(mobile);
                                tv_username.setText(bean.getUser_name());
                                city_id = bean.getCity();
                                user_type = bean.getUser_type();
                                // Type "2" shows the company name under a company placeholder
                                // avatar, type "1" shows the mobile number under a person
                                // placeholder; any other type leaves the avatar and that line as
                                // they were.
                                if("2".equals(user_type)){
                                    // Glide shows the placeholder while loading and the same image
                                    // on failure, and crops the loaded avatar to a circle before
                                    // it reaches iv_user_header.
                                    Glide.with(getActivity())
                                                            .load(bean.getAvatar())
                                                            .placeholder(R.mipmap.company_mine)
                                                            .error(R.mipmap.company_mine)
                                                            .transform(new GlideCircleTransform(getActivity()))
                                                            .into(iv_user_header);
                                    tv_companey_name.setText(bean.getCompany());
                                 }else if ("1".equals(user_type)){
                                    tv_companey_name.setText(bean.getMobile());
                                    Glide.with(getActivity())
                                                            .load(bean.getAvatar())
                                                            .placeholder(R.mipmap.person_mine)
                                                            .error(R.mipmap.person_mine)
                                     			.transform(new GlideCircleTransform(getActivity()))
                                                            .into(iv_user_header);
                                 }
                            } else if (response.getCode() == 10005){
				// Clearing the token through this assignment also empties the field, so the
				// visibility block below switches to the logged-out layout in this same callback
				// and onClick starts sending taps to login.
				sharedPreferanceUtils.setUserType("");
                                        sharedPreferanceUtils.setUserToken(userToken = "");
                                        sharedPreferanceUtils.setUserId("");
                                        sharedPreferanceUtils.setTypeCode("");
                                        sharedPreferanceUtils.setNeiRong("");
                                        sharedPreferanceUtils.setLook("");
                                        showShortToast(response.getMessage());
                            } else if (response.getCode()==10004) {
				// Handled the same way as 10005: all six stored session values are cleared and the
				// server's message is shown.
				sharedPreferanceUtils.setUserType("");
                                        sharedPreferanceUtils.setUserToken(userToken = "");
                                        sharedPreferanceUtils.setUserId("");
                                        sharedPreferanceUtils.setTypeCode("");
                                        sharedPreferanceUtils.setNeiRong("");
                                        sharedPreferanceUtils.setLook("");
				showShortToast(response.getMessage());
                            }else{
				showShortToast(response.getMessage());
			    }

			    // Runs after the code branches for every non-null response while attached: an
			    // empty token shows the login prompts and hides the profile lines, otherwise the
			    // reverse.
			    if(TextUtils.isEmpty(userToken)){
                                tv_login.setVisibility(View.VISIBLE);
                                tv_no_login.setVisibility(View.VISIBLE);
                                tv_username.setVisibility(View.GONE);
                                tv_address.setVisibility(View.GONE);
                                tv_node.setVisibility(View.GONE);
                                tv_city.setVisibility(View.GONE);
                                tv_companey_name.setVisibility(View.GONE);
                                tv_edit.setVisibility(View.GONE);
			    }else{
                                tv_login.setVisibility(View.GONE);
                                tv_no_login.setVisibility(View.GONE);
                                tv_username.setVisibility(View.VISIBLE);
                                tv_address.setVisibility(View.VISIBLE);
                                tv_node.setVisibility(View.VISIBLE);
                                tv_city.setVisibility(View.VISIBLE);
                                tv_companey_name.setVisibility(View.VISIBLE);
                                tv_edit.setVisibility(View.VISIBLE); 
			    }
                        }

                    }
                });
    }

    /**
     * Looks up each child of the inflated layout into its field, shows tv_save and sets the
     * top-bar title; the other methods use these fields without null checks, so this must run
     * first.
     */
    private void initView() {
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        iv_user_header = (ImageView) view.findViewById(R.id.iv_user_header);
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        tv_companey_name = (TextView) view.findViewById(R.id.tv_companey_name);
        tv_version_code = (TextView) view.findViewById(R.id.tv_version_code);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        tv_node = (TextView) view.findViewById(R.id.tv_node);
        iv_saomiao = (ImageView) view.findViewById(R.id.iv_saomiao);
        tv_no_login = (TextView) view.findViewById(R.id.tv_no_login);
	
        tv_save.setVisibility(View.VISIBLE);
        bt_enter = (RelativeLayout) view.findViewById(R.id.bt_enterprise_msg);
        bt_save = (RelativeLayout) view.findViewById(R.id.bt_enterprise_save);
        bt_setting = (RelativeLayout) view.findViewById(R.id.bt_setting);
        bt_aboutme = (RelativeLayout) view.findViewById(R.id.rl_about_men);

        TextView tv_title = (TextView) view.findViewById(R.id.topbar_textview_title);
        tv_title.setText("我的");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Each case that ends in return skips the closing login check; only tv_edit and tv_save break
     * out of the switch and reach it, and unknown ids return at default.
     */
    @Override
    public void onClick(View v2) {
        //通过v2获取到具体哪个控件id
        switch (v2.getId()) {
            case R.id.bt_enterprise_msg://企业用户，发布招工信息页面，个人发布简历
                // With a token, type "2" opens the enterprise publish screen and "1" the personal
                // one, while other types do nothing; without a token the login flow opens.
                if(!TextUtils.isEmpty(userToken)){
                    if ("2".equals(user_type)) {
                        startActivity(new Intent(getActivity(), EnterpriseResumePulishActivity.class));
                    } else if ("1".equals(user_type)) {
                        startActivity(new Intent(getActivity(), PersonalResumePulishActivity.class));
                    }
                }else{
                    UiUtils.goLoginIntent(getActivity());
                }
		 return;
            case R.id.bt_enterprise_save://收藏
                // Collection and settings share one rule: a non-empty token opens the screen,
                // otherwise the login flow starts.
                if(!TextUtils.isEmpty(userToken)){
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                }else{
                    UiUtils.goLoginIntent(getActivity());
                }
                return;
            case R.id.bt_setting://设置
                if(!TextUtils.isEmpty(userToken)){
                    startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                }else{
                    UiUtils.goLoginIntent(getActivity());
                }
                return;
            case R.id.bt_version:
                if(!TextUtils.isEmpty(userToken)){
                    showShortToast("请先登录");
                }else{
                    UiUtils.goLoginIntent(getActivity());
                } 
                return;
            case R.id.iv_saomiao:
                // Logged-out users go to RegisterOrLoginActivity with extra saomao_login set to
                // 12; logged-in users are asked for camera and external-storage read permission
                // before the scanner opens.
                if(TextUtils.isEmpty(userToken)){
                    startActivity(new Intent(getActivity(), RegisterOrLoginActivity.class).putExtra("saomao_login",12));
                }else{
                    AndPermission.with(this)
                            .permission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE)
                            .callback(new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                    // Started for a result so the decoded text comes back to
                                    // onActivityResult under REQUEST_CODE_SCAN.
                                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                    ZxingConfig config = new ZxingConfig();
                                    config.setPlayBeep(true);//是否播放扫描声音
                                    config.setShake(true);//是否震动
                                    intent.putExtra("zxingConfig", config);
                                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                                }

                                @Override
                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    // On denial, this app's system details page opens through a
                                    // package: URI so the permissions can be granted by hand, and
                                    // a long toast says scanning needs them; the flag lets the
                                    // settings page start as its own task.
                                    Uri packageURI = Uri.parse("package:" + ContextUtil.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Toast.makeText(getActivity(), "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                                }
                            })
                            .start();
                }
                    return;
            case R.id.rl_about_men://关于我
                startActivity(new Intent(getActivity(), AboutWeActivity.class));
                return;
            case R.id.tv_login://登录
                UiUtils.goLoginIntent(getActivity());
                return;
            case R.id.topbar_textview_righttitle:
                if(!TextUtils.isEmpty(userToken)){
                    // Refreshes look from preferences, then opens the profile screen for the
                    // cached type without any extras, unlike the tv_edit case.
                    look = sharedPreferanceUtils.getLook();
                    if ("2".equals(user_type)) {
                        startActivity(new Intent(getActivity(),EnterpriseInformationActivity.class));
                    } else if ("1".equals(user_type)) {
                        startActivity(new Intent(getActivity(),PersonalDataActivity.class));
		    }
                }else{
                    UiUtils.goLoginIntent(getActivity());
                }
                return;
            case R.id.tv_edit:
                // Hands the cached profile to the edit screen as extras; both user types use the
                // same keys, and each value is null if no 200 response has filled it yet.
                if(!TextUtils.isEmpty(userToken)){
                    if ("2".equals(user_type)) {
                        Intent intent1  = new Intent(getActivity(),EnterpriseInformationActivity.class);
                        intent1.putExtra("company_number", company_tel);
                        intent1.putExtra("avatar", avatar);
                        intent1.putExtra("user_name", user_name);
                        intent1.putExtra("relative_number", mobile);
                        intent1.putExtra("user_email", email);
                        intent1.putExtra("company_type", company_type);
                        intent1.putExtra("companey_name", companey_name);
                        intent1.putExtra("company_type_name", company_type_name);
                        intent1.putExtra("province_city", provinceCity);
                        intent1.putExtra("company_desc", company_desc);
                        intent1.putExtra("city_id", city_id);
                        intent1.putExtra("sex", sex);
                        intent1.putExtra("city_id", city_id);
                        intent1.putExtra("province_id", province_id);
                        startActivity(intent1);
                    } else if ("1".equals(user_type)) {
                        Intent intent = new Intent(getActivity(),PersonalDataActivity.class);
                        intent.putExtra("company_number", company_tel);
                        intent.putExtra("avatar", avatar);
                        intent.putExtra("user_name", user_name);
                        intent.putExtra("relative_number", mobile);
                        intent.putExtra("user_email", email);
                        intent.putExtra("company_type", company_type);
                        intent.putExtra("companey_name", companey_name);
                        intent.putExtra("company_type_name", company_type_name);
                        intent.putExtra("province_city", provinceCity);
                        intent.putExtra("company_desc", company_desc);
                        intent.putExtra("city_id", city_id);
                        intent.putExtra("sex", sex);
                        intent.putExtra("city_id", city_id);
                        intent.putExtra("province_id", province_id);
                        startActivity(intent);
		    }
                }else{
                    UiUtils.goLoginIntent(getActivity());
                }
                break;
            case R.id.tv_save:
                break;
            default:
                return;
        }
        // 编辑和保存之后，未登录时跳转登录
        if (TextUtils.isEmpty(userToken)) {
            UiUtils.goLoginIntent(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                // The scanner returns the decoded text under "codedContent".
                String content = data.getStringExtra("codedContent");
                Log.i("扫描的结果",content);
                SaoMiao saoMiao = null;
                // Text that is not a JSON object makes Gson throw, which leaves saoMiao null, and
                // a JSON object without url or sign parses with those fields null; both cases end
                // at the toast below instead of the login screen.
                try {
                    saoMiao = new Gson().fromJson(content, SaoMiao.class);
                } catch (JsonSyntaxException e) {
                    // 不是网页登录的二维码（普通文字或网址）
                }
                if (saoMiao == null || saoMiao.getUrl() == null || saoMiao.getSign() == null) {
                    showShortToast("无法识别的二维码");
                    return;
                }
                String url = saoMiao.getUrl();
                String sign = saoMiao.getSign();
                    // Only a code carrying both url and sign gets here; they travel to
                    // SaoMaoLoginActivity as url_saomiao and sign_saomiao.
                    Intent intent = new Intent(getActivity(), SaoMaoLoginActivity.class);
                    intent.putExtra("url_saomiao",url);
                    intent.putExtra("sign_saomiao",sign);
                    startActivity(intent);

            }
        }
    }
}
