/*
 * Runs a resume search screen: a text box with a suggestion list from a position-search request, a
 * locally stored search history, a paged resume list with pull-to-refresh and load-more, and a
 * province/city picker popup that filters results by city. The search button, the keyboard search
 * action, history taps, suggestion taps, pull-down and city choices all go through refresh(),
 * which resets the page to 1 and calls ResumeList(). setData then either replaces or appends the
 * returned items and advances the page counter. The fields area_id, province_id and
 * mNextRequestPage carry state between the picker, the suggestion request and the paging calls.
 */
package com.android.dbxd.building.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.android.dbxd.building.adapter.BaseRecycleAdapter;
import com.android.dbxd.building.adapter.CityMorNewAdapter;
import com.android.dbxd.building.adapter.DataOrderMainAdapter;
import com.android.dbxd.building.adapter.HomeAdapter;
import com.android.dbxd.building.adapter.SeachRecordAdapter;
import com.android.dbxd.building.bean.AreaList;
import com.android.dbxd.building.bean.CityList;
import com.android.dbxd.building.bean.SelecSearchList;
import com.android.dbxd.building.db.DbDao;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.imovielibrary.bean.HomeList;
import com.example.imovielibrary.commadapter.CommonAdapter;
import com.example.imovielibrary.commadapter.ViewHolder;
import com.example.imovielibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, but its onClick switch only has a case for the location
 * label.
 */
