/*
 * Lists the logged-in user's own published items, with pull-to-refresh, per-row edit and delete,
 * and a button that opens the form for a new post. getResumeData fetches page mNextRequestPage and
 * rebuilds the adapter from dataListAll. It runs from initView, on every onResume, after each
 * pull-to-refresh and after a successful delete. The token is read once in initView and used by
 * both requests. Tapping a row opens DetailsActivity with that row's id and type "company", which
 * hides the call and favorite controls there.
 */
package com.android.dbxd.building.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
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

/**
 * 我的发布
 */
public class EnterpriseResumePulishActivity extends AppCompatActivity implements View.OnClickListener {

	private TextView topbar_button_back;


	private SharedPreferanceUtils sharedPreferanceUtils;
	private String userToken;

	private ListView rvList;
	private List<ItemsBean> dataList;
	private List<ItemsBean> dataBaoli;
	private CommonAdapter<ItemsBean> resumeAdapter;
	private SwipeRefreshLayout swipeLayout;
	private static final int PAGE_SIZE=10;
	/**
	 * Only ever set to 1 in this class, so every successful fetch clears dataListAll and replaces
	 * the list instead of appending to it.
	 */
	private int mNextRequestPage = 1;
	/**
	 * Backing list for the adapter; row taps index into it by position, so it has to match what
	 * the adapter shows.
	 */
	private List<ItemsBean> dataListAll = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_publish);
		initView();
		addListner();
		// Must run after initView, because initView binds swipeLayout.
		initRefreshLayout();
		// rvList
		resumeAdapter =new CommonAdapter<ItemsBean>(this,R.layout.item_collection_resume) {
			@Override
			public void convert(ViewHolder holder, final ItemsBean item) {
				super.convert(holder, item);
				holder.setText(R.id.tv_modle_enginner,item.getInten_job());
				holder.setText(R.id.tv_anddress,item.getInten_area());
				holder.setText(R.id.tv_money,item.getExpect_salary()+"/月");

				ImageView img_delete = (ImageView) holder.getConvertView().findViewById(R.id.img_delete);
				img_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteAlertDialog(item.getId());

					}
				});
				TextView tv_edit = (TextView) holder.getConvertView().findViewById(R.id.tv_edit);
				tv_edit.setVisibility(View.VISIBLE);
				tv_edit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(mContext, PostRecruitmentActivity.class).putExtra("resume_id",item.getId()));

					}
				});
			}
		};
		rvList.setAdapter(resumeAdapter);
		rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes dataListAll, the same list that was last passed to the adapter.
				startActivity(new Intent(EnterpriseResumePulishActivity.this,DetailsActivity.class).putExtra("resume_id",dataListAll.get(position).getId()).putExtra("type","company"));
			}
		});
	}

	private void initRefreshLayout(){
		swipeLayout.setRefreshing(false);
		swipeLayout.setColorSchemeResources(R.color.blue);
		swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to page 1 makes the reply clear the old rows before the new ones are
				// added.
				mNextRequestPage = 1;
				getResumeData();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching again on each resume shows edits and new posts made in the screens opened from
		// here. On first launch it runs alongside the fetch started in initView.
		getResumeData();
	}
	/**
	 * Only the positive button sends the delete request; the list reloads after the server
	 * confirms.
	 */
	public void deleteAlertDialog(final String resume_id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除吗?");

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog,int which) {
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

	private void deleteResume(String resume_id) {

		// Posts the token and id with 10-second timeouts; code 200 reloads the list, a null bean
		// or transport error shows the no-network toast, and any other code shows the server's
		// message.
		OkHttpUtils.post().url("https://api.jobsite.example/client/resume/delete")
				.addParams("token",userToken)
				.addParams("resume_id",resume_id)
				.build().readTimeOut(10000L).connTimeOut(10000L)
				.execute(new GenericsCallback<QiYongResume>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.d("delete"+e.getMessage());
						ToastUtils.showToast(EnterpriseResumePulishActivity.this, getString(R.string.no_net));
					}
					@Override
					public void onResponse(QiYongResume bean, int id) {
						if(bean==null){
							ToastUtils.showToast(EnterpriseResumePulishActivity.this, getString(R.string.no_net));
						}else if(200 == bean.getCode()){//删除成功
							LogUtils.d("delete"+bean.getCode());
							getResumeData();
						}else{
							ToastUtils.showToast(EnterpriseResumePulishActivity.this, bean.getMessage());
						}
					}
				});
	}

	private void getResumeData(){

		OkHttpUtils.post().url("https://api.jobsite.example/client/resume/mylist")
				.addParams("token",userToken)
				.addParams("page",mNextRequestPage+"")
				.build().readTimeOut(10000L).connTimeOut(10000L)
				.execute(new GenericsCallback<CommonBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.d(e.getMessage());
						swipeLayout.setRefreshing(false);
						ToastUtils.showToast(EnterpriseResumePulishActivity.this, getString(R.string.no_net));
					}
					@Override
					public void onResponse(CommonBean bean, int id) {

						// A reply with code 200 that has items replaces or extends the list and
						// stops the refresh spinner. On page 1, an empty items field hides the
						// whole list area, and a missing data field only stops the spinner.
						if(bean!=null&&bean.getCode()==200){//请求成功
							if(bean.getData()!=null) {
								if(bean.getData().getItems()!=null) {
									dataList = bean.getData().getItems();

									LogUtils.d(bean.getData().getItems().toString() + "");
									if (mNextRequestPage == 1) {
										dataListAll.clear();
									} else if (mNextRequestPage > 1) {
										if (mNextRequestPage >= bean.getData().getTotal_pages()) {
										} else {
										}
									}
									dataListAll.addAll(dataList);
									resumeAdapter.setData(dataListAll);
									swipeLayout.setVisibility(View.VISIBLE);
									swipeLayout.setRefreshing(false);
								}else{
									dataBaoli=new ArrayList<ItemsBean>();
									if(mNextRequestPage==1){
										swipeLayout.setVisibility(View.GONE);
									}
								}
							}else{
								swipeLayout.setRefreshing(false);
							}


						}else if(bean==null){
							swipeLayout.setRefreshing(false);
							ToastUtils.showToast(EnterpriseResumePulishActivity.this, getString(R.string.no_net));
						}else if(bean.getCode()==10005||bean.getCode()==10004){
							sharedPreferanceUtils.setUserType("");
							sharedPreferanceUtils.setUserToken("");
							sharedPreferanceUtils.setUserId("");
							sharedPreferanceUtils.setTypeCode("");
							sharedPreferanceUtils.setNeiRong("");
							sharedPreferanceUtils.setLook("");
							ToastUtils.showToast(EnterpriseResumePulishActivity.this, bean.getMessage());
						}else{
							ToastUtils.showToast(EnterpriseResumePulishActivity.this, bean.getMessage());
						}
					}
				});
	}

	private void addListner(){
		topbar_button_back.setOnClickListener(this);
		// The release icon is set in code, and tapping it opens the post form without a resume_id.
		ImageView iv_release = (ImageView) findViewById(R.id.img_release);
		iv_release.setBackgroundResource(R.mipmap.add_resume_blue);
		iv_release.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//发布
				startActivity(new Intent(EnterpriseResumePulishActivity.this, PostRecruitmentActivity.class));
			}
		});
	}

	private void initView(){
		// The token is read once here, so a login made while this activity is alive is not seen
		// until it is created again; the first fetch also starts here.
		sharedPreferanceUtils =new SharedPreferanceUtils(this);
		userToken =sharedPreferanceUtils.getUserToken();
		TextView tv_title =(TextView)findViewById(R.id.topbar_textview_title);
		tv_title.setText("我的发布");
		topbar_button_back = (TextView) findViewById(R.id.topbar_button_back);
		rvList=(ListView)findViewById(R.id.rv_list);
		swipeLayout=(SwipeRefreshLayout)findViewById(R.id.swipeLayout);
		mNextRequestPage = 1;
		getResumeData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topbar_button_back:
				finish();
				break;
		}

	}
}
