/*
 * Shows and edits an enterprise user's profile: name, company name, phones, email, company type,
 * province and city, description and avatar. onCreate binds the views, registers click handlers
 * and then fills the fields from the launching intent's extras, with the stored mobile number as
 * the fallback phone. Company type and address are chosen from popups that network requests fill.
 * The chosen ids are kept in id_company, province_id and area_id until the save handler checks the
 * required fields in a fixed order and posts them. The avatar flow runs from camera or gallery to
 * a crop screen and then to an upload, and a storage permission grant re-enters the same step.
 */
package com.android.dbxd.building.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dbxd.building.R;
import com.android.dbxd.building.adapter.CityMorAdapter;
import com.android.dbxd.building.adapter.DataOrderMainAdapter;
import com.android.dbxd.building.bean.AreaList;
import com.android.dbxd.building.bean.Arear;
import com.android.dbxd.building.bean.CityList;
import com.android.dbxd.building.bean.Header;
import com.android.dbxd.building.bean.ReMyMessage;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.FileUtil;
import com.android.dbxd.building.utils.GetPicture;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.utils.ValidateUtils;
import com.bumptech.glide.Glide;
import com.example.imovielibrary.utils.GlideCircleTransform;
import com.example.imovielibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 企业个人信息
 */

public class EnterpriseInformationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Company description from the extras. It is written back to the description view when the
     * description screen returns and nothing is stored in preferences, and it is then replaced by
     * the returned "etNeirong" extra.
     */
    private String etNeirong;
    private TextView tv_company;
    private String mobile_number;
    private String avatar;
    private String user_name1;
    private String compantname;
    private TextView tv_neirong;
    private RelativeLayout rl_jianjie;
    private View view_company;
    private TextView tv_save;
    private TextView tv_edit;
    private String trim_neirong;
    /**
     * Province id posted as "province". It is set from the "province_id" extra, and in the area
     * picker only when a city row is tapped, copied from father_id.
     */
    private  String province_id;
    private File file_path;
    private File file_path_end;
    private File file_header;
    private String cropImagePath;
    private String etddress;
    private String realFilePath;
    private String rtphone;
    private int types;

    /**
     * initView has to run first: addListner and initData use the views and the preferences helper
     * that it assigns, and would hit null fields otherwise.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_information);
        initView();
        addListner();
        initData();
    }

    /**
     * City id posted as "city". It comes from the "city_id" extra or from the city row tapped in
     * the picker.
     */
    private String area_id;
    /**
     * Province highlighted in the picker. getChildCity sends it as the "province" parameter, and
     * it becomes province_id only once a city is tapped.
     */
    private String father_id;

    private void initData() {
        // Without extras every field but the contact phone (the stored mobile) stays blank and
        // id_company stays null, so saving stops at the first empty required field.
        Bundle bundle = getIntent().getExtras();
        // The stored mobile is shown first. When extras are present, "relative_number" replaces it
        // below, and a missing extra leaves the view empty, since setText(null) shows no text.
        rt_phone.setText(sharedPreferanceUtils.getMobile());
        if (bundle!=null){
            province_id = bundle.getString("province_id");
            area_id = bundle.getString("city_id");
            //手机号与头像网址
            mobile_number = bundle.getString("mobile_number");
            avatar = bundle.getString("avatar");
            //姓名
            username = bundle.getString("user_name");
            // This value is overwritten by the "companey_name" extra a few lines below before
            // anything reads it.
            compantname = bundle.getString("company");
            //设置头像
            Glide.with(this).load(avatar).placeholder(R.mipmap.company_data).transform(new GlideCircleTransform(this))
                    .error(R.mipmap.company_data)
                    .into(user_header);
            //设置姓名
            user_name.setText(username);
            //设置公司电话
            relative_number = bundle.getString("relative_number");
            rt_phone.setText(relative_number);
            //设置公司名称
            compantname = bundle.getString("companey_name");
            // The guard keeps length() off a null name. Setting the selection to the length puts
            // the cursor after the loaded text.
            if (compantname!=null){
                compant_name.setText(compantname);
                compant_name.setSelection(compantname.length());
            }
            //联系电话
            tvphone = bundle.getString("company_number");
            tv_phone.setText(tvphone);
            //邮箱
            etemail = bundle.getString("user_email");
            et_email.setText(etemail);
            //公司性质
            companey_type = bundle.getString("company_type_name");
            tv_company.setText(companey_type);
            //公司地址
            String areatext = bundle.getString("province_city");
            et_address.setText(areatext);
            //公司描述
            etNeirong = bundle.getString("company_desc");
            tv_neirong.setText(etNeirong);


            //公司性质的id
            id_company = bundle.getString("company_type");
        }
    }

    //数据的各种监听
    private void addListner() {
        // All six handlers route to onClick, which tells them apart by view id.
        user_header_quan.setOnClickListener(this);
        user_buttion.setOnClickListener(this);
        user_company.setOnClickListener(this);
        rl_jianjie.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        et_address.setOnClickListener(this);
    }

    private File myPicFile;
    private TextView et_address;
    private ImageView user_header;
    private RelativeLayout user_header_quan;
    private Button user_buttion;
    private EditText compant_name;
    private EditText et_email;
    private EditText company_type;

    /**
     * Looks up every view that later code uses and creates the picture and preferences helpers.
     * The token is read once here, so every upload and save during this screen sends the token
     * stored when it was created.
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        //上传头像
        user_header_quan = (RelativeLayout) findViewById(R.id.bt_enterprise_user_header);
        user_buttion = (Button) findViewById(R.id.btn_save);
        //头像
        user_header = (ImageView) findViewById(R.id.user_header);
        //公司名称
        compant_name = (EditText) findViewById(R.id.et_compant_name);
        //号码
        rt_phone = (TextView) findViewById(R.id.rt_phone);
        //姓名
        user_name = (EditText) findViewById(R.id.et_name);
        //公司简介
        rl_jianjie = (RelativeLayout) findViewById(R.id.rl_jianjie);
        //公司性质
        user_company = (RelativeLayout) findViewById(R.id.rl_companny);
        //联系邮箱
        et_email = (EditText) findViewById(R.id.et_email);
        //公司性质描述
        tv_company = (TextView) findViewById(R.id.tv_company);
        //联系电话
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        //公司地址
        et_address = (TextView) findViewById(R.id.et_address);
        //公司介绍
        tv_neirong = (TextView) findViewById(R.id.et_companey);
        //编辑按钮
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        getPicture = new GetPicture(this);
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        userToken = sharedPreferanceUtils.getUserToken();

    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds set, fills only outWidth and
     * outHeight and allocates no pixels. The second decode applies the sample size fitted to
     * 480x800. decodeFile returns null when the file cannot be decoded.
     */
    private Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = this.calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Takes the smaller of the two rounded ratios. For 1920x2400: heightRatio = round(2400/800) =
     * 3 and widthRatio = round(1920/480) = 4, so 3 is used and the decode is about 640x800. An
     * image within both bounds, or unknown sizes of 0, keeps 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.bt_enterprise_user_header://上传头像
                uploadHeadImage();
                break;
            case R.id.btn_save://保存个人信息
                // Every field is read again from the views, so edits made on screen win over the
                // values loaded from the extras.
                username = user_name.getText().toString().trim();
                compantname = compant_name.getText().toString().trim();
                // The contact phone is only checked for presence. The request sends tvphone as
                // "company_tel".
                String s = rt_phone.getText().toString().trim();
                etemail = et_email.getText().toString().trim();
                companey_type = tv_company.getText().toString().trim();
                tvphone = tv_phone.getText().toString().trim();
                trim_neirong = tv_neirong.getText().toString().trim();
                etddress = et_address.getText().toString();

                // The checks run in order (name, company name, phone, email presence, email
                // format, type id, address, description) and stop at the first failure, so each
                // tap shows at most one toast.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(compantname)) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "公司名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "联系电话不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etemail)) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "邮箱不能为空");
                    return;
                }
                if (!ValidateUtils.isEmail(etemail)) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "请输入正确的邮箱格式！");
                    return;
                }
                // This checks the stored type id, not the displayed type text. The id comes from
                // the extras or from the company-type popup.
                if (TextUtils.isEmpty(id_company)) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "请选择工作性质");
                    return;
                }
                if (TextUtils.isEmpty(etddress)) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "请输入公司地址");
                    return;
                }
                if (TextUtils.isEmpty(trim_neirong)) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "请输入公司简介");
                    return;
                }
                // Reached only after all eight checks pass.
                savePersonalInformation();
                break;
            case R.id.rl_companny:  //公司性质
                getDataEnter();
                break;
            case R.id.rl_jianjie:  //公司简介
                // Request code 10 is handled in onActivityResult, which restores or replaces the
                // description text.
                Intent intent2 = new Intent(EnterpriseInformationActivity.this, IntroductionActivity.class);
                startActivityForResult(intent2, 10);
                break;
            case R.id.tv_save:  //右上角的保存
                finish();
                break;
            // The edit label and the address text both open the same area picker.
            case R.id.tv_edit:  //公司地址
            case R.id.et_address:
                setlectArea();
                break;
        }
    }

    //公司地址
    private void setlectArea() {
        // Fetches the province list and turns each entry into a map with "text" and "province_id"
        // keys. These maps become chiled_first_city, which the company-type popup also uses, so
        // its contents are whatever the latest of the two requests built. Then the picker opens.
        OkHttpUtils.post()
                .url("https://api.portal.example/client/index/area")
                .build()
                .readTimeOut(10000L)
                .connTimeOut(10000)
                .execute(new GenericsCallback<AreaList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(AreaList arear, int id) {
                        // Only code 200 is acted on. A null body or another code leaves the screen
                        // unchanged and opens no picker.
                        if (arear != null && arear.getCode() == 200) {
                            List<AreaList.DataBean> datas = arear.getData();
                            chiled_first_city = new ArrayList<>();
                            if (datas != null && !datas.isEmpty()) {
                                for (int i = 0; i < datas.size(); i++) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("text", datas.get(i).getName());
                                    map.put("province_id", datas.get(i).getId());
                                    chiled_first_city.add(map);
                                }
                                // The picker opens only with at least one province to preselect.
                                setlectAreaShow();
                            } else {
                                // An empty or missing province list shows the server message
                                // instead of opening the picker.
                                ToastUtils.showToast(EnterpriseInformationActivity.this, arear.getMessage());
                            }

                        }
                    }


                    // A network failure shows nothing and opens no picker.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * Builds a full-screen popup with provinces on the left and cities on the right. It reads
     * chiled_first_city.get(0), so it needs a non-empty province list, which setlectArea ensures
     * before calling it.
     */
    private void setlectAreaShow() {

        View view = getLayoutInflater().inflate(R.layout.mine_list_data_order, null);
        ListView classify_mainlist = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        // Kept in a field so that the item listeners below can dismiss it.
        window_zi = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        // With a background set, focusable and outside-touchable let a tap outside or the back key
        // dismiss the popup.
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.update();
        window_zi.showAsDropDown(et_address, 0, 20);
        //适配数据
        mainFirstAdapter = new DataOrderMainAdapter(EnterpriseInformationActivity.this, chiled_first_city);
        // The first province is highlighted so that the highlight matches father_id, which is
        // taken from the same row just below.
        mainFirstAdapter.setSelectItem(0);
        classify_mainlist.setAdapter(mainFirstAdapter);
        //记录默认父条目的id（选中城市后才写入 province_id，取消时保存的省市不变）
        father_id = (String) chiled_first_city.get(0).get("province_id");
        //默认 调用二级子条目
        getChildCity();


        // Confirm and cancel both only dismiss. A selection is committed only by tapping a city
        // row, so neither button changes the ids that will be saved.
        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });
        //此时的子条目
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // data_city is the list from the latest getChildCity response, the same list
                // citymoreAdapter was built from, so the position indexes the tapped row.
                area_id = data_city.get(position).getId();
                // The province is committed together with the city, so the posted pair always
                // belongs to one tapped city.
                province_id = father_id;
                Log.i("子的id是",area_id);
                // Only the city name is shown in the address field, not the province.
                et_address.setText(data_city.get(position).getName());
                citymoreAdapter.setSelectItem(position);
                citymoreAdapter.notifyDataSetChanged();
                window_zi.dismiss();


            }
        });
        // Each province tap starts a new city request and moves the highlight.
        classify_mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Neither province_id nor area_id changes here. Both keep the saved pair until a
                // city row is tapped.
                father_id = (String) chiled_first_city.get(position).get("province_id");
                Log.i("父的pid",father_id);
                getChildCity();
                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();

            }
        });
        // Single choice mode lets the list track one checked row.
        classify_mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//单选


    }

    /**
     * Posts father_id as "province" and, on code 200, stores the returned cities and rebinds the
     * right-hand list. If a request fails or returns another code, the list keeps the previous
     * province's cities.
     */
    private void getChildCity() {

        OkHttpUtils.post()
                .url("https://api.portal.example/client/index/city")
                .addParams("province", father_id)
                .build()
                .readTimeOut(10000L)
                .connTimeOut(10000)
                .execute(new GenericsCallback<CityList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(CityList cityList, int id) {
                        if (cityList != null && cityList.getCode() == 200) {
                            data_city = cityList.getData();
                            initCityAdapter(data_city);

                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });


    }

    /**
     * A new adapter is made for each response, so a city highlight from an earlier province is
     * dropped.
     */
    private void initCityAdapter(List<CityList.DataBean> data) {

        citymoreAdapter = new CityMorAdapter(EnterpriseInformationActivity.this, data);
        order_more_list.setAdapter(citymoreAdapter);
        citymoreAdapter.notifyDataSetChanged();

    }

    //保存个人信息
    private void savePersonalInformation() {

        // The description is read again from the view at send time, with the same trimmed text the
        // save handler checked.
        String company_desc = tv_neirong.getText().toString().trim();


        // Logs every posted value, the token excepted, in one line.
        LogUtils.d(

                "user_name" + username + "company_name" + compantname + "email" + etemail + "company_type" + id_company + "company_tel" + tvphone + "company_desc" + company_desc +  "province" +province_id +"city"+ area_id
        );
        // province and city come from the extras or the area picker. Opened without extras, both
        // stay null until the picker has been used in this screen.
        OkHttpUtils.post().url("https://api.portal.example/client/user/setinfo").addParams("user_name", username).addParams("token", userToken).addParams("company_name", compantname).addParams("email", etemail).addParams("company_type", id_company).addParams("company_tel", tvphone).addParams("company_desc", company_desc)
                .addParams("province",province_id)
                .addParams("city",area_id)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000).execute(new GenericsCallback<ReMyMessage>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(ReMyMessage reMyMessage, int id) {
                // Code 200 toasts and closes the screen. Another code shows the server message,
                // and a null body shows the no_net string. A transport failure in onError shows
                // nothing.
                if (reMyMessage != null && reMyMessage.getCode() == 200) {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, "提交成功");
                    finish();
                } else {
                    ToastUtils.showToast(EnterpriseInformationActivity.this, reMyMessage == null ? getString(R.string.no_net) : reMyMessage.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });


    }

    /**
     * Shows the company-type list in a popup at the bottom and dims the window to half alpha until
     * it is dismissed. Its rows come from chiled_first_city, which getDataEnter rebuilds from the
     * type response right before calling this method.
     */
    private void uploadCompany() {

        view = LayoutInflater.from(this).inflate(R.layout.item_select_company, null);
        order_main_list = (ListView) view.findViewById(R.id.classify_mainlist);
        tv_zhengfujiguan = (TextView) view.findViewById(R.id.tv_zhengfujiguan);
        TextView tv_danwei = (TextView) view.findViewById(R.id.tv_danwei);
        TextView tv_out_country = (TextView) view.findViewById(R.id.tv_out_country);
        TextView tv_waishang = (TextView) view.findViewById(R.id.tv_waishang);
        TextView tv_china = (TextView) view.findViewById(R.id.tv_china);
        TextView tv_individual = (TextView) view.findViewById(R.id.tv_individual);
        TextView tv_minyingqiye = (TextView) view.findViewById(R.id.tv_minyingqiye);
        TextView tv_other = (TextView) view.findViewById(R.id.tv_other);




        final PopupWindow popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //点击框外消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);


        // The shared mainFirstAdapter field now points at this list's adapter instead of the area
        // picker's.
        mainFirstAdapter = new DataOrderMainAdapter(EnterpriseInformationActivity.this, chiled_first_city);

        order_main_list.setAdapter(mainFirstAdapter);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        //设置背景的透明度
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);


        order_main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = ((String) chiled_first_city.get(position).get("text"));

                // getDataEnter stores the company type id under the "province_id" key, so this
                // reads the type id, which save later checks and posts.
                id_company = ((String) chiled_first_city.get(position).get("province_id"));
                tv_company.setText(text);


                popupWindow.dismiss();

            }
        });
        // Any dismissal, whether by a pick or by a tap outside, restores full alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }


        });
    }

    /**
     * Row maps shared by the area picker and the company-type popup. Each request replaces the
     * list before its popup opens.
     */
    private ArrayList<Map<String, Object>> chiled_first_city;
    /**
     * Token read once in initView and sent with the save and avatar requests.
     */
    private String userToken;
    private String username;
    private String companey_type;
    private String tvphone;
    private View view;
    /**
     * Company type id posted as "company_type". It is set from the extras or from a row in the
     * type popup.
     */
    private String id_company;

    //获取企业性质的数据
    private void getDataEnter() {
        // Unlike the area request, this one does not check the response code. Any non-null body
        // with a non-null data list opens the popup, even when the list is empty.
        OkHttpUtils.post()
                .url("https://api.portal.example/client/index/companytype")
                .build()
                .readTimeOut(10000L)
                .connTimeOut(10000)
                .execute(new GenericsCallback<Arear>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(Arear arear, int id) {
                        if (arear != null) {
                            List<Arear.DataBean> data = arear.getData();

                            chiled_first_city = new ArrayList<>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("text", data.get(i).getName());
                                    map.put("province_id", data.get(i).getId());


                                    chiled_first_city.add(map);

                                }
                                uploadCompany();
                            } else {
                                // A null data list shows the server message instead of opening the
                                // popup.
                                ToastUtils.showToast(EnterpriseInformationActivity.this, arear.getMessage());
                            }


                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });


    }

    //上传头像
    private void uploadHeadImage() {
        // Bottom sheet with camera, gallery and cancel. The window is dimmed while it shows and
        // restored on dismiss. checkSelfPermission and requestPermissions are API 23 calls, hence
        // the RequiresApi marks.
        view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
        TextView btn_camera = (TextView) view.findViewById(R.id.btn_camera);
        TextView btn_photo = (TextView) view.findViewById(R.id.btn_photo);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //点击框外消失
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);


        //设置背景的透明度
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Without the permission a request is made, and onRequestPermissionsResult opens
                // the camera once it is granted. The sheet is dismissed in both branches.
                if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                popupWindow.dismiss();

            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // The gallery path follows the same pattern with the read permission and its own
                // request code.
                if (checkSelfPermission(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                popupWindow.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Writes the shot to a timestamp-named JPEG under the external image folder. tempFile is
     * remembered because the camera writes to EXTRA_OUTPUT, and the REQUEST_CAPTURE result reads
     * that file back.
     */
    private void gotoCamera() {
        Log.d("demo", "*****************打开相机********************");
        String filepath = Environment.getExternalStorageDirectory().getPath();
        filepath = FileUtil.checkDirPath(filepath + "/image/");
        String filename = System.currentTimeMillis() + ".jpg";
        tempFile = new File(filepath, filename);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //通过FileProvider创建一个content类型的Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "com.android.dbxd.building.activity.fileProvider", tempFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * A null URI is ignored. ClipImageActivity gets the image URI as data plus "type" = 1, and its
     * result returns as REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The avatar chain runs capture or pick, then crop, then upload. A cancelled step (result
        // other than RESULT_OK) ends the chain silently.
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK) {//裁剪图片
                    // The camera result carries no image, so the crop screen gets the file that
                    // gotoCamera chose.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:  //调用相册后返回
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image's URI in the result data.
                    gotoClipActivity(data.getData());
                }
                break;
            case REQUEST_CROP_PHOTO:  //裁剪后返回
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    try {
                        file_path = new File(new URI(uri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    if (uri == null) {
                        return;
                    }
                    // Resolves the cropped URI to a file path through FileUtil. cropImagePath is
                    // also used as the upload's file name.
                    cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    File file = new File(cropImagePath);
                    Log.i("路径是", file + "");
                    // The upload starts before the preview. The round preview shows the local file
                    // whatever the upload result is.
                    uploadHeader(file);
                    BitmapFactory.decodeFile(cropImagePath);
                    Glide.with(EnterpriseInformationActivity.this).load(file).placeholder(R.mipmap.company_data).error(R.mipmap.company_data).transform(new GlideCircleTransform(EnterpriseInformationActivity.this)).into(user_header);
                }
                break;
            // Result of the description screen. Text stored in preferences wins over etNeirong,
            // and result code 2 then replaces the text with the returned extra. With null data,
            // getStringExtra throws, and the catch keeps the text set just above.
            case 10:
                try {

                    if (TextUtils.isEmpty(sharedPreferanceUtils.getNeiRong())) {
                        tv_neirong.setText(etNeirong);
                    } else {
                        tv_neirong.setText(sharedPreferanceUtils.getNeiRong());
                    }
                    etNeirong = data.getStringExtra("etNeirong");
                    // Result code 2 replaces the text with the "etNeirong" extra of the returned
                    // data.
                    if (resultCode == 2 && requestCode == 10) {
                        tv_neirong.setText(etNeirong);

                    }

                } catch (Exception e) {
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Preferences helper used for the token, the stored mobile and the stored description.
     */
    private SharedPreferanceUtils sharedPreferanceUtils;

    //上传头像身份信息
    private void uploadHeader(File file) {
        // Multipart post with the image under field "file", named by cropImagePath, plus the
        // token. Success and failure are reported only by toast.
        OkHttpUtils.post()
                .url("https://api.portal.example/client/user/upavatar")
                .addFile("file", cropImagePath, file)
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)
                .connTimeOut(10000)
                .execute(new GenericsCallback<Header>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(Header header, int id) {
                        if (header != null && header.getCode() == 200) {
                            ToastUtils.showToast(EnterpriseInformationActivity.this, "上传成功");
                        } else {
                            ToastUtils.showToast(EnterpriseInformationActivity.this, header == null ? getString(R.string.no_net) : header.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(EnterpriseInformationActivity.this, getString(R.string.no_net));
                    }
                });
    }

    /**
     * Camera output file, set in gotoCamera and read when REQUEST_CAPTURE returns.
     */
    private File tempFile;
    /* 请求识别码 */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    private GetPicture getPicture;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private RelativeLayout user_company;

    /**
     * Each request asks for one permission, so only the first result is checked. Denial does
     * nothing, and the user has to tap the option again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoCamera();
                }
                break;
            case READ_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoPhoto();
                }
                break;
        }
    }

    /**
     * The pick intent is wrapped in a chooser, and the choice returns as REQUEST_PICK.
     */
    private void gotoPhoto() {
        Log.d("demo", "*****************打开图库********************");
        //通过ACTION_PICK隐式意图调用系统图库
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);  //打开系统相册

    }


    /**
     * 再次点击清除的弹框
     */
    private Dialog dialog;
    private TextView tv_zhengfujiguan;
    private EditText user_name;
    private String etemail;
    private String companey_name;
    private List<CityList.DataBean> data_city;
    private CityMorAdapter citymoreAdapter;
    private ListView order_more_list;
    private DataOrderMainAdapter mainFirstAdapter;
    private ListView order_main_list;
    private PopupWindow window_zi;
    private TextView rt_phone;
    private TextView tv_phone;
    private String relative_number;

    /**
     * Builds a full-width dialog at the bottom of the screen. Its clickable views route to this
     * activity's onClick. Without a window it returns before showing.
     */
    private void getBottonDiolog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialog_view = LayoutInflater.from(this).inflate(R.layout.dialog_custom_layout, null);
        dialog_view.findViewById(R.id.iv_delete).setOnClickListener(this);
        RelativeLayout rl_phone = (RelativeLayout) dialog_view.findViewById(R.id.rl_phone);
        dialog_view.findViewById(R.id.rl_q1).setOnClickListener(this);
        dialog_view.findViewById(R.id.tv_weixin_select).setOnClickListener(this);
        dialog_view.findViewById(R.id.tv_zhuanzhang_select).setOnClickListener(this);
        dialog.setContentView(dialog_view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 监听软件盘自动隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the focused view is an EditText and the touch
        // falls outside it, and the event then goes through normal dispatch. Other actions go to
        // the window and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates, with exclusive edges.
     * For an EditText at (40,300) sized 600x120, a touch at (100,500) is below 420, so this
     * returns true. A non-EditText or null focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
