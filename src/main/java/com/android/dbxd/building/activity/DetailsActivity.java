/*
 * Shows one resume or job posting in a WebView and lets the user call the contact number, switch a
 * server-side favorite on or off, and share the page link. configViews runs initView, then
 * initData, then addListner. initData depends on the views bound by initView, since it sets the
 * title, hides the bottom bar and picks the favorite icon. The page link built in initData is kept
 * in shared_url and read again, along with urlTitle and title, by the share board callback when a
 * target is picked. isChecked mirrors the favorite state: the "is_favorite" extra seeds it, and it
 * changes only after a 200 reply to the add or delete request.
 */
package com.android.dbxd.building.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dbxd.building.bean.DeleteSave;
import com.android.dbxd.building.bean.Homesave;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.android.dbxd.building.utils.UiUtils;
import com.example.imovielibrary.utils.LogUtils;
import com.example.imovielibrary.utils.NetworkUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 详情界面
 */

public class DetailsActivity extends BaseActivity implements View.OnClickListener {
        private Button bt_phone,bt_ask;
        private TextView textView;
        /**
         * Both come from the launching intent: resume_id is appended to the page link and sent
         * with both favorite requests, and mobile_phone is passed to the dialer unchanged.
         */
        private String mobile_phone, resume_id;
        private WebView web_view;
        private TextView topbar_textview_title;//标题
        private TextView tv_shoucang;//分享
        private LinearLayout ll_bt;

        private ImageView img_save;//收藏
        /**
         * True while the item is a favorite; onClick reads it to choose between the delete and the
         * add request, and only a 200 reply changes it afterwards.
         */
        boolean isChecked = false;
        /**
         * Set together with shared_url in initData and used as the share card title; stays null if
         * the "type" extra is present but is neither "personal" nor "company".
         */
        private String urlTitle;

        private ShareAction mShareAction;
        private UMShareListener mShareListener;

        /**
         * Page link that is both loaded into the WebView and shared; stays null under the same
         * unmatched "type" case as urlTitle.
         */
        private String shared_url;

        /**
         * Drawable resource id used as the share thumbnail; assigned at the start of initData.
         */
        private int avatar_icon;
        /**
         * Share card description from the "title" extra; null when the caller omits that extra.
         */
        private String title;

        @Override
        public int getLayoutId() {
                return R.layout.activity_details;
        }

        @Override
        public void initDatas() {}

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void configViews() {
                // Order matters: initData writes to topbar_textview_title, ll_bt, img_save and
                // web_view, which are null until initView binds them, and addListner registers
                // clicks on those same views.
                initView();
                initData();
                addListner();
        }

