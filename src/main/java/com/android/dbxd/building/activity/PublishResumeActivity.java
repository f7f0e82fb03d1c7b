/*
 * Builds the create-or-edit resume screen. Each row starts a server load whose callback opens a
 * picker popup, each pick stores an id in a field and a label in a view, and the publish button
 * posts the stored values in one request. All pickers share one popup field, one right-column list
 * field and one adapter field, so only the most recently opened picker's state is live.
 * Certificates go through a three-level picker that appends maps to zhengshu_list, a DialogUtils
 * dialog that lists them and calls back into this screen, and two detail pickers that tag those
 * maps with a status or a type. Started with an "edit_resume" extra, the screen loads that resume
 * into the same fields, so publishing resends it with its id, and work history returns from
 * WorkHistoryActivity through onActivityResult.
 */
package com.android.dbxd.building.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.dbxd.building.R;
import com.android.dbxd.building.adapter.BookChiledAdapter;
import com.android.dbxd.building.adapter.BookMorAdapter;
import com.android.dbxd.building.adapter.CertificateOrderMainAdapter;
import com.android.dbxd.building.adapter.CityMorAdapter;
import com.android.dbxd.building.adapter.ClassifyMorAdapter;
import com.android.dbxd.building.adapter.DataOrderMainAdapter;
import com.android.dbxd.building.adapter.EireaAdapter;
import com.android.dbxd.building.adapter.PositionMorAdapter;
import com.android.dbxd.building.adapter.XueLiOrderAdapter;
import com.android.dbxd.building.adapter.YixiangOrderMainAdapter;
import com.android.dbxd.building.adapter.ZhengshuMainAdapter;
import com.android.dbxd.building.bean.AreaList;
import com.android.dbxd.building.bean.BookChiled;
import com.android.dbxd.building.bean.BookChiledD;
import com.android.dbxd.building.bean.BookList;
import com.android.dbxd.building.bean.BookSelect;
import com.android.dbxd.building.bean.ChildList;
import com.android.dbxd.building.bean.CityList;
import com.android.dbxd.building.bean.EnginManagement;
import com.android.dbxd.building.bean.GetMoney;
import com.android.dbxd.building.bean.PositionChild;
import com.android.dbxd.building.bean.PositionList;
import com.android.dbxd.building.bean.ResumeShow;
import com.android.dbxd.building.bean.SelectYear;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.DialogUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.example.imovielibrary.utils.LogUtils;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements the two DialogUtils callbacks so the certificate dialog can reach doZhengShu and
 * doSaveData. initDatas registers this activity as the target for both.
 */
public class PublishResumeActivity extends BaseActivity implements View.OnClickListener, DialogUtils.ZhengShu, DialogUtils.SaveData {


    private RelativeLayout bt_enterprise_user_header;
    private TextView tv_book21,tv_book212,tv_book2122;
    private RelativeLayout rl_name;
    private RelativeLayout rl_years, rlWorkXingzhi;
    private RelativeLayout rl_school;
    private TextView tv_degree_required;
    private TextView tv_work_xingzhi;
    private TextView et_title;
    private TextView et_position_city;
    private RelativeLayout rl_status;
    private RadioButton rb_quanzhi;
    private TextView tv_money;
    /**
     * Sent as inten_province. It is written when a city is tapped, when a resume is loaded and
     * when the book picker's left column is tapped. publishSave turns null into "".
     */
    private String province_id, city_name;
    private List<PositionChild.DataBean.ItemsBean> data_position_child;
    private String zhiwei_name_child;
    private String position_id;
    private RadioGroup radioGroup, rg_main_crent_status;
    /**
     * Set to 0 or 1 by the work-type listener. The internship button leaves it at its last value.
     */
    private int position;
    private RelativeLayout rl_address;
    private TextView tv_address;
    private String trim_zhiwei;
    private String trim_years;
    private String tv_work_xingzhi_trem;
    private String tv_degree_required_tram;
    private String tv_money_tream;
    private String fatherName;
    private String map_city_id;
    private String cid_zhiwei;
    private List<CityList.DataBean> data_city;
    /**
     * Sent as inten_city. A city tap, a loaded resume and a book-picker child tap all write it, so
     * the last of these wins.
     */
    private String area_id;
    /**
     * Points at the right column of whichever picker popup opened last. The adapter setters and
     * item listeners go through it, so every picker reassigns it before any load result can
     * arrive.
     */
    private ListView order_more_list;
    /**
     * Reused by every picker popup. Each opening replaces the reference, so a dismiss always acts
     * on the latest popup only.
     */
    private PopupWindow window_zi;
    /**
     * Filled by getScreenHeight from the display metrics. The height places the popups pinned to
     * the bottom of the screen.
     */
    private int mWidthPixels;
    private int mHeightPixels;
    private String min_name1;
    private ListView classify_mainlist;
    private ClassifyMorAdapter moreAdapter;
    private List<ChildList.DataBean.ItemsBean> items_chiled;
    /**
     * Province id of the city picker's left column. getChildCity sends it, and it is copied to
     * province_id only when a city is tapped.
     */
    private String father_id;
    /**
     * First-level certificate column id. getChildData sends it as pid, and showArear also stores
     * it in map_new as province1_id.
     */
    private String father_id_second;
    private String erji_cid;
    private ListView order_arear_list;
    private String ch_name2;
    private DataOrderMainAdapter mainFirstAdapter;
    private String id_third_are;
    private String name_arae;
    private TextView ttitle, to_bt_back, book;
    /**
     * Rows for the left columns, each a map of "text" plus an id key: "father_id" for certificate
     * columns, "province_id" for provinces and book columns.
     */
    private ArrayList<Map<String, Object>> chiled_first, chiled_first_city;
    /*
        选择工作经验注解
     */
    private String work_years_id;
    /**
     * Rows for the single-column pickers. Each map holds "text" and an id under "year_id",
     * "id_msg_id" or "id_msg", and the item tap reads the same key back.
     */
    private ArrayList<Map<String, Object>> chiled_first_year, chiled_first_xueli, chiled_first_xinzi;
    /**
     * Shared by the years, education and salary pickers and replaced each time one of them opens.
     */
    private XueLiOrderAdapter xuelitAdapter;
    private String xueli_id;
    private String salary_id;
    private PositionMorAdapter positionmoreAdapter;
    private List<BookChiled.DataBean.ItemsBean> data_book_child;
    private List<BookSelect.DataBean.ItemsBean> data_book;
    private BookChiledAdapter bookmoreAdapter;
    /**
     * chiled_first_psition holds the position picker's left rows, keyed "text" and "position_id".
     */
    private ArrayList<Map<String, Object>> chiled_book_psition, chiled_first_psition;
    private String book_name;
    private TextView tv_select_book;
    private CityMorAdapter citymoreAdapter;
    private TextView rl_year;
    /*
    窗口
     */
    private PopupWindow window_fufeiting, window_fufeiting1;
    private PopupWindow window_arear;
    private ListView lsvMore, mRecyclerView_listview;
    private RelativeLayout rl_get_zhengshu, rl_zhengshu_status;
    private RelativeLayout rl_zhuangshu, rl_xingzhi, rl_persion_number;
    private TextView tv_save, tv_company;
    private String book_name2;
    private List<BookChiledD.DataBean.ItemsBean> book_select;
    private BookMorAdapter booksmoreAdapter;
    private String area_child;
    /**
     * Resume id from the "edit_resume" extra. Null means a new resume, and publishSave then sends
     * an empty resume_id.
     */
    private String edit_resume;
    /**
     * JSON text of the work history, sent as "job". It comes from the loaded resume or from
     * WorkHistoryActivity's result.
     */
    private String addResume;
    private String book_name_child;
    private SharedPreferanceUtils sharedPreferanceUtils;
    /**
     * Read once in initView and sent as "token" with the publish and load requests.
     */
    private String userToken;
    private List<EnginManagement.DataBean.ItemsBean> items_first;
    /**
     * Natural height of the last popup content measured, used with mHeightPixels to pin that popup
     * to the screen bottom.
     */
    private int popHeight;
    private MultiLineChooseLayout multiChooseXueli, multiChooseYear;
    private List<String> multiChoosemNianXuejiResult = new ArrayList<>();
    private List<String> multiChoosemNianjiResult = new ArrayList<>();
    private JSONObject jsonObject;
    private String textSelect;

