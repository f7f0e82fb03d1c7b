/*
 * Lists the companies the user has shielded, shows how many there are, and lets the user remove
 * one or add another. getPingbiCompaney posts the stored token and replaces dataBeanArrayList,
 * which backs the adapter and the count. It runs in onResume, so the list is fetched each time the
 * screen comes to the front. Removing a company goes through a confirm dialog to
 * deletCompaneyName, which fetches the whole list again on code 200. Adding opens
 * SearchCompaneyActivity, and the new entry appears through the next onResume.
 */
package com.android.dbxd.building.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dbxd.building.bean.DeleteCompaney;
import com.android.dbxd.building.bean.SearchCompaney;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.example.imovielibrary.commadapter.CommonAdapter;
import com.example.imovielibrary.commadapter.ViewHolder;
import com.example.imovielibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView topbar_button_back;
    private TextView btn_add_company;
    private TextView tv_count_pingbi;
    private ListView lv_company;
    private CommonAdapter<SearchCompaney.DataBean> companyAdapter;
    /**
     * Backing list for the adapter. It is cleared and refilled in place on each successful load,
     * and its size is the number shown in tv_count_pingbi.
     */
    private ArrayList<SearchCompaney.DataBean> dataBeanArrayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_setting;
    }

    @Override
    public void initDatas() {
        initView();
        addListner();
        // initAdapter runs after initView because it sets the adapter on lv_company, which
        // initView looks up.
        initAdapter();
    }

    private void initAdapter() {
        // Each row shows the company name and a delete icon that asks before removing that company
        // from the shield list.
        companyAdapter = new CommonAdapter<SearchCompaney.DataBean>(this, R.layout.item_company_select) {
            @Override
            public void convert(ViewHolder holder, final SearchCompaney.DataBean dataBean) {
                super.convert(holder, dataBean);
                holder.setText(R.id.tv_companey_name, dataBean.getName());
                ImageView iv_delete = (ImageView) holder.getConvertView().findViewById(R.id.iv_delete);
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is turned into a string because request parameters are strings,
                        // e.g. id 12 is sent as "12".
                        deleteAlertDialog(dataBean.getId() + "");

                    }
                });
            }
        };
        lv_company.setAdapter(companyAdapter);
    }

    /**
     * Only the positive button sends the delete request; cancel sends nothing.
     */
    public void deleteAlertDialog(final String id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除吗?");
        //当点确定按钮时从服务器上删除选中条目
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletCompaneyName(id);
                builder.show().dismiss();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.show().dismiss();
            }
        });
        builder.show();
    }


    private void getPingbiCompaney() {
        // The token is read from shared preferences on every call, so the value stored at that
        // moment is the one sent.
        SharedPreferanceUtils sharedPreferanceUtils = new SharedPreferanceUtils(PrivacySettingActivity.this);
        String userToken = sharedPreferanceUtils.getUserToken();

        OkHttpUtils.post().url("https://api.buildjobs.example/client/user/myshield")
                .addParams("token", userToken)
                .build()
                .readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<SearchCompaney>(new JsonGenericsSerializator()) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 showShortToast(getString(R.string.no_net));
                             }

                             @Override
                             public void onResponse(SearchCompaney companey, int id) {

                                 // A null answer shows the no-network text, and any code other
                                 // than 200 shows the server's message.
                                 if (companey != null && 200 == companey.getCode()) {
                                     Log.d("onResponse", "onResponse: " + companey.getCode());
                                     List<SearchCompaney.DataBean> data = companey.getData();
                                     // Clearing before adding makes each load replace the list.
                                     // data must not be null on code 200, since addAll would
                                     // throw.
                                     dataBeanArrayList.clear();
                                     dataBeanArrayList.addAll(data);
                                     // The count is the list size, e.g. three shielded companies
                                     // show "3".
                                     tv_count_pingbi.setText(dataBeanArrayList.size() + "");
                                     companyAdapter.setData(dataBeanArrayList);
                                 } else {
                                     showShortToast(companey == null ? getString(R.string.no_net) : companey.getMessage());
                                 }

                             }
                         }
                );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when the user comes back from SearchCompaneyActivity, which is how a newly
        // added company shows up.
        getPingbiCompaney();
    }

    @Override
    public void configViews() {

    }

    private void addListner() {
        topbar_button_back.setOnClickListener(this);
        btn_add_company.setOnClickListener(this);
        topbar_button_back.setOnClickListener(this);
    }

    private void initView() {
        TextView topbar_textview_title = (TextView) findViewById(R.id.topbar_textview_title);
        topbar_textview_title.setText("隐私设置");
        topbar_button_back = (TextView) findViewById(R.id.topbar_button_back);
        btn_add_company = (TextView) findViewById(R.id.btn_add_company);

        tv_count_pingbi = (TextView) findViewById(R.id.tv_count_pingbi);
        lv_company = (ListView) findViewById(R.id.lv_company);
    }

    private void deletCompaneyName(String id) {
        SharedPreferanceUtils sharedPreferanceUtils = new SharedPreferanceUtils(PrivacySettingActivity.this);
        String userToken = sharedPreferanceUtils.getUserToken();

        // Posts the company id to remove. On code 200 it shows a success toast and fetches the
        // whole list again rather than dropping the row locally.
        OkHttpUtils.post().url("https://api.buildjobs.example/client/user/delshield")
                .addParams("token", userToken)
                .addParams("company_id", id)
                .build()
                .readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<DeleteCompaney>(new JsonGenericsSerializator()) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 LogUtils.d(e.getMessage());
                                 showShortToast(getString(R.string.no_net));
                             }

                             @Override
                             public void onResponse(DeleteCompaney companey, int id) {
                                 if (companey != null && 200 == companey.getCode()) {
                                     LogUtils.d(companey.toString());
                                     showShortToast("删除成功");
                                     getPingbiCompaney();
                                 } else {
                                     showShortToast(companey == null ? getString(R.string.no_net) : companey.getMessage());
                                 }
                             }
                         }
                );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_button_back:
                finish();
                break;
            case R.id.btn_add_company:
                // Opens the company search with request code 1. The list refreshes through
                // onResume on return.
                startActivityForResult(new Intent(PrivacySettingActivity.this, SearchCompaneyActivity.class), 1);
                break;
        }
    }
}
