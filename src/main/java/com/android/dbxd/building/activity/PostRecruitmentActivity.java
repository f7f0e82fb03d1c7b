/*
 * Lets a user fill in and publish a recruitment post. Each required field is picked from a list
 * fetched from the server and shown in a bottom popup; the picked id goes into a String field and
 * its label into a TextView. Two-level pickers (position, location, certificates) load a parent
 * list, preselect its first entry and fetch that entry's children. Certificate check states arrive
 * through EventBus and are cached in saveFristlist, so they persist when the user moves between
 * parent columns. A resume_id extra makes the screen load an existing post and prefill its ids,
 * and the tv_save click validates those ids before publishSave posts everything with the user
 * token.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dbxd.building.R;
import com.android.dbxd.building.adapter.CityMorAdapter;
import com.android.dbxd.building.adapter.DataOrderMainAdapter;
import com.android.dbxd.building.adapter.MoreSelectAdapter;
import com.android.dbxd.building.adapter.PositionMorAdapter;
import com.android.dbxd.building.adapter.XueLiOrderAdapter;
import com.android.dbxd.building.bean.AreaList;
import com.android.dbxd.building.bean.BookChiled;
import com.android.dbxd.building.bean.BookSelect;
import com.android.dbxd.building.bean.CityList;
import com.android.dbxd.building.bean.GetMoney;
import com.android.dbxd.building.bean.PositionChild;
import com.android.dbxd.building.bean.PositionList;
import com.android.dbxd.building.bean.ResumeShow;
import com.android.dbxd.building.bean.SelectYear;
import com.android.dbxd.building.bean.changDataEvent;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.view.MyPopupWindow;
import com.example.imovielibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * Holds both the bound views and the selection state. Each selected-id field starts null and stays
 * null until a picker row is tapped or showResume fills it, and the tv_save branch of onClick
 * relies on exactly that null state to find missing input.
 */
