/*
 * Hosts the app's three bottom-tab fragments and runs a self-update check at startup. onCreate
 * finds the views, builds the fragment list, then wires the radio group, whose first check shows
 * the first tab. On Android 6 and up it asks for storage permission first; it then posts the
 * installed versionCode to the server. A usable download URL in the reply opens a confirm dialog.
 * Accepting starts a background thread that streams the APK to external storage and posts Handler
 * messages, which move the progress bar and, at the end, check the archive's signature before
 * handing it to the system installer.
 */
package com.android.dbxd.building.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.dbxd.building.bean.CheckStatus;
import com.android.dbxd.building.bean.VertionUpBean;
import com.android.dbxd.building.fOnFocusListenable;
import com.android.dbxd.building.fragment.BaseFragment;
import com.android.dbxd.building.fragment.HomePageFragment;
import com.android.dbxd.building.fragment.MyFragment;
import com.android.dbxd.building.fragment.RecruitmentFragment;
import com.android.dbxd.building.http.OkHttpHelper;
import com.android.dbxd.building.http.SpotsCallBack;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.view.CancelDialog;
import com.squareup.okhttp.Response;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MainActivity extends FragmentActivity {
    /**
     * Index into mBaseFragment of the tab to show. The radio listener sets it and getFragment
     * reads it, so it must stay in 0..2.
     */
    private int position;
    private List<BaseFragment> mBaseFragment;
    private RadioGroup mRg_main;
    /**
     * Fragment currently on screen. switchFrament compares the next tab against it to skip a no-op
     * switch, and hides it before showing the next one.
     */
    private Fragment mContent;
    public OkHttpHelper mHttpHelper;
    private RadioButton radioButton;
    private SharedPreferanceUtils sharedPreferanceUtils;
    private Button rb_min;
    private ImageView rightImage;
    private String type_code;
    private Intent intent;
    private String register_suceesed;
    private String userType;
    /**
     * Kept apart from the list so onWindowFocusChanged can forward focus changes to the home tab.
     */
    private HomePageFragment homePageFragment;
    private String userToken;

    /**
     * Confirm dialog asking whether to update; ShowDownDialog dismisses any previous one before
     * building a new one.
     */
    CancelDialog downDialog;
    /**
     * Progress dialog for the download; installApk dismisses it when the downloaded file fails the
     * signature check.
     */
    private Dialog downloadDialog;

    Thread downLoadThread; // 下载线程
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mHttpHelper = new OkHttpHelper();
        // Must run before setListener, because checking the first radio button fires the listener
        // at once and it indexes into mBaseFragment.
        initFragment();
        setListener();
        rxPermissions = new RxPermissions(MainActivity.this);
        // Below Android 6, storage permission is granted at install time, so the check runs
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 只申请存储权限（系统权限 MOUNT_UNMOUNT_FILESYSTEMS 普通应用得不到，一起申请时 granted 永远为 false）
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            //已授权
                            checkVertion();
                        } else {
                            //未授权：安装包存不进外部存储，不检查更新
                        }
                    });
        } else {
                checkVertion();
        }
    }
    private void checkVertion() {
        // Stores the installed code, though callServiceVertion reads it again itself for the
        // request.
        locationVertion = getLocationVersion();
        callServiceVertion();
    }
    /**
     * Posts the installed versionCode as "version". The reply's data field is used as the APK
     * download URL. Only a value that isNull accepts (not null, not empty, not "null") leads to
     * the update prompt.
     */
    public void callServiceVertion() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("version", getLocationVersion());
        mHttpHelper.post("https://api.recruit.example/client/index/version", params, new SpotsCallBack<VertionUpBean>(MainActivity.this) {
            @Override
            public void onSuccess(Response response, VertionUpBean t) {
                if (t != null) {
                    apkUrl = t.getData();
                    if (!isNull(apkUrl)) {
                            ShowDownDialog();
                    }
                }
            }
            // Network and server errors are ignored, so no update prompt appears in those cases.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
            @Override
            public void onServerError(Response response, int errorCode, String msg) {
            }
        });
    }
    /**
     * Returns true as soon as any argument is null, empty, or "null" in any case, so isNull("a",
     * "NULL") is true. With no arguments the loop never runs and the result is false.
     */
    public static boolean isNull(String... strings) {
        for (int i = 0; i < strings.length; i++) {
            if (strings[i] == null || strings[i].equals("") || strings[i].equalsIgnoreCase("null")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Download URL set by the version callback and read later on the download thread.
     */
    String apkUrl;
    /**
     * Assigned in showDownloadDialog before the download thread starts, so the DOWN_UPDATE handler
     * finds it set.
     */
    ProgressBar mProgress;
    /**
     * Message codes the download thread posts to mHandler: one per chunk read, then one when the
     * download is done.
     */
    public static final int DOWN_UPDATE = 0x1111;
    public static final int DOWN_OVER = 0x2222;
    String serviceVertion;
    int locationVertion;
    /**
     * Percentage written on the download thread and read on the main thread in handleMessage.
     */
    int progress;// 下载进度
    /**
     * Runs on downLoadThread. It streams apkUrl in 1 KB chunks into Jmm.apk on external storage
     * and reports progress through mHandler.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // getContentLength gives -1 when the server sends no length; the 100% test below
                // depends on this value.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                // installApk reads this same fixed path, so the two names must match.
                File file = new File(Environment.getExternalStorageDirectory(), "Jmm.apk");
                FileOutputStream fos = new FileOutputStream(file);
                int count = 0;
                byte[] buffer = new byte[1024];
                while (true) {
                    int numread = is.read(buffer);
                    if (numread < 0) {
                        // 没给长度或长度不符时，进度到不了 100：读完即结束，安装前的签名检查会删掉不完整的包
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    count += numread;
                    // Integer percentage of bytes read so far. For example, with length 2048, the
                    // first 1024-byte chunk gives 50 and the second gives 100, which ends the loop
                    // and posts DOWN_OVER.
                    progress = (int) (((float) count / length) * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE); //下载进度提示
                    // The chunk is written before the 100% test, so the last chunk is in the file
                    // when DOWN_OVER is posted.
                    fos.write(buffer, 0, numread);
                    if (progress == 100) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    // Set by the dialog's cancel button. The loop stops at the next chunk without
                    // posting DOWN_OVER, so no install follows.
                    if (interceptFlag) {
                        break;
                    }
                }
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    private boolean interceptFlag = false;
    /**
     * Created as a field on the main thread, so handleMessage runs on the UI thread. This lets the
     * download thread update the progress bar and start the install.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    installApk();
                    break;
            }
        }
    };

    /**
     * Builds the progress dialog and keeps its ProgressBar in mProgress before starting the
     * download thread that reports into it.
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_apkdown, null);
        mProgress = (ProgressBar) view.findViewById(R.id.apk_progress);
        builder.setView(view);
        // Cancel only sets interceptFlag; the download loop sees it after the chunk it is reading.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                interceptFlag = true;
            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadApk();
    }
    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }
    /**
     * Checks the downloaded archive's signature first; a mismatch deletes the file and closes the
     * progress dialog. On Android 7 and up the file is shared through a FileProvider content URI,
     * whose authority (package name + ".fileProvider") must match the provider in the manifest,
     * with read permission granted. Older versions use a plain file URI.
     */
    public void installApk() {
        File apkFile = new File(Environment.getExternalStorageDirectory(), "Jmm.apk");
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete();
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", new File(Environment.getExternalStorageDirectory() + "/Jmm.apk")), "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Jmm.apk")),
                    "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The install intent starts only if some activity resolves it, which avoids
        // ActivityNotFoundException.
        List<ResolveInfo> mApps = this.getPackageManager().queryIntentActivities(i, 0);
        if (mApps.size() > 0) {
            startActivity(i);
        }
        // Ends this app's process whether or not the installer was started, so the installer can
        // replace the running app.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * True only if the archive parses, carries signatures, has this app's package name, and its
     * signature set equals the installed app's set. Sets compare regardless of order. Any
     * exception, such as an unreadable file, yields false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /***
     * 显示是否更新对话框
     */
    private void ShowDownDialog() {
        // Dismisses a dialog still showing from an earlier call, so two prompts never stack.
        if (downDialog != null && downDialog.isShowing()) {
            downDialog.dismiss();
        }
        downDialog = new CancelDialog(MainActivity.this, "提示",
                "取消", "确定",
                "是否更新版本", R.style.cancle_dialog,
                new View.OnClickListener() {//点击取消按钮
                    @Override
                    public void onClick(View v) {
                        downDialog.dismiss();
                    }
                },
                new View.OnClickListener() {//点击确定按钮
                    @Override
                    public void onClick(View v) {
                        // Opening the progress dialog also starts the download, so the prompt is
                        // dismissed right after.
                        showDownloadDialog();
                        downDialog.dismiss();
                    }
                }
        );
        downDialog.show();
        downDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reads this app's versionCode from PackageManager; returns 0 if the lookup throws.
     */
    public int getLocationVersion() {
        int versionCode = 0;
        PackageManager packageManager = this.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards only when the home fragment implements fOnFocusListenable.
        if (homePageFragment instanceof fOnFocusListenable) {
            homePageFragment.onWindowFocusChanged(hasFocus);
        }
    }

    private void setListener() {
        mRg_main.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        // Fires the listener at once. With mContent still null, this adds the first fragment to
        // fl_content.
        mRg_main.check(R.id.rb_recruitment);
    }

    class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkid) {
            // Maps radio ids to list positions: rb_recruitment gives 0 (the home fragment), rb_min
            // gives 1, rb_setting gives 2. Any other id falls back to 0.
            switch (checkid) {
                case R.id.rb_recruitment:
                    position = 0;
                    break;
                case R.id.rb_min:
                    position = 1;
                    break;
                case R.id.rb_setting:
                    position = 2;
                    break;
                default:
                    position = 0;
                    break;
            }
            BaseFragment fragment = getFragment();
            switchFrament(mContent, fragment);
        }
    }

    /**
     * Posts the stored token. On a network error it opens PostRecruitmentActivity. On code 200 it
     * opens the publish page for user type "1" (PublishResumeActivity) or otherwise
     * PostRecruitmentActivity. On any other code it opens the matching profile page
     * (PersonalDataActivity or EnterpriseInformationActivity). A null reply does nothing.
     */
    private void checkStatus() {
        OkHttpUtils.post()
                .url("https://api.recruit.example/client/user/complete")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000)
                .connTimeOut(10000)
                .execute(new GenericsCallback<CheckStatus>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        startActivity(new Intent(MainActivity.this, PostRecruitmentActivity.class));
                    }

                    @Override
                    public void onResponse(CheckStatus response, int id) {
                        if (response != null) {
                            userType = sharedPreferanceUtils.getUserType();
                            if (200 == response.getCode()) {
                                //直接进入发布页面
                                if ("1".equals(userType)) {
                                    startActivity(new Intent(MainActivity.this, PublishResumeActivity.class));
                                } else {
                                    startActivity(new Intent(MainActivity.this, PostRecruitmentActivity.class));
                                }
                            } else {
                                Toast.makeText(MainActivity.this, response.getMessage(), Toast.LENGTH_SHORT);
                                if ("1".equals(userType)) {
                                    startActivity(new Intent(MainActivity.this, PersonalDataActivity.class));
                                } else {
                                    startActivity(new Intent(MainActivity.this, EnterpriseInformationActivity.class));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Keeps every tab's fragment alive by hiding the old one instead of replacing it. A fragment
     * is added to fl_content the first time and only shown after that. mContent is updated before
     * the transaction, so the next switch hides the right fragment.
     */
    private void switchFrament(Fragment from, Fragment to) {
        if (from == to)
            return;
        mContent = to;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!to.isAdded()) { // 先判断是否被add过
            if (from != null) {
                transaction.hide(from);
            }
            if (to != null) {
                transaction.add(R.id.fl_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            }
        } else {
            if (from != null) {
                transaction.hide(from);
            }
            if (to != null) {
                transaction.show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }
    /**
     * Relies on position staying within the three entries that initFragment adds.
     */
    private BaseFragment getFragment() {
        return mBaseFragment.get(position);
    }
    /**
     * The order of adds fixes the tab positions: 0 is home, 1 is recruitment, 2 is my.
     */
    private void initFragment() {
        Log.i("初始化几个啊", "几次啊我");
        mBaseFragment = new ArrayList<>();
        homePageFragment = new HomePageFragment();
        mBaseFragment.add(homePageFragment);
        mBaseFragment.add(new RecruitmentFragment());
        mBaseFragment.add(new MyFragment());
    }
    private void initView() {
        setContentView(R.layout.activity_main);
        mRg_main = (RadioGroup) findViewById(R.id.rg_main);
        radioButton = (RadioButton) findViewById(R.id.rb_recruitment);
        rightImage = (ImageView) findViewById(R.id.topbar_textview_righttitle);
        rb_min = (Button) findViewById(R.id.rb_min);
        sharedPreferanceUtils = new SharedPreferanceUtils(this);
        // The token is read once here; checkStatus sends it later.
        userToken = sharedPreferanceUtils.getUserToken();
        intent = getIntent();

        if (intent != null) {
            register_suceesed = intent.getStringExtra("register_suceesed");
            String reset_password = intent.getStringExtra("reset_password");
            String login_user = intent.getStringExtra("login_user");
            type_code = intent.getStringExtra("type_code");
            String login_suceesed = intent.getStringExtra("login_suceesed");
            String back_main = intent.getStringExtra("back_main");
            String user_type = intent.getStringExtra("user_type");
            // Any of these intent markers (back to main, password reset, login button, or register
            // "2" with login "3") selects the first tab.
            if ("1".equals(back_main) || "reset".equals(reset_password) || "bt_login".equals(login_user) || ("2".equals(register_suceesed) && "3".equals(login_suceesed))) {
                position = 0;
            }
            // The user type from the intent changes only the first tab's label: "1" shows 职位 and
            // "2" shows 简历. Other values leave the label as it is.
            if ("1".equals(user_type)) {
                radioButton.setText("职位");
            } else if ("2".equals(user_type)) {
                radioButton.setText("简历");
            }
        }
    }
}
