/*
 * Edits up to two work-history entries (start and end month, company name, position and job
 * description) and hands them back to the calling screen as an activity result. initDatas looks up
 * views, sets up the list, defaults the end fields and refills both form blocks from the
 * "arrayList" extra. Tapping a date field opens an in-layout year/month wheel, and confirming it
 * writes text such as "1969年3月" into the field recorded in isStartwheel. The save button checks
 * the first block, packs it, and packs the second block only while it is visible. Separately, the
 * position-indexed save methods collect per-row values into four maps; the save button never reads
 * those maps.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.dbxd.building.R;
import com.android.dbxd.building.adapter.RecycleAdapter;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.utils.UiUtils;
import com.android.dbxd.building.view.CustomDatePicker;
import com.android.dbxd.building.view.DateFormatUtils;
import com.example.imovielibrary.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作经历页面
 */
public class WorkHistoryActivity extends BaseActivity {
    @BindView(R.id.v_line2)
    View vLine2;

    @BindView(R.id.tv_start2)
    TextView tvStart2;
    @BindView(R.id.tv_end2)
    TextView tvEnd2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;

    @BindView(R.id.v_line)
    View vLine;

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.vv_line2)
    View vvLine2;
    @BindView(R.id.tv_stat_number2)
    TextView tvStatNumber2;
    @BindView(R.id.ll_time2)
    LinearLayout llTime2;
    @BindView(R.id.et_companey_name2)
    EditText etCompaneyName2;
    @BindView(R.id.ll_name2)
    LinearLayout llName2;
    @BindView(R.id.et_position2)
    EditText etPosition2;
    @BindView(R.id.ll_zhiwei2)
    LinearLayout llZhiwei2;
    @BindView(R.id.et_put_content2)
    EditText etPutContent2;
    @BindView(R.id.rl_input2)
    RelativeLayout rlInput2;
    @BindView(R.id.tv_shared)
    TextView tvShared;
    @BindView(R.id.tv_save_tv)
    TextView tvSaveTv;
    @BindView(R.id.tv_yeji)
    TextView tvYeji;
    @BindView(R.id.tv_yeji2)
    TextView tvYeji2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.linear_controll)
    RelativeLayout linearControll;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.img_release)
    ImageView imgRelease;
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.topbar_button_back)
    TextView topbarButtonBack;
    @BindView(R.id.topbar_textview_title)
    TextView topbarTextviewTitle;
    @BindView(R.id.topbar_textview_righttitle)
    ImageButton topbarTextviewRighttitle;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_zhiwei)
    LinearLayout llZhiwei;
    @BindView(R.id.tv_stat_number)
    TextView tvStatNumber;
    @BindView(R.id.vv_id2)
    View vvId2;
    @BindView(R.id.vv_line)
    View vvLine;
    @BindView(R.id.vv_id)
    View vvId;

    private RecyclerView mRecyclerView;
    private TextView iv_add;

    private TextView tv_save;

    private RecycleAdapter adapter;
    /**
     * Used as the adapter's data only when no "resume_dataList" extra arrives; initRecycle then
     * replaces it with the single-entry list from initData.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Row accumulators for list positions 0 to 3, filled field by field by the save*EditData
     * methods; values for any other position are dropped.
     */
    private HashMap<String, Object> addCompanyHashMap = new HashMap<>();
    private HashMap<String, Object> addCompanyHashMap1 = new HashMap<>();
    private HashMap<String, Object> addCompanyHashMap2 = new HashMap<>();
    private HashMap<String, Object> addCompanyHashMap3 = new HashMap<>();

    /**
     * Filled from the first and second form blocks on each save; each save reuses the same map
     * instances, overwriting their keys.
     */
    private Map<String, Object> addCompany = new HashMap<>();
    private Map<String, Object> addCompany2 = new HashMap<>();
    /**
     * Receives a row map each time saveContentEditData runs, so repeated calls for one row add the
     * same map again.
     */
    ArrayList<Map<String, Object>> objects = new ArrayList<>();

    /**
     * Rows passed in as "resume_dataList"; when present it becomes the adapter's data instead of
     * the placeholder list.
     */
    private ArrayList<Map<String, Object>> dataList;
    private String resume_dataList;
    private SharedPreferanceUtils sharedPreferanceUtils;
    private CustomDatePicker mTimerPicker, mTimerPicker2; // 底部开始时间选择
    private CustomDatePicker mDatePicker, mDatePicker2;    // 底部结束时间选择

    /**
     * Captured when the activity is constructed and used to prefill both end-time fields.
     */
    long endTimestamp = System.currentTimeMillis();

    /**
     * Last start time given to saveEditDataSartTime, from any position; saveEditDataEndTime
     * compares against it whatever row it is called for.
     */
    private String start_time;
    private TextView topbar_button_back;
    private TextView topbar_textview_title;
    private Button bt_save;

    /**
     * Set from the "arrayList" extra in initViewText and later cleared and refilled by the save
     * button, so the same list object is returned as the result.
     */
    ArrayList<Map<String, Object>> addList;
    @BindView(R.id.et_companey_name)
    EditText etCompaneyName;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.et_put_content)
    EditText etPutContent;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.wheel_picker_month)
    WheelPicker wheelPickerMonth;
    @BindView(R.id.wheel_picker_year)
    WheelPicker wheelPickerYear;
    @BindView(R.id.relate_wheel)
    RelativeLayout relateWheel;
    @BindView(R.id.tv_wheel_show)
    TextView tvWheelShow;
    @BindView(R.id.tv_wheel_cancel)
    TextView tvWheelCancel;
    /**
     * Which field the wheel's confirm writes to: 1 tvStart, 2 tvEnd, 3 tvStart2, 4 tvEnd2; 0 until
     * a wheel has been opened, and in that case confirm writes nothing.
     */
    int isStartwheel = 0;
    /**
     * Wheel contents: years from 1969 through the current year, and months 1 to 12 in order, built
     * in initDatas.
     */
    List<Integer> yeardata = new ArrayList<>();
    List<Integer> monthdata = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_text;
    }

    /**
     * Order matters: initView must run before initRecycle, which uses mRecyclerView, and
     * initViewText runs after the end fields are defaulted so passed-in values replace the
     * defaults.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initDatas() {
        initView();
        initRecycle();
        imgRelease.setImageResource(R.mipmap.add_resume_blue);//添加模块

        // Both end fields start at the current time so a new entry is not left blank; initViewText
        // may overwrite them.
        tvEnd.setText(DateFormatUtils.long2Str(endTimestamp, false));
        tvEnd2.setText(DateFormatUtils.long2Str(endTimestamp, false));
        initViewText();

        // Only the first four characters of the formatted date, the year, are used, so the loop
        // adds 1969 through year Y inclusive, which is Y minus 1968 entries.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        str = str.substring(0, 4);

        //年，月
        for (int i = 1969; i < Integer.parseInt(str) + 1; i++) {
            yeardata.add(i);
        }
        // Months are filled 1 to 12, so wheel position p always holds month p + 1, which the
        // confirm handler relies on.
        for (int i = 1; i < 13; i++) {
            monthdata.add(i);
        }
    }

    /**
     * Builds four date pickers that share one range from 1969-01-01 to the moment this method
     * runs; each callback writes the picked timestamp, formatted with DateFormatUtils, into one of
     * the four date fields.
     */
    @Override
    public void configViews() {
        //选择开始时间
        String beginTime = "1969-01-01";
        // The local endTimestamp below shadows the field, so the pickers' upper bound is taken now
        // rather than at construction.
        long beginTimestamp = DateFormatUtils.str2Long(beginTime, false);
        long endTimestamp = System.currentTimeMillis();
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvStart.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);

        // 不允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(false);
        // 不显示时和分
        mTimerPicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mTimerPicker.setScrollLoop(false);
        // 不允许滚动动画
        mTimerPicker.setCanShowAnim(false);

        //选择开始时间
        mTimerPicker2 = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvStart2.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mTimerPicker2.setCancelable(false);
        // 不显示时和分
        mTimerPicker2.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mTimerPicker2.setScrollLoop(false);
        // 不允许滚动动画
        mTimerPicker2.setCanShowAnim(false);

        //选择结束时间
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvEnd.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);

        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);

        //选择结束时间
        mDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvEnd2.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);

        // 不允许点击屏幕或物理返回键关闭
        mDatePicker2.setCancelable(false);
        // 不显示时和分
        mDatePicker2.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker2.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker2.setCanShowAnim(false);
    }


    /**
     * Reads mRecyclerView, so initView must have run first; the adapter gets the passed-in rows
     * when they exist, otherwise a one-entry placeholder list.
     */
    private void initRecycle() {
        // 创建线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 给RecyclerView.LayoutManager设置布局管理器
        mRecyclerView.setLayoutManager(manager);

        //获取传过来的list
        try {
            // A missing extra leaves dataList null; a cast or lookup failure is caught and
            // ignored, which also leaves it null and falls back to the placeholder list.
            dataList = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("resume_dataList");
            Log.i("传过来了吗", objects.toString());
        } catch (Exception e) {
        }
        if (dataList != null) {
            adapter = new RecycleAdapter(this, dataList);
        } else {
            //初始化数据
            list = initData();
            //初始化适配器
            adapter = new RecycleAdapter(this, list);
        }
        // 给RecyclerView设置适配器
        mRecyclerView.setAdapter(adapter);

        // 给RecyclerView设置item动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Fetches views by id and sets the title; the Lollipop requirement comes from
     * getDrawable(int), used for the add button background.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initView() {
        sharedPreferanceUtils = new SharedPreferanceUtils(this);

        // iv_add and tv_save are both the R.id.tv_save view.
        iv_add = (TextView) findViewById(R.id.tv_save);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        tv_save = findViewById(R.id.tv_save);
        tv_save.setBackgroundDrawable(getDrawable(R.mipmap.history_add));
        topbar_textview_title = findViewById(R.id.topbar_textview_title);
        topbar_textview_title.setText("工作经历");
        topbar_button_back = findViewById(R.id.topbar_button_back);
        bt_save = findViewById(R.id.bt_save);
    }

    /**
     * 初始化recycleview列表
     *
     * @return ArrayList<Map<String, Object>>列表数据
     */
    protected ArrayList<Map<String, Object>> initData() {
        // Returns a list holding one map whose single key and value are empty strings, so the
        // adapter is built with exactly one entry.
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("", "");

        for (int i = 0; i < 1; i++) {
            list.add(i, map);
        }
        return list;
    }

    /**
     * 获取编辑框输入的开始时间
     */
    public void saveEditDataSartTime(int position, String start_time) {
        // The field copy is kept for the date check in saveEditDataSartTime's counterpart;
        // positions outside 0 to 3 update only the field.
        this.start_time = start_time;

        if (position == 0) {
            addCompanyHashMap.put("job_start_time", start_time);
        } else if (position == 1) {
            addCompanyHashMap1.put("job_start_time", start_time);
        } else if (position == 2) {
            addCompanyHashMap2.put("job_start_time", start_time);
        } else if (position == 3) {
            addCompanyHashMap3.put("job_start_time", start_time);
        }

    }

    /**
     * 获取编辑框输入的结束时间
     */
    public void saveEditDataEndTime(int position, String end_time) {
        // Parses the last saved start time and the given end time as yyyy-MM-dd and shows a toast
        // when start is later; any parse failure, including a null start time, is swallowed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1, date2;
            date1 = format.parse(start_time);

            date2 = format.parse(end_time);
            int result = date1.compareTo(date2);
            // The toast is only a warning: the end time is still stored below even when it
            // precedes the start.
            if (result > 0) {
                showShortToast("开始时间不能大于结束时间");
            }
        } catch (Exception e) {

        }

        try {

            // Same position rule as the other save methods: only positions 0 to 3 are stored, each
            // into its own map.
            if (position == 0) {
                addCompanyHashMap.put("job_end_time", end_time);
            } else if (position == 1) {
                addCompanyHashMap1.put("job_end_time", end_time);
            } else if (position == 2) {
                addCompanyHashMap2.put("job_end_time", end_time);
            } else if (position == 3) {
                addCompanyHashMap3.put("job_end_time", end_time);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 获取编辑框输入的公司名称
     */
    public void saveEditData(int position, String companey_name) {
        // Stores the company name under the key "comany_name", the same key the form blocks and
        // initViewText use.
        if (position == 0) {
            addCompanyHashMap.put("comany_name", companey_name);
        } else if (position == 1) {
            addCompanyHashMap1.put("comany_name", companey_name);
        } else if (position == 2) {
            addCompanyHashMap2.put("comany_name", companey_name);
        } else if (position == 3) {
            addCompanyHashMap3.put("comany_name", companey_name);
        }
    }


    /**
     * 获取编辑框输入的职位名称
     */
    public void savePositionEditData(int position, String position_name) {
        // Stores the position name under "job_name" for positions 0 to 3 only.
        if (position == 0) {
            addCompanyHashMap.put("job_name", position_name);
        } else if (position == 1) {
            addCompanyHashMap1.put("job_name", position_name);
        } else if (position == 2) {
            addCompanyHashMap2.put("job_name", position_name);
        } else if (position == 3) {
            addCompanyHashMap3.put("job_name", position_name);
        }
    }

    /**
     * 获取编辑框输入的工作内容
     */
    public void saveContentEditData(int position, String content) {
        // Besides storing the content, this is the only method that appends a row map to objects,
        // so a row enters objects only once its content is saved.
        if (position == 0) {
            Log.i("几次啊啊", content);
            addCompanyHashMap.put("job_contents", content);
            objects.add(addCompanyHashMap);
        } else if (position == 1) {
            addCompanyHashMap1.put("job_contents", content);
            objects.add(addCompanyHashMap1);
        } else if (position == 2) {
            addCompanyHashMap2.put("job_contents", content);
            objects.add(addCompanyHashMap2);
        } else if (position == 3) {
            addCompanyHashMap3.put("job_contents", content);
            objects.add(addCompanyHashMap3);
        }
        Log.i("最后的结果", objects.toString());

    }

    /**
     * Shows the year/month wheel overlay, reloads its data on each call and records which field
     * confirm should fill; an id other than the four date fields leaves the previous target in
     * place.
     */
    public void showWheelPicker(int id) {

        relateWheel.setVisibility(View.VISIBLE);
        wheelPickerMonth.setData(monthdata);
        wheelPickerMonth.setCurved(true);//设置是否是卷曲效果
        wheelPickerMonth.setCurtainColor(R.color.color999);
        wheelPickerMonth.setSelectedItemTextColor(R.color.vk_light_color);
        wheelPickerYear.setData(yeardata);
        wheelPickerYear.setCurved(true);//设置是否是卷曲效果
        wheelPickerMonth.setCurtainColor(R.color.color999);
        wheelPickerYear.setSelectedItemTextColor(R.color.vk_light_color);
        // 记录选中结果要写入的时间框
        if (id == R.id.tv_start) {
            isStartwheel = 1;
        } else if (id == R.id.tv_end) {
            isStartwheel = 2;
        } else if (id == R.id.tv_start2) {
            isStartwheel = 3;
        } else if (id == R.id.tv_end2) {
            isStartwheel = 4;
        }
    }

    /**
     * Handles every bound click; the back button finishes with no result, so the caller receives
     * nothing from that path.
     */
    @OnClick({R.id.topbar_button_back, R.id.tv_end2, R.id.tv_start2,
            R.id.tv_end, R.id.tv_start, R.id.iv_delete, R.id.img_release,
            R.id.bt_save, R.id.tv_save, R.id.tv_wheel_cancel, R.id.tv_wheel_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topbar_button_back:
                finish();
                break;

            case R.id.tv_end://结束时间
                LogUtils.d("-------------------------");
                showWheelPicker(R.id.tv_end);
                break;

            // Hiding the second block is enough to drop it, because save only reads that block
            // while it is visible; its field contents stay.
            case R.id.iv_delete:
                rlAdd.setVisibility(View.GONE);
                break;
            //底部开始日期
            case R.id.tv_start:
                showWheelPicker(R.id.tv_start);
                break;

            //底部开始日期
            case R.id.tv_start2:
                showWheelPicker(R.id.tv_start2);
                break;
            //底部日期
            case R.id.tv_end2:
                showWheelPicker(R.id.tv_end2);
                break;

            // Showing the second block makes save include it, with up to two entries in all.
            case R.id.img_release:
                rlAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_save:
                // The start field counts as empty when blank or still showing its prompt text;
                // either case stops the save with a toast.
                if (UiUtils.isNull(tvStart.getText().toString()) || tvStart.getText().toString().equals("请输入开始时间")) {
                    ToastUtils.showShortToast(this, "请输入开始时间");
                    return;
                } else {
                    // The end field is checked for blank only, since initDatas always prefills it.
                    if (UiUtils.isNull(tvEnd.getText().toString())) {
                        ToastUtils.showShortToast(this, "请选择结束时间");
                        return;
                    } else {
                        // The stored values are String copies of the texts, so the list serialises
                        // as plain JSON strings.
                        addCompany.put("job_start_time", tvStart.getText().toString());
                        addCompany.put("job_end_time", tvEnd.getText().toString());
                        addCompany.put("comany_name", etCompaneyName.getText().toString());
                        addCompany.put("job_name", etPosition.getText().toString());
                        addCompany.put("job_contents", etPutContent.getText().toString());
                        // Clearing addList before adding makes the result hold only the one or two
                        // entries now on screen, whatever was passed in.
                        addList.clear();
                        addList.add(addCompany);
                        // The second entry is sent only while its block is visible, so the result
                        // holds one or two maps.
                        if (rlAdd.getVisibility() == View.VISIBLE) {
                            addCompany2.put("job_start_time", tvStart2.getText().toString());
                            addCompany2.put("job_end_time", tvEnd2.getText().toString());
                            addCompany2.put("comany_name", etCompaneyName2.getText().toString());
                            addCompany2.put("job_name", etPosition2.getText().toString());
                            addCompany2.put("job_contents", etPutContent2.getText().toString());
                            addList.add(addCompany2);
                        }

                        Intent i = new Intent(this, PublishResumeActivity.class);
                        Bundle bundle2 = new Bundle();
                        // The list is sent under "arrayList", the same key initViewText reads, so
                        // a result can be passed back into this activity unchanged.
                        bundle2.putParcelableArrayList("arrayList", (ArrayList) addList);
                        i.putExtras(bundle2);
                        // setResult before finish delivers the intent to the activity that started
                        // this one; the PublishResumeActivity component is set on the intent but
                        // is not started here.
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
                break;
            case R.id.tv_wheel_cancel:
                relateWheel.setVisibility(View.GONE);
                break;
            case R.id.tv_wheel_show:
                // The year is looked up in yeardata because position 0 is 1969, while the month is
                // position + 1; for example year position 0 and month position 2 give "1969年3月".
                String time = String.valueOf(yeardata.get(wheelPickerYear.getCurrentItemPosition()))
                        + "年" + (wheelPickerMonth.getCurrentItemPosition() + 1) + "月";
                if (isStartwheel == 1) {
                    tvStart.setText(time);
                } else if (isStartwheel == 2) {
                    tvEnd.setText(time);
                } else if (isStartwheel == 3) {
                    tvStart2.setText(time);
                } else if (isStartwheel == 4) {
                    tvEnd2.setText(time);
                }
                relateWheel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Requires an "arrayList" extra: without it addList is null and size() throws; each entry used
     * must also hold all five keys with non-null values.
     */
    private void initViewText() {
        addList = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("arrayList");
        // Fills the first block from entry 0 and, only when there are exactly two entries, shows
        // and fills the second block; entries beyond two are not displayed.
        if (addList.size() >= 1) {
            tvStart.setText(addList.get(0).get("job_start_time").toString());
            tvEnd.setText(addList.get(0).get("job_end_time").toString());
            etCompaneyName.setText(addList.get(0).get("comany_name").toString());
            etPosition.setText(addList.get(0).get("job_name").toString());
            etPutContent.setText(addList.get(0).get("job_contents").toString());
            if (addList.size() == 2) {
                rlAdd.setVisibility(View.VISIBLE);
                tvStart2.setText(addList.get(1).get("job_start_time").toString());
                tvEnd2.setText(addList.get(1).get("job_end_time").toString());
                etCompaneyName2.setText(addList.get(1).get("comany_name").toString());
                etPosition2.setText(addList.get(1).get("job_name").toString());
                etPutContent2.setText(addList.get(1).get("job_contents").toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