public class PostRecruitmentActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup radioGroup;
    private TextView etTitke;
    private TextView et_companey;
    private Button btSave;
    private RelativeLayout tv_rl;
    private TextView tv_inten_job_name;
    private RelativeLayout rl_address;
    private TextView tv_address;
    private RelativeLayout rl_years;
    private TextView tv_work_experience_name;
    private RelativeLayout rl_school;
    private TextView tv_degree_required;
    private RelativeLayout rl_zhengshu;
    private TextView tv_book;
    private RelativeLayout rl_money;
    private TextView tv_company_money;
    private RelativeLayout rlWorkXingzhi;
    private TextView tv_work_xingzhi;
    private TextView tv_save;
    private TextView topbar_button_back;

    private PopupWindow window_fufeiting, window_fufeiting1;
    /**
     * Every picker method builds a new popup and stores it here, so the dismiss calls inside each
     * popup's listeners always act on the most recently shown one.
     */
    private MyPopupWindow window_zi;
    /**
     * order_more_list is reassigned by each single-list or two-pane popup. getChildCity and
     * getPositionData put their adapters on whatever list it holds when their response arrives, so
     * the matching popup must have been built before that.
     */
    private ListView lsvMore, order_more_list, order_more_list_book;
    private DataOrderMainAdapter mainFirstAdapter;

    private CityMorAdapter citymoreAdapter;
    private PositionMorAdapter positionmoreAdapter;
    private XueLiOrderAdapter xuelitAdapter;

    private MoreSelectAdapter moreselexctAdapter;

    /**
     * Row maps for the pickers. Each has a "text" label plus an id under a key that depends on the
     * picker: "id_msg" for people count and salary, "id_msg_id" for education, "year_id" for
     * experience, "province_id" for provinces, "position_id" for positions and certificate
     * columns. chiled_first_xinzi is shared by the people-count and salary pickers and is rebuilt
     * before either one is shown.
     */
    private ArrayList<Map<String, Object>> chiled_first_year, chiled_first_xueli, chiled_first_xinzi, chiled_book_psition, chiled_person_number,
            chiled_first_psition, chiled_first_city, chiled_first;
    private int size_count;
    private String textSelect;
    private String checkCount;

    private SharedPreferanceUtils sharedPreferanceUtils;
    private String userToken;
    private List<CityList.DataBean> data_city;
    private List<BookChiled.DataBean.ItemsBean> data_book_child;

    private List<BookSelect.DataBean.ItemsBean> data_book;

    private List<PositionChild.DataBean.ItemsBean> data_position_child;

    private TextView tv_number;

    private RelativeLayout rl_persion_number;
    private TextView tv_persion_number;

    private RelativeLayout rl_jianjie;
    /**
     * Filled from etTitke when tv_save is clicked, or by showResume. It is sent as-is and is not
     * part of the required-field checks.
     */
    private String resume_title = "";
    List<String> multiChoosemNianjiResult = new ArrayList<String>();
    List<String> multiChoosemNianjiResultId = new ArrayList<String>();
    List<String> multiChoosemNianXuejiResult = new ArrayList<String>();

    /**
     * Defaults to the empty string, so publishSave sends "" when no description was supplied.
     * initData, onActivityResult and showResume overwrite it.
     */
    private String job_desc = "";
    /**
     * Selected server ids. Null means not yet chosen. inten_province and inten_city are only ever
     * set together, when a city row is tapped or a post is loaded.
     */
    private String inten_job;
    private String inten_province;
    private String inten_city;
    private String father_id;
    private String work_experience_time;
    private String book_name_child;
    private String education;
    private String work_type;
    private String name_child;
    private String salary_id;
    private String expect_salary;
    private String job_people_num;
    private String id_book_child;
    private String position_id;
    private String main_name;
    private RadioButton rb_quanzhi, rb_jianzhi, rb_shixi;
    private int position;
    private String[] textList_zhi = {"全职", "兼职", "实习"};
    /**
     * Cids of the selected certificates. The certificate picker's confirm button rebuilds it and
     * showResume appends to it. publishSave joins it with commas.
     */
    private List<String> addList = new ArrayList<String>();
    /**
     * Empty for a new post. It holds the id from the launching intent when an existing post is
     * being edited, and publishSave sends it either way.
     */
    private String resume_id = "";


    /**
     * The order of calls matters here. initView binds the views that addListner and initData use.
     * addListner has to run before radioGroup.check so the check fires MyOnCheckedTypeListener.
     * The EventBus registration comes first so certificate events are received from the start.
     * With a resume_id extra the form is loaded from the server; otherwise it defaults to
     * full-time, which is work_type "1".
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initDatas() {
        // Needed for onEventMainThread to receive changDataEvent. It is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        addListner();
        initData();
        if (getIntent() != null) {
            if (getIntent().getStringExtra("resume_id") != null) {
                LogUtils.d(getIntent().getStringExtra("resume_id"));
                resume_id = getIntent().getStringExtra("resume_id");
                // The loaded values arrive asynchronously. Until the response comes back, the
                // fields keep their initial null or empty values.
                showResume(getIntent().getStringExtra("resume_id"));
            } else {
                // Also fires the checked-change listener, which sets work_type to "1" on its own.
                // The explicit assignment below sets the same value directly.
                radioGroup.check(R.id.rb_quanzhi);
                work_type = "1";
            }
        } else {
            radioGroup.check(R.id.rb_quanzhi);
            work_type = "1";
        }
    }

    /**
     * Reads an "etNeirong" extra into job_desc. The "" default keeps job_desc non-null when the
     * extra is absent.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            job_desc = bundle.getString("etNeirong", "");
            et_companey.setText(job_desc);
        }
    }

    /**
     * One listener instance serves every clickable row, and onClick tells them apart by view id.
     */
    private void addListner() {
        btSave.setOnClickListener(this);
        tv_rl.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_years.setOnClickListener(this);
        rl_school.setOnClickListener(this);
        rl_zhengshu.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        rlWorkXingzhi.setOnClickListener(this);
        etTitke.setOnClickListener(this);

        tv_save.setOnClickListener(this);
        topbar_button_back.setOnClickListener(this);
        rl_persion_number.setOnClickListener(this);
        rl_jianjie.setOnClickListener(this);
        // The job type comes from the radio group, not from the rl_work_xingzhi row, whose click
        // case in onClick does nothing.
        radioGroup.setOnCheckedChangeListener(new MyOnCheckedTypeListener());
    }

    /**
     * Requires Lollipop because of the Context.getDrawable(int) call used for the save button
     * background.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        etTitke = (TextView) findViewById(R.id.et_title);
        btSave = (Button) findViewById(R.id.btn_save);
        tv_inten_job_name = (TextView) findViewById(R.id.et_position_name);
        TextView et = (TextView) findViewById(R.id.topbar_textview_title);
        tv_rl = (RelativeLayout) findViewById(R.id.rl_name);
        et.setText("发布招聘");

        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_years = (RelativeLayout) findViewById(R.id.rl_years);
        tv_work_experience_name = (TextView) findViewById(R.id.tv_year);
        rl_school = (RelativeLayout) findViewById(R.id.rl_school);
        tv_degree_required = (TextView) findViewById(R.id.tv_degree_required);
        rl_zhengshu = (RelativeLayout) findViewById(R.id.rl_zhengshu);
        tv_save = (TextView) findViewById(R.id.tv_save);
        // The top-bar text view acts as the publish button, and onClick handles it under
        // R.id.tv_save.
        tv_save.setBackgroundDrawable(getDrawable(R.drawable.bd20_fff_blue));
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("发布");

        rl_money = (RelativeLayout) findViewById(R.id.rl_money);
        rlWorkXingzhi = (RelativeLayout) findViewById(R.id.rl_work_xingzhi);
        tv_book = (TextView) findViewById(R.id.tv_book);

        // The token is read once here. showResume and publishSave both send this cached value.
        sharedPreferanceUtils = new SharedPreferanceUtils(PostRecruitmentActivity.this);
        userToken = sharedPreferanceUtils.getUserToken();
        tv_work_xingzhi = (TextView) findViewById(R.id.tv_work_xingzhi);

        tv_company_money = (TextView) findViewById(R.id.tv_company_money);

        topbar_button_back = (TextView) findViewById(R.id.topbar_button_back);

        rl_persion_number = (RelativeLayout) findViewById(R.id.rl_persion_number);
        // This field is bound to the tv_phone view. The chosen people count is displayed in
        // tv_number, bound below.
        tv_persion_number = (TextView) findViewById(R.id.tv_phone);

        rl_jianjie = (RelativeLayout) findViewById(R.id.rl_jianjie);
        et_companey = (TextView) findViewById(R.id.et_companey);


        radioGroup = (RadioGroup) findViewById(R.id.rg_main);
        rb_quanzhi = (RadioButton) findViewById(R.id.rb_quanzhi);
        rb_jianzhi = (RadioButton) findViewById(R.id.rb_jianzhi);
        rb_shixi = (RadioButton) findViewById(R.id.rb_shixi);

        tv_number = (TextView) findViewById(R.id.tv_number);
    }

    /**
     * Most picker rows do not open a popup directly. They start a request, and the popup is built
     * in the success callback once the row maps are filled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_persion_number:
                selectPersionNumber();
                break;
            case R.id.rl_zhengshu:
                selectBook();
                break;
            case R.id.rl_address:
                selectAddress();
                break;
            case R.id.rl_years:
                selectYears();
                break;
            case R.id.rl_school:
                getRecord();
                break;
            case R.id.rl_money:
                selectMoney();
                break;
            case R.id.rl_work_xingzhi:
                break;
            // Checks run in a fixed order, and the first missing field gets a toast while the rest
            // are not checked. work_type is also rejected when empty. Every other required field
            // is rejected only when null, which means "never picked". The title and job_desc are
            // not checked at all.
            case R.id.tv_save:
                resume_title = etTitke.getText().toString().trim();
                if (work_type == null || work_type.isEmpty()) {
                    ToastUtils.showToast(PostRecruitmentActivity.this, "职位类型不能为空 ");
                } else if (inten_job == null) {
                    ToastUtils.showToast(PostRecruitmentActivity.this, "职位名称不能为空");
                } else if (inten_province == null || inten_city == null) {
                    ToastUtils.showToast(PostRecruitmentActivity.this, "工作地点不能为空");
                } else if (work_experience_time == null) {
                    ToastUtils.showToast(PostRecruitmentActivity.this, "工作经验不能为空");
                } else if (education == null) {
                    ToastUtils.showToast(PostRecruitmentActivity.this, "学历要求不能为空");
                } else if (expect_salary == null) {
                    ToastUtils.showToast(PostRecruitmentActivity.this, "薪资待遇不能为空");
                } else if (job_people_num == null) {
                    ToastUtils.showToast(PostRecruitmentActivity.this, "招聘人数不能为空");
                } else {
                    publishSave();
                }
                break;
            case R.id.topbar_button_back:
                finish();
                break;
            case R.id.rl_name:
                selectPositionName();
                break;
            // Passes the current description and type "2" to IntroductionActivity. The edited text
            // comes back in onActivityResult under request code 10.
            case R.id.rl_jianjie:
                Intent intent = new Intent(PostRecruitmentActivity.this, IntroductionActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("etNeirong", job_desc);
                startActivityForResult(intent, 10);
                break;
        }
    }

    /**
     * First builds the certificate parameter from addList. For example, ["12","34"] becomes
     * "12,34," in the buffer and "12,34" after the final comma is cut; an empty list yields "". It
     * then posts every form field. On code 200 it shows a success toast and finishes the activity;
     * otherwise it shows the server message, or the no-network string when nothing was parsed.
     */
    private void publishSave() {
        StringBuffer buffer = new StringBuffer();
        String sb = "";
        // The trailing-comma cut needs at least one item, because substring(0, -1) on an empty
        // buffer would throw.
        if (addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                buffer.append(addList.get(i).toString().trim()+",");
            }
             sb = buffer.substring(0, buffer.length()-1).toString();
        }
        LogUtils.d("------resume_title----" + resume_title + "-----inten_job-----"
                + inten_job+"----inten_province----"+ inten_province+"------inten_city----"+
                inten_city+"------work_experience_time----"+ work_experience_time+
                "----education------"+education+"-----work_type-----"+work_type+"-----expect_salary-----"
                + expect_salary+"-----job_people_num-----"+ job_people_num+"-----job_cert-----"+
                sb+"-----job_desc-----" +  job_desc );

        // resume_type is fixed at "2" for this screen. Both timeouts are 10 000 ms, the same as
        // every other request in this class.
        OkHttpUtils.post().url("https://api.jobboard.example/client/resume/add")
                .addParams("token", userToken)
                .addParams("resume_type", "2")
                .addParams("inten_job", inten_job)
                .addParams("inten_province", inten_province)
                .addParams("inten_city", inten_city)
                .addParams("resume_title", resume_title)
                .addParams("resume_id", resume_id)
                .addParams("work_experience_time", work_experience_time)
                .addParams("education", education)
                .addParams("work_type", work_type)
                .addParams("expect_salary", expect_salary)
                .addParams("job_people_num", job_people_num)
                .addParams("job_cert", sb)
                .addParams("job_desc", job_desc)
                .build().readTimeOut(10 * 1000).connTimeOut(10 * 1000)
                .execute(new GenericsCallback<BookSelect>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showShortToast(getString(R.string.no_net));
                    }

                    public void onResponse(BookSelect json, int id) {
                        // A null response is treated like a network failure in the else branch, so
                        // getMessage is only called on a non-null object.
                        if (json != null && 200 == json.getCode()) {
                            showShortToast("发布成功");
                            finish();
                        } else {
                            showShortToast(json == null ? getString(R.string.no_net) : json.getMessage());
                        }
                    }
                });
    }


    /**
     * Handles only the description editor's request code. If data is null, getStringExtra throws,
     * the catch swallows it, and job_desc and the text view keep their previous values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            try {
                job_desc = data.getStringExtra("etNeirong");
                et_companey.setText(job_desc);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Shows the people-count list from chiled_first_xunzi, so selectPersionNumber must fill that
     * list first. Row 0 is highlighted at the start, but job_people_num only changes when a row is
     * actually tapped.
     */
    private void showPersionNumber() {
        DisplayMetrics dm = new DisplayMetrics();
        int height = dm.heightPixels;

        final View view = getLayoutInflater().inflate(
                R.layout.dialog_listview_school, null);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView topbar_textview_title = (TextView) view.findViewById(R.id.topbar_textview_title);
        TextView topbar_button_back = (TextView) view.findViewById(R.id.topbar_button_back);

        // Full-width popup anchored at the bottom. It is focusable, outside touches do not dismiss
        // it, and the delete icon or a row tap closes it.
        window_zi = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        xuelitAdapter = new XueLiOrderAdapter(PostRecruitmentActivity.this, chiled_first_xinzi);
        xuelitAdapter.setSelectItem(0);
        order_more_list.setAdapter(xuelitAdapter);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });

        LogUtils.d("showPersionNumber: " + chiled_first_xinzi.size());
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The label goes to tv_number and the "id_msg" value becomes job_people_num, which
                // is the value later sent to the server.
                final String text = (String) chiled_first_xinzi.get(position).get("text");
                job_people_num = (String) chiled_first_xinzi.get(position).get("id_msg");

                xuelitAdapter.setSelectItem(position);
                xuelitAdapter.notifyDataSetChanged();

                tv_number.setText(text);
                window_zi.dismiss();
            }
        });
    }

    /**
     * Posts to the people-count endpoint with no parameters. On code 200 it turns each item's name
     * and id into a "text"/"id_msg" map, then opens the popup. Network errors are only logged.
     */
    private void selectPersionNumber() {
        Log.d("qqqqqqqqq", "selectPersionNumber: ");
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/index/people")
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<SelectYear>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("onError: " + e.toString());
                    }

                    @Override
                    public void onResponse(SelectYear json, int id) {
                        if (json != null && json.getCode() == 200) {
                            LogUtils.d("onResponse: " + json.getData().toString());
                            // A fresh list is needed because showMoney shares this field and may
                            // have left salary rows in it.
                            chiled_first_xinzi = new ArrayList<>();
                            for (int i = 0; i < json.getData().size(); i++) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("text", json.getData().get(i).getName());
                                map.put("id_msg", json.getData().get(i).getId());
                                chiled_first_xinzi.add(map);
                            }
                            showPersionNumber();
                        } else if (json != null) {
                            showShortToast(json.getMessage());
                        }
                    }
                });
    }


    /**
     * Same popup as the people-count picker, built over the salary rows. A tapped row's "id_msg"
     * becomes expect_salary and its label goes to tv_company_money. Nothing is highlighted until a
     * row is tapped.
     */
    private void showMoney() {
        final View view = getLayoutInflater().inflate(
                R.layout.dialog_listview_school, null);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView topbar_textview_title = (TextView) view.findViewById(R.id.topbar_textview_title);
        TextView topbar_button_back = (TextView) view.findViewById(R.id.topbar_button_back);

        window_zi = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(false);
        window_zi.update();
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        xuelitAdapter = new XueLiOrderAdapter(PostRecruitmentActivity.this, chiled_first_xinzi);
        order_more_list.setAdapter(xuelitAdapter);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });

        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                final String text = (String) chiled_first_xinzi.get(position).get("text");
                expect_salary = (String) chiled_first_xinzi.get(position).get("id_msg");

                xuelitAdapter.setSelectItem(position);
                xuelitAdapter.notifyDataSetChanged();
                tv_company_money.setText(text);
                window_zi.dismiss();
            }
        });
    }

    /**
     * Fetches salary ranges into chiled_first_xinzi using the same "text"/"id_msg" keys, then
     * calls showMoney. Error responses are ignored.
     */
    private void selectMoney() {
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/index/sale")
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<GetMoney>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void onResponse(GetMoney json, int id) {
                        if (json != null && json.getCode() == 200) {
                            chiled_first_xinzi = new ArrayList<Map<String, Object>>();
                            for (int i = 0; i < json.getData().size(); i++) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("text", json.getData().get(i).getName());
                                map.put("id_msg", json.getData().get(i).getId());
                                chiled_first_xinzi.add(map);
                            }
                            showMoney();
                        } else if (json != null) {
                            showShortToast(json.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the certificate columns. Each item's Chinese name becomes "text" and its cid becomes
     * "position_id". When the item list is null, the server message is shown, and the picker is
     * still opened over the empty list.
     */
    private void selectBook() {
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/column/index")
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<BookSelect>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    public void onResponse(BookSelect json, int id) {
                        if (json != null && json.getCode() == 200) {
                            data_book = json.getData().getItems();

                            chiled_book_psition = new ArrayList<Map<String, Object>>();
                            if (data_book != null) {
                                for (int i = 0; i < data_book.size(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("text", data_book.get(i).getCh_name());
                                    map.put("position_id", data_book.get(i).getCid());
                                    chiled_book_psition.add(map);
                                }
                            } else {
                                showShortToast(json.getMessage());
                            }
                            selectBookPo();
                        }
                    }
                });
    }

    /**
     * Two-pane certificate picker. The left list holds columns; the right list holds checkable
     * certificates supplied by getChildBook. The first column is selected immediately and its
     * children requested. Confirm counts the checked certificates across every cached list into
     * addList and writes the count to tv_book. This picker shares position_id and main_name with
     * the position picker.
     */
    private void selectBookPo() {
        final View view = getLayoutInflater().inflate(
                R.layout.mine_list_data_order, null);
        ListView lsvMain = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list_book = (ListView) view.findViewById(R.id.classify_morelist);
        Button button = (Button) view.findViewById(R.id.bt_mack_sure);
        Button cancel = (Button) view.findViewById(R.id.bt_cancel);
        RelativeLayout relativeBook = (RelativeLayout) view.findViewById(R.id.relat_book);
        // This block is made visible only by this picker. The position picker uses the same layout
        // without touching it.
        relativeBook.setVisibility(View.VISIBLE);
        window_zi = new MyPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        mainFirstAdapter = new DataOrderMainAdapter(PostRecruitmentActivity.this, chiled_book_psition);
        mainFirstAdapter.setSelectItem(0);
        // position_id temporarily holds the column cid because getChildBook reads this field as
        // its pid parameter.
        position_id = (String) chiled_book_psition.get(0).get("position_id");
        main_name = (String) chiled_book_psition.get(0).get("text");
        getChildBook();

        lsvMain.setAdapter(mainFirstAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int tvSize = 0;
                // Clearing first means a confirm replaces the earlier selection, including any
                // cids showResume loaded.
                addList.clear();
                // Only lists stored by onEventMainThread are counted, and each stored list is
                // scanned whole. Example: two cached lists with 2 and 1 checked items give three
                // cids in addList and "3" in tv_book.
                for (int i = 0; i < saveFristlist.size(); i++) {
                    List<BookChiled.DataBean.ItemsBean> itemslsit2 = saveFristlist.get(i);
                    for (int j = 0; j < itemslsit2.size(); j++) {
                        if (itemslsit2.get(j).isChecked()) {
                            tvSize = tvSize + 1;
                            addList.add(itemslsit2.get(j).getCid());
                        }
                    }
                }
                tv_book.setText(String.valueOf(tvSize));
                window_zi.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });

        order_more_list_book.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A row tap records the cid and name and refreshes the list. The checked flags
                // themselves are not changed here.
                id_book_child = data_book_child.get(position).getCid();
                book_name_child = data_book_child.get(position).getCh_name();
                moreselexctAdapter.notifyDataSetChanged();
            }
        });


        // Updates position_id and main_name before the child request so the response and later
        // taps refer to the newly chosen column.
        lsvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                position_id = (String) chiled_book_psition.get(position).get("position_id");
                main_name = (String) chiled_book_psition.get(position).get("text");
                Log.i("父的pid", position_id);
                getChildBook();
                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();
            }
        });
        lsvMain.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }

    /**
     * Loads the certificates of column position_id. If saveFristlist already holds a list whose
     * first cid matches the response, the adapter is built on that cached list so earlier check
     * states reappear; otherwise it uses the fresh items.
     */
    private void getChildBook() {
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/column/second")
                .addParams("pid", position_id)
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<BookChiled>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BookChiled json, int id) {
                        if (json != null && json.getCode() == 200) {
                            data_book_child = json.getData().getItems();

                            // The scan does not stop at the first hit, so savePosition ends up at
                            // the last matching list. onEventMainThread replaces entries, which
                            // keeps at most one list per column.
                            if (saveFristlist.size() > 0) {
                                for (int i = 0; i < saveFristlist.size(); i++) {
                                    List<BookChiled.DataBean.ItemsBean> itemslsit = saveFristlist.get(i);
                                    if (sameColumn(itemslsit, data_book_child)) {
                                        isNewData = false;
                                        savePosition = i;
                                    }
                                }
                            }
                            if (isNewData) {
                                moreselexctAdapter = new MoreSelectAdapter(PostRecruitmentActivity.this, data_book_child, true);
                            } else {
                                List<BookChiled.DataBean.ItemsBean> itemslsit = saveFristlist.get(savePosition);

                                moreselexctAdapter = new MoreSelectAdapter(PostRecruitmentActivity.this, itemslsit, true);
                            }
                            order_more_list_book.setAdapter(moreselexctAdapter);
                            // isNewData is a field, so it is reset to true here so the next
                            // response starts out assuming no cached match.
                            isNewData = true;
                        } else if (json != null) {
                            ToastUtils.showToast(mContext, json.getMessage());
                        }

                    }

                });
    }

    /**
     * Each element is one column's certificate list, as delivered by changDataEvent. The raw List
     * type makes the assignments to typed lists unchecked. savePosition and isNewData are scratch
     * state used only by getChildBook.
     */
    List<List> saveFristlist = new ArrayList<>();
    int savePosition;
    boolean isNewData = true;

    // Two child lists belong to the same column when their first certificates match.
    private static boolean sameColumn(List<BookChiled.DataBean.ItemsBean> saved, List<BookChiled.DataBean.ItemsBean> items) {
        // The && check returns false for an empty incoming list before get(0) is reached. The
        // saved list, however, must be non-empty.
        return !items.isEmpty() && saved.get(0).getCid().equals(items.get(0).getCid());
    }

    // A saved child list of the same column is replaced, otherwise the list is appended.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(changDataEvent event) {
        // Runs on the main thread, as getChildBook's callback does, so the cache is not changed
        // while a scan is in progress. Null events are ignored.
        if (event != null) {
            List<BookChiled.DataBean.ItemsBean> text_list = event.text_list;

            int position = 0;
            // These locals shadow the fields of the same names, so handling an event never
            // disturbs getChildBook's scratch state.
            boolean isNewData = true;
            if (saveFristlist.size() > 0) {
                for (int i = 0; i < saveFristlist.size(); i++) {
                    List<BookChiled.DataBean.ItemsBean> itemslsit = saveFristlist.get(i);
                    if (sameColumn(itemslsit, text_list)) {
                        isNewData = false;
                        position = i;
                    }
                }
            }
            if (isNewData) {
                saveFristlist.add(text_list);
            } else {
                // Removal is by index and the new list is added at the end. A column updated again
                // therefore moves to the back, and the cache never holds two lists for the same
                // column.
                saveFristlist.remove(position);
                saveFristlist.add(text_list);
            }
        }
    }

    /**
     * Education popup over chiled_first_xueli, which getRecord fills first. A tapped row's
     * "id_msg_id" becomes education and its label goes to tv_degree_required. Here, unlike the
     * people-count popup, outside touches do dismiss it.
     */
    private void selectShool() {
        final View view = getLayoutInflater().inflate(
                R.layout.dialog_listview_school, null);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView topbar_textview_title = (TextView) view.findViewById(R.id.topbar_textview_title);
        TextView topbar_button_back = (TextView) view.findViewById(R.id.topbar_button_back);

        window_zi = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        xuelitAdapter = new XueLiOrderAdapter(PostRecruitmentActivity.this, chiled_first_xueli);
        order_more_list.setAdapter(xuelitAdapter);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });


        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                final String text = (String) chiled_first_xueli.get(position).get("text");
                education = (String) chiled_first_xueli.get(position).get("id_msg_id");

                xuelitAdapter.setSelectItem(position);
                xuelitAdapter.notifyDataSetChanged();
                tv_degree_required.setText(text);
                window_zi.dismiss();

            }
        });
    }

    /**
     * Fetches the education levels, mapping name to "text" and id to "id_msg_id", then opens
     * selectShool. Error responses are ignored.
     */
    private void getRecord() {
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/index/eduexp")
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<SelectYear>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void onResponse(SelectYear json, int id) {
                        if (json != null && json.getCode() == 200) {
                            chiled_first_xueli = new ArrayList<Map<String, Object>>();
                            for (int i = 0; i < json.getData().size(); i++) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("text", json.getData().get(i).getName());
                                map.put("id_msg_id", json.getData().get(i).getId());
                                chiled_first_xueli.add(map);
                            }
                            selectShool();
                        } else if (json != null) {
                            showShortToast(json.getMessage());
                        }
                    }
                });
    }

    /**
     * Work-experience popup over chiled_first_year. A tapped row's "year_id" becomes
     * work_experience_time and its label goes to tv_work_experience_name.
     */
    private void showYearsDiog1() {
        final View view = getLayoutInflater().inflate(
                R.layout.dialog_listview_school, null);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        TextView topbar_textview_title = (TextView) view.findViewById(R.id.topbar_textview_title);
        TextView topbar_button_back = (TextView) view.findViewById(R.id.topbar_button_back);
        window_zi = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        xuelitAdapter = new XueLiOrderAdapter(PostRecruitmentActivity.this, chiled_first_year);
        order_more_list.setAdapter(xuelitAdapter);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });

        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                final String text = (String) chiled_first_year.get(position).get("text");
                work_experience_time = (String) chiled_first_year.get(position).get("year_id");

                xuelitAdapter.setSelectItem(position);
                xuelitAdapter.notifyDataSetChanged();
                tv_work_experience_name.setText(text);
                window_zi.dismiss();

            }
        });
    }

    /**
     * Fetches experience ranges into chiled_first_year with the "text"/"year_id" keys, then calls
     * showYearsDiog1.
     */
    private void selectYears() {
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/index/workexp")
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<SelectYear>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void onResponse(SelectYear json, int id) {
                        if (json != null && json.getCode() == 200) {
                            chiled_first_year = new ArrayList<Map<String, Object>>();
                            for (int i = 0; i < json.getData().size(); i++) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("text", json.getData().get(i).getName());
                                map.put("year_id", json.getData().get(i).getId());
                                chiled_first_year.add(map);
                            }
                            showYearsDiog1();
                        } else if (json != null) {
                            showShortToast(json.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads provinces into chiled_first_city with the "text"/"province_id" keys. On a null data
     * list the server message is shown and the popup still opens.
     */
    private void selectAddress() {
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/index/area")
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<AreaList>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void onResponse(AreaList json, int id) {
                        if (json != null && json.getCode() == 200) {
                            List<AreaList.DataBean> data = json.getData();
                            chiled_first_city = new ArrayList<Map<String, Object>>();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("text", data.get(i).getName());
                                    map.put("province_id", data.get(i).getId());
                                    chiled_first_city.add(map);
                                }
                            } else {
                                showShortToast(json.getMessage());
                            }
                            setlectAreaShow();
                        }
                    }
                });
    }

    /**
     * Two-pane location picker. Provinces are on the left and cities, loaded by getChildCity into
     * order_more_list, are on the right. The first province is highlighted and its cities
     * requested right away. A city tap commits both ids and closes the popup; the confirm button
     * only closes it.
     */
    private void setlectAreaShow() {
        final View view = getLayoutInflater().inflate(
                R.layout.mine_list_data_order2, null);
        ListView lsvMain = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        Button button = (Button) view.findViewById(R.id.bt_mack_sure);
        Button cancel = (Button) view.findViewById(R.id.bt_cancel);

        window_zi = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        mainFirstAdapter = new DataOrderMainAdapter(PostRecruitmentActivity.this, chiled_first_city);
        mainFirstAdapter.setSelectItem(0);
        //选中城市后才写入 inten_province，关闭时保存的省市不变
        father_id = (String) chiled_first_city.get(0).get("province_id");
        main_name = (String) chiled_first_city.get(0).get("text");
        getChildCity();

        lsvMain.setAdapter(mainFirstAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_address.setText("");
                window_zi.dismiss();
            }
        });

        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Records the city id and pairs it with the province currently in father_id. The
                // label joins the two names with no separator, so province "X" and city "Y"
                // display as "XY".
                inten_city = data_city.get(position).getId();
                inten_province = father_id;
                name_child = data_city.get(position).getName();
                Log.i("子的id是", inten_city);
                tv_address.setText(main_name + name_child);
                citymoreAdapter.setSelectItem(position);
                citymoreAdapter.notifyDataSetChanged();
                window_zi.dismiss();
            }
        });


        // father_id and main_name change here before the fetch, so the next city tap is paired
        // with this province.
        lsvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                father_id = (String) chiled_first_city.get(position).get("province_id");
                main_name = (String) chiled_first_city.get(position).get("text");
                Log.i("父的pid", father_id);
                getChildCity();
                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();
            }
        });
        lsvMain.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Posts the province id held in father_id and, on code 200, replaces data_city and the
     * right-hand adapter. The city tap listener indexes data_city, so it and the adapter must come
     * from the same response.
     */
    private void getChildCity() {
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/index/city")
                .addParams("province", father_id)
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<CityList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CityList json, int id) {
                        if (json != null && json.getCode() == 200) {
                            data_city = json.getData();
                            initCityAdapter(data_city);
                        }
                    }
                });
    }

    /**
     * A new adapter is created for every province, so the previous city highlight does not carry
     * over.
     */
    private void initCityAdapter(List<CityList.DataBean> city_test) {
        citymoreAdapter = new CityMorAdapter(PostRecruitmentActivity.this, city_test);
        order_more_list.setAdapter(citymoreAdapter);
        citymoreAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the top-level position categories, mapping name to "text" and cid to "position_id",
     * then opens selectPosition. A null item list shows the server message before the popup opens.
     */
    private void selectPositionName() {

        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/position/index")
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<PositionList>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void onResponse(PositionList json, int id) {
                        if (json != null && json.getCode() == 200) {
                            PositionList.DataBean data = json.getData();
                            List<PositionList.DataBean.ItemsBean> items = data.getItems();
                            chiled_first_psition = new ArrayList<Map<String, Object>>();
                            if (items != null) {
                                for (int i = 0; i < items.size(); i++) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("text", items.get(i).getName());
                                    map.put("position_id", items.get(i).getCid());
                                    chiled_first_psition.add(map);
                                }
                            } else {
                                showShortToast(json.getMessage());
                            }
                            selectPosition();
                        }
                    }
                });

    }

    /**
     * Two-pane position picker that shares position_id and main_name with the certificate picker.
     * The first category is selected and its children fetched. Tapping a child sets inten_job to
     * the child's cid and shows the category name joined to the child name; confirm and cancel
     * both only close the popup.
     */
    private void selectPosition() {
        final View view = getLayoutInflater().inflate(
                R.layout.mine_list_data_order, null);
        ListView lsvMain = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        Button button = (Button) view.findViewById(R.id.bt_mack_sure);
        Button cancel = (Button) view.findViewById(R.id.bt_cancel);

        window_zi = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        mainFirstAdapter = new DataOrderMainAdapter(PostRecruitmentActivity.this, chiled_first_psition);
        mainFirstAdapter.setSelectItem(0);
        position_id = (String) chiled_first_psition.get(0).get("position_id");
        main_name = (String) chiled_first_psition.get(0).get("text");
        getPositionData();

        lsvMain.setAdapter(mainFirstAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_zi.dismiss();
            }
        });

        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // data_position_child comes from the latest getPositionData response and must
                // match the adapter currently shown.
                inten_job = data_position_child.get(position).getCid();
                name_child = data_position_child.get(position).getName();
                tv_inten_job_name.setText(main_name + name_child);
                Log.i("子的id是", inten_job);
                positionmoreAdapter.setSelectItem(position, "2");
                positionmoreAdapter.notifyDataSetChanged();
                window_zi.dismiss();
            }
        });


        lsvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Updates the category before requesting its children, so the label built on a
                // child tap uses this category's name.
                position_id = (String) chiled_first_psition.get(position).get("position_id");
                main_name = (String) chiled_first_psition.get(position).get("text");
                Log.i("父的pid", position_id);
                getPositionData();
                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();
            }
        });
        lsvMain.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * Requests the children of category position_id and, on code 200, stores them in
     * data_position_child and rebinds the right-hand list. Errors are ignored.
     */
    private void getPositionData() {
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/position/second")
                .addParams("pid", position_id)
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<PositionChild>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(PositionChild json, int id) {
                        if (json != null && json.getCode() == 200) {
                            data_position_child = json.getData().getItems();
                            initCityPositionAdapter(data_position_child);
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name. The caller passes that same field, so the
     * adapter and the tap handler read the same list.
     */
    private void initCityPositionAdapter(List<PositionChild.DataBean.ItemsBean> data_position_child) {
        positionmoreAdapter = new PositionMorAdapter(PostRecruitmentActivity.this, data_position_child);
        order_more_list.setAdapter(positionmoreAdapter);
        positionmoreAdapter.notifyDataSetChanged();
    }

    /**
     * Loads an existing post and copies every id the required-field checks need, so tv_save passes
     * without re-picking anything. Display labels come from the *_name fields of the response.
     * Saved certificate cids are appended to addList, but saveFristlist is not filled, so
     * confirming the certificate picker afterwards rebuilds addList from the checked items only.
     */
    private void showResume(String resume_id) {
        LogUtils.d(resume_id);
        OkHttpUtils
                .post()
                .url("https://api.jobboard.example/client/resume/show")
                .addParams("token", userToken)
                .addParams("resume_id", resume_id)
                .build()
                .readTimeOut(10 * 1000)
                .connTimeOut(10 * 1000)
                .execute(new GenericsCallback<ResumeShow>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d(e.getMessage());
                        showShortToast(getString(R.string.no_net));
                    }

                    @Override
                    public void onResponse(ResumeShow json, int id) {
                        if (json != null && json.getCode() == 200) {
                            LogUtils.d(json.getData().toString());
                            ResumeShow.DataBean data = json.getData();
                            resume_title = data.getResume_title();
                            etTitke.setText(resume_title);
                            inten_job = data.getInten_job();
                            inten_province = data.getInten_province();
                            inten_city = data.getInten_city();
                            work_experience_time = data.getWork_experience_time();
                            education = data.getEducation();
                            work_type = data.getWork_type();
                            expect_salary = data.getExpect_salary();
                            job_people_num = data.getJob_people_num();
                            job_desc = data.getJob_desc();
                            // Assumes the response always includes a certificate list, possibly
                            // empty. The count shown in tv_book below is addList's size after
                            // these appends.
                            for (int i = 0; i < data.getJob_cert().size(); i++) {
                                addList.add(data.getJob_cert().get(i).getCid());
                            }
                            tv_inten_job_name.setText(data.getInten_job_name());
                            tv_address.setText(data.getInten_area());
                            tv_work_experience_name.setText(data.getWork_experience_name());
                            // Codes "1" and "2" pick full-time and part-time, and any other value
                            // falls to the internship button. Calling check also fires
                            // MyOnCheckedTypeListener, which sets work_type to the same code.
                            if (work_type.equals("1")) {
                                radioGroup.check(R.id.rb_quanzhi);
                            } else if (work_type.equals("2")) {
                                radioGroup.check(R.id.rb_jianzhi);
                            } else {
                                radioGroup.check(R.id.rb_shixi);
                            }
                            tv_degree_required.setText(data.getEducation_name());

                            tv_company_money.setText(data.getExpect_salary_name());

                            // Unlike the other rows, the people count is shown using the raw id
                            // value, because no name field is used here.
                            tv_number.setText(data.getJob_people_num());
                            tv_book.setText(addList.size()+"");

                            et_companey.setText(data.getJob_desc());

                        } else {
                            showShortToast(json == null ? getString(R.string.no_net) : json.getMessage());
                        }
                    }
                });
    }


    /**
     * The layout this screen is built from. It holds every view id that initView looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_release_resume;
    }

    @Override
    public void configViews() {

    }

    /**
     * Maps the checked radio button to the work_type code sent on publish: "1", "2" or "3".
     * Unknown ids fall back to "1".
     */
    private class MyOnCheckedTypeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_quanzhi:
                    work_type = "1";
                    position = 0;
                    break;
                case R.id.rb_jianzhi:
                    work_type = "2";
                    position = 1;
                    break;
                case R.id.rb_shixi:
                    work_type = "3";
                    break;
                default:
                    work_type = "1";
                    position = 0;
                    break;
            }
        }
    }

    /**
     * Undoes the registration made in initDatas, so EventBus stops holding and delivering events
     * to this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