    /**
     * Sent as work_type: "1", "2" or "3", written by the work-type radio group or by showQuanzhi.
     * initDatas starts it at "1".
     */
    private String work_id;
    /**
     * Sent as work_status. The radio group writes "0" to "2"; showCuruntStute writes "1" to "3"
     * for its three rows.
     */
    private String work_type_status_id;
    /**
     * Raw work type from a loaded resume, used only to choose which radio button to check.
     */
    private String work_type;
    private TextView tv_select_status;
    /**
     * Labels for showQuanzhi; row index plus one gives the work_id code.
     */
    private String[] textList_zhi = {"全职", "兼职", "实习"};
    /**
     * Labels for showCuruntStute; row index plus one gives the status code it stores.
     */
    private String[] textList_zhi_status = {"全职", "离职", "寻找机会"};
    /**
     * Type code chosen in zhengshuXingzhi, "1" to "4", or "" after some unchecks. It is a field,
     * so it carries over between openings.
     */
    private String column_type;
    /**
     * Committed certificates, refilled from zhengshu_list on each save. Its size gates the two
     * certificate detail pickers, and when it is not empty it is sent as JSON under "column".
     */
    private ArrayList<Map<String, Object>> listStatus;
    private RelativeLayout rl_money;
    //下拉的数据
    private List<AreaList.DataBean> data_eare;
    private EireaAdapter more_area_Adapter;
    /**
     * Certificate being built in showArear, created once per opening and appended to zhengshu_list
     * on a third-column tap.
     */
    private Map<String, Object> map_new;
    private RelativeLayout rl_jingli;
    /**
     * Work history rows as maps. It is passed to WorkHistoryActivity and replaced by the list that
     * activity returns.
     */
    private ArrayList<Map<String, Object>> dataList;
    /**
     * Status code "1" to "3" from zhengshuStatus. It is a field, so a status chosen once survives
     * later openings of that picker.
     */
    private String column_status;
    private Map<String, Object> map_book_zhengshu_city;
    private Map<String, Object> map_book_zhengshu_status_start;
    /**
     * Starts empty; showResume loads the stored "column" into it. publishSave sends it only while
     * no certificate has been saved on this screen.
     */
    private String zhengshu_status = "";
    /**
     * Every certificate appended by the three-level picker, each a map from showArear. The
     * DialogUtils dialog shows it, and the two detail pickers copy it into filtered lists that
     * still share its map objects.
     */
    private ArrayList<Map<String, Object>> zhengshu_list;
    private Map<String, Object> map_book_zhengshu_zhengshu;
    private RecyclerView mRecyclerView;
    private ZhengshuMainAdapter mainFirstZhengshuAdapter;
    private YixiangOrderMainAdapter mainFirstOrderAdapter;
    /**
     * Written by the certificate-status picker on each row tap and set back to the first row when
     * it opens; its confirm gives that row the status. Because it is static, every instance of
     * this screen shares it.
     */
    public static int index;
    /*
    新增证素
     */
    DialogUtils dialogUtils;

    /**
     * Setup runs in this order because addListner needs the views found by initView, and initData
     * may start loading a resume. The defaults then set work_id to "1" and the status to "0"; a
     * loaded resume replaces them in showResume's callback. The dialog helper is created last and
     * gets this activity as both of its callback targets.
     */
    @Override
    @RequiresApi(api = 21)
    public void initDatas() {
        initView();
        addListner();
        initData();
        work_id = 1 + "";
        work_type_status_id = 0 + "";
        // Puts the work-type buttons in step with the work_id default of "1".
        radioGroup.check(R.id.rb_quanzhi);
        dialogUtils = new DialogUtils();
        dialogUtils.setSaveData(this);
        dialogUtils.setZhengShu(this);
    }

    /**
     * An "edit_resume" extra switches the title to edit mode and starts loading that resume.
     * Without it the form stays empty under the create title.
     */
    private void initData() {
        edit_resume = getIntent().getStringExtra("edit_resume");
        if (edit_resume != null) {
            ttitle.setText("编辑简历");
            showResume(edit_resume);
        } else {
            ttitle.setText("创建简历");
        }
    }