public class SearchResumeActivity1 extends AppCompatActivity implements View.OnClickListener {
    private EditText met_search;
    private TextView mbtn_serarch,tv_money,tv_dress;
    private TextView mtv_deleteAll;
    private DbDao mDbDao;
    private RecyclerView mRecyclerView;
    private SeachRecordAdapter mAdapter;
    private RelativeLayout rl_history;
    private SharedPreferanceUtils sharedPreferanceUtils;
    private String userToken;
    private HomeAdapter homeListAdapter;
    private RecyclerView rvList;
    private TabLayout mTabLayout;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout line_no_message;
    private ListView lv_position;
    private CommonAdapter<SelecSearchList.DataBean> adapter_list;
    private String trim_search;
    /**
     * area_id is the chosen city id, sent as inten_city by both the suggestion and resume
     * requests; it stays an empty string until a city is tapped in the picker.
     */
    private String area_id="",resume_id,resume_title,avatar_icon,shared_url,inten_job;
    private ListView order_more_list;
    private PopupWindow window_zi;
    /**
     * province_id is set to the first province when the picker opens and to any tapped province;
     * it is sent with suggestion requests and city lookups.
     */
    private String city_name,province_id="";
    private ArrayList<Map<String, Object>> chiled_first_city;
    private DataOrderMainAdapter mainFirstAdapter;
    private List<CityList.DataBean> data_city;
    private CityMorNewAdapter citymoreAdapter;
    /**
     * This is the page number the next ResumeList call will request: refresh resets it to 1, and
     * setData increments it after each page it handles.
     */
    private int mNextRequestPage=1;
    private List dataFufeiting= new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search1);
        initViews();
        initData();
        addListner();
        // This must run after initViews, because setChangeAdapter attaches the adapter to rvList,
        // which initViews looks up.
        initHomeAdapter();
        // 设置布局管理器
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        setChangeAdapter();
        // This runs last, so the pull-to-refresh listener, which reaches homeListAdapter through
        // refresh(), is attached only once that adapter exists.
        initRefreshLayout();

    }
    /**
     * A pull-down gesture restarts the list from page 1 with the current search text and city.
     */
    private void initRefreshLayout() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setColorSchemeResources(R.color.blue);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }
    /**
     * Load-more is switched off while page 1 loads, so a scroll to the bottom cannot start a
     * second request for the same list; the ResumeList callbacks switch it back on.
     */
    private void refresh() {
        mNextRequestPage=1;
        homeListAdapter.setEnableLoadMore(false);
        ResumeList();
    }
    /**
     * The adapter starts empty. A row tap opens the detail screen, and load-more calls ResumeList
     * with mNextRequestPage, which setData has already moved past the last loaded page.
     */
    private void initHomeAdapter() {
        ArrayList<HomeList.DataBean.ItemsBean> itemsBeen = new ArrayList<>();
        homeListAdapter = new HomeAdapter(itemsBeen,this);
        homeListAdapter.openLoadAnimation();
        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is turned into a string by concatenation, and shared_url is built by
                // appending it as a query value; both are kept in fields.
                resume_id = homeListAdapter.getData().get(position).getId() + "";
                shared_url = "http://m.resume-share.example/detaillist?reusemId="+ resume_id;
                String mobile_phone = homeListAdapter.getData().get(position).getMobile();
                resume_title = homeListAdapter.getData().get(position).getResume_title();
                inten_job = homeListAdapter.getData().get(position).getInten_job();
                avatar_icon = homeListAdapter.getData().get(position).getAvatar();
                // The detail screen gets the id, phone, avatar and favourite flag as strings, and
                // its "title" extra comes from inten_job, not resume_title.
                startActivity(new Intent(SearchResumeActivity1.this,DetailsActivity.class).putExtra("resume_id",resume_id).putExtra("mobile_phone",mobile_phone).putExtra("title",inten_job).putExtra("avatar_icon",avatar_icon).putExtra("is_favorite",homeListAdapter.getData().get(position).getIs_favorite()+""));
            }
        });
        homeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                homeListAdapter.getItem(position).getMobile();
                // A tap on a child view inside a row only records that row's resume id in
                // resume_id.
                resume_id = homeListAdapter.getItem(position).getId() + "";
            }
        });
        homeListAdapter.setEnableLoadMore(true);
        homeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ResumeList();
            }
        });
        setChangeAdapter();
    }
    private void setChangeAdapter() {
        rvList.setAdapter(homeListAdapter);
    }
    /**
     * The token is read once when the screen is created and is reused by every ResumeList request,
     * so a token change made elsewhere is not picked up until the activity is recreated.
     */
    private void initData() {
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        userToken = sharedPreferanceUtils.getUserToken();
    }

    private void addListner() {
        tv_dress.setOnClickListener(this);
        line_no_message.setOnClickListener(this);
        // The same textWatcher instance is later removed and re-added around programmatic text
        // changes, so it must be this exact field that is attached here.
        met_search.addTextChangedListener(textWatcher);
    }

    /**
     * Looks up the views and builds the suggestion and history adapters, then wires the back,
     * clear-history, search-button and keyboard-search handlers; the history list and its header
     * start visible.
     */
    private void initViews() {
        mDbDao = new DbDao(this);
        mbtn_serarch = (TextView) findViewById(R.id.btn_serarch);
        met_search = (EditText) findViewById(R.id.et_search);
        mtv_deleteAll = (TextView) findViewById(R.id.tv_deleteAll);
        ImageView iv_back= (ImageView) findViewById(R.id.iv_back);
        tv_dress = (TextView) findViewById(R.id.tv_dress);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        rl_history=(RelativeLayout) findViewById(R.id.rl_history) ;
        line_no_message = (LinearLayout) findViewById(R.id.line_no_message);
        lv_position=(ListView) findViewById(R.id.lv_position);
        // Each suggestion row shows getAttrs(); tapping it puts that text in the box and starts a
        // search.
        adapter_list = new CommonAdapter<SelecSearchList.DataBean>(this, R.layout.item_company_search) {
            @Override
            public void convert(ViewHolder holder, final SelecSearchList.DataBean item) {
                super.convert(holder, item);
                holder.setText(R.id.tv_companey_name,item.getAttrs());
                TextView item_data = (TextView) holder.getConvertView().findViewById(R.id.tv_companey_name);
                item_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tv_content = item.getAttrs();
                        // The watcher is detached while the text is set, so afterTextChanged does
                        // not fire another suggestion request and re-open the list; it is
                        // reattached straight after so typing still works.
                        met_search.removeTextChangedListener(textWatcher);//选中的词不再弹出联想列表
                        met_search.setText(tv_content);
                        met_search.addTextChangedListener(textWatcher);
                        // Puts the cursor at the end of the inserted text.
                        met_search.setSelection(tv_content.length());
                        // refresh() reads the box, so it has to run after setText to search for
                        // the chosen suggestion.
                        refresh();
                        lv_position.setVisibility(View.GONE);
                    }
                });

            }
        };
        lv_position.setAdapter(adapter_list);
        iv_back.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mtv_deleteAll.setOnClickListener(new View.OnClickListener() {//删除全部历史记录
            @Override
            public void onClick(View v) {
                // Clears the stored history, then reloads the list with the same queryData("")
                // call that fills it at start-up.
                mDbDao.deleteData();
                mAdapter.updata(mDbDao.queryData(""));
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setVisibility(View.VISIBLE);
        rl_history.setVisibility(View.VISIBLE);

        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器

        mAdapter = new SeachRecordAdapter(mDbDao.queryData(""), this);
        // The tapped index is looked up in a fresh queryData("") result, so this relies on that
        // result having the same order as the rows the adapter shows.
        mAdapter.setSelectItemOnclickListener(new BaseRecycleAdapter.SelectItemOnclickListener() {
            @Override
            public void SelectItemOnclick(int item) {
                met_search.removeTextChangedListener(textWatcher);
                met_search.setText(mDbDao.queryData("").get(item));//点击某某某 搜索记录填写在 搜索框
                met_search.addTextChangedListener(textWatcher);
                mRecyclerView.setVisibility(View.GONE);
                rl_history.setVisibility(View.GONE);
                refresh();
            }
        });
        mAdapter.setRvItemOnclickListener(new BaseRecycleAdapter.RvItemOnclickListener() {
            @Override
            public void RvItemOnclick(int item) {
                // The entry is deleted by its text, found at the tapped index of a fresh query,
                // and the list is then reloaded.
                mDbDao.delete(mDbDao.queryData("").get(item));//删除某数据
                mAdapter.updata(mDbDao.queryData(""));
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //搜索按钮
        mbtn_serarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only whitespace shows a toast and starts no request.
                // Otherwise the history and suggestions are hidden, page 1 is loaded, the trimmed
                // text is added to history unless hasData finds it, and the history list is
                // refreshed.
                if(met_search.getText().toString().trim().length() != 0){//不为空
                    rl_history.setVisibility(View.GONE);
                    lv_position.setVisibility(View.GONE);
                    mNextRequestPage=1;
                    refresh();
                    // The check uses the trimmed text, so " abc " and "abc" count as the same
                    // history entry.
                    if (!mDbDao.hasData(met_search.getText().toString().trim())) {
                        mDbDao.insertData(met_search.getText().toString().trim());
                    } else {
                        ToastUtils.showToast(SearchResumeActivity1.this,"该内容已在历史记录中");
                    }
                    mAdapter.updata(mDbDao.queryData(""));
                }else{
                    ToastUtils.showToast(SearchResumeActivity1.this,"请输入内容");
                }
            }
        });
        //输入法搜索
        met_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled and consumed with true; any other
                // action returns false so default handling goes on. The flow matches the search
                // button.
                if(actionId == EditorInfo. IME_ACTION_SEARCH){
                    if(met_search.getText().toString().trim().length() != 0){//不为空
                        rl_history.setVisibility(View.GONE);
                        lv_position.setVisibility(View.GONE);
                        mNextRequestPage=1;
                        refresh();
                        if (!mDbDao.hasData(met_search.getText().toString().trim())) {
                            mDbDao.insertData(met_search.getText().toString().trim());

                        } else {
                            ToastUtils.showToast(SearchResumeActivity1.this,"该内容已在历史记录中");
                        }
                        mAdapter.updata(mDbDao.queryData(""));
                    }else{
                        ToastUtils.showToast(SearchResumeActivity1.this,"请输入内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * On every text change, including clearing the box, the watcher hides the history, shows the
     * suggestion list and requests suggestions for the trimmed text. An empty box still sends a
     * request, with an empty position_name.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable editable) {
            trim_search = editable.toString().trim();
            rl_history.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            lv_position.setVisibility(View.VISIBLE);
            getSearchList(trim_search);
        }
    };

    //获取搜索列表对象
    private void getSearchList(String trim_search) {

        // Sends the text with the current province and city ids, with 10-second connect and read
        // timeouts. Failures are only logged. A null response, or a code other than 200, leaves
        // the views as they are.
        OkHttpUtils.post().url("https://api.building-jobs.example/client/position/search").addParams("position_name",trim_search).addParams("inten_province",province_id).addParams("inten_city",area_id).build().readTimeOut(10000).connTimeOut(10000).execute(new GenericsCallback<SelecSearchList>(new JsonGenericsSerializator()) {

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                Log.i("出来了re",e.getMessage());
            }

            @Override
            public void onResponse(SelecSearchList response, int id) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        if (response.getData() != null){
                            Log.i("出来了re",response.getData().size()+response.getData().toString());
                            // A non-empty result fills and shows the suggestion list. An empty
                            // result brings back the history, shows the no-message view and hides
                            // the resume list.
                            if (response.getData().size()>0){
                                lv_position.setVisibility(View.VISIBLE);
                                rl_history.setVisibility(View.GONE);
                                adapter_list.setData(response.getData());
                                line_no_message.setVisibility(View.GONE);
                                adapter_list.notifyDataSetChanged();
                            }else {
                                lv_position.setVisibility(View.GONE);
                                rl_history.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                adapter_list.notifyDataSetChanged();
                                // The resume list is hidden here, and it only becomes visible
                                // again when setData receives at least one item.
                                rvList.setVisibility(View.GONE);
                                line_no_message.setVisibility(View.VISIBLE);
                            }
                            swipeLayout.setRefreshing(false);
                        }else {
                            lv_position.setVisibility(View.GONE);
                            rl_history.setVisibility(View.GONE);
                            swipeLayout.setRefreshing(false);
                        }
                    }
                }
            }
        });
    }

    //获取列表
    private void ResumeList() {
        // The box text is read on every call, so a load-more request uses whatever the box holds
        // now, even if it changed after page 1 loaded.
        String search_value = met_search.getText().toString().trim();
        LogUtils.d("----search_value--------"+search_value+"----inten_city--------"+area_id + "----page--------" + mNextRequestPage );
        OkHttpUtils.post().url("https://api.building-jobs.example/client/resume/index").addParams("search_value",search_value).addParams("token",userToken).addParams("inten_city",area_id).addParams("page",""+mNextRequestPage).build().readTimeOut(10000).connTimeOut(10000).execute(new GenericsCallback<HomeList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // On a request failure the user sees a no-network toast, load-more is switched
                // back on and marked failed, and the refresh spinner stops.
                ToastUtils.showToast(SearchResumeActivity1.this, getResources().getString(R.string.no_net));
                homeListAdapter.setEnableLoadMore(true);
                homeListAdapter.loadMoreFail();
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(HomeList response, int id) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        if (response.getData() != null) {
                            if (response.getData().getItems() != null) {
                                LogUtils.d(response.getData().getItems().toString());
                                rl_history.setVisibility(View.GONE);
                                // Page 1 replaces the list, and pages 2 through total_pages are
                                // appended. A page above total_pages only ends load-more, without
                                // calling setData, so the counter does not advance. Example: with
                                // total_pages 3, loading three pages leaves the counter at 4, and
                                // the next load-more ends there.
                                if(mNextRequestPage==1){
                                    setData(true,response.getData().getItems());
                                }else if(mNextRequestPage>1&&mNextRequestPage<=response.getData().getTotal_pages()){

                                    setData(false,response.getData().getItems());
                                }else{
                                    homeListAdapter.loadMoreEnd(false);
                                }
                            }else {
                                // When the items list is null, the resume list is hidden and the
                                // no-message view is shown.
                                rl_history.setVisibility(View.GONE);
                                dataFufeiting.clear();
                                homeListAdapter.notifyDataSetChanged();
                                rvList.setVisibility(View.GONE);
                                line_no_message.setVisibility(View.VISIBLE);
                            }
                            // After any code-200 response with data, load-more is switched back
                            // on, which undoes the disable done in refresh().
                            homeListAdapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        }else {
                            homeListAdapter.setEnableLoadMore(true);
                            rl_history.setVisibility(View.GONE);
                            swipeLayout.setRefreshing(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * The counter is advanced before anything else, and a null list counts as zero items. Zero
     * items hides the refresh layout and the list and shows the no-message view, on any page.
     */
    private void setData(boolean isFirstPage, List itemsBean) {
        mNextRequestPage++;
        final int size = itemsBean == null ? 0 : itemsBean.size();
        if (size > 0) {
            rvList.setVisibility(View.VISIBLE);
            line_no_message.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        }else {
            swipeLayout.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            line_no_message.setVisibility(View.VISIBLE);
        }
        // The first page replaces the adapter data. Later pages are appended only when they have
        // items.
        if (isFirstPage) {
            homeListAdapter.setNewData(itemsBean);

        } else {
            if (size > 0) {
                homeListAdapter.addData(itemsBean);
            }
        }
        // A page with fewer than 10 items is taken as the last one, and isFirstPage is passed as
        // the flag to loadMoreEnd. Example: 7 items on page 1 calls loadMoreEnd(true). Exactly 10
        // items calls loadMoreComplete, so another page is requested, and the total_pages check in
        // ResumeList ends it if needed.
        if (size < 10) {
            homeListAdapter.loadMoreEnd(isFirstPage);
        } else {
            homeListAdapter.loadMoreComplete();
        }
    }



    @Override
    public void onClick(View v) {
        // Only the location label has a case here; clicks from other registered views fall through
        // with no effect.
        switch (v.getId()) {
                case R.id.tv_dress://地点
                    setlectArea();
                    break;
        }
    }
    /**
     * The province list is fetched again on every tap of the location label. Each province becomes
     * a map with "text" and "province_id" keys for the left column, and then the popup opens. On a
     * request failure the popup is never shown.
     */
    private void setlectArea() {

        OkHttpUtils.post().url("https://api.building-jobs.example/client/index/area").build().readTimeOut(10000).connTimeOut(10000).execute(new GenericsCallback<AreaList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(AreaList response, int id) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        List<AreaList.DataBean> data = response.getData();
                        // The list is rebuilt on each success, so provinces from an earlier tap do
                        // not pile up.
                        chiled_first_city = new ArrayList<>();
                        if (data!=null) {

                            for (int i =0;i<data.size();i++){
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("text", data.get(i).getName());
                                map.put("province_id", data.get(i).getId());
                                chiled_first_city.add(map);
                            }
                        }else {
                            // With null data the server message is shown, and the popup still
                            // opens with an empty province column.
                            ToastUtils.showToast(SearchResumeActivity1.this,response.getMessage());
                        }
                        setlectAreaShow();
                    }
                }
            }
        });
    }

    //popuwindow 数据
    private void setlectAreaShow() {
        // Builds the two-column picker: provinces on the left, cities of the selected province on
        // the right. The first province is highlighted, and its cities are fetched when the
        // province list is non-empty.
        View view = getLayoutInflater().inflate(R.layout.mine_list_data_order, null);
        ListView first_level_classify = (ListView) view.findViewById(R.id.classify_mainlist);
        order_more_list = (ListView) view.findViewById(R.id.classify_morelist);
        Button bt_mack_sure = (Button) view.findViewById(R.id.bt_mack_sure);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);

        // The popup is full width and wraps its height. Being focusable and outside-touchable with
        // a background set lets a touch outside it close it.
        window_zi = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        // The popup drops down under the location label, offset 30 pixels further down.
        window_zi.showAsDropDown(tv_dress,0, 30);
        mainFirstAdapter = new DataOrderMainAdapter(SearchResumeActivity1.this, chiled_first_city);
        mainFirstAdapter.setSelectItem(0);
        // 没有省份数据时不加载城市
        if (!chiled_first_city.isEmpty()) {
            province_id=(String)chiled_first_city.get(0).get("province_id");
            getChildCity();
        }

        first_level_classify.setAdapter(mainFirstAdapter);

        // Confirm writes the last chosen city_name to the label and closes the popup without
        // reloading; a city tap already does both and also reloads.
        bt_mack_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_dress.setText(city_name);
                Log.i("子的id是",area_id);
                window_zi.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        // A city tap stores its id and name, updates the label, closes the popup, marks the row
        // selected and reloads page 1 filtered by the new area_id. The position indexes data_city,
        // so that list must match the adapter shown.
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                area_id = data_city.get(position).getId();
                city_name= data_city.get(position).getName();
                tv_dress.setText(data_city.get(position).getName());
                Log.i("子的id是",area_id);
                window_zi.dismiss();
                citymoreAdapter.setSelectItem(position);
                citymoreAdapter.notifyDataSetChanged();

                refresh();
            }
        });
        // A province tap switches province_id and fetches its cities. The right column is replaced
        // only when that response arrives.
        first_level_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    province_id=(String)chiled_first_city.get(position).get("province_id");
                Log.i("父的pid",province_id);
                getChildCity();
                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();
            }
        });
        first_level_classify.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }
    //更新二级列表
    private void getChildCity() {
        // Posts the province id. On code 200 the city list is stored in data_city, which city taps
        // index into, and the right-column adapter is rebuilt. Failures are ignored, so the
        // previous city list stays on screen.
        OkHttpUtils.post().url("https://api.building-jobs.example/client/index/city").addParams("province",province_id).build().readTimeOut(10000).connTimeOut(10000).execute(new GenericsCallback<CityList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(CityList response, int id) {
                if (response != null) {
                    if (response.getCode() == 200) {
                        data_city = response.getData();
                        initCityAdapter(data_city);
                    }
                }
            }
        });
    }

    /**
     * A new adapter is created for every response, replacing the previous one on the city column.
     */
    private void initCityAdapter(List<CityList.DataBean> responseData) {
        citymoreAdapter = new CityMorNewAdapter(SearchResumeActivity1.this, responseData);
        order_more_list.setAdapter(citymoreAdapter);
        citymoreAdapter.notifyDataSetChanged();
    }



}
