/*
 * Shows the signed-in user's resumes in a pull-to-refresh list and lets the user enable or
 * disable, delete, edit, open or publish a resume. getResumeData posts the stored token and a page
 * number and fills dataListAll, which backs both the adapter and the item click. Each change sent
 * to the server (getQiyong for status, deleteResume after a confirm dialog) reloads the list on a
 * code 200 answer instead of editing rows locally. userToken is read once in initView and sent
 * with every request, so initView has to run before any request is made.
 */
package com.android.dbxd.building.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dbxd.building.bean.CommonBean;
import com.android.dbxd.building.bean.ItemsBean;
import com.android.dbxd.building.bean.QiYongResume;
import com.android.dbxd.building.okhttp.JsonGenericsSerializator;
import com.android.dbxd.building.shared.SharedPreferanceUtils;
import com.android.dbxd.building.utils.ToastUtils;
import com.example.imovielibrary.commadapter.CommonAdapter;
import com.example.imovielibrary.commadapter.ViewHolder;
import com.example.imovielibrary.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PersonalResumePulishActivity extends BaseActivity implements View.OnClickListener {

    private TextView topbar_button_back;
    private ListView rvList;
    private CommonAdapter<ItemsBean> resumeAdapter;
    private ImageView img_release;
    private SwipeRefreshLayout swipeLayout;
    private String userToken;
    private SharedPreferanceUtils sharedPreferanceUtils;
    /**
     * Page number sent as the page parameter: 1 rebuilds the list from scratch and higher values
     * append to dataListAll. initView and initRefreshLayout both set it back to 1.
     */
    private int mNextRequestPage = 1;
    boolean isChecked = false;
    private List<ItemsBean> dataList;
    private List<ItemsBean> dataBaoli;
    /**
     * This list is only cleared and refilled, never reassigned, so the adapter and the item-click
     * listener keep pointing at the same list.
     */
    private List<ItemsBean> dataListAll = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    public void initDatas() {
        // initView has to run first, because it finds the views that addListner, initRefreshLayout
        // and the adapter setup below use, and it loads the token that every request sends.
        initView();
        addListner();
        initRefreshLayout();

        /**
         * 简历---适配器
         */
        resumeAdapter = new CommonAdapter<ItemsBean>(this, R.layout.item_collection_resume) {
            @Override
            public void convert(final ViewHolder holder, final ItemsBean itemsBean) {
                super.convert(holder, itemsBean);
                holder.setText(R.id.tv_modle_enginner, itemsBean.getInten_job());
                holder.setText(R.id.tv_anddress, itemsBean.getInten_area());
                // The salary gets a per-month suffix, e.g. an expected salary of 8000 shows as
                // 8000/月.
                holder.setText(R.id.tv_money, itemsBean.getExpect_salary() + "/月");
                ImageView img_delete = (ImageView) holder.getConvertView().findViewById(R.id.img_delete);
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status "1" marks the enabled resume, and an enabled resume cannot be
                        // deleted, so only other statuses reach the confirm dialog. getStatus()
                        // must not be null, or equals throws.
                        if (!itemsBean.getStatus().equals("1")) {
                            deleteAlertDialog(itemsBean.getId());
                        } else {
                            ToastUtils.showShortToast(PersonalResumePulishActivity.this, "已启用简历不可删除");
                        }
                    }
                });

                final ImageView iv_qiyong = (ImageView) holder.getConvertView().findViewById(R.id.iv_qiyong);

                // The icon shows the status the row had when it was bound: the enabled icon for
                // "1" and the other icon for any other value.
                if (itemsBean.getStatus().equals("1")) {
                    iv_qiyong.setImageResource(R.mipmap.item_user_able);
                    isChecked = true;
                } else {
                    iv_qiyong.setImageResource(R.mipmap.delete_resume);
                    isChecked = false;
                }

                iv_qiyong.setVisibility(View.VISIBLE);
                iv_qiyong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("-------------" + itemsBean.getId());
                        // Sends the opposite status and swaps the icon at once, before the server
                        // answers. The row is redrawn from server data only by the reload that
                        // follows a code 200. E.g. status "1" sends "0" and shows the
                        // delete_resume icon.
                        if (itemsBean.getStatus().equals("1")) {
                            getQiyong("0", itemsBean.getId());
                            iv_qiyong.setImageResource(R.mipmap.delete_resume);
                        } else {
                            getQiyong("1", itemsBean.getId());
                            iv_qiyong.setImageResource(R.mipmap.item_user_able);
                        }
                    }
                });
                //修改简历
                TextView tv_edit = (TextView) holder.getConvertView().findViewById(R.id.tv_edit);
                tv_edit.setVisibility(View.VISIBLE);
                tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the publish screen in edit mode by passing the resume id under
                        // edit_resume. The top-bar publish button passes no extra.
                        startActivity(new Intent(PersonalResumePulishActivity.this,
                                PublishResumeActivity.class)
                                .putExtra("edit_resume", itemsBean.getId()));
                    }
                });
            }
        };

        //给ListView设置适配器
        rvList.setAdapter(resumeAdapter);
        initRefreshLayout();
        //给简历的ListView的item设置监听
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataListAll, the same list handed to the adapter, so the tapped
                // row and the resume_id sent stay in step.
                startActivity(new Intent(mContext, DetailsActivity.class).putExtra("resume_id",
                        dataListAll.get(position).getId())
                        .putExtra("type", "personal"));
            }
        });

    }

    private void initRefreshLayout() {
        // Stops any spinner, sets its colour and resets paging to page 1, so a pull-down reloads
        // the first page and replaces the list.
        swipeLayout.setRefreshing(false);
        swipeLayout.setColorSchemeResources(R.color.blue);
        mNextRequestPage = 1;
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getResumeData();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, e.g. after editing or publishing
        // in PublishResumeActivity, so the list shows the server's current data.
        getResumeData();
    }


    /**
     * Asks before deleting. Only the positive button calls deleteResume; cancel sends no request.
     */
    public void deleteAlertDialog(final String resume_id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定删除吗?");
        //当点确定按钮时从服务器上删除选中条目
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteResume(resume_id);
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

    /**
     * On code 200 the list is reloaded from the server rather than the row being removed locally.
     * A network error or an unreadable answer shows the no-network toast.
     */
    private void deleteResume(String resumeId) {
        OkHttpUtils.post().url("https://api.buildjobs.example/client/resume/delete")
                .addParams("token", userToken).addParams("resume_id", resumeId)
                .build()
                .readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<QiYongResume>(new JsonGenericsSerializator()) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 LogUtils.d("onError: " + e.getMessage());
                                 showShortToast(getString(R.string.no_net));
                             }

                             @Override
                             public void onResponse(QiYongResume resume, int id) {
                                 if (resume == null) {
                                     showShortToast(getString(R.string.no_net));
                                     return;
                                 }
                                 LogUtils.d("onResponse: " + resume.getCode());
                                 if (200 == resume.getCode()) {
                                     getResumeData();
                                 } else {
                                     showShortToast(resume.getMessage());
                                 }
                             }
                         }
                );
    }

    /**
     * status is the new status: "1" enables the resume, "0" disables it.
     */
    private void getQiyong(String status, String id) {
        // Posts the token, the resume id and the new status. A code 200 answer reloads the list
        // first, so every row's status and icon come from the server, and then shows a success
        // toast.
        OkHttpUtils.post().url("https://api.buildjobs.example/client/resume/changestatus")
                .addParams("token", userToken).addParams("resume_id", id)
                .addParams("status", status)
                .build()
                .readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<QiYongResume>(new JsonGenericsSerializator()) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 showShortToast(getString(R.string.no_net));
                             }

                             @Override
                             public void onResponse(QiYongResume resume, int id) {
                                 if (resume == null) {
                                     showShortToast(getString(R.string.no_net));
                                 } else if (200 == resume.getCode()) {
                                     getResumeData();//操作成功后再次调用接口刷新界面
                                     showShortToast("操作成功");
                                 } else {
                                     showShortToast(resume.getMessage());
                                 }
                             }
                         }
                );
    }

    /**
     * Loads a page of the user's resumes. Page 1 replaces the list, later pages append. An empty
     * first page hides the list until an answer with items shows it again. Codes 10005 and 10004
     * blank the stored login fields; a network error or an unreadable answer shows the no-network
     * toast and stops the spinner.
     */
    private void getResumeData() {
        OkHttpUtils.post().url("https://api.buildjobs.example/client/resume/mylist")
                .addParams("token", userToken)
                .addParams("page", mNextRequestPage + "")
                .build()
                .readTimeOut(10000).connTimeOut(10000)
                .execute(new GenericsCallback<CommonBean>(new JsonGenericsSerializator()) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 swipeLayout.setRefreshing(false);
                                 showShortToast(getString(R.string.no_net));
                             }

                             @Override
                             public void onResponse(CommonBean bean, int id) {
                                 // Only a non-null answer with code 200 changes the list. A null
                                 // answer and the other codes go to the branches below.
                                 if (bean != null && bean.getCode() == 200) {
                                     if (bean.getData() != null) {
                                         if (bean.getData().getItems() != null) {
                                             LogUtils.d("onResponse: " + bean.getData().getItems().toString());
                                             dataList = bean.getData().getItems();

                                             // Page 1 replaces the list: old rows are cleared
                                             // before new ones are added, so a refresh that
                                             // returns 3 rows over 5 shown leaves 3, not 8.
                                             if (mNextRequestPage == 1) {

                                                 dataListAll.clear();
                                             } else if (mNextRequestPage > 1) {
                                                 bean.getData().getTotal_pages();
                                             }
                                             dataListAll.addAll(dataList);
                                             // setData receives dataListAll itself, so clicks by
                                             // position read exactly the rows on screen.
                                             resumeAdapter.setData(dataListAll);
                                             swipeLayout.setVisibility(View.VISIBLE);
                                         } else {
                                             //简历数据为空
                                             if (mNextRequestPage == 1) {
                                                 swipeLayout.setVisibility(View.GONE);
                                             }
                                         }
                                     }
                                     // Stops the spinner for every code 200 answer, whether or not
                                     // it carried items.
                                     swipeLayout.setRefreshing(false);
                                 } else if (bean == null) {
                                     swipeLayout.setRefreshing(false);
                                     showShortToast(getString(R.string.no_net));
                                 } else if (bean.getCode() == 10005 || bean.getCode() == 10004) {
                                     sharedPreferanceUtils.setUserType("");
                                     sharedPreferanceUtils.setUserToken("");
                                     sharedPreferanceUtils.setUserId("");
                                     sharedPreferanceUtils.setTypeCode("");
                                     sharedPreferanceUtils.setNeiRong("");
                                     sharedPreferanceUtils.setLook("");
                                     showShortToast(bean.getMessage());
                                 } else {
                                     showShortToast(bean.getMessage());
                                 }
                             }
                         }
                );
    }

    @Override
    public void configViews() {

    }

    private void addListner() {
        topbar_button_back.setOnClickListener(this);
        img_release.setOnClickListener(this);
    }


    private void initView() {
        // The token is read only here. Later requests reuse this copy until initView runs again.
        sharedPreferanceUtils = new SharedPreferanceUtils(PersonalResumePulishActivity.this);
        userToken = sharedPreferanceUtils.getUserToken();
        TextView topbar_textview_title = (TextView) findViewById(R.id.topbar_textview_title);
        topbar_textview_title.setText("我的发布");
        topbar_button_back = (TextView) findViewById(R.id.topbar_button_back);
        rvList = (ListView) findViewById(R.id.rv_list);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        img_release = (ImageView) findViewById(R.id.img_release);

        // The top-bar image works as the publish button. onClick opens PublishResumeActivity with
        // no extra, which means a new resume.
        img_release.setVisibility(View.VISIBLE);

        img_release.setBackgroundResource(R.mipmap.add_resume_blue);
        mNextRequestPage = 1;
        getResumeData();
    }


    @Override
    public void onClick(View v) {
        // The back button closes the screen. The release image starts a new resume.
        switch (v.getId()) {
            case R.id.topbar_button_back:
                finish();
                break;
            case R.id.img_release:
                //跳转发布简历
                startActivity(new Intent(PersonalResumePulishActivity.this, PublishResumeActivity.class));

                break;
        }
    }

}