        /**
         * Picks the page from the "type" extra. With no extra, the stored user type decides: "2"
         * gives the resume page, anything else the job page, and the bottom bar and favorite icon
         * stay visible. With an extra, "personal" and "company" choose the same two pages, and the
         * bottom bar and favorite icon are hidden whatever the value.
         */
        private void initData() {
                avatar_icon = R.mipmap.logo;
                Intent intent = getIntent();
                if (intent != null) {
                        resume_id = intent.getStringExtra("resume_id");

                        String strtype = intent.getStringExtra("type");
                        if (strtype == null) {
                                // The preference is read fresh on each launch, so a change of user
                                // type after login takes effect the next time this screen opens.
                                if("2".equals(new SharedPreferanceUtils(DetailsActivity.this).getUserType())){
                                        shared_url = "http://m.jobsite.example/individualment?reusemId=" + resume_id;
                                        urlTitle = "企业招聘";
                                        topbar_textview_title.setText("简历详情");
                                }else{
                                        urlTitle = "人才求职";
                                        topbar_textview_title.setText("职位详情");
                                        shared_url = "http://m.jobsite.example/detaillist?reusemId=" + resume_id;
                                }
                        } else {
                                if (strtype.equals("personal")) {
                                        shared_url = "http://m.jobsite.example/individualment?reusemId=" + resume_id;
                                        urlTitle = "企业招聘";
                                        topbar_textview_title.setText("简历详情");
                                } else if (strtype.equals("company")) {
                                        urlTitle = "人才求职";
                                        topbar_textview_title.setText("职位详情");
                                        shared_url = "http://m.jobsite.example/detaillist?reusemId=" + resume_id;
                                }
                                // Runs for every non-null "type", matched or not, so callers that
                                // pass a type never show the call and favorite controls.
                                ll_bt.setVisibility(View.GONE);//隐藏底部部分
                                img_save.setVisibility(View.GONE);//收藏
                        }
                        mobile_phone = intent.getStringExtra("mobile_phone");
                        title = intent.getStringExtra("title");
                        // "1" shows the filled icon and sets isChecked; any other non-null value
                        // shows the empty icon. A missing extra leaves the layout's background and
                        // isChecked at its default of false.
                        String is_favorite = intent.getStringExtra("is_favorite");
                        if ( is_favorite!= null) {
                                if (is_favorite.equals("1")) {
                                        // Context.getDrawable(int) needs API 21, which matches the
                                        // LOLLIPOP requirement declared on configViews.
                                        img_save.setBackgroundDrawable(getDrawable(R.mipmap.nei_shoucang));
                                        isChecked = true;
                                } else {
                                        img_save.setBackgroundDrawable(getDrawable(R.mipmap.nei_save));
                                        isChecked = false;
                                }
                        }
                } else {
                        // Without an intent there is no resume_id or page link, so only the
                        // favorite icon is reset to the empty state.
                        img_save.setBackgroundDrawable(getDrawable(R.mipmap.nei_save));
                        isChecked = false;
                }

                /**
                 * 设置webView
                 */
                WebSettings settings = web_view.getSettings();

                //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setBuiltInZoomControls(true);
                // Any exception from loadUrl is dropped, so configViews goes on and still installs
                // the WebViewClient below.
                try {
                        web_view.loadUrl(shared_url);
                } catch (Exception et) {

                }
                // Links tapped inside the page open in this same WebView instead of leaving the
                // app; the method loads the url itself and then returns the default result.
                web_view.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return super.shouldOverrideUrlLoading(view, url);
                        }
                });

        }

        /**
         * All five views share the activity's onClick, which separates them by view id.
         */
        private void addListner() {
                textView.setOnClickListener(this);
                bt_phone.setOnClickListener(this);
                bt_ask.setOnClickListener(this);
                img_save.setOnClickListener(this);
                tv_shoucang.setOnClickListener(this);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void initView() {
                web_view = (WebView) findViewById(R.id.web_view);
                textView = (TextView) findViewById(R.id.topbar_button_back);
                bt_phone = (Button) findViewById(R.id.bt_phone);
                bt_ask = (Button) findViewById(R.id.bt_ask);
                ll_bt = (LinearLayout) findViewById(R.id.ll_bt);
                topbar_textview_title = (TextView) findViewById(R.id.topbar_textview_title);
                img_save = (ImageView) findViewById(R.id.img_save);
                img_save.setVisibility(View.VISIBLE);//显示收藏按钮

                tv_shoucang = (TextView) findViewById(R.id.tv_shoucang);
                tv_shoucang.setVisibility(View.VISIBLE);

                // The listener keeps only a weak reference to the activity, so a share result that
                // arrives late does not keep a finished screen in memory.
                mShareListener=new CustomShareListener(this);
                //分享面板的初始化
                mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,SHARE_MEDIA.QQ)

                        .setShareboardclickCallback(new ShareBoardlistener() {
                                // Builds a web card from the current link, title, description and
                                // thumbnail, then sends it to the chosen platform with
                                // mShareListener reporting the outcome.
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                                        //调用友盟分享
                                        UMWeb web = new UMWeb(shared_url);
                                        //标题
                                        web.setTitle(urlTitle);
                                        //描述
                                        web.setDescription(title);
                                        //图片
                                        web.setThumb(new UMImage(DetailsActivity.this, avatar_icon));

                                        new ShareAction(DetailsActivity.this).withMedia(web)
                                                .setPlatform(share_media)
                                                .setCallback(mShareListener)
                                                .share();

                                }
                        });
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onClick(View v) {
                // Only the back, call, favorite and share views reach this method; bt_ask is
                // registered too but has no case, so tapping it does nothing.
                switch (v.getId()) {
                        case R.id.topbar_button_back://返回

                                finish();
                                break;
                        case R.id.bt_phone://联系
                                // A non-empty stored token counts as logged in; without one, the
                                // login screen opens instead of the dialer.
                                String userToken1 = new SharedPreferanceUtils(mContext).getUserToken();
                                if (!userToken1.equals("")) {
                                        call(mobile_phone);
                                } else {
                                        UiUtils.goLoginIntent(mContext);
                                }
                                break;
                        case R.id.img_save://收藏
                                // A tap while isChecked is true removes the favorite and otherwise
                                // adds it; the icon and flag change only inside the reply
                                // handlers.
                                if (isChecked){//取消收藏
                                        getNoSave();
                                }else{//添加收藏
                                        getSave();
                                }
                                break;
                        case R.id.tv_shoucang://分享
                                // On API 23 and above the permission request is only fired, and
                                // the share board opens right away without waiting for the user's
                                // answer.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                                        ActivityCompat.requestPermissions(DetailsActivity.this, mPermissionList, 123);
                                }
                                mShareAction.open();
                                break;
                }
        }


        /**
         * 打电话
         * @param phone
         */
        private void call(String phone) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The dialer is started only while a network is reported available;
                // otherwise the no-network string is shown as a toast.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
        }

        /**
         * 获取当前进程名称
         */
        private String getAppProcessName(Context context) {
                // Matches this process id against the running-process list and returns that
                // entry's name, or an empty string when no entry matches.
                int pid = android.os.Process.myPid();
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
                        if (appProcess.pid == pid) {
                                return appProcess.processName;
                        }
                }
                return "";
        }

        /**
         * 收藏
         */
        private void getSave() {

                // Sends resume_id and the stored token with 10-second read and connect timeouts. A
                // reply with code 200 switches to the filled icon and sets isChecked; a null bean
                // or a transport error shows the no-network toast; code 10005 opens login; any
                // other code shows the server's message.
                String userToken = new SharedPreferanceUtils(mContext).getUserToken();
                OkHttpUtils.post().url("https://api.jobsite.example/client/favorite/add")
                        .addParams("resume_id", resume_id)
                        .addParams("token", userToken)
                        .build().readTimeOut(10000L).connTimeOut(10000L)
                        .execute(new GenericsCallback<Homesave>(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                        LogUtils.d(e.getMessage()+"-----------");
                                        showShortToast(getResources().getString(R.string.no_net));
                                }

                                @Override
                                public void onResponse(Homesave bean, int id) {
                                        if (bean != null && bean.getCode() == 200) {
                                                showShortToast("收藏成功");
                                                img_save.setBackgroundResource(R.mipmap.nei_shoucang);
                                                isChecked = true;
                                        } else if (bean == null) {
                                                showShortToast(getResources().getString(R.string.no_net));
                                        } else if(bean.getCode()==10005){
                                                UiUtils.goLoginIntent(mContext);
                                        }else{
                                                showShortToast(bean.getMessage());
                                        }
                                }
                        });
        }

        /**
         * 取消收藏
         */
        private void getNoSave() {
                // Mirrors getSave against the delete endpoint: a reply with code 200 switches back
                // to the empty icon and clears isChecked, and the other replies are handled in the
                // same way.
                String userToken = new SharedPreferanceUtils(mContext).getUserToken();
                OkHttpUtils.post().url("https://api.jobsite.example/client/favorite/delete")
                        .addParams("resume_id", resume_id)
                        .addParams("token", userToken)
                        .build().readTimeOut(10000L).connTimeOut(10000L)
                        .execute(new GenericsCallback<DeleteSave>(new JsonGenericsSerializator()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                        showShortToast(getResources().getString(R.string.no_net));
                                }

                                @Override
                                public void onResponse(DeleteSave bean, int id) {
                                        if (bean != null && bean.getCode() == 200) {
                                                showShortToast("取消收藏");
                                                img_save.setBackgroundResource(R.mipmap.nei_save);
                                                isChecked = false;
                                        } else if (bean == null) {
                                                showShortToast(getResources().getString(R.string.no_net));
                                        } else if(bean.getCode()==10005){
                                                UiUtils.goLoginIntent(mContext);
                                        }else{
                                                showShortToast(bean.getMessage());
                                        }
                                }
                        });
        }

        /**
         * Reports share outcomes as toasts and reaches the activity only through mActivity, so it
         * does not hold the screen strongly.
         */
        private static class CustomShareListener implements UMShareListener {

                private WeakReference<DetailsActivity> mActivity;

                private CustomShareListener(DetailsActivity activity) {
                        mActivity = new WeakReference<>(activity);
                }

                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                        // Compares the enum name as a string; that one platform gets the
                        // saved-to-favorites toast, and every other platform gets the success
                        // toast unless it is in the exclusion list below.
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
                        // The same platforms excluded in onResult are skipped here, so a failure
                        // on any of them shows no toast.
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

                                Toast.makeText(mActivity.get(),
                                        platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                        // Unlike onResult and onError, a cancel shows a toast for every platform,
                        // with no exclusion list.
                        Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                }
        }

}
