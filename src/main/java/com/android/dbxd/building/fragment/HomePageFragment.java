/*
 * Shows a paged list of resumes in a RecyclerView whose header holds a banner, a search box and a
 * row of filter buttons, loaded from the resume index endpoint through OkHttpUtils. Each filter
 * popup writes shared fields such as work_id, expect_salary, area_id, cid_zhiwei, erji_cid,
 * work_experience and education, then calls refresh, which sets mNextRequestPage to 1 and reissues
 * getHomeData with every current filter. getHomeData hands the returned items to setData, which
 * advances the page counter and drives the adapter's load-more footer. Two-level popups fill their
 * second list with a further request keyed by a parent id field set just before the call.
 */
package com.android.dbxd.building.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.dbxd.building.activity.DetailsActivity;
import com.android.dbxd.building.activity.EnterpriseInformationActivity;
import com.android.dbxd.building.activity.LoginActivity;
import com.android.dbxd.building.activity.PersonalDataActivity;
import com.android.dbxd.building.activity.PostRecruitmentActivity;
import com.android.dbxd.building.activity.PublishResumeActivity;
import com.android.dbxd.building.activity.R;
import com.android.dbxd.building.activity.SearchResumeActivity1;
import com.android.dbxd.building.adapter.CityMorAdapter;
import com.android.dbxd.building.adapter.ClassifyMorAdapter;
import com.android.dbxd.building.adapter.DataOrderMainAdapter;
import com.android.dbxd.building.adapter.HomeAdapter;
import com.android.dbxd.building.adapter.PositionAdapter;
import com.android.dbxd.building.adapter.PositionMorAdapter;
import com.android.dbxd.building.bean.AreaList;
import com.android.dbxd.building.bean.CheckStatus;
import com.android.dbxd.building.bean.ChildList;
import com.android.dbxd.building.bean.CityList;
import com.android.dbxd.building.bean.EnginManagement;
import com.android.dbxd.building.bean.PositionChild;
import com.android.dbxd.building.bean.PositionList;
import com.android.dbxd.building.bean.SelectYear;
import com.android.dbxd.building.fOnFocusListenable;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.utils.UiUtils;
import com.android.dbxd.building.view.FullyLinearLayoutManager;
import com.android.dbxd.building.view.GlideImageLoader;
import com.android.dbxd.building.view.ObservableScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.imovielibrary.bean.HomeList;
import com.example.imovielibrary.utils.LogUtils;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as its own click listener, so every filter button, in the recycler header and in the bound
 * title bar alike, reaches the single onClick switch, where views that share an id share one case.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener,fOnFocusListenable {
    /**
     * Holds the resume list; its adapter is homeListAdapter, whose header view recycleHeaderView
     * carries the banner and the filter bar.
     */
    private RecyclerView rvList;
    Unbinder unbinder;


    /**
     * Found inside recycleHeaderView, not the fragment layout, so it scrolls away with the first
     * row of the list.
     */
    private Banner banner;

    /**
     * First level of the two-level picker opened by zhengshu: one map per item with keys "text"
     * and "father_id", rebuilt on every zhengshu response and read by showZhengshu by row index.
     */
    private ArrayList<Map<String, Object>> chiled_first;
    private List<EnginManagement.DataBean.ItemsBean> items_first;
    /**
     * lsvMore is the single list of the type and salary popups; order_more_list is the right-hand
     * list of whichever two-level popup was built last, and the child adapters created in the
     * async callbacks attach to that latest list.
     */
    private ListView lsvMore, order_more_list;
    /**
     * The two-level popup now on screen; selectPosition, setlectAreaShow and showZhengshu each
     * replace it, and their listeners dismiss whatever this field holds when they run.
     */
    private PopupWindow window_zi;
    private TextView bt, tv_dress, tv_money, tv_select_count, tv_select_money, bt_public_data, bt_select, bt_select_more, tv_no_data;
    private RadioGroup multi_radipgroup;
    private MultiLineChooseLayout multiChooseYear, multiChooseXueli, multiChooseBook;
    private RadioButton rb_common_buxian, rb_common_daizheng;
    /**
     * index1 is the last first-level row and index2 the last second-level row picked in the
     * position popup; selectPosition and getPositionData use them to restore both highlights when
     * it reopens.
     */
    private int index1, index2;

    private CityMorAdapter citymoreAdapter;
    private RelativeLayout rl_position, data_order, rl_money, rl_more;
    private ClassifyMorAdapter moreAdapter;
    private PositionMorAdapter positionmoreAdapter;
    /**
     * chiled_first_psition always starts with a "不限" row whose position_id is "200", followed by
     * one map per position item; chiled_first_city has one map per province with keys "text" and
     * "province_id", and no such leading row.
     */
    private ArrayList<Map<String, Object>> chiled_first_psition, chiled_first_city;
    /**
     * Cities of the province last loaded by getChildCity; the area popup's city click reads the
     * clicked position from this list, so it must match the list the adapter shows.
     */
    private List<CityList.DataBean> data_city;
    private EditText et_seatch;
    private ImageView iv_search, iv_add, v_zhidiwei_icon, iv_type_down, iv_select_salary_down, iv_select_down_more, tv_check;

    private LinearLayout ll_title;

    private View view, recycleHeaderView;

    private String[] textList = {"不限", "由高到底", "由低到高"};
    private String[] textList_zhi = {"不限", "全职", "兼职", "实习"};

    /**
     * area_id, expect_salary, position_id and work_id start empty, and the "不限" choices write the
     * empty string back, so an empty value is what getHomeData sends when that filter is cleared.
     */
    private String area_id = "", expect_salary = "", avatar_icon, position_id = "", resume_id, work_id = "", father_id;
    ;


    /**
     * Page number for the next getHomeData call: refresh, onResume and initView set it to 1, and
     * setData increments it after each successful page, so a load-more request always asks for the
     * page after the last one shown.
     */
    private int mNextRequestPage = 1;
    /**
     * Row indexes picked in the more-filter dialog, sent as decimal strings; index 0 is the "不限"
     * row that setlectMore puts ahead of the server labels.
     */
    private int work_experience, education;

    /**
     * Label lists for the more-filter dialog. setlectMore resets the first two to a single "不限"
     * entry and getYearData or getRecord appends the server names, so with three server names the
     * list holds four entries and the second name sits at index 2.
     */
    List<String> multiChoosemNianjiResult = new ArrayList<>();
    ArrayList<String> multiChoosemNianXuejiResult = new ArrayList<>();
    List<String> multiChoosemNianZhengshuResult = new ArrayList<>();
    List<String> multiChoosemFather = new ArrayList<>();

    /**
     * province_id is sent as inten_province, cid_zhiwei (the chosen second-level position cid) as
     * inten_job and erji_cid (the chosen second-level column cid) as column_id.
     */
    private String province_id = "", cid_zhiwei = "", erji_cid = "";

    private List<ChildList.DataBean.ItemsBean> items_chiled;

    /**
     * Replaced wholesale by each getPositionData response; the position popup's child click
     * indexes into the latest replacement.
     */
    private List<PositionChild.DataBean.ItemsBean> data_position_child = new ArrayList<>();
    private SwipeRefreshLayout swipeLayout;

    boolean isChecked = false;
    private HomeAdapter homeListAdapter;
    private DataOrderMainAdapter mainFirstAdapter;
    private PositionAdapter mainAdapter;

    private ObservableScrollView scrollView;


    private String search_editext = "", inten_job, resume_title;
    /**
     * count_number1, count_number2 and count_number3 each hold 0 or 1 and are summed into the
     * count shown beside the more-filter label; topHeight is recomputed on every window focus
     * change.
     */
    private int count_number1, count_number2, count_number3, topHeight;
    private List<Map<String, Object>> mainList;
    private List<Map<String, Object>> mainFactoringList;
    /**
     * Holds the first page of items; page 1 responses clear it and refill it before it goes to
     * setData as the adapter's new data.
     */
    private List dataFufeiting = new ArrayList<>();
    /**
     * Set from stored preferences inside checkStatus's response and compared with "1" there to
     * pick the next screen.
     */
    private String userType;
    /**
     * These bound views come from the fragment's own layout, while same-id fields such as
     * rl_position come from recycleHeaderView, so the filter row exists twice: the copy inside
     * llTitle becomes visible only once the header has scrolled off, and addListner wires both
     * copies to onClick.
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.bt_public_data)
    TextView btPublicData;
    @BindView(R.id.tv_zhiwei)
    ImageView tvZhiwei;
    @BindView(R.id.tv_select_money)
    TextView tvSelectMoney;
    @BindView(R.id.rl_position)
    RelativeLayout rlPosition;
    @BindView(R.id.data_order)
    RelativeLayout dataOrder;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.bt_select)
    TextView btSelect;
    @BindView(R.id.bt_select_more)
    TextView btSelectMore;
    @BindView(R.id.iv_type_down)
    ImageView ivTypeDown;
    @BindView(R.id.iv_select_salary_down)
    ImageView ivSelectSalaryDown;
    @BindView(R.id.iv_select_down_more)
    ImageView ivSelectDownMore;

    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: mContext is needed by the request callbacks, ButterKnife must bind
        // before addListner reads rlPosition and the other bound views, and initView must create
        // recycleHeaderView and rvList before initHomeAdapter attaches the header and sets the
        // adapter.
        view = inflater.inflate(R.layout.fragment_home_pager, container, false);
        mContext = getActivity();
        checkPermission_v4(getActivity(), "android.permission.CALL_PHONE");
        unbinder = ButterKnife.bind(this, view);
        initView();
        addListner();
        initData();
        initHomeAdapter();
        setChangeAdapter();
        initRefreshLayout();

        return view;
    }

    /**
     * Reports share outcomes as toasts. The activity is held through a WeakReference, so a result
     * arriving after the activity has gone does not keep it reachable, and mActivity.get() then
     * returns null.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Context> mActivity;

        private CustomShareListener(Context activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compares the enum constant's name: a favorite result gets its own toast, and any
            // other platform gets the success toast unless it is one of the platforms listed
            // below, which get none.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same platform list as onResult decides which failures are toasted; the
            // throwable's message is appended to the text.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦" + t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancellation is toasted for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Built once in initView; the share board's click callback reads shared_url, inten_job and
     * avatar_icon at tap time, so the shared page is the resume last opened from the list.
     */
    private UMShareListener mShareListener;
    private ShareAction mShareAction;


    /**
     * Starts the adapter on an empty list and lets getHomeData fill it, attaches the filter
     * header, and installs the row-click, child-click and load-more handlers.
     */
    private void initHomeAdapter() {
        ArrayList<HomeList.DataBean.ItemsBean> list = new ArrayList<>();
        homeListAdapter = new HomeAdapter(list, getActivity());
        homeListAdapter.addHeaderView(recycleHeaderView);
        homeListAdapter.openLoadAnimation();
        // Read once when the adapter is built; because the listener captures this final copy, a
        // user type stored later is not seen until onCreateView runs again.
        final String userType = new SharedPreferanceUtils(getActivity()).getUserType();
        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View
                    view, int position) {
                // Clicking a row records this resume's id, share link, title, job and avatar in
                // fields that the share board callback reads later, then opens DetailsActivity
                // with them.
                resume_id = homeListAdapter.getData().get(position).getId();
                if ("2".equals(userType)) {
                    shared_url = "http://m.recruit.example/individualment?reusemId=" + resume_id;//喜好等于2  表示用户角色是企业
                } else {
                    shared_url = "http://m.recruit.example/detaillist?reusemId=" + resume_id;//喜好等于1  表示用户角色是个人
                }
                final String mobile = homeListAdapter.getData().get(position).getMobile();
                resume_title = homeListAdapter.getData().get(position).getResume_title();
                inten_job = homeListAdapter.getData().get(position).getInten_job();
                avatar_icon = homeListAdapter.getData().get(position).getAvatar();
                // Every extra goes out as a String, the int flag included: is_favorite 1 becomes
                // "1" through the concatenation with "".
                int is_favorite = homeListAdapter.getData().get(position).getIs_favorite();
                String t1_name = homeListAdapter.getData().get(position).getT1_name();
                String t2_name = homeListAdapter.getData().get(position).getT2_name();
                if (TextUtils.isEmpty(t1_name)) {
                    title = t1_name;
                } else {
                    title = t1_name + "-" + t2_name;
                }

                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("resume_id", resume_id)
                        .putExtra("mobile_phone", mobile)
                        .putExtra("title", title)
                        .putExtra("avatar_icon", avatar_icon)
                        .putExtra("is_favorite", "" + is_favorite));
            }
        });

        //设置子条目的点击事件
        homeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                homeListAdapter.getItem(position).getMobile();
                resume_id = homeListAdapter.getItem(position).getId();

                if (view != null) {
                    view.getId();
                }
            }
        });


        // Each time the list reaches its end the adapter asks for more, and getHomeData sends
        // mNextRequestPage, which setData has already moved past the last page shown.
        homeListAdapter.setEnableLoadMore(true);
        homeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getHomeData();
            }
        });


        setChangeAdapter();
    }

    private void setChangeAdapter() {
        rvList.setAdapter(homeListAdapter);
    }

    /**
     * Hides the banner only when the vertical offset reported is exactly 200; offsets that skip
     * past that value leave it visible, and nothing in this class shows it again.
     */
    private NestedScrollView.OnScrollChangeListener mOnScrollChListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY == 200) {
                banner.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Finds the list, the swipe layout, the scroll view and every header widget, sets up the
     * sticky-title scroll logic, the banner and the share board, then starts the banner request.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        rvList = view.findViewById(R.id.rv_list);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        scrollView = view.findViewById(com.dc.zxinglibrary.R.id.scrollView);
        // The header is inflated with no parent; it is attached later through
        // homeListAdapter.addHeaderView in initHomeAdapter.
        recycleHeaderView = getLayoutInflater().inflate(R.layout.layout_recycle_top, null);
        mainList = new ArrayList<>();
        tv_no_data = view.findViewById(R.id.tv_no_data);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        rvList.setLayoutManager(fullyLinearLayoutManager);

        // The anonymous scroll listener can only capture a final local, so the layout manager is
        // copied into one before the listener is built.
        final FullyLinearLayoutManager finalFullyLinearLayoutManager = fullyLinearLayoutManager;
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is adapter position 0, so the bound title bar appears as soon as any
                // later row becomes the first visible one: firstPosition 0 hides llTitle and
                // firstPosition 3 shows it.
                int firstPosition = finalFullyLinearLayoutManager.findFirstVisibleItemPosition();
                Log.e("firstPosition", firstPosition + "");
                if (firstPosition > 0) {
                    llTitle.setVisibility(View.VISIBLE);
                } else {
                    llTitle.setVisibility(View.GONE);
                }

            }
        });

        banner = recycleHeaderView.findViewById(R.id.kanner);
        // Slides advance every 3000 ms through GlideImageLoader; the image list arrives later from
        // getBannerData, and onStart and onStop start and stop the rotation.
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new GlideImageLoader());
        bt = recycleHeaderView.findViewById(R.id.tv_login_home);
        tv_check = recycleHeaderView.findViewById(R.id.tv_check);

        rl_position = recycleHeaderView.findViewById(R.id.rl_position);
        data_order = recycleHeaderView.findViewById(R.id.data_order);
        rl_money = recycleHeaderView.findViewById(R.id.rl_money);
        rl_more = recycleHeaderView.findViewById(R.id.rl_more);
        // tv_money and tv_select_money below are looked up by the same id in the same header, so
        // both fields name one TextView, and the salary popup's colour and text changes land on
        // that one label.
        tv_money = recycleHeaderView.findViewById(R.id.tv_select_money);
        bt_select_more = recycleHeaderView.findViewById(R.id.bt_select_more);


        tv_dress = recycleHeaderView.findViewById(R.id.tv_dress);
        bt_public_data = recycleHeaderView.findViewById(R.id.bt_public_data);
        et_seatch = recycleHeaderView.findViewById(R.id.et_seatch);
        // The same id as the bound field tvZhiwei, but looked up in the header, so the position
        // popup's icon changes apply to the header copy.
        v_zhidiwei_icon = recycleHeaderView.findViewById(com.android.dbxd.building.activity.R.id.tv_zhiwei);
        iv_search = recycleHeaderView.findViewById(R.id.iv_search);
        iv_add = recycleHeaderView.findViewById(R.id.iv_add);

        bt_select = recycleHeaderView.findViewById(R.id.bt_select);
        iv_type_down = recycleHeaderView.findViewById(R.id.iv_type_down);
        tv_select_money = recycleHeaderView.findViewById(R.id.tv_select_money);
        iv_select_salary_down = recycleHeaderView.findViewById(R.id.iv_select_salary_down);
        iv_select_down_more = recycleHeaderView.findViewById(R.id.iv_select_down_more);
        tv_select_count = recycleHeaderView.findViewById(R.id.tv_select_count);
        ll_title = recycleHeaderView.findViewById(R.id.ll_title);



        mNextRequestPage = 1;

        // Created before mShareAction because the board callback passes it to every ShareAction it
        // starts.
        mShareListener = new CustomShareListener(getActivity());


        // The board offers four platforms; the tapped one arrives as share_media and becomes the
        // target of a new ShareAction built on the spot.
        mShareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        // Builds the shared web page from whatever the last list click stored;
                        // with no click yet, shared_url, inten_job and avatar_icon are still null.
                        UMWeb web = new UMWeb(shared_url);
                        web.setTitle(inten_job);//标题
                        web.setDescription("来自分享主材管家-" + inten_job);//描述
                        UMImage image = new UMImage(getActivity(), avatar_icon);
                        web.setThumb(image);

                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
        // Must follow the banner lookup above, because the banner callback calls setImages and
        // start on that field.
        getBannerData();
    }

    /**
     * Reloads page 1 with the current filters every time the fragment resumes, so returning from a
     * detail or search screen shows fresh data; unlike refresh it leaves load-more enabled during
     * the request.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onResume() {
        super.onResume();

        // Without this reset, resuming after scrolling would request the page after the last one
        // loaded, and the page-1 branch that replaces the list would not run.
        mNextRequestPage = 1;


        getHomeData();

    }

    /**
     * Autoplay runs only while the fragment is started, paired with the stop in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }


    /**
     * Built from the clicked row's t1_name and t2_name and sent to DetailsActivity as its "title"
     * extra.
     */
    private String title;


    private String userToken, shared_url;

    /**
     * Posts the resume search with every current filter and the stored token, then routes the
     * response: page 1 replaces the list, later pages append, an empty items list shows the
     * no-data text, and codes 10004 and 10005 act on the stored login.
     */
    private void getHomeData() {

        // The token is read from preferences on each call, so a token stored or cleared elsewhere
        // applies to the next request.
        final SharedPreferanceUtils sharedPreferanceUtils = new SharedPreferanceUtils(getActivity());
        String userToken = sharedPreferanceUtils.getUserToken();


        LogUtils.d("search_value-------" + search_editext
                + "-----token-------" + userToken
                + "---inten_job------" + cid_zhiwei
                + "-----inten_province--" + province_id
                + "-----inten_city---" + area_id
                + "--education------" + education
                + "------work_type-----" + work_id
                + "--------column_id------" + erji_cid
                + "--expect_salary----" + expect_salary
                + "------work_experience----" + work_experience
                + "------page-----" + mNextRequestPage);


        // Every value is a form string; the int filters are turned into text with "", so education
        // 0 goes out as "0"; the read and connect limits are 10 seconds each.
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/resume/index")
                .addParams("search_value", search_editext)
                .addParams("token", userToken)
                .addParams("inten_job", cid_zhiwei)
                .addParams("inten_province", province_id)
                .addParams("inten_city", area_id)
                .addParams("education", education + "")
                .addParams("work_type", work_id)
                .addParams("column_id", erji_cid)
                .addParams("expect_salary", expect_salary)
                .addParams("work_experience", work_experience + "")
                .addParams("page", mNextRequestPage + "")
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<HomeList>(new JsonGenericsSerializator()) {
                    // On a network failure the adapter's load-more is re-enabled and marked failed
                    // so the footer can retry, and the swipe spinner stops.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("rere", e.toString());
                        ToastUtils.showToast(mContext, mContext.getString(R.string.no_net));
                        homeListAdapter.setEnableLoadMore(true);
                        homeListAdapter.loadMoreFail();
                        swipeLayout.setRefreshing(false);
                    }

                    // A null response does nothing, so the spinner keeps running; each non-null
                    // branch below handles its own spinner and footer.
                    @Override
                    public void onResponse(HomeList response, int id) {
                        LogUtils.d(mNextRequestPage + "--------mNextRequestPage");
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (response.getData() != null) {
                                    if (response.getData().getItems() != null) {
                                        LogUtils.d(response.getData().getItems().toString());
                                        // Page 1 means a refresh: the held list is emptied and
                                        // refilled from this response, then given to setData as
                                        // new data.
                                        if (mNextRequestPage == 1) {//刷新
                                            dataFufeiting.clear();
                                            dataFufeiting.addAll(response.getData().getItems());
                                            setData(true, dataFufeiting);
                                        } else {
                                            // A later page is appended only while it is within
                                            // total_pages. With total_pages 3, pages 2 and 3 are
                                            // appended; a request for page 4 hits
                                            // loadMoreEnd(false) and adds nothing.
                                            if (mNextRequestPage > 1 && mNextRequestPage <= response.getData().getTotal_pages()) {
                                                setData(false, response.getData().getItems());
                                            } else {
                                                homeListAdapter.loadMoreEnd(false);
                                            }
                                        }

                                    } else {
                                        // An items value of null empties the held list, hands the
                                        // empty list to the adapter, turns load-more off and shows
                                        // the no-data text.
                                        dataFufeiting.removeAll(dataFufeiting);
                                        homeListAdapter.setNewData(dataFufeiting);
                                        homeListAdapter.setEnableLoadMore(false);
                                        tv_no_data.setVisibility(View.VISIBLE);

                                    }
                                    // Stops the spinner for both items branches; the null-data
                                    // branch below does the same on its own.
                                    swipeLayout.setRefreshing(false);
                                } else {
                                    // Data missing from a 200 response leaves the list as it is
                                    // and only re-enables load-more.
                                    homeListAdapter.setEnableLoadMore(true);
                                    swipeLayout.setRefreshing(false);
                                }


                            } else if (response.getCode() == 10004) {
                                // Code 10004 clears six stored session values and immediately
                                // repeats the request, which then reads the now-cleared token from
                                // preferences.
                                SharedPreferanceUtils sharedPreferanceUtils = new SharedPreferanceUtils(getActivity());
                                sharedPreferanceUtils.setUserType("");
                                sharedPreferanceUtils.setUserToken("");
                                sharedPreferanceUtils.setUserId("");
                                sharedPreferanceUtils.setTypeCode("");
                                sharedPreferanceUtils.setNeiRong("");
                                sharedPreferanceUtils.setLook("");
                                getHomeData();
                            } else if (response.getCode() == 10005) {
                                // Code 10005 hands control to UiUtils.goLoginIntent; any other
                                // code shows the server's message.
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                }
                );
    }


    /**
     * Shows one batch of items and moves paging forward. Refresh batches replace the adapter data
     * and later batches are appended; a batch shorter than PAGE_SIZE ends paging, otherwise the
     * footer is reset for the next request.
     */
    private void setData(boolean isRefresh, List list) {
        // Advancing first means the next load-more asks for the following page: after a refresh of
        // page 1 the counter is 2.
        mNextRequestPage++;
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        // Visibility follows this batch's size: a non-empty batch shows the list and hides the
        // no-data text, an empty one does the reverse and also hides the swipe layout.
        if (size > 0) {
            rvList.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);
        } else {
            swipeLayout.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }
        // Only a refresh replaces the data, which is how page 1 drops rows from an earlier filter;
        // an empty append is skipped so the adapter is not notified for nothing.
        if (isRefresh) {
            homeListAdapter.setNewData(list);
            homeListAdapter.notifyDataSetChanged();

        } else {
            if (size > 0) {
                homeListAdapter.addData(list);
                homeListAdapter.notifyDataSetChanged();
            }
        }

        // A short batch is taken as the last page. isRefresh is passed on as loadMoreEnd's
        // argument, so a short first page and a short later page end paging with different footer
        // handling.
        if (size < PAGE_SIZE) {
            homeListAdapter.loadMoreEnd(isRefresh);
        } else {
            homeListAdapter.loadMoreComplete();
        }

    }


    /**
     * Registers onClick on the header's filter views and on the bound copies in llTitle, then the
     * search box watcher and the scroll view listener; it needs both initView and the ButterKnife
     * binding done first.
     */
    private void addListner() {
        bt.setOnClickListener(this);
        rl_position.setOnClickListener(this);
        data_order.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        rl_more.setOnClickListener(this);
        tv_dress.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        // The bound copies share ids with the header copies, so onClick handles both through the
        // same cases.
        rlPosition.setOnClickListener(this);
        dataOrder.setOnClickListener(this);
        rlMoney.setOnClickListener(this);
        rlMore.setOnClickListener(this);

        et_seatch.addTextChangedListener(textWatcher);
        scrollView.setOnScrollChangeListener(mOnScrollChListener);


    }

    /**
     * A pull gesture runs refresh, which reloads from page 1 with the current filters and keeps
     * load-more off until the response arrives.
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
     * Paging is turned off before the page-1 request, so a scroll to the bottom cannot ask for
     * page 2 while the list is being replaced. setData or the null branch turns it back on or
     * leaves it off; a network failure turns it back on with a failed footer.
     */
    private void refresh() {
        mNextRequestPage = 1;
        homeListAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getHomeData();

    }

    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Dispatches on view id: login, search and add open screens, while the filter views open their
     * popups, each of which calls refresh once a choice is made.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_home:
                //登录点击事件
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            // Fetches the position list first and opens the popup only from the response, so the
            // popup never shows with an old or missing list.
            case R.id.rl_position:
                position();
                break;
            case R.id.rl_money:
                MoneySelect();
                break;
            case R.id.rl_more:
                setlectMore();
                break;
            case R.id.tv_dress:
                setlectArea();
                break;
            case R.id.data_order:
                showQuanzhi();
                break;

            case R.id.iv_search:
                //搜索
                startActivity(new Intent(getActivity(), SearchResumeActivity1.class));
                break;
            case R.id.iv_add:
                checkStatus();
                break;

        }
    }

    /**
     * Asks the server whether the user's profile is complete, then opens a screen chosen by result
     * and stored user type: a complete profile leads to publishing, an incomplete one to profile
     * editing, a network failure straight to PostRecruitmentActivity.
     */
    private void checkStatus() {
        final SharedPreferanceUtils sharedPreferanceUtils = new SharedPreferanceUtils(getActivity());
        String userToken = sharedPreferanceUtils.getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/user/complete")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<CheckStatus>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        startActivity(new Intent(getActivity(), PostRecruitmentActivity.class));
                    }

                    @Override
                    public void onResponse(CheckStatus response, int id) {
                        if (null != response) {
                            // The user type is read inside the callback, so it reflects
                            // preferences at the moment the answer arrives, not when the button
                            // was tapped.
                            userType = sharedPreferanceUtils.getUserType();

                            // With code 200, user type "1" opens PublishResumeActivity and every
                            // other value, empty included, opens PostRecruitmentActivity.
                            if (200 == response.getCode()) {
                                if ("1".equals(userType)) {
                                    startActivity(new Intent(getActivity(), PublishResumeActivity.class));
                                } else {
                                    startActivity(new Intent(getActivity(), PostRecruitmentActivity.class));
                                }
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                // Any other code shows the server message and then sends type "1"
                                // to PersonalDataActivity and everyone else to
                                // EnterpriseInformationActivity; a null response opens nothing.
                                showShortToast(response.getMessage());
                                if ("1".equals(userType)) {
                                    startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                                } else {
                                    startActivity(new Intent(getActivity(), EnterpriseInformationActivity.class));
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Job-type popup: a full-width list of textList_zhi dropped below bt_public_data, with the
     * activity window dimmed to 0.6 while it is open and restored when it closes.
     */
    private void showQuanzhi() {
        View layout = getLayoutInflater().inflate(R.layout.layout_list, null);
        lsvMore = layout.findViewById(R.id.list);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_select_down1, textList_zhi);
        lsvMore.setAdapter(adapter);
        // A new popup is built on each click and only the local variable holds it, which the item
        // listener captures to dismiss it.
        final PopupWindow window_fufeiting = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window_fufeiting.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFFFF")));
        window_fufeiting.showAsDropDown(bt_public_data, 0, 20);

        // These flags are set after showAsDropDown; the update() call below applies the changed
        // focus and outside-touch state to the popup already on screen.
        window_fufeiting.setFocusable(true);
        window_fufeiting.setOutsideTouchable(true);
        window_fufeiting.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(getActivity(), 1.0F);

            }
        });
        // Dimming is applied only after the popup is shown; the dismiss listener above undoes it
        // however the popup closes, by item or by outside touch.
        window_fufeiting.update();
        setBackgroundAlpha(getActivity(), 0.6F);


        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row index becomes work_id as a string, except row 0, which clears the filter
                // and restores the grey "类型" label. For example, row 2 sets work_id to "2", turns
                // the label blue and shows that row's text.
                if (position == 0) {
                    work_id = "";
                    iv_type_down.setBackground(getResources().getDrawable(R.mipmap.down_no_select));
                    bt_public_data.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.color999));
                    bt_public_data.setText("类型");
                } else if (1 == position) {
                    work_id = "1";
                    iv_type_down.setBackground(getResources().getDrawable(R.mipmap.select_dwon_yes));
                    bt_public_data.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                    bt_public_data.setText(textList_zhi[position]);
                } else if (2 == position) {
                    work_id = "2";
                    iv_type_down.setBackground(getResources().getDrawable(R.mipmap.select_dwon_yes));
                    bt_public_data.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                    bt_public_data.setText(textList_zhi[position]);
                } else if (3 == position) {
                    work_id = "3";
                    iv_type_down.setBackground(getResources().getDrawable(R.mipmap.select_dwon_yes));
                    bt_public_data.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                    bt_public_data.setText(textList_zhi[position]);
                } else {
                    work_id = "";
                    iv_type_down.setBackground(getResources().getDrawable(R.mipmap.select_dwon_yes));
                    bt_public_data.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                    bt_public_data.setText(textList_zhi[position]);
                }
                // The full alpha is restored before refresh so the list reloads under an undimmed
                // window; dismissing afterwards runs the same restore again through the listener.
                setBackgroundAlpha(getActivity(), 1.0F);
                refresh();
                window_fufeiting.dismiss();
            }
        });
    }

    //设置屏幕背景透明效果
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        // Changes the whole activity window's opacity: at 1.0 the dim-behind flag is cleared, at
        // any other value it is added; 0.6 draws the window at 60% with dimming until a later call
        // passes 1.0.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Loads the first-level positions and opens selectPosition from the response; a network
     * failure does nothing, so the tap appears to be ignored.
     */
    private void position() {

        String userToken = new SharedPreferanceUtils(getActivity()).getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/position/index")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<PositionList>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(PositionList response, int id) {
                        Map<String, Object> map;
                        if (null != response) {
                            if (response.getCode() == 200) {
                                // The response's data object is read without a null check, so a
                                // 200 reply must carry data for this callback to go on.
                                List<PositionList.DataBean.ItemsBean> items = response.getData().getItems();
                                // The leading "不限" row carries position_id "200", which the
                                // popup's first-level click checks for to clear the position
                                // filter instead of opening a second level.
                                chiled_first_psition = new ArrayList<>();
                                map = new HashMap<>();
                                map.put("text", "不限");
                                map.put("position_id", "200");
                                chiled_first_psition.add(map);
                                // When items is null the list keeps only the "不限" row, the server
                                // message is shown, and the popup still opens.
                                if (items != null) {
                                    for (int i = 0; i < items.size(); i++) {
                                        map = new HashMap<>();
                                        map.put("text", items.get(i).getName());
                                        map.put("position_id", items.get(i).getCid());
                                        chiled_first_psition.add(map);
                                    }
                                } else {
                                    showShortToast(response.getMessage());
                                }

                                selectPosition();
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                });


    }

    /**
     * Two-level position picker anchored below tv_money. The left list is chiled_first_psition;
     * the right list is filled asynchronously by getPositionData for the highlighted left row, and
     * a right-row click sets cid_zhiwei and reloads the home list.
     */
    private void selectPosition() {
        View dataSourceTopView = getLayoutInflater().inflate(R.layout.mine_list_data_order, null);
        ListView mainListView = dataSourceTopView.findViewById(R.id.classify_mainlist);
        order_more_list = dataSourceTopView.findViewById(R.id.classify_morelist);
        Button postOder = dataSourceTopView.findViewById(R.id.bt_mack_sure);
        Button clearOderButton = dataSourceTopView.findViewById(R.id.bt_cancel);
        // Full-screen popup; it is stored in window_zi so the list listeners below can dismiss it.
        window_zi = new PopupWindow(dataSourceTopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.showAsDropDown(tv_money, 0, 20);

        mainFirstAdapter = new DataOrderMainAdapter(getActivity(), chiled_first_psition);
        mainListView.setAdapter(mainFirstAdapter);
        // With no position filter set the first row is highlighted and its children loaded;
        // otherwise row index1 is restored. position_id must be set before getPositionData because
        // that request sends the field, not its argument.
        if (cid_zhiwei.equals("")) {
            mainFirstAdapter.setSelectItem(0);
            position_id = (String) chiled_first_psition.get(0).get("position_id");
            getPositionData(0);
        } else {
            mainFirstAdapter.setSelectItem(index1);
            position_id = (String) chiled_first_psition.get(index1).get("position_id");
            getPositionData(index1);
        }
        Log.i("父的pid", position_id);
        // Confirm only closes the popup: a choice takes effect when a row is tapped, not here.
        postOder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();

            }
        });
        // Cancel resets the header icon to its unselected image and closes the popup, but leaves
        // cid_zhiwei and the loaded list unchanged.
        clearOderButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v_zhidiwei_icon.setBackground(getResources().getDrawable((R.mipmap.down_no_select)));
                }

                window_zi.dismiss();
            }
        });
        // Picking a child stores its index for restoring later, takes its cid from the latest
        // data_position_child as the inten_job filter, reloads the list from page 1, marks the
        // header label blue and closes the popup.
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index2 = position;
                cid_zhiwei = data_position_child.get(position).getCid();

                positionmoreAdapter.setSelectItem(position, "2");
                positionmoreAdapter.notifyDataSetChanged();
                refresh();
                v_zhidiwei_icon.setBackground(getResources().getDrawable((R.mipmap.select_dwon_yes)));
                bt_select.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));

                window_zi.dismiss();

            }
        });
        // Tapping a parent remembers its row, stores its id for the child request and loads that
        // parent's children into the right list.
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index1 = position;
                position_id = (String) chiled_first_psition.get(position).get("position_id");
                Log.i("父的pid", position_id);
                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();
                getPositionData(position);
                // The "不限" row, found by its "200" id, clears both position fields, reloads the
                // list and closes the popup; its child request has already been sent with "200"
                // before the fields are cleared.
                if (chiled_first_psition.get(position).get("position_id").equals("200")) {
                    position_id = "";
                    cid_zhiwei = "";
                    refresh();

                    v_zhidiwei_icon.setBackground(getResources().getDrawable((R.mipmap.down_no_select)));
                    bt_select.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.color999));
                    window_zi.dismiss();
                }
            }
        });

        mainListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


    }


    /**
     * Loads the second-level positions for the position_id field. The position argument is kept
     * for the callback, which reapplies index2 only when the list being loaded is the one index2
     * came from.
     */
    private void getPositionData(final int position) {
        String userToken = new SharedPreferanceUtils(getActivity()).getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/position/second")
                .addParams("pid", position_id)
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<PositionChild>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(PositionChild response, int id) {
                        if (null != response) {
                            if (response.getCode() == 200) {
                                // Replaces the list the child click reads and rebuilds the
                                // right-hand adapter on order_more_list, which must already belong
                                // to the open popup.
                                data_position_child = response.getData().getItems();
                                initCityPositionAdapter(data_position_child);
                                if (!cid_zhiwei.equals("")) {
                                    // With index1 3 and index2 5 saved, browsing parent row 1
                                    // shows no child highlight, while returning to parent row 3
                                    // highlights child row 5 again.
                                    if (position == index1) {
                                        positionmoreAdapter.setSelectItem(index2, "2");
                                    }
                                }
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * A new adapter is built for every response, so no selection from an earlier list carries
     * over; getPositionData sets the highlight afterwards.
     */
    private void initCityPositionAdapter(List<PositionChild.DataBean.ItemsBean> data_position_child) {
        positionmoreAdapter = new PositionMorAdapter(getActivity(), data_position_child);
        order_more_list.setAdapter(positionmoreAdapter);
        positionmoreAdapter.notifyDataSetChanged();

    }

    /**
     * 选择地区
     */
    private void setlectArea() {

        // Loads the provinces and opens setlectAreaShow from the response; unlike the position
        // list there is no leading "不限" row, and a network failure does nothing.
        String userToken = new SharedPreferanceUtils(getActivity()).getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/index/area")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<AreaList>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(AreaList response, int id) {
                        Map<String, Object> map;
                        if (null != response) {
                            if (response.getCode() == 200) {
                                List<AreaList.DataBean> data = response.getData();
                                // Rebuilt on every response; setlectAreaShow then reads row 0 of
                                // it without checking that the list has any rows.
                                chiled_first_city = new ArrayList<>();
                                if (data != null) {
                                    for (int i = 0; i < data.size(); i++) {
                                        map = new HashMap<>();
                                        map.put("text", data.get(i).getName());
                                        map.put("province_id", data.get(i).getId());
                                        chiled_first_city.add(map);
                                    }
                                } else {
                                    showShortToast(response.getMessage());
                                }

                                setlectAreaShow();
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                });


    }

    /**
     * Two-level area picker anchored below tv_dress: provinces on the left, the cities of the
     * highlighted province on the right, filled by getChildCity; picking a city sets area_id,
     * shows its name in tv_dress and reloads the list.
     */
    private void setlectAreaShow() {
        View dataSourceTopView = getLayoutInflater().inflate(R.layout.mine_list_data_order, null);
        ListView mainListView = dataSourceTopView.findViewById(R.id.classify_mainlist);
        order_more_list = dataSourceTopView.findViewById(R.id.classify_morelist);
        Button postOder = dataSourceTopView.findViewById(R.id.bt_mack_sure);
        Button clearOderButton = dataSourceTopView.findViewById(R.id.bt_cancel);
        window_zi = new PopupWindow(dataSourceTopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.showAsDropDown(tv_dress, 0, 20);

        // Unlike the position popup, this one always opens on the first province rather than
        // restoring the last one.
        mainFirstAdapter = new DataOrderMainAdapter(getActivity(), chiled_first_city);
        mainFirstAdapter.setSelectItem(0);
        mainListView.setAdapter(mainFirstAdapter);
        // province_id must be set before getChildCity, which sends the field. The same field is
        // sent as inten_province by getHomeData, so the province chosen here is used by the next
        // list request even if no city is picked.
        province_id = (String) chiled_first_city.get(0).get("province_id");
        getChildCity();
        postOder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        clearOderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        // The city comes from data_city, the list from the latest getChildCity response; the popup
        // closes first and the list then reloads from page 1.
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                area_id = data_city.get(position).getId();
                tv_dress.setText(data_city.get(position).getName());
                Log.i("子的id是", area_id);

                window_zi.dismiss();
                citymoreAdapter.setSelectItem(position);
                citymoreAdapter.notifyDataSetChanged();
                refresh();

            }
        });
        // Tapping a province only reloads the right-hand list; the home list is not refreshed
        // until a city is picked.
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province_id = (String) chiled_first_city.get(position).get("province_id");
                Log.i("父的pid", province_id);
                getChildCity();
                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();

            }
        });

        mainListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }

    /**
     * Requests the cities of province_id and puts them on the current order_more_list through
     * initCityAdapter; a network failure leaves the previous city list on screen.
     */
    private void getChildCity() {

        String userToken = new SharedPreferanceUtils(getActivity()).getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/index/city")
                .addParams("province", province_id)
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<CityList>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(CityList response, int id) {

                        if (null != response) {
                            if (response.getCode() == 200) {
                                // Replacing data_city here keeps the city click's index in step
                                // with the adapter built on the next line.
                                data_city = response.getData();
                                initCityAdapter(data_city);
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                });


    }

    /**
     * A new adapter per response, attached to the right-hand list of the popup built last.
     */
    private void initCityAdapter(List<CityList.DataBean> data_city) {
        citymoreAdapter = new CityMorAdapter(getActivity(), data_city);
        order_more_list.setAdapter(citymoreAdapter);
        citymoreAdapter.notifyDataSetChanged();

    }


    /**
     * 更多筛选
     */
    private void setlectMore() {
        // Each opening starts both label lists over with the single "不限" entry, so the server
        // labels appended by getYearData and getRecord begin at index 1.
        multiChoosemNianjiResult.clear();
        multiChoosemNianXuejiResult.clear();
        multiChoosemNianjiResult.add("不限");
        multiChoosemNianXuejiResult.add("不限");
        final View dataSourceTopView = getLayoutInflater().inflate(R.layout.dilog_select, null);
        multiChooseYear = dataSourceTopView.findViewById(R.id.multiChoose_year);
        multiChooseXueli = dataSourceTopView.findViewById(R.id.multiChoose_xueli);
        multiChooseBook = dataSourceTopView.findViewById(R.id.multiChooseTv_book);
        multi_radipgroup = dataSourceTopView.findViewById(R.id.rg_buxian);
        rb_common_buxian = dataSourceTopView.findViewById(R.id.rb_common_buxian);
        rb_common_daizheng = dataSourceTopView.findViewById(R.id.rb_common_daizheng);
        // The radio pair mirrors erji_cid: a chosen column shows the second button checked, an
        // empty one the first.
        if (!erji_cid.equals("")) {
            rb_common_daizheng.setChecked(true);
            rb_common_buxian.setChecked(false);
        } else {
            rb_common_buxian.setChecked(true);
            rb_common_daizheng.setChecked(false);
        }
        Button postOder = dataSourceTopView.findViewById(R.id.bt_macksure);
        Button clearOderButton = dataSourceTopView.findViewById(R.id.bt_cancel);


        // Both requests fill their lists asynchronously; the popup opens at once and each list
        // appears when its response arrives.
        getYearData();
        getRecord();


        // A new popup per click, held only by this local, which the confirm and cancel listeners
        // capture to dismiss it.
        final PopupWindow window_fufeiting = new PopupWindow(dataSourceTopView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window_fufeiting.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_fufeiting.showAsDropDown(tv_money, 0, 20);

        window_fufeiting.setFocusable(true);
        window_fufeiting.setOutsideTouchable(true);
        window_fufeiting.update();
        postOder.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // The selected indexes become the filters directly, so index 0 ("不限") sends "0"
                // and the second server label sends "2".
                work_experience = multiChooseYear.getSelectedIndex();
                education = multiChooseXueli.getSelectedIndex();

                // A count flag is set only by tapping a non-first row in the listeners below;
                // confirming with row 0 selected resets it to 0 here.
                if (multiChooseYear.getSelectedIndex() == 0) {
                    count_number1 = 0;
                }
                if (multiChooseXueli.getSelectedIndex() == 0) {
                    count_number2 = 0;
                }
                // The first radio button clears the column filter; the second one keeps whatever
                // erji_cid the column popup last set.
                if (rb_common_buxian.isChecked()) {
                    count_number3 = 0;
                    erji_cid = "";
                }
                if (rb_common_daizheng.isChecked()) {
                    count_number3 = 1;
                }
                // For example, a year row picked, education left on row 0 and the second radio
                // button checked give 1 + 0 + 1 = 2, shown as "(2)" in blue; a total of 0 clears
                // the count text, greys the label and also clears erji_cid.
                int count_number = count_number1 + count_number2 + count_number3;
                if (count_number == 0) {
                    tv_select_count.setText("");
                    iv_select_down_more.setBackground(getResources().getDrawable(R.mipmap.down_no_select));
                    bt_select_more.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.color999));
                    tv_select_count.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.color999));
                    erji_cid = "";
                } else {
                    tv_select_count.setText("(" + count_number + ")");
                    iv_select_down_more.setBackground(getResources().getDrawable(R.mipmap.select_dwon_yes));
                    bt_select_more.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                    tv_select_count.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                }

                refresh();
                window_fufeiting.dismiss();
            }
        });


        clearOderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window_fufeiting.dismiss();
            }
        });
        // Tapping the second radio button starts the column request, which opens the two-level
        // column popup on top of this dialog.
        rb_common_daizheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhengshu();
            }
        });

        multiChooseYear.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {

            @Override
            public void onItemClick(int position, String name) {
                // A tap on any row but the first marks the year filter as set; a tap back on row 0
                // does not clear it, only confirming with row 0 selected does.
                if (position != 0) {
                    count_number1 = 1;
                }
                multiChoosemNianjiResult = multiChooseYear.getAllItemSelectedTextWithListArray();//通过WithListArray 后面的就能直接获取到集合了
                if (multiChoosemNianjiResult != null) {
                    if (multiChoosemNianjiResult.size() > 0) {
                        for (int i = 0; i < multiChoosemNianjiResult.size(); i++) {
                        }
                    }
                }
            }
        });
        multiChooseXueli.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {

            @Override
            public void onItemClick(int position, String name) {
                if (position != 0) {
                    count_number2 = 1;
                }
                multiChoosemNianXuejiResult = multiChooseXueli.getAllItemSelectedTextWithListArray();//通过WithListArray 后面的就能直接获取到集合了

                if (multiChoosemNianXuejiResult != null) {
                    if (multiChoosemNianXuejiResult.size() > 0) {

                        for (int i = 0; i < multiChoosemNianXuejiResult.size(); i++) {
                            Log.i("学历id是", multiChoosemNianXuejiResult.get(i));
                        }
                    }

                }
            }
        });
        multiChooseBook.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {

            @Override
            public void onItemClick(int position, String name) {
                // Stores the selected texts of the third chooser; none of them are sent by
                // getHomeData.
                multiChoosemNianZhengshuResult = multiChooseBook.getAllItemSelectedTextWithListArray();//通过WithListArray 后面的就能直接获取到集合了
                if (multiChoosemNianZhengshuResult != null) {
                    multiChoosemNianZhengshuResult.size();
                }
            }
        });
    }


    /**
     * Set only by clicks in showZhengshu and starting at 0, so the first opening highlights the
     * first row on each level.
     */
    int zsFristPosition = 0;
    int zsSecondPosition = 0;


    /**
     * zsFristPosition and zsSecondPosition keep the last picked rows between openings, so both
     * levels are restored while chiled_first still holds an entry at zsFristPosition.
     */
    private void showZhengshu() {
        // Built from chiled_first, which zhengshu has just rebuilt, and anchored below tv_money
        // like the other filter popups.
        View dataSourceTopView = getLayoutInflater().inflate(R.layout.mine_list_data_order, null);
        ListView mainListView = dataSourceTopView.findViewById(R.id.classify_mainlist);
        order_more_list = dataSourceTopView.findViewById(R.id.classify_morelist);
        Button postOder = dataSourceTopView.findViewById(R.id.bt_mack_sure);
        Button clearOderButton = dataSourceTopView.findViewById(R.id.bt_cancel);
        window_zi = new PopupWindow(dataSourceTopView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window_zi.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_zi.setFocusable(true);
        window_zi.setOutsideTouchable(true);
        window_zi.update();
        window_zi.showAsDropDown(tv_money, 0, 20);

        mainFirstAdapter = new DataOrderMainAdapter(getActivity(), chiled_first);
        mainFirstAdapter.setSelectItem(zsFristPosition);
        Log.e("zsFristPosition", zsFristPosition + "");
        // father_id is set before getChildData because that request sends the field, not an
        // argument. A list that is empty or no longer has the remembered row loads no children.
        if (zsFristPosition < chiled_first.size()) {
            father_id = (String) chiled_first.get(zsFristPosition).get("father_id");
            Log.i("父的pid", father_id);
            getChildData();
        }

        mainListView.setAdapter(mainFirstAdapter);
        postOder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        clearOderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window_zi.dismiss();
            }
        });
        // Picking a child stores its row for the next opening, takes its cid from items_chiled as
        // the column filter, reloads the list from page 1 and colours the more-filter label blue,
        // without changing count_number3 or the count text.
        order_more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                zsSecondPosition = position;
                erji_cid = items_chiled.get(position).getCid();
                moreAdapter.setSelectItem(position);
                moreAdapter.notifyDataSetChanged();
                refresh();
                iv_select_down_more.setBackground(getResources().getDrawable(R.mipmap.select_dwon_yes));
                bt_select_more.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                tv_select_count.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                window_zi.dismiss();
            }
        });
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // father_id must be set before getChildData, which sends the field, not an
                // argument.
                father_id = (String) chiled_first.get(position).get("father_id");
                Log.i("父的pid", father_id);
                getChildData();
                // zsSecondPosition is not reset, so after child row 4 under one parent, tapping
                // another parent highlights row 4 of its children as well.
                zsFristPosition = position;
                mainFirstAdapter.setSelectItem(position);
                mainFirstAdapter.notifyDataSetChanged();
            }
        });

        mainListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }


    /**
     * Loads the second-level columns of father_id onto the current order_more_list and highlights
     * zsSecondPosition; a network failure leaves the list as it was.
     */
    private void getChildData() {
        String userToken = new SharedPreferanceUtils(getActivity()).getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/column/second")
                .addParams("pid", father_id)
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<ChildList>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(ChildList response, int id) {

                        if (null != response) {
                            if (response.getCode() == 200) {
                                // Replacing items_chiled keeps the child click's index in step
                                // with the adapter built by initAdapter.
                                items_chiled = response.getData().getItems();
                                initAdapter(items_chiled);
                                moreAdapter.setSelectItem(zsSecondPosition);
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * A new adapter per response on the right-hand list of the popup built last; getChildData sets
     * the highlight after this returns.
     */
    private void initAdapter(List<ChildList.DataBean.ItemsBean> items_chiled) {
        moreAdapter = new ClassifyMorAdapter(getActivity(), items_chiled);
        order_more_list.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }


    /**
     * Loads the first-level column list, turns each item into a map keyed "text" and "father_id",
     * and opens showZhengshu from the response; a network failure opens nothing.
     */
    private void zhengshu() {
        String userToken = new SharedPreferanceUtils(getActivity()).getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/column/index")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<EnginManagement>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(EnginManagement response, int id) {
                        Map<String, Object> mapfirst;
                        if (null != response) {
                            if (response.getCode() == 200) {
                                items_first = response.getData().getItems();
                                chiled_first = new ArrayList<>();
                                if (items_first != null) {
                                    for (int i = 0; i < items_first.size(); i++) {
                                        mapfirst = new HashMap<>();
                                        mapfirst.put("text", items_first.get(i).getCh_name());
                                        mapfirst.put("father_id", items_first.get(i).getCid());

                                        chiled_first.add(mapfirst);
                                    }
                                } else {
                                    showShortToast(response.getMessage());
                                }
                                // Runs even when items was null, opening the popup with an empty
                                // first level; showZhengshu's size check then skips the child
                                // request.
                                showZhengshu();
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * Appends the education labels after the "不限" entry that setlectMore put first, hands the list
     * to the chooser, then reselects the saved education index so the dialog shows the last
     * confirmed choice.
     */
    private void getRecord() {
        String userToken = new SharedPreferanceUtils(getActivity()).getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/index/eduexp")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<SelectYear>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(SelectYear response, int id) {
                        if (null != response) {
                            if (response.getCode() == 200) {
                                // Appending rather than replacing relies on setlectMore having
                                // cleared and reseeded the list just before this request.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    multiChoosemNianXuejiResult.add(response.getData().get(i).getName());
                                }
                                multiChooseXueli.setList(multiChoosemNianXuejiResult);
                                // With education 2 saved, the third label (the second server name)
                                // comes up selected.
                                multiChooseXueli.setIndexItemSelected(education);
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * Does for the years chooser what getRecord does for education: appends the server labels
     * after "不限", sets the list and restores the work_experience index.
     */
    private void getYearData() {
        String userToken = new SharedPreferanceUtils(getActivity()).getUserToken();
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/index/workexp")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<SelectYear>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(SelectYear response, int id) {
                        if (null != response) {
                            if (response.getCode() == 200) {
                                for (int i = 0; i < response.getData().size(); i++) {
                                    multiChoosemNianjiResult.add(response.getData().get(i).getName());
                                }
                                multiChooseYear.setList(multiChoosemNianjiResult);
                                // Restores the last confirmed year index; with work_experience 0
                                // the "不限" row is selected.
                                multiChooseYear.setIndexItemSelected(work_experience);
                            } else if (response.getCode() == 10005) {
                                UiUtils.goLoginIntent(mContext);
                            } else {
                                ToastUtils.showToast(mContext, response.getMessage());
                            }
                        }
                    }
                });

    }

    /**
     * 选择薪资
     */
    private void MoneySelect() {
        // Salary popup: the three textList rows in a full-width list below tv_money, dimming and
        // restoring the window as the job-type popup does.
        View layout = getLayoutInflater().inflate(R.layout.layout_list, null);
        lsvMore = layout.findViewById(R.id.list);
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_select_down1, textList);
        lsvMore.setAdapter(adapter);

        final PopupWindow window_fufeiting = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window_fufeiting.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window_fufeiting.showAsDropDown(tv_money, 0, 20);
        window_fufeiting.setFocusable(true);
        window_fufeiting.setOutsideTouchable(true);
        window_fufeiting.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(getActivity(), 1.0F);

            }
        });
        window_fufeiting.update();
        setBackgroundAlpha(getActivity(), 0.6F);


        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears expect_salary and restores the grey "薪资" label; rows 1 and 2 send
                // "1" and "2" and show the row's text in blue.
                if (position == 0) {
                    expect_salary = "";
                    iv_select_salary_down.setBackground(getResources().getDrawable(R.mipmap.down_no_select));
                    tv_select_money.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.color999));
                    tv_money.setText("薪资");
                } else if (1 == position) {
                    expect_salary = "1";
                    iv_select_salary_down.setBackground(getResources().getDrawable(R.mipmap.select_dwon_yes));
                    tv_select_money.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                    tv_money.setText(textList[position]);
                } else if (2 == position) {
                    expect_salary = "2";
                    iv_select_salary_down.setBackground(getResources().getDrawable(R.mipmap.select_dwon_yes));
                    tv_select_money.setTextColor(getResources().getColor(com.umeng.message.lib.R.color.new_blue));
                    tv_money.setText(textList[position]);
                }
                // The window alpha is reset before the reload, and again by the dismiss listener
                // once the popup closes.
                setBackgroundAlpha(getActivity(), 1.0F);
                refresh();
                window_fufeiting.dismiss();
            }
        });
    }

    ;

    /**
     * Reused across responses; a non-empty response clears it and refills it with each image URL
     * in order.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Requests the banner images with type "2" and passes their URLs to the banner; a network
     * failure leaves the banner as it is.
     */
    private void getBannerData() {
        OkHttpUtils
                .post()
                .url("https://api.recruit.example/client/index/banner")
                .addParams("type", 2 + "")
                .build()
                .readTimeOut(10000L)//超时参数
                .connTimeOut(10000L)
                .execute(new GenericsCallback<com.android.dbxd.building.bean.Banner>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(com.android.dbxd.building.bean.Banner response, int id) {
                        if (200 == response.getCode()) {
                            // An empty data list leaves imageUrls unchanged, so the banner
                            // restarts with the images it already had, or none on the first load.
                            if (response.getData().size() > 0) {
                                imageUrls.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    imageUrls.add(response.getData().get(i).getImg_url());
                                }
                            }
                            banner.setImages(imageUrls);
                            banner.start();
                        } else {
                            ToastUtils.showToast(getActivity(), response.getMessage());
                        }
                    }


                });
    }





    /**
     * 输入停止1秒后打开搜索页
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // Runs on handler after the box has been idle for the delay; request code 2 tags the
            // result coming back from the search page.
            startActivityForResult(new Intent(getActivity(), SearchResumeActivity1.class), 2);
        }
    };
    private String trim_search;
    /**
     * Built with no Looper argument, so it runs on the Looper of the thread that constructs the
     * fragment; handleMessage adds nothing, and the handler serves only as the delay queue for
     * delayRun.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 搜索框监听
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed text decides whether to schedule, so a box holding only spaces counts as
            // empty.
            trim_search = s.toString().trim();

            // Each non-empty change pushes the search back: typing "a" at 0 ms and "b" at 300 ms
            // removes the first post, so the search page opens at 1300 ms. Clearing the box
            // schedules nothing, but a post that is already pending still fires.
            if (!TextUtils.isEmpty(trim_search)) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟1000ms，如果不再输入字符，则执行属性1000ms的线程
                handler.postDelayed(delayRun, 1000);
            }
        }

    };

    private void showPosition() {
        View v = LayoutInflater.from(getActivity()).inflate(
                com.android.dbxd.building.activity.R.layout.mine_list_data_order, null);
        ListView mainListView = (ListView) v.findViewById(com.android.dbxd.building.activity.R.id.classify_mainlist);
        order_more_list = (ListView) v.findViewById(com.android.dbxd.building.activity.R.id.classify_morelist);


        mainAdapter = new PositionAdapter(getActivity(), multiChoosemFather);
        mainAdapter.setSelectItem(0);
        mainListView.setAdapter(mainAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the ButterKnife-bound fields are cleared, so callbacks that arrive late
        // must not touch llTitle or the other bound views. A search still waiting on the box's
        // 1000 ms delay is dropped with the view, before the fragment leaves its activity.
        handler.removeCallbacks(delayRun);
        unbinder.unbind();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Fills rect with the visible part of the window; its top is the status bar height used
        // below.
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //状态栏的height
        int top = rect.top;
        //整个屏幕内容方位用的到的几何，包括了titleHeight
        View content = getActivity().getWindow().findViewById(android.R.id.content);
        // Adds the content view's top to the status bar height: with rect.top 48 and
        // content.getTop() 112, topHeight becomes 160.
        topHeight = content.getTop() + top;
    }




}
