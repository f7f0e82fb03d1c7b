/*
 * Shows and edits the signed-in user's profile. Fields are prefilled from the launching intent's
 * extras, and the save button checks them before posting them with the stored token. Tapping the
 * avatar row opens a bottom popup for camera or gallery. Either result goes through
 * ClipImageActivity, and the cropped file is uploaded and then shown. The address row fetches
 * provinces and opens a two-list picker that loads cities for the highlighted province. Picking a
 * city sets area_id and province_id, which saveData later sends, while the radio group keeps
 * sex_type in step with the checked button.
 */
package com.android.dbxd.building.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dbxd.building.R;
import com.android.dbxd.building.adapter.CityMorAdapter;
import com.android.dbxd.building.adapter.DataOrderMainAdapter;
import com.android.dbxd.building.bean.AreaList;
import com.android.dbxd.building.bean.CityList;
import com.android.dbxd.building.bean.Header;
import com.android.dbxd.building.bean.ReMyMessage;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.FileUtil;
import com.bumptech.glide.Glide;
import com.example.imovielibrary.utils.GlideCircleTransform;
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

/**
 * 用户信息界面
 */

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {


    private TextView to_bt_back;
    private TextView tv_save;
    private TextView tv_sex;
    private EditText et_name;
    private TextView et_phone;
    private EditText et_email;
    private RelativeLayout rl_sex;
    private TextView tv_address;
    private RelativeLayout bt_about_address;
    private RelativeLayout rl_user_header;
    /**
     * Province/city picker popup. setlectAreaShow creates a new one on each call; the confirm
     * button, the cancel button or a city tap dismisses it.
     */
    private PopupWindow window_zi;
    private DataOrderMainAdapter mainFirstAdapter;
    /**
     * Province rows built by selectAddress. Each map holds "text" (the name) and "province_id",
     * and the list index equals the row position in the left-hand list.
     */
    private ArrayList<Map<String, Object>> chiled_first_city;
    /**
     * Right-hand city list of the picker. It gets a fresh adapter each time a province's cities
     * arrive.
     */
    private ListView order_more_list;
    private CityMorAdapter citymoreAdapter;
    /**
     * Province id sent as "province" on save. It starts from the "province_id" extra and is
     * replaced by father_id only when a city is tapped.
     */
    private String province_id;
    /**
     * Cities of the last province response that arrived. City taps index into this list, and
     * initCityAdapter builds the adapter from the same list, so positions line up.
     */
    private List<CityList.DataBean> data_city;
    /**
     * City id sent as "city" on save. Save refuses with a toast while it is null.
     */
    private String area_id;
    private String name_child;
    private String main_name;
    private ArrayList<Map<String, Object>> chiled_first;
    private ArrayList<Map<String, Object>> chiled_first_psition;
    /**
     * Province currently highlighted in the picker and the parameter getChildCity posts. It
     * becomes province_id only when a city under it is tapped.
     */
    private String father_id;
    private ImageView user_header;
    private RadioGroup mRg_main;
    private ImageView iv_header_single;
    /**
     * Filesystem path resolved from the crop result. It is also passed as the file name of the
     * multipart part in uploadHeader.
     */
    private String cropImagePath;
    private SharedPreferanceUtils sharedPreferanceUtils;
    /**
     * Read once in initView and sent as the "token" parameter by the avatar upload and by save.
     */
    private String userToken;
    private View view;
    /**
     * File the camera is told to write into. It is a field because the photo only comes back in a
     * later onActivityResult call.
     */
    private File tempFile;
    /**
     * 从拍照获得的result
     */
    private static final int REQUEST_CAPTURE = 100;
    /**
     * 从相册获得的result
     */
    private static final int REQUEST_PICK = 101;
    /**
     * 从截图返回的result
     */
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * 读写sd卡返回的result
     */

    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    /**
     * Permission request codes. They are kept apart from the activity-result codes 100 to 102.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    /**
     * 存储已存在文件的路径
     */
    private File file_path;
    private String avatar;
    private String username;
    private String mobile_number;
    private String etemail;
    private String etphone;
    private String put_etname;
    /**
     * "1" for the man button, "2" for the woman button.
     */
    private String sex_type;

    /**
     * Supplies the content layout whose views initView looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }


    /**
     * The order is needed: initView binds the views that initData writes into. addListner runs
     * last, so the radio check made in initData does not reach MyOnCheckedChangeListener, and
     * sex_type is set directly there instead.
     */
    @Override
    public void initDatas() {

        initView();
        initData();
        addListner();
    }

    /**
     * Reads the profile passed in the extras: city_id, province_id, relative_number, avatar, sex,
     * user_name, user_email and province_city.
     */
    private void initData() {
        // 从上个界面传过来的值
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            area_id = bundle.getString("city_id");
            province_id = bundle.getString("province_id");
            etphone = bundle.getString("relative_number");
            avatar = bundle.getString("avatar");
            sex_type = bundle.getString("sex");
            // "1" checks the man button; any other value, "2" included, checks the woman button.
            if (sex_type.equals("1")) {
                mRg_main.check(R.id.rb_man);
            } else {
                mRg_main.check(R.id.rb_woman);
            }
            put_etname = bundle.getString("user_name");
            // The name extra may be absent. When present, the cursor is put at the end so typing
            // appends.
            if (put_etname != null) {
                et_name.setText(put_etname);
                et_name.setSelection(put_etname.length());
            }
            // Glide shows person_data while loading and when the avatar fails to load, and crops
            // the result into a circle.
            Glide.with(this).load(avatar)
                    .placeholder(R.mipmap.person_data)
                    .error(R.mipmap.person_data).transform(new GlideCircleTransform(mContext)).into(user_header);
            et_phone.setText(etphone);
            etemail = bundle.getString("user_email");
            et_email.setText(etemail);
            String address = bundle.getString("province_city");
            tv_address.setText(address);
        } else {

            // With no extras, sex defaults to "1" and area_id stays null, so save asks for an area
            // until one is picked.
            sex_type = "1";
            mRg_main.check(R.id.rb_man);

        }
    }


    private void addListner() {
        //保存用户信息点击事件
        tv_save.setOnClickListener(this);
        to_bt_back.setOnClickListener(this);
        //选择地址
        bt_about_address.setOnClickListener(this);
        //上传头像点击事件
        rl_user_header.setOnClickListener(this);
        //地址
        tv_address.setOnClickListener(this);
        // The listener keeps sex_type and position in step with later button changes.
        mRg_main.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

    }

    @Override
    public void configViews() {
    }

    /**
     * Binds the views and reads the token before any request can need it.
     */
    private void initView() {

        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        userToken = sharedPreferanceUtils.getUserToken();
        to_bt_back = (TextView) findViewById(R.id.topbar_button_back);
        tv_save = (TextView) findViewById(R.id.btn_save);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (TextView) findViewById(R.id.et_phone);
        et_email = (EditText) findViewById(R.id.et_email);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        tv_address = (TextView) findViewById(R.id.tv_address);
        bt_about_address = (RelativeLayout) findViewById(R.id.bt_about_address);
        rl_user_header = (RelativeLayout) findViewById(R.id.rl_user_header);
        // Both fields refer to the same ImageView. initData loads the server avatar through one,
        // and the crop result goes into the other.
        user_header = (ImageView) findViewById(R.id.iv_header_single);
        iv_header_single = (ImageView) findViewById(R.id.iv_header_single);
        mRg_main = (RadioGroup) findViewById(R.id.rg_main);
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id. The address text and its row share one branch.
        switch (v.getId()) {

            //返回
            case R.id.topbar_button_back:
                finish();
                break;

            //上传文件,弹出窗口
            case R.id.rl_user_header:
                uploadHeadImage();
                break;

            case R.id.tv_address:
            case R.id.bt_about_address:
                //点击选择地址
                selectAddress();
                break;

            //保存数据
            case R.id.btn_save:
                // Values are trimmed, so a name of only spaces counts as empty.
                put_etname = et_name.getText().toString().trim();
                // The phone comes from a non-editable TextView, so it is the relative_number extra
                // sent back unchanged.
                etphone = et_phone.getText().toString().trim();

                etemail = et_email.getText().toString().trim();


                // Name is checked before email, then the area (none passed in and none picked), so
                // only the first missing field is reported. Phone is not checked.
                if (TextUtils.isEmpty(put_etname)) {
                    showShortToast("姓名不能为空");
                } else if (TextUtils.isEmpty(etemail)) {
                    showShortToast("邮箱不能为空");
                } else if (area_id == null) {
                    showShortToast("请选择所在地区");
                } else {
                    // saveData reads the fields just filled plus province_id, area_id and
                    // sex_type.
                    saveData();
                }
                break;
        }
    }

    /**
     * 用户上传头像
     */
    private void uploadHeadImage() {
        //弹出PopuWindow:调用照相机或访问图库
        view = LayoutInflater.from(PersonalDataActivity.this)
                .inflate(R.layout.layout_popupwindow,
                        null);
        TextView photo_text = (TextView) view.findViewById(R.id.btn_camera);
        TextView pick_text = (TextView) view.findViewById(R.id.btn_photo);
        TextView cancel_text = (TextView) view.findViewById(R.id.btn_cancel);

        // Full width and as tall as its content, showing the camera, gallery and cancel choices.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable is set so that, with outside touch enabled, a tap outside
        // dismisses the popup.
        pop.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        pop.setOutsideTouchable(true);
        // 显示窗口
        View rootview = LayoutInflater.from(PersonalDataActivity.this).inflate(
                R.layout.activity_main, null); // 设置layout在PopupWindow中显示的位置
        // Anchored to the bottom edge with no offset.
        pop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        // Dims the activity to half alpha while the popup shows. The dismiss listener restores 1.0
        // whichever way the popup closes: a choice, cancel or an outside tap.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);

            }
        });
        //popuwindow窗口拍照点击事件
        photo_text.setOnClickListener(new View.OnClickListener() {
            // Activity checkSelfPermission and requestPermissions need API 23.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Camera needs write access because the photo is saved under external storage. If
                // the permission is missing, this tap only requests it.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                // The popup closes in both branches.
                pop.dismiss();
            }
        });

        pick_text.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Gallery needs read access. If it is missing, this tap only requests it.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                pop.dismiss();
            }
        });
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

    }

    /**
     * 跳至图库图片
     */
    private void gotoPhoto() {
        // Picks from external images through a chooser. The picked content URI returns as the data
        // of the REQUEST_PICK result.
        Log.d("devlog", "*****************打开图库********************");
        //跳至图库
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(photoPickerIntent, "请选择图片"), REQUEST_PICK);

    }

    /**
     * 跳至照相机拍照
     */
    private void gotoCamera() {
        // Makes a file named with the current millisecond time plus ".jpg" in the image folder of
        // external storage, then asks the camera to write there.
        Log.d("devlog", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // From Android 7.0, file URIs cannot be handed to other apps, so a FileProvider content
        // URI is used. Its authority must match a provider declared in the manifest, and the write
        // grant lets the camera fill the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PersonalDataActivity.this, "com.android.dbxd.building.activity.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            // Older versions accept a plain file URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Runs three stages: a camera or gallery result starts the cropper, and the crop result is
     * uploaded and shown. Any result code other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri = null;
        File file = null;
        switch (requestCode) {
            //拍照
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {

                    // The camera result intent is not used; the image is read back from tempFile.
                    uri = Uri.fromFile(tempFile);
                    gotoClipActivity(uri);
                }
                break;

            //图库
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {

                    // The gallery returns the chosen image as the intent's data URI.
                    uri = intent.getData();
                    gotoClipActivity(uri);
                }
                break;

            //截图
            case REQUEST_CROP_PHOTO:

                if (resultCode == RESULT_OK) {
                    uri = intent.getData();

                    // A crop result with no URI ends here, so nothing is uploaded or shown.
                    if (uri == null) {
                        return;
                    }

                    try {
                        // A URI syntax error is only logged, and the flow continues with the path
                        // lookup below.
                        file_path = new File(new URI(uri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    //得到图片的全路径
                    cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);

                    // The same file is uploaded and then displayed, so the new avatar shows even
                    // before the upload answers.
                    file = new File(cropImagePath);
                    Log.i("路径是",file.toString());
                    uploadHeader(file);

                    BitmapFactory.decodeFile(cropImagePath);

                    // Shown without the circle transform used for the initial load.
                    Glide.with(this).load(file).placeholder(R.mipmap.person_data).error(R.mipmap.person_data).into(iv_header_single);

                }
                break;
        }
    }

    /**
     * 上传用户头像
     */
    private void uploadHeader(File file) {


        // Multipart POST with the image as part "file" plus the token, and 10-second read and
        // connect timeouts. Success means code 200. A null response or a network error shows the
        // no_net text; any other code shows the server message.
        OkHttpUtils.post()
                .url("https://api.building.example/client/user/upavatar")
                .addFile("file", cropImagePath, file)
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<Header>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showShortToast(getString(R.string.no_net));
                    }


                    @Override
                    public void onResponse(Header response, int id) {

                        if (response != null && response.getCode() == 200) {

                            showShortToast("上传成功");
                        } else {
                            showShortToast(response == null ? getString(R.string.no_net) : response.getMessage());
                        }

                    }
                });
    }

    //截图
    public void gotoClipActivity(Uri uri) {
        // A null URI, for example a gallery result with no data, starts no crop.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(PersonalDataActivity.this, ClipImageActivity.class);
        // Passes type 1 and the source image as the intent data. The cropped image comes back as
        // REQUEST_CROP_PHOTO.
        intent.putExtra("type", 1);
        intent.setData(uri);
        //调用剪切功能
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    /**
     * 选择性别
     */
    private void selectSex() {
        //弹出PopuWindow:选择性别
        view = LayoutInflater.from(PersonalDataActivity.this)
                .inflate(R.layout.layout_popupwindow_sex,
                        null);
        TextView tv_man = (TextView) view.findViewById(R.id.tv_man);
        TextView tv_women = (TextView) view.findViewById(R.id.tv_women);
        TextView tv_danwei = (TextView) view.findViewById(R.id.tv_danwei);
        TextView tv_country = (TextView) view.findViewById(R.id.tv_out_country);
        // Shown at the bottom like the avatar popup, but without dimming or a dismiss listener.
        final PopupWindow sexWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        sexWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        sexWindow.setOutsideTouchable(true);
        // 显示窗口
        View rootview = LayoutInflater.from(PersonalDataActivity.this).inflate(
                R.layout.activity_main, null); // 设置layout在PopupWindow中显示的位置
        sexWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);


    }


    /**
     * 点击保存按钮提交用户信息
     */
    private void saveData() {
        // Posts name, sex, email, phone (as company_tel), token, province and city in one form
        // request.
        Log.i("shahsdasd", sex_type);
        //提交保存用户信息
        OkHttpUtils.post()
                .url("https://api.building.example/client/user/setinfo")
                .addParams("user_name", put_etname)
                .addParams("sex", sex_type)
                .addParams("email", etemail)
                .addParams("company_tel", etphone)
                .addParams("token", userToken)
                .addParams("province", province_id)
                .addParams("city", area_id)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<ReMyMessage>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ReMyMessage response, int id) {

                        // On code 200 the screen closes after the toast. Otherwise the server
                        // message, or no_net for a null response, is shown and the screen stays
                        // open; a network error shows nothing.
                        if (response != null && response.getCode() == 200) {
                            showShortToast("提交成功");

                            finish();

                        } else {
                            showShortToast(response == null ? getString(R.string.no_net) : response.getMessage());
                        }
                    }
                });
    }

    /**
     * 查询所有的地址（拉取省份的地址数据）
     */
    private void selectAddress() {
        // The province list is fetched again on every tap of the address row. The picker window
        // opens only when the response code is 200 and the list has a province.
        OkHttpUtils.post().url("https://api.building.example/client/index/area").build()
                .readTimeOut(10000)
                .connTimeOut(10000).execute(new GenericsCallback<AreaList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(AreaList response, int id) {
                // A non-200 response shows nothing. A 200 with an empty or missing list shows the
                // server message instead of the picker.
                if (response != null && response.getCode() == 200) {
                    List<AreaList.DataBean> data = response.getData();
                    // 省份
                    chiled_first_city = new ArrayList<>();
                    if (data != null && !data.isEmpty()) {

                        for (int i = 0; i < data.size(); i++) {
                            // Keys "text" and "province_id" are read back by position in
                            // setlectAreaShow.
                            Map<String, Object> map = new HashMap<>();
                            map.put("text", data.get(i).getName());
                            map.put("province_id", data.get(i).getId());
                            chiled_first_city.add(map);
                        }
                        setlectAreaShow();
                    } else {
                        showShortToast(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 显示省市选择窗口
     */
    private void setlectAreaShow() {

        // Builds a new full-screen, focusable picker each call. update() applies the focus and
        // outside-touch settings made after it was shown.
        View view = getLayoutInflater()
                .inflate(R.layout.mine_list_data_order2, null);
        ListView mainlistView = (ListView) view
                .findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancle = (Button) view.findViewById(R.id.bt_cancel);
        window_zi = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));

        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        // 刷新状态
        window_zi.update();

        //省份
        mainFirstAdapter = new DataOrderMainAdapter(this, chiled_first_city);
        // Highlights the first province and fetches its cities at once, so the right list fills
        // without a tap. selectAddress only calls this with at least one province, so index 0
        // exists.
        mainFirstAdapter.setSelectItem(0);
        father_id = (String) chiled_first_city.get(0).get("province_id");
        main_name = (String) chiled_first_city.get(0).get("text");
        getChildCity();

        mainlistView.setAdapter(mainFirstAdapter);
        //点击地址确定
        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the window; a city tap has already stored any choice.
                window_zi.dismiss();

            }
        });
        //点击地址取消
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears only the displayed text; area_id and province_id keep their
                // values.
                tv_address.setText("");
                window_zi.dismiss();

            }
        });


        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // A city tap commits the choice. The label joins the names with no separator:
                // province "A" and city "B" show "AB".
                area_id = data_city.get(position).getId();
                province_id = father_id;
                name_child = data_city.get(position).getName();
                Log.i("子的id是", area_id);
                tv_address.setText(main_name + name_child);

                citymoreAdapter.setSelectItem(position);
                citymoreAdapter.notifyDataSetChanged();
                window_zi.dismiss();

            }
        });


        mainlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A province tap moves the highlight and reloads cities. The committed ids change
                // only when a city is then tapped.
                father_id = (String) chiled_first_city.get(position).get("province_id");
                main_name = (String) chiled_first_city.get(position).get("text");
                Log.i("父的pid", father_id);
                getChildCity();

                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();
            }
        });
        mainlistView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Posts father_id and, on code 200, replaces data_city and the right-hand adapter. Other codes
     * and network errors leave the previous list shown.
     */
    private void getChildCity() {
        OkHttpUtils.post().
                url("https://api.building.example/client/index/city").
                addParams("province", father_id).build()
                .readTimeOut(10000)
                .connTimeOut(10000).execute(new GenericsCallback<CityList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CityList response, int id) {
                if (response != null && response.getCode() == 200) {
                    data_city = response.getData();

                    initCityAdapter(data_city);
                }
            }
        });

    }

    /**
     * A new adapter is made for every province, so the city highlight starts fresh each time.
     */
    private void initCityAdapter(List<CityList.DataBean> data_city) {

        citymoreAdapter = new CityMorAdapter(this, data_city);
        order_more_list.setAdapter(citymoreAdapter);
        citymoreAdapter.notifyDataSetChanged();

    }

    /**
     * Set by MyOnCheckedChangeListener: 0 for man or an unknown id, 1 for woman.
     */
    private int position ;

    /**
     * Maps rb_man to "1" and rb_woman to "2". Any other id leaves sex_type unchanged and sets
     * position to 0.
     */
    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            switch (id) {
                case R.id.rb_man:
                    sex_type = "1";
                    position = 0;
                    break;
                case R.id.rb_woman:
                    sex_type = "2";
                    position = 1;
                    break;
                default:
                    position = 0;
                    break;
            }
        }
    }


}