    /**
     * Routes every row click to onClick; the two radio groups get their own listeners.
     */
    private void addListner() {
        to_bt_back.setOnClickListener(this);
        bt_enterprise_user_header.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_years.setOnClickListener(this);
        rlWorkXingzhi.setOnClickListener(this);
        rl_school.setOnClickListener(this);
        rl_status.setOnClickListener(this);
        rl_zhuangshu.setOnClickListener(this);
        rl_xingzhi.setOnClickListener(this);
        rl_zhengshu_status.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rl_jingli.setOnClickListener(this);
        rl_get_zhengshu.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new MyOnCheckedTypeListener());
        rg_main_crent_status.setOnCheckedChangeListener(new MyOnCheckedStausListener());
        // The listener is attached before this check, so the check can reach it and store status
        // "0".
        rg_main_crent_status.check(R.id.rb_departure);
    }

    /**
     * Maps the current-status buttons to codes: departure "0", zaizhi "1", look_job "2".
     * showResume's check calls pass through here too; for example, a loaded work_status of "1"
     * checks rb_zaizhi, and this writes "1" back.
     */
    private class MyOnCheckedStausListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_departure:
                    work_type_status_id = 0 + "";

                    break;
                case R.id.rb_zaizhi:
                    work_type_status_id = 1 + "";

                    break;
                case R.id.rb_look_job:

                    work_type_status_id = 2 + "";
                    break;
            }
        }
    }

    /**
     * Maps the work-type buttons to work_id "1", "2" and "3". position follows with 0 and 1 for
     * the first two buttons; rb_shixi leaves position as it was, and any other id resets position
     * without touching work_id.
     */
    private class MyOnCheckedTypeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_quanzhi:
                    work_id = 1 + "";
                    position = 0;
                    break;
                case R.id.rb_jianzhi:
                    work_id = 2 + "";
                    position = 1;
                    break;
                case R.id.rb_shixi:
                    work_id = 3 + "";
                    break;
                default:
                    position = 0;
                    break;

            }
        }
    }

    /**
     * Finds all views and creates the lists that must exist before any click, since the
     * certificate paths read zhengshu_list and listStatus. The token is read here once for every
     * request. Context.getDrawable(int) needs API 21, which is why the annotation is there.
     */
    @RequiresApi(api = 21)
    private void initView() {
        ttitle = (TextView) findViewById(R.id.topbar_textview_title);
        to_bt_back = (TextView) findViewById(R.id.topbar_button_back);
        book = (TextView) findViewById(R.id.tv_book);
        bt_enterprise_user_header = (RelativeLayout) findViewById(R.id.bt_enterprise_user_header);
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_years = (RelativeLayout) findViewById(R.id.rl_years);
        rlWorkXingzhi = (RelativeLayout) findViewById(R.id.rl_work_xingzhi);
        rl_school = (RelativeLayout) findViewById(R.id.rl_school);
        rl_status = (RelativeLayout) findViewById(R.id.rl_status);
        rl_money = (RelativeLayout) findViewById(R.id.rl_money);
        rl_zhuangshu = (RelativeLayout) findViewById(R.id.rl_zhuangshu);
        rl_xingzhi = (RelativeLayout) findViewById(R.id.rl_xingzhi);
        rl_zhengshu_status = (RelativeLayout) findViewById(R.id.rl_zhengshu_status);
        tv_degree_required = (TextView) findViewById(R.id.tv_degree_required);
        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_year = (TextView) findViewById(R.id.tv_year);
        et_position_city = (TextView) findViewById(R.id.et_position_city);
        et_title = (TextView) findViewById(R.id.et_title);

        tv_work_xingzhi = (TextView) findViewById(R.id.tv_work_xingzhi);
        tv_select_status = (TextView) findViewById(R.id.tv_select_status);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_save = (TextView) findViewById(R.id.tv_save);

        rg_main_crent_status = (RadioGroup) findViewById(R.id.rg_main_crent_status);
        tv_save.setBackgroundDrawable(getDrawable(R.drawable.bd20_fff_blue));
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("发布");
        tv_save.setGravity(Gravity.CENTER);
        tv_select_book = (TextView) findViewById(R.id.tv_select_book);
        tv_book2122= (TextView) findViewById(R.id.tv_book2122);
        tv_book212= (TextView) findViewById(R.id.tv_book212);
        tv_book21= (TextView) findViewById(R.id.tv_book21);
        rl_jingli = (RelativeLayout) findViewById(R.id.rl_jingli);
        rl_get_zhengshu = (RelativeLayout) findViewById(R.id.rl_get_zhengshu);
        zhengshu_list = new ArrayList<>();
        listStatus = new ArrayList<>();
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        userToken = sharedPreferanceUtils.getUserToken();
        radioGroup = (RadioGroup) findViewById(R.id.rg_main);
        rb_quanzhi = (RadioButton) findViewById(R.id.rb_quanzhi);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_resume;
    }

    @Override
    public void configViews() {

    }

    /**
     * Dispatches row clicks. Most rows start a network load whose callback opens the matching
     * picker, so nothing appears when the request fails.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_button_back:
                finish();
                break;
            case R.id.bt_enterprise_user_header://请选择想应聘的职位
                selectZhiyeName();
                break;
            case R.id.rl_get_zhengshu://获得证书
                dialogUtils.zhengshuDialog(PublishResumeActivity.this, zhengshu_list);
                break;
            case R.id.rl_jingli://经历
                // WorkHistoryActivity always receives a list under "arrayList", empty on first
                // use. Request code 1 is not checked when the result comes back.
                if (dataList == null || dataList.size() == 0) {
                    dataList = new ArrayList<>();
                }
                Intent intent = new Intent(PublishResumeActivity.this, WorkHistoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("arrayList", (ArrayList) dataList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_money:
                selectMoney();
                break;
            case R.id.rl_name:
                showCity();
                break;
            case R.id.rl_school://毕业学历
                getRecord();
                break;
            case R.id.rl_xingzhi:
                Log.i("性质", "这个是性质啊");
                // Both certificate detail pickers need committed certificates in listStatus. Picks
                // not yet saved from the dialog do not count here.
                if (listStatus.size() > 0) {
                    zhengshuXingzhi();
                } else {
                    ToastUtils.showToast(mContext, "先选择所获证书");
                }

                break;
            case R.id.rl_years://工作年限
                selectYears();
                break;
            case R.id.rl_zhengshu_status://证书审核状态
                if (listStatus.size() > 0) {
                    zhengshuStatus();
                } else {
                    ToastUtils.showToast(mContext, "先选择所获证书");
                }
                break;
            case R.id.tv_save://保存
                trim_zhiwei = et_title.getText().toString().trim();
                trim_years = rl_year.getText().toString().trim();
                tv_work_xingzhi_trem = tv_work_xingzhi.getText().toString().trim();
                tv_degree_required_tram = tv_degree_required.getText().toString().trim();
                tv_money_tream = tv_money.getText().toString().trim();
                publishSave();
                break;
        }
    }

    /**
     * Fetches top-level positions and turns each one into a map with "text" and "position_id", the
     * keys selectPosition reads. An answer without items shows its message and opens no picker. A
     * failed request does nothing visible.
     */
    private void selectZhiyeName() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/position/index")

                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<PositionList>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(PositionList positionList, int i) {
                        if (positionList != null && positionList.getCode() == 200) {
                            List<PositionList.DataBean.ItemsBean> data_position = positionList.getData().getItems();
                            chiled_first_psition = new ArrayList<Map<String, Object>>();
                            if (data_position != null && data_position.size() > 0) {
                                for (int i1 = 0; i1 < data_position.size(); i1++) {
                                    Map<String, Object> child_map = new HashMap<String, Object>();
                                    child_map.put("text", data_position.get(i1).getName());
                                    child_map.put("position_id", data_position.get(i1).getCid());
                                    chiled_first_psition.add(child_map);
                                }
                            } else {
                                showShortToast(positionList.getMessage());
                                return;
                            }
                            // Reached only with a non-empty list, which selectPosition needs for
                            // its get(0).
                            selectPosition();
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * Two-column position picker over chiled_first_psition. The first parent is preselected and
     * its children loaded at once. Tapping a parent reloads the right column, and tapping a child
     * fills et_title and closes. Confirm and cancel only close, keeping earlier values.
     */
    private void selectPosition() {
        View view = getLayoutInflater().inflate(R.layout.mine_list_data_order, null);
        ListView classify_mainlist = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);

        window_zi = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The popup is shown first, and update() afterwards applies the background, focus and
        // outside-touch settings to the visible window.
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();

        mainFirstAdapter = new DataOrderMainAdapter(this, chiled_first_psition);
        mainFirstAdapter.setSelectItem(0);
        position_id = (String) (chiled_first_psition.get(0).get("position_id"));

        fatherName = (String) chiled_first_psition.get(0).get("text");

        getPositionData();
        classify_mainlist.setAdapter(mainFirstAdapter);
        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // cid_zhiwei is what publishSave sends as inten_job. et_title joins parent and
                // child names, for example "A" and "B" give "AB".
                cid_zhiwei = data_position_child.get(i).getCid();
                positionmoreAdapter.setSelectItem(i, "2");
                positionmoreAdapter.notifyDataSetChanged();
                zhiwei_name_child = data_position_child.get(i).getName();
                et_title.setText(fatherName + zhiwei_name_child);
                window_zi.dismiss();
            }
        });
        classify_mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the parent only reloads the right column. cid_zhiwei and et_title keep
                // the last child picked until a new child is tapped.
                position_id = (String) chiled_first_psition.get(i).get("position_id");
                fatherName = (String) chiled_first_psition.get(i).get("text");
                Log.i("父的pid", position_id);
                getPositionData();
                mainFirstAdapter.setSelectItem(i);
                mainFirstAdapter.notifyDataSetChanged();
            }
        });
        classify_mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Loads the children of position_id into data_position_child, which child taps index, and
     * rebuilds the right column. A failed or non-200 answer keeps the previous list and adapter.
     */
    private void getPositionData() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/position/second")
                .addParams("pid", position_id)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<PositionChild>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }


                    @Override
                    public void onResponse(PositionChild positionChild, int i) {
                        if (positionChild != null && positionChild.getCode() == 200) {
                            data_position_child = positionChild.getData().getItems();
                            initCityPositionAdapter(data_position_child);
                        }
                    }
                });

    }

    /**
     * Fetches provinces as maps with "text" and "province_id", then opens the city picker. An
     * answer without provinces shows its message and opens no picker.
     */
    private void showCity() {

        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/index/area")
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<AreaList>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(AreaList areaList, int i) {
                        if (areaList != null && areaList.getCode() == 200) {
                            List<AreaList.DataBean> areadata = areaList.getData();
                            chiled_first_city = new ArrayList<Map<String, Object>>();
                            if (areadata != null && areadata.size() > 0) {
                                for (int i1 = 0; i1 < areadata.size(); i1++) {
                                    Map<String, Object> child_map = new HashMap<String, Object>();
                                    child_map.put("text", areadata.get(i1).getName());
                                    child_map.put("province_id", areadata.get(i1).getId());
                                    chiled_first_city.add(child_map);
                                }
                            } else {
                                showShortToast(areaList.getMessage());
                                return;
                            }
                            setlectAreaShow();
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * Two-column city picker over chiled_first_city, reusing window_zi, order_more_list and
     * mainFirstAdapter.
     */
    private void setlectAreaShow() {
        View view = getLayoutInflater().inflate(R.layout.mine_list_data_order2_status, null);
        ListView classify_mainlist = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        TextView topbarButtonBack = (TextView) view.findViewById(R.id.topbar_button_back);
        TextView topbarTextviewTitle = (TextView) view.findViewById(R.id.topbar_textview_title);
        topbarTextviewTitle.setText("意向城市");

        window_zi = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();

        mainFirstAdapter = new DataOrderMainAdapter(this, chiled_first_city);
        mainFirstAdapter.setSelectItem(0);
        classify_mainlist.setAdapter(mainFirstAdapter);
        // The first province is preselected and its cities loaded, so the right pane is filled on
        // opening. province_id takes the picker's province only when a city is tapped, so closing
        // the picker keeps the saved province and city together.
        father_id = (String) chiled_first_city.get(0).get("province_id");
        city_name = (String) chiled_first_city.get(0).get("text");
        getChildCity();
        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel blanks only the shown city. area_id and province_id keep whatever was
                // picked or loaded before.
                et_position_city.setText("");
                window_zi.dismiss();
            }
        });
        topbarButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // area_id is sent as inten_city. The shown text joins province and city names, for
                // example "P" and "C" give "PC".
                area_id = data_city.get(i).getId();
                province_id = father_id;
                area_child = data_city.get(i).getName();
                Log.i("子的id是", area_id);
                et_position_city.setText(city_name + area_child);
                citymoreAdapter.setSelectItem(i);
                citymoreAdapter.notifyDataSetChanged();
                window_zi.dismiss();
            }
        });
        classify_mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                father_id = (String) chiled_first_city.get(i).get("province_id");
                city_name = (String) chiled_first_city.get(i).get("text");
                Log.i("父的pid", father_id);
                getChildCity();
                mainFirstAdapter.setSelectItem(i);
                mainFirstAdapter.notifyDataSetChanged();
            }
        });
        classify_mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Loads the cities of father_id and replaces data_city, the list that city taps index into.
     */
    private void getChildCity() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/index/city")
                .addParams("province", father_id)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<CityList>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(CityList cityList, int i) {
                        if (cityList != null && cityList.getCode() == 200) {
                            data_city = cityList.getData();
                            initCityAdapter(data_city);
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * A new adapter on each load resets the highlighted city. order_more_list must already point
     * at the open picker's right column.
     */
    private void initCityAdapter(List<CityList.DataBean> data_city) {
        citymoreAdapter = new CityMorAdapter(this, data_city);
        order_more_list.setAdapter(citymoreAdapter);
        citymoreAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches work-experience options as "text" and "year_id" maps and opens showYearsDiog1. An
     * empty list still opens a picker with no rows, and a failed request shows nothing.
     */
    private void selectYears() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/index/workexp")
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<SelectYear>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(SelectYear selectYear, int i) {
                        if (selectYear != null && selectYear.getCode() == 200) {
                            chiled_first_year = new ArrayList<Map<String, Object>>();
                            for (int i1 = 0; i1 < selectYear.getData().size(); i1++) {
                                Map<String, Object> child_map = new HashMap<String, Object>();
                                child_map.put("text", selectYear.getData().get(i1).getName());
                                child_map.put("year_id", selectYear.getData().get(i1).getId());
                                chiled_first_year.add(child_map);
                            }
                            showYearsDiog1();
                        } else {
                            showShortToast(selectYear.getMessage());

                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * Single-column picker pinned to the screen bottom. A tap stores work_years_id, which goes out
     * as work_experience_time, shows the label in rl_year and closes.
     */
    private void showYearsDiog1() {
        View view = getLayoutInflater().inflate(R.layout.dialog_listview_school, null);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView topbar_textview_title = (TextView) view.findViewById(R.id.topbar_textview_title);
        TextView topbar_button_back = (TextView) view.findViewById(R.id.topbar_button_back);
        window_zi = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural height before
        // the popup is shown.
        window_zi.getContentView().measure(0, 0);
        popHeight = window_zi.getContentView().getMeasuredHeight();
        getScreenHeight();
        // y is screen height minus popup height, so the popup's bottom meets the screen's bottom.
        // On a 1920-pixel screen, a 600-pixel popup goes at y = 1320.
        window_zi.showAtLocation(view, Gravity.LEFT, 0, mHeightPixels - popHeight);

        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();

        xuelitAdapter = new XueLiOrderAdapter(this, chiled_first_year);
        order_more_list.setAdapter(xuelitAdapter);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = (String) chiled_first_year.get(i).get("text");
                work_years_id = (String) chiled_first_year.get(i).get("year_id");
                xuelitAdapter.setSelectItem(i);
                xuelitAdapter.notifyDataSetChanged();
                rl_year.setText(text);
                window_zi.dismiss();
            }
        });
    }

    /**
     * Callback from DialogUtils. It starts the certificate flow again by fetching the first-level
     * columns.
     */
    @Override
    public void doZhengShu() {
        zhengshu();
    }

    /**
     * Commits the picked certificates. listStatus is rebuilt from zhengshu_list and cleared
     * first, so repeated saves do not double it. listStatus is what unlocks the rl_xingzhi and
     * rl_zhengshu_status pickers, and book shows its size.
     */
    @Override
    public void doSaveData() {
        listStatus.clear();
        listStatus.addAll(zhengshu_list);
        book.setText(listStatus.size() + "");
    }

    /**
     * 毕业学历
     */
    private void getRecord() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/index/eduexp")
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<SelectYear>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(SelectYear getRecord, int i) {
                        // Rows keep the server order. Each id goes under "id_msg_id", the key
                        // selectShool reads back into xueli_id.
                        if (getRecord != null && getRecord.getCode() == 200) {
                            chiled_first_xueli = new ArrayList<Map<String, Object>>();
                            for (int i1 = 0; i1 < getRecord.getData().size(); i1++) {
                                Map<String, Object> child_map = new HashMap<String, Object>();
                                child_map.put("text", getRecord.getData().get(i1).getName());
                                child_map.put("id_msg_id", getRecord.getData().get(i1).getId());
                                chiled_first_xueli.add(child_map);
                            }
                            selectShool();
                        } else {
                            showShortToast(getRecord.getMessage());

                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * Same bottom-pinned layout as showYearsDiog1. A tap sets xueli_id, sent as education, and
     * shows the label in tv_degree_required.
     */
    private void selectShool() {
        View view = getLayoutInflater().inflate(R.layout.dialog_listview_school, null);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.topbar_textview_title);
        TextView to_bt_back = (TextView) view.findViewById(R.id.topbar_button_back);
        window_zi = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        window_zi.getContentView().measure(0, 0);
        popHeight = window_zi.getContentView().getMeasuredHeight();
        getScreenHeight();
        window_zi.showAtLocation(view, Gravity.LEFT, 0, mHeightPixels - popHeight);

        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();

        xuelitAdapter = new XueLiOrderAdapter(this, chiled_first_xueli);
        order_more_list.setAdapter(xuelitAdapter);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = (String) chiled_first_xueli.get(i).get("text");
                xueli_id = (String) chiled_first_xueli.get(i).get("id_msg_id");
                xuelitAdapter.setSelectItem(i);
                xuelitAdapter.notifyDataSetChanged();
                tv_degree_required.setText(text);
                window_zi.dismiss();
            }
        });
    }

    /**
     * 获取期望薪资
     */
    private void selectMoney() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/index/sale")
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<GetMoney>(new JsonGenericsSerializator()) {

                    @Override
                    public void onResponse(GetMoney getMoney, int i) {
                        // Each option becomes a "text" and "id_msg" map; showMoney reads "id_msg"
                        // back into salary_id. An empty list still opens a picker with no rows.
                        if (getMoney != null && getMoney.getCode() == 200) {
                            chiled_first_xinzi = new ArrayList<Map<String, Object>>();
                            for (int i1 = 0; i1 < getMoney.getData().size(); i1++) {
                                Map<String, Object> child_map = new HashMap<String, Object>();
                                child_map.put("text", getMoney.getData().get(i1).getName());
                                child_map.put("id_msg", getMoney.getData().get(i1).getId());
                                chiled_first_xinzi.add(child_map);
                            }
                            showMoney();
                        } else {
                            showShortToast(getMoney.getMessage());

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * Salary picker with the shared bottom-pinned layout. A tap sets salary_id, sent as
     * expect_salary, and shows the label in tv_money.
     */
    private void showMoney() {
        View view = getLayoutInflater().inflate(R.layout.dialog_listview_school, null);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView topbar_textview_title = (TextView) view.findViewById(R.id.topbar_textview_title);
        TextView topbar_button_back = (TextView) view.findViewById(R.id.topbar_button_back);
        window_zi = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        window_zi.getContentView().measure(0, 0);
        popHeight = window_zi.getContentView().getMeasuredHeight();
        getScreenHeight();
        window_zi.showAtLocation(view, Gravity.LEFT, 0, mHeightPixels - popHeight);

        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();

        xuelitAdapter = new XueLiOrderAdapter(this, chiled_first_xinzi);
        order_more_list.setAdapter(xuelitAdapter);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String text = (String) chiled_first_xinzi.get(i).get("text");
                salary_id = (String) chiled_first_xinzi.get(i).get("id_msg");
                xuelitAdapter.setSelectItem(i);
                xuelitAdapter.notifyDataSetChanged();
                tv_money.setText(text);
                window_zi.dismiss();
            }
        });
    }

    /**
     * 获得证书
     */
    private void showGetZhengShu() {
        // Lists zhengshu_list in a popup with save, cancel and add buttons. The save and cancel
        // buttons come from a separately inflated footer view, and initRecycle needs
        // mRecyclerView_listview found first.
        View view = getLayoutInflater().inflate(R.layout.layout_zhengshu_dilog, null);
        mRecyclerView_listview = (ListView) view.findViewById(R.id.recyclerview_listview);
        View footer = LayoutInflater.from(this).inflate(R.layout.include_popwin_footer, null);
        Button bt_save = (Button) footer.findViewById(R.id.bt_save);
        Button bt_cancel = (Button) footer.findViewById(R.id.bt_cancel);
        RelativeLayout btn_add_book = (RelativeLayout) view.findViewById(R.id.btn_add_book);
        initRecycle();
        window_arear = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window_arear.getContentView().measure(0, 0);
        popHeight = window_arear.getContentView().getMeasuredHeight();
        getScreenHeight();
        window_arear.showAtLocation(view, Gravity.LEFT, 0, mHeightPixels - popHeight);
        window_arear.setFocusable(true);
        window_arear.setOutsideTouchable(false);
        window_arear.setFocusable(true);
        window_arear.update();

        btn_add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add closes this list before fetching the certificate columns, so the three-level
                // picker opens on its own.
                window_arear.dismiss();
                zhengshu();
            }
        });
        // Same commit as doSaveData: listStatus becomes a fresh copy of zhengshu_list and book
        // shows the count.
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listStatus.clear();
                listStatus.addAll(zhengshu_list);
                book.setText(listStatus.size() + "");
                window_arear.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_arear.dismiss();
            }
        });
    }

    /**
     * Fetches first-level certificate columns as maps with "text" and "father_id" and opens the
     * three-level picker. It is also reached from DialogUtils through doZhengShu. An answer without
     * columns shows its message and opens no picker.
     */
    private void zhengshu() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/column/index")
                .build()
                .readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<EnginManagement>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(EnginManagement enginManagement, int i) {
                        if (enginManagement != null && enginManagement.getCode() == 200) {
                            // items_first keeps the raw items; the picker reads only the maps
                            // built below.
                            items_first = enginManagement.getData().getItems();

                            chiled_first = new ArrayList<Map<String, Object>>();
                            if (items_first != null && items_first.size() > 0) {
                                for (int i1 = 0; i1 < items_first.size(); i1++) {
                                    Map<String, Object> child_map = new HashMap<String, Object>();
                                    child_map.put("text", items_first.get(i1).getCh_name());
                                    child_map.put("father_id", items_first.get(i1).getCid());
                                    chiled_first.add(child_map);
                                }
                            } else {

                                showShortToast(enginManagement.getMessage());
                                return;
                            }
                            showArear();
                        }

                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * Three-level certificate picker: first-level columns on the left, their children in the
     * middle (getChildData), and areas on the right (getCity3). map_new is created once per
     * opening, and each tap overwrites its keys: text1/province1_id for level one,
     * text2/province2_id for level two, text3/province3_id for the area. The first row's values
     * are written on opening, so any map appended later already carries province1_id, which the
     * filters in zhengshuStatus and zhengshuXingzhi read.
     */
    private void showArear() {
        View view = getLayoutInflater().inflate(R.layout.zhengshu_list_adress_order, null);
        classify_mainlist = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        order_arear_list = (ListView) view.findViewById(R.id.classify_earea);

        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);

        window_zi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();
        // Dropped below tv_money with a 20-pixel gap rather than pinned to the screen bottom like
        // the single-column pickers.
        window_zi.showAsDropDown(tv_money, 0, 20);
        mainFirstAdapter = new DataOrderMainAdapter(this, chiled_first);
        mainFirstAdapter.setSelectItem(0);
        classify_mainlist.setAdapter(mainFirstAdapter);

        map_new = new HashMap<String, Object>();
        father_id_second = (String) chiled_first.get(0).get("father_id");
        min_name1 = (String) chiled_first.get(0).get("text");

        map_new.put("text1", min_name1);
        map_new.put("province1_id", chiled_first.get(0).get("father_id"));
        getChildData();
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        classify_mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                father_id_second = (String) chiled_first.get(i).get("father_id");
                min_name1 = (String) chiled_first.get(i).get("text");
                Log.i("主页的名字", min_name1);
                map_new.put("text1", min_name1);
                map_new.put("province1_id", father_id_second);
                getChildData();
                mainFirstAdapter.setSelectItem(i);
                mainFirstAdapter.notifyDataSetChanged();

            }
        });
        classify_mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                erji_cid = items_chiled.get(i).getCid();
                ch_name2 = items_chiled.get(i).getCh_name();
                map_book_zhengshu_zhengshu = new HashMap<String, Object>();
                // column_id takes the first-level id and falls back to the second-level id only
                // when the first-level one is empty. For example, first level "5" and second level
                // "12" give "5".
                if (TextUtils.isEmpty(father_id_second)) {
                    map_book_zhengshu_zhengshu.put("column_id", erji_cid);
                } else {
                    map_book_zhengshu_zhengshu.put("column_id", father_id_second);
                }

                map_new.put("text2", ch_name2);
                map_new.put("province2_id", erji_cid);
                // Picking a second level loads the third column. The third list is fetched without
                // any id, so it does not depend on this pick.
                getCity3();
                moreAdapter.setSelectItem(i);
                moreAdapter.notifyDataSetChanged();

            }
        });
        order_arear_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // These keys complete map_new with text3 and province3_id before it is appended.
                id_third_are = data_eare.get(i).getId();
                name_arae = data_eare.get(i).getName();
                map_book_zhengshu_city = new HashMap<String, Object>();
                map_book_zhengshu_city.put("column_province", id_third_are);
                map_new.put("text3", name_arae);
                map_new.put("province3_id", id_third_are);
                Log.i("三级的名字------------", name_arae);
                more_area_Adapter.setSelectItem(i);
                more_area_Adapter.notifyDataSetChanged();
                // Only a tap in the third column appends to zhengshu_list; leaving at an
                // earlier level adds nothing. The dialog reopened below shows the list with this
                // entry included.
                zhengshu_list.add(map_new);
                window_zi.dismiss();
                dialogUtils.zhengshuDialog(PublishResumeActivity.this, zhengshu_list);
            }
        });
    }

    /**
     * Loads the children of father_id_second into items_chiled, which middle-column taps index,
     * and rebuilds that column. A later answer replaces an earlier one, so the column shows
     * whichever load finished last.
     */
    private void getChildData() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/column/second")
                .addParams("pid", father_id_second)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<ChildList>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(ChildList childList, int i) {
                        items_chiled = childList.getData().getItems();

                        initAdapter(items_chiled);
                    }



                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * A new adapter on each load resets the highlighted middle row when the first level changes.
     */
    private void initAdapter(List<ChildList.DataBean.ItemsBean> items_chiled) {
        moreAdapter = new ClassifyMorAdapter(this, items_chiled);
        order_more_list.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * Status picker for the certificates left after the filter. Rows choose which certificate,
     * three buttons choose status "1", "2" or "3", and confirm writes that status to the chosen
     * certificate. The popup is set outside-touchable and not focusable.
     */
    private void zhengshuStatus() {
        View view = getLayoutInflater().inflate(R.layout.mine_list_zheshu_status_order, null);
        ListView classify_mainlist_zhengshu = (ListView) view.findViewById(R.id.classify_mainlist_zhengshu);
        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        TextView tv_start_register = (TextView) view.findViewById(R.id.tv_start_register);
        TextView tv_trancfor_register_address = (TextView) view.findViewById(R.id.tv_trancfor_register_address);
        TextView zhuan_dai_b = (TextView) view.findViewById(R.id.zhuan_dai_b);
        window_zi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window_zi.setOutsideTouchable(true);
        window_zi.getContentView().measure(0, 0);
        popHeight = window_zi.getContentView().getMeasuredHeight();
        getScreenHeight();
        window_zi.showAtLocation(view, Gravity.LEFT, 0, mHeightPixels - popHeight);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(false);
        window_zi.update();
        // The filter works on a copy, so nothing is ever removed from zhengshu_list itself. The
        // picked certificates stay whole for the other detail picker and for listStatus.
        final List<Map<String, Object>> newlist = new ArrayList<>();
        newlist.addAll(zhengshu_list);
        // 排除一级分类为 8、9、10、11 的证书
        for (int i = 0; i < newlist.size(); i++) {
            String province1_id = (String) newlist.get(i).get("province1_id");
            if (province1_id.equals("8") || province1_id.equals("9") || province1_id.equals("10") || province1_id.equals("11")) {
                newlist.remove(i);
                i--;
            }
        }
        // index restarts at the first row on each opening, and confirm uses that row when no row
        // is tapped.
        index = 0;
        if (newlist.size() > 0) {
            mainFirstOrderAdapter = new YixiangOrderMainAdapter(this, newlist);
            classify_mainlist_zhengshu.setAdapter(mainFirstOrderAdapter);
            classify_mainlist_zhengshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.i("父的pid", "出来了");
                    index = i;
                    mainFirstOrderAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // When nothing is left after the filter, the popup closes at once.
            window_zi.dismiss();
        }

        tv_start_register.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Each button stores its code in column_status and highlights itself while
                // resetting the other two.
                column_status = 1 + "";
                map_book_zhengshu_status_start = new HashMap<String, Object>();
                map_book_zhengshu_status_start.put("column_status", column_status);
                tv_start_register.setTextColor(getResources().getColor(R.color.date_picker_bg));
                tv_start_register.setBackgroundResource(R.drawable.login_bt_blue_new_dark);
                tv_trancfor_register_address.setTextColor(getResources().getColor(R.color.blue));
                tv_trancfor_register_address.setBackgroundResource(R.drawable.regist_bt_write);
                zhuan_dai_b.setTextColor(getResources().getColor(R.color.blue));
                zhuan_dai_b.setBackgroundResource(R.drawable.regist_bt_write);
            }
        });
        tv_trancfor_register_address.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                column_status = 2 + "";
                map_book_zhengshu_status_start = new HashMap<String, Object>();
                map_book_zhengshu_status_start.put("column_status", column_status);
                tv_trancfor_register_address.setTextColor(getResources().getColor(R.color.date_picker_bg));
                tv_trancfor_register_address.setBackgroundResource(R.drawable.login_bt_blue_new_dark);
                tv_start_register.setTextColor(getResources().getColor(R.color.blue));
                tv_start_register.setBackgroundResource(R.drawable.regist_bt_write);
                zhuan_dai_b.setTextColor(getResources().getColor(R.color.blue));
                zhuan_dai_b.setBackgroundResource(R.drawable.regist_bt_write);

            }
        });
        zhuan_dai_b.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                column_status = 3 + "";
                map_book_zhengshu_status_start = new HashMap<String, Object>();
                map_book_zhengshu_status_start.put("column_status", column_status);
                tv_trancfor_register_address.setTextColor(getResources().getColor(R.color.blue));
                tv_trancfor_register_address.setBackgroundResource(R.drawable.regist_bt_write);
                tv_start_register.setTextColor(getResources().getColor(R.color.blue));
                tv_start_register.setBackgroundResource(R.drawable.regist_bt_write);
                zhuan_dai_b.setTextColor(getResources().getColor(R.color.date_picker_bg));
                zhuan_dai_b.setBackgroundResource(R.drawable.login_bt_blue_new_dark);
            }
        });
        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // column_status is a field, so a status chosen in an earlier opening also passes
                // this check.
                if (TextUtils.isEmpty(column_status)) {
                    showShortToast("请选择证书状态");
                } else {
                    window_zi.dismiss();
                    // newlist holds the same map objects as zhengshu_list and listStatus, so this
                    // status appears in both and goes out in "column". tv_book21 then shows the
                    // size of the filtered list.
                    newlist.get(index).put("column_status", column_status);
                    tv_book21.setText(newlist.size() + "");
                }

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
    }

    /**
     * Type picker for the certificates left after its filter. The first row is preselected, the
     * four check boxes give type codes, and confirm writes the code to the selected row's map.
     */
    private void zhengshuXingzhi() {
        View view = getLayoutInflater().inflate(R.layout.mine_list_zhiwei_status_order, null);
        ListView classify_mainlist_zhengshu = (ListView) view.findViewById(R.id.classify_mainlist_zhengshu);
        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        window_zi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        CheckBox cb_single = (CheckBox) view.findViewById(R.id.cb_single);
        CheckBox cb_net_check = (CheckBox) view.findViewById(R.id.cb_net_check);
        CheckBox chaxun_biao = (CheckBox) view.findViewById(R.id.chaxun_biao);
        CheckBox cb_red_wenjian = (CheckBox) view.findViewById(R.id.cb_red_wenjian);
        window_zi.setOutsideTouchable(true);
        window_zi.getContentView().measure(0, 0);
        popHeight = window_zi.getContentView().getMeasuredHeight();
        getScreenHeight();
        window_zi.showAtLocation(view, Gravity.LEFT, 0, mHeightPixels - popHeight);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(false);
        window_zi.update();
        final List<Map<String, Object>> newlist = new ArrayList<>();
        newlist.addAll(zhengshu_list);
        // 排除一级分类为 7、3、2、1、11 的证书
        for (int i = 0; i < newlist.size(); i++) {
            String province1_id = (String) newlist.get(i).get("province1_id");
            if (province1_id.equals("7") || province1_id.equals("3") || province1_id.equals("2") || province1_id.equals("1") ||
                    province1_id.equals("11")) {
                newlist.remove(i);
                i--;
            }
        }
        if (newlist.size() > 0) {
            mainFirstZhengshuAdapter = new ZhengshuMainAdapter(this, newlist);
            mainFirstZhengshuAdapter.setSelectItem(0);
            classify_mainlist_zhengshu.setAdapter(mainFirstZhengshuAdapter);
        } else {
            window_zi.dismiss();
        }
        // The four boxes act as one single choice: checking one unchecks the others. The chosen
        // code, 1 to 4, is kept in column_type.
        cb_single.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    column_type = 1 + "";
                    cb_single.setChecked(true);
                    cb_net_check.setChecked(false);
                    chaxun_biao.setChecked(false);
                    cb_red_wenjian.setChecked(false);
                } else {
                    column_type = "";
                }
            }
        });
        cb_net_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    column_type = 2 + "";

                    cb_single.setChecked(false);
                    cb_net_check.setChecked(true);
                    chaxun_biao.setChecked(false);
                    cb_red_wenjian.setChecked(false);
                } else {
                    column_type = "";
                }
            }
        });
        chaxun_biao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the other three boxes, unchecking this one leaves column_type as it was.
                if (isChecked) {
                    column_type = 3 + "";
                    cb_single.setChecked(false);
                    cb_net_check.setChecked(false);
                    chaxun_biao.setChecked(true);
                    cb_red_wenjian.setChecked(false);
                }
            }
        });
        cb_red_wenjian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    column_type = 4 + "";
                    cb_single.setChecked(false);
                    cb_net_check.setChecked(false);
                    chaxun_biao.setChecked(false);
                    cb_red_wenjian.setChecked(true);
                } else {
                    column_type = "";
                }
            }
        });
        // Each confirm gives the selected certificate the checked type under "column_type"; a later
        // confirm for it replaces that. publishSave sends the saved certificates as "column".
        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newlist.get(mainFirstZhengshuAdapter.getSelectItem()).put("column_type", column_type);
                // tv_book212 shows how many certificates this picker offered, not how many have a
                // type.
                tv_book212.setText(newlist.size() + "");
                window_zi.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        classify_mainlist_zhengshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A row tap resets the boxes to the first type, so each certificate starts at "1"
                // until another box is checked.
                mainFirstZhengshuAdapter.setSelectItem(i);
                mainFirstZhengshuAdapter.notifyDataSetChanged();
                column_type = 1 + "";
                cb_single.setChecked(true);
                cb_net_check.setChecked(false);
                chaxun_biao.setChecked(false);
                cb_red_wenjian.setChecked(false);

            }
        });
        classify_mainlist_zhengshu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Variant of the certificate list popup whose buttons sit in the inflated layout, with the
     * footer area made visible. Add opens the three-level picker while this list stays open, and
     * save commits zhengshu_list to listStatus the same way doSaveData does.
     */
    private void showGetZhengShu3() {
        View view = getLayoutInflater().inflate(R.layout.layout_zhengshu_dilog, null);
        mRecyclerView_listview = (ListView) view.findViewById(R.id.recyclerview_listview);
        RelativeLayout relate_pop_rooter = (RelativeLayout) view.findViewById(R.id.relate_pop_rooter);
        relate_pop_rooter.setVisibility(View.VISIBLE);
        Button bt_save = (Button) view.findViewById(R.id.bt_save);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        RelativeLayout btn_add_book = (RelativeLayout) view.findViewById(R.id.btn_add_book);
        initRecycle();
        window_arear = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clipping is off, so the window may extend past the screen edges.
        window_arear.setClippingEnabled(false);


        window_arear.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_arear.getContentView().measure(0, 0);
        popHeight = window_arear.getContentView().getMeasuredHeight();
        getScreenHeight();
        window_arear.showAtLocation(view, Gravity.LEFT, 0, mHeightPixels - popHeight);
        window_arear.setFocusable(true);
        window_arear.setOutsideTouchable(false);
        window_arear.update();
        btn_add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zhengshu();
            }
        });
        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listStatus.clear();
                listStatus.addAll(zhengshu_list);
                book.setText(listStatus.size() + "");
                window_arear.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_arear.dismiss();
            }
        });
    }

    /**
     * Binds zhengshu_list to mRecyclerView_listview, which both callers inflate first. The adapter
     * reads the list itself, so later appends show after a refresh.
     */
    private void initRecycle() {
        CertificateOrderMainAdapter adapter = new CertificateOrderMainAdapter(this, zhengshu_list);
        mRecyclerView_listview.setAdapter(adapter);
    }

    /**
     * Two-column certificate picker over chiled_first. Left taps reload the middle column, and
     * middle taps start the area load.
     */
    private void showZhengshu() {
        View view = getLayoutInflater().inflate(R.layout.zhengshu_list_adress_order, null);
        ListView classify_mainlist = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);

        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);

        window_zi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();
        window_zi.showAsDropDown(tv_money, 0, 20);
        mainFirstAdapter = new DataOrderMainAdapter(this, chiled_first);
        mainFirstAdapter.setSelectItem(0);
        classify_mainlist.setAdapter(mainFirstAdapter);

        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                erji_cid = items_chiled.get(i).getCid();
                String ch_name = items_chiled.get(i).getCh_name();
                moreAdapter.setSelectItem(i);
                moreAdapter.notifyDataSetChanged();
                window_arear.dismiss();
                getCity3();
            }
        });
        classify_mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                father_id = (String) chiled_first.get(i).get("father_id");
                Log.i("父的pid", father_id);
                getChildData();
                mainFirstAdapter.setSelectItem(i);
                mainFirstAdapter.notifyDataSetChanged();

            }
        });
        classify_mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Loads the area list into data_eare and rebuilds the third column. The request carries no
     * parameter, so the list is the same for every second-level pick.
     */
    private void getCity3() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/index/area")
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<AreaList>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(AreaList areaList, int i) {
                        if (areaList != null && areaList.getCode() == 200) {
                            data_eare = areaList.getData();
                            initAdapterArea(data_eare);
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * A new adapter on each load resets the highlighted area. order_arear_list must belong to the
     * open picker.
     */
    private void initAdapterArea(List<AreaList.DataBean> data_eare) {
        more_area_Adapter = new EireaAdapter(this, data_eare);
        order_arear_list.setAdapter(more_area_Adapter);
        more_area_Adapter.notifyDataSetChanged();
    }

    /**
     * Sets the activity window's alpha and turns on dimming behind it. For example, 0.5f makes the
     * window half transparent and 1f restores it. The context must be an Activity, or the cast
     * throws.
     */
    public static void setBackgroundAlpha(float bgAlpha, Context activity) {
        Activity activity1 = (Activity) activity;
        WindowManager.LayoutParams lp = activity1.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity1.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity1.getWindow().setAttributes(lp);
    }

    /**
     * 得到证书的方法
     */
    private void showGetBook() {
        // Fetches first-level certificate columns and stores them in chiled_first_city under the
        // city keys, "text" and "province_id", which selectBookDilog reads. A null list shows the
        // message but still opens the picker, with no rows.
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/column/index")
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<BookList>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(BookList bookList, int i) {
                        if (bookList != null && bookList.getCode() == 200) {
                            List<BookList.DataBean.ItemsBean> data_book = bookList.getData().getItems();
                            chiled_first_city = new ArrayList<Map<String, Object>>();
                            if (data_book != null) {
                                for (int i1 = 0; i1 < data_book.size(); i1++) {
                                    Map<String, Object> child_map = new HashMap<String, Object>();
                                    child_map.put("text", data_book.get(i1).getCh_name());
                                    child_map.put("province_id", data_book.get(i1).getCid());
                                    chiled_first_city.add(child_map);
                                }
                            } else {
                                showShortToast(bookList.getMessage());
                            }
                            selectBookDilog();
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * Book picker in the two-column layout. The first row is highlighted, but its children load
     * only after a left row is tapped. A child tap writes area_id and tv_select_book, and a left
     * tap writes province_id, the same fields the city picker fills for publishing.
     */
    private void selectBookDilog() {
        View view = getLayoutInflater().inflate(R.layout.mine_list_data_order2, null);
        ListView classify_mainlist = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);

        window_zi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.getContentView().measure(0, 0);
        popHeight = window_zi.getContentView().getMeasuredHeight();
        getScreenHeight();
        window_zi.showAtLocation(view, Gravity.LEFT, 0, mHeightPixels - popHeight);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();

        mainFirstAdapter = new DataOrderMainAdapter(this, chiled_first_city);
        mainFirstAdapter.setSelectItem(0);
        classify_mainlist.setAdapter(mainFirstAdapter);

        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears tv_address, not tv_select_book.
                tv_address.setText("");
                window_zi.dismiss();
            }
        });
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                area_id = book_select.get(i).getCid();
                book_name2 = book_select.get(i).getCh_name();
                Log.i("子的id是", area_id);
                tv_select_book.setText(book_name + book_name2);
                booksmoreAdapter.setSelectItem(i);
                booksmoreAdapter.notifyDataSetChanged();
                window_zi.dismiss();
            }
        });
        classify_mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                province_id = (String) chiled_first_city.get(i).get("province_id");
                book_name = (String) chiled_first_city.get(i).get("text");
                Log.i("父的pid", province_id);
                getChildCity2();
                mainFirstAdapter.setSelectItem(i);
                mainFirstAdapter.notifyDataSetChanged();

            }
        });
        classify_mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * List of three status labels anchored at the bottom. The row index maps to
     * work_type_status_id as index plus one, so the second row gives "2". These codes run from "1"
     * to "3", while the radio group writes "0" to "2".
     */
    private void showCuruntStute() {
        View view = getLayoutInflater().inflate(R.layout.layout_list, null);
        lsvMore = (ListView) view.findViewById(R.id.list);
        lsvMore.setAdapter(new ArrayAdapter(this, R.layout.item_select_down1, textList_zhi_status));
        final PopupWindow window_fufeiting = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        window_fufeiting.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_fufeiting.showAtLocation(tv_work_xingzhi, Gravity.BOTTOM, 0, 0);
        window_fufeiting.setFocusable(true);
        window_fufeiting.setOutsideTouchable(false);
        window_fufeiting.update();
        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {

                tv_select_status.setText(textList_zhi_status[arg2]);
                if (arg2 == 0) {
                    work_type_status_id = 1 + "";
                } else if (1 == arg2) {
                    work_type_status_id = 2 + "";
                } else if (2 == arg2) {
                    work_type_status_id = 3 + "";
                }

                window_fufeiting.dismiss();
            }
        });
    }

    /**
     * Same list popup for work type. Row index plus one gives work_id, so the third row gives "3",
     * the same code the radio group uses for rb_shixi.
     */
    private void showQuanzhi() {
        View view = getLayoutInflater().inflate(R.layout.layout_list, null);
        lsvMore = (ListView) view.findViewById(R.id.list);
        lsvMore.setAdapter(new ArrayAdapter(this, R.layout.item_select_down1, textList_zhi));
        final PopupWindow window_fufeiting = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        window_fufeiting.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_fufeiting.showAtLocation(tv_work_xingzhi, Gravity.BOTTOM, 0, 0);
        window_fufeiting.setFocusable(true);
        window_fufeiting.setOutsideTouchable(false);
        window_fufeiting.update();
        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                tv_work_xingzhi.setText(textList_zhi[arg2]);
                if (arg2 == 0) {
                    work_id = 1 + "";
                } else if (1 == arg2) {
                    work_id = 2 + "";
                } else if (2 == arg2) {
                    work_id = 3 + "";
                }
                window_fufeiting.dismiss();
            }
        });
    }

    /**
     * A new adapter on each load resets the highlighted child. order_more_list must point at the
     * position picker's right column.
     */
    private void initCityPositionAdapter(List<PositionChild.DataBean.ItemsBean> data_position_child) {
        positionmoreAdapter = new PositionMorAdapter(this, data_position_child);
        order_more_list.setAdapter(positionmoreAdapter);
        positionmoreAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for the book children kept in data_book_child.
     */
    private void initCityBookAdapter(List<BookChiled.DataBean.ItemsBean> data_book_child) {
        bookmoreAdapter = new BookChiledAdapter(this, data_book_child);
        order_more_list.setAdapter(bookmoreAdapter);
        bookmoreAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the children of province_id into book_select, which book-picker child taps index, and
     * rebuilds the right column. A non-200 answer keeps the previous list.
     */
    private void getChildCity2() {
        OkHttpUtils.post()
                .url("https://api.jobsite.example/client/column/second")
                .addParams("pid", province_id)
                .build().readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<BookChiledD>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(BookChiledD bookChiled, int i) {
                        if (bookChiled != null && bookChiled.getCode() == 200) {
                            book_select = bookChiled.getData().getItems();

                            initBookAdapter(book_select);
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });

    }

    /**
     * A new adapter on each load resets the highlighted book child.
     */
    private void initBookAdapter(List<BookChiledD.DataBean.ItemsBean> data_book_child) {
        booksmoreAdapter = new BookMorAdapter(this, data_book_child);
        order_more_list.setAdapter(booksmoreAdapter);
        booksmoreAdapter.notifyDataSetChanged();
    }


    /**
     * Reads the default display's metrics through et_title's context, cast to Activity. The height
     * places the bottom-pinned popups.
     */
    private void getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) et_title.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidthPixels = dm.widthPixels;
        mHeightPixels = dm.heightPixels;
    }

    /**
     * Sends the form to the resume add endpoint with resume_type fixed at "1". A value not chosen
     * goes out as "". "column" holds the saved certificates, each map with its ids and names and
     * any column_status and column_type, or else zhengshu_status. Code 200 shows a toast and
     * closes the screen. Any other code shows the server's message and keeps the form, and a
     * network failure is only logged.
     */
    private void publishSave() {
        LogUtils.d("-----------------------");
        Log.d("publishSave", "------resume_title---------inten_job-----" + cid_zhiwei + "----inten_province----" + province_id + "------inten_city----" + area_id + "------work_experience_time----" + work_years_id + "----education------"
                + xueli_id + "-----work_type-----" + work_id + "-----expect_salary-----" + salary_id + "-----job_people_num----------job_cert----------job_desc-----------column------" + zhengshu_status + "------job------" + addResume);
        // Null becomes "" on the field itself, so later sends also see "".
        if (null == province_id) {
            province_id = "";

        }

        OkHttpUtils
                .post()
                .url("https://api.jobsite.example/client/resume/add")
                .addParams("token", userToken)
                .addParams("inten_province", province_id)
                .addParams("inten_job", cid_zhiwei == null ? "" : cid_zhiwei)
                .addParams("inten_city", area_id == null ? "" : area_id)
                .addParams("resume_type", "1")
                .addParams("resume_id", edit_resume == null ? "" : edit_resume)
                .addParams("work_experience_time", work_years_id == null ? "" : work_years_id)
                .addParams("work_type", work_id)
                .addParams("work_status", work_type_status_id)
                .addParams("education", xueli_id == null ? "" : xueli_id)
                .addParams("expect_salary", salary_id == null ? "" : salary_id)
                .addParams("column", listStatus.size() > 0 ? JSON.toJSONString(listStatus) : zhengshu_status == null ? "" : zhengshu_status)
                .addParams("job", addResume == null ? "" : addResume)
                .build().readTimeOut(10000).connTimeOut(10000).execute(new GenericsCallback<BookSelect>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(BookSelect baseBean, int i) {
                if (200 == baseBean.getCode()) {
                    showShortToast("发布成功");
                    finish();
                } else {
                    showShortToast(baseBean.getMessage());
                    Log.e("getMessage", baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Loads the resume with the given id into the form for editing. The ids, the stored work
     * history ("job") and certificates ("column") are kept in fields, so publishing without opening
     * a picker resends them. Checking a radio button below fires its listener, which rewrites
     * work_id or work_type_status_id from that button, so after this callback those fields hold
     * one of the button codes.
     */
    private void showResume(String edit_resume) {
        LogUtils.d(edit_resume);

        OkHttpUtils
                .post()
                .url("https://api.jobsite.example/client/resume/show")
                .addParams("token", userToken)
                .addParams("resume_id", edit_resume)
                .build().readTimeOut(10000).connTimeOut(10000).execute(new GenericsCallback<ResumeShow>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onResponse(ResumeShow baseBaen, int i) {
                if (baseBaen != null && baseBaen.getCode() == 200) {
                    LogUtils.d(baseBaen.getData().toString());
                    ResumeShow.DataBean bean = baseBaen.getData();
                    et_title.setText(bean.getInten_job_name());
                    province_id = bean.getInten_province();
                    cid_zhiwei = bean.getInten_job();
                    area_id = bean.getInten_city();
                    work_years_id = bean.getWork_experience_time();
                    xueli_id = bean.getEducation();
                    work_type = bean.getWork_type();
                    salary_id = bean.getExpect_salary();
                    work_type_status_id = bean.getWork_status();
                    addResume = bean.getJob();
                    zhengshu_status = bean.getColumn();
                    et_position_city.setText(bean.getInten_area());
                    rl_year.setText(bean.getWork_experience_name());
                    // work_type "1" and "2" check full-time and part-time. Any other value, for
                    // example "3", checks internship.
                    if (work_type.equals("1")) {
                        radioGroup.check(R.id.rb_quanzhi);
                    } else if (work_type.equals("2")) {
                        radioGroup.check(R.id.rb_jianzhi);
                    } else {
                        radioGroup.check(R.id.rb_shixi);
                    }
                    // Status "0" and "1" check departure and zaizhi. Any other value, for example
                    // "3", checks look_job, whose listener then stores "2".
                    if (work_type_status_id.equals("0")) {
                        rg_main_crent_status.check(R.id.rb_departure);
                    } else if (work_type_status_id.equals("1")) {
                        rg_main_crent_status.check(R.id.rb_zaizhi);
                    } else {
                        rg_main_crent_status.check(R.id.rb_look_job);
                    }


                    // Education and salary only fill their labels here; their ids were already
                    // copied into xueli_id and salary_id above.
                    tv_degree_required.setText(bean.getEducation_name());

                    tv_money.setText(bean.getExpect_salary_name());

                } else {
                    showShortToast(baseBaen.getMessage());
                }
            }
        });
    }

    /**
     * Any RESULT_OK result is taken, whatever the request code. The work history comes back under
     * "arrayList", goes out as "job" in JSON, and tv_book2122 shows the first entry's
     * job_contents. An exception, such as a missing extra or an empty list, stops the remaining
     * steps silently; dataList may already hold the new value by then.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                dataList = (ArrayList) data.getSerializableExtra("arrayList");
                // The list is turned into JSON here, so publishSave sends it as "job" with no
                // further work.
                addResume = JSON.toJSONString(dataList);
                Log.i("有结果吗", dataList.toString());
                Log.i("有结果吗", addResume);
                tv_book2122.setText(dataList.get(0).get("job_contents").toString());
            } catch (Exception e) {

            }

        }


    }
}
