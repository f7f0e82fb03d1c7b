/*
 * Shows the user's saved resumes in a pull-to-refresh list, loaded from the favorites endpoint
 * with the stored token. getResumeData is the single loader: it runs during view setup, on each
 * resume, on pull-down and after a successful delete. It rebuilds dataListAll, which both the
 * adapter and the row-click handler read. Tapping a row opens DetailsActivity for that resume, and
 * tapping a row's delete icon asks for confirmation, posts the delete, then reloads.
 */
package com.android.dbxd.building.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dbxd.building.bean.CommonBean;
import com.android.dbxd.building.bean.ItemsBean;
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

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener{

	private String userToken;
	private ListView rvList;
	private CommonAdapter<ItemsBean> collectionAdapter;
	private TextView topbar_button_back;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * This is the page sent to the server; this code only ever sets it to 1, so each load takes
	 * the first-page path that clears dataListAll before adding.
	 */
	private int mNextRequestPage=1;
	private List<ItemsBean> dataList,dataBaoli;
	/**
	 * Holds the accumulated rows shown by the adapter; row clicks index into it, so it must stay
	 * the same list passed to setData to keep positions aligned.
	 */
	private List<ItemsBean> dataListAll=new ArrayList<>();
	private SharedPreferanceUtils sharedPreferanceUtils;
	@Override
	public int getLayoutId() {
		return R.layout.activity_my_publish;
	}

	@Override
	public void initDatas() {
		initView();
		addListner();
		sharedPreferanceUtils=new SharedPreferanceUtils(this);
		collectionAdapter=new CommonAdapter<ItemsBean>(this,R.layout.item_collection_resume) {
			@Override
			public void convert(ViewHolder holder, ItemsBean itemsBean) {
				super.convert(holder, itemsBean);
				holder.setText(R.id.tv_modle_enginner,itemsBean.getInten_job());
				holder.setText(R.id.tv_anddress, itemsBean.getInten_area());
				// Salary gets a per-month suffix, for example 8000 is shown as "8000/月".
				holder.setText(R.id.tv_money, itemsBean.getExpect_salary()+"/月");
				ImageView img_delete=(ImageView) holder.getConvertView().findViewById(R.id.img_delete);
				img_delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// itemsBean is the bean bound to this row, so delete always targets the
						// resume of the row that was tapped.
						deleteAlertDialog(itemsBean.getResume_id());
					}
				});
			}
		};
		rvList.setAdapter(collectionAdapter);
		initRefreshLayout();
		// The position maps straight into dataListAll because the adapter was last given that
		// list. is_favorite is always "1" since every row here is a saved resume.
		rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(mContext,DetailsActivity.class)
						.putExtra("resume_id",dataListAll.get(position).getResume_id())
						.putExtra("mobile_phone", dataListAll.get(position).getMobile())
						.putExtra("title", dataListAll.get(position).getT1_name())
						.putExtra("avatar_icon", dataListAll.get(position).getAvatar())
						.putExtra("is_favorite", "1")
				);
			}
		});
	}

	/**
	 * Nothing is deleted until the positive button is pressed; the negative button only closes the
	 * dialog.
	 */
	public void deleteAlertDialog(final String  resume_id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("确定删除吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteCollection(resume_id);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private void initRefreshLayout() {
		// This only clears the spinner state, while the listener below reloads page 1 on every
		// pull.
		swipeLayout.setRefreshing(false);
		// 设置下拉刷新的按钮的颜色
		swipeLayout.setColorSchemeResources(R.color.blue);
		mNextRequestPage=1;

		// 设置下拉刷新事件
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
		// Reloading on every resume keeps the list current after the user comes back from another
		// screen.
		getResumeData();
	}

	/**
	 * Posts the token and resume id, and on code 200 reloads the whole list rather than removing
	 * the row locally, so the rows match the server.
	 */
	private void deleteCollection(final String  resume_id){
		Log.d("eeeeee", "onResponse: "+resume_id);
		OkHttpUtils.post()//
				.url("https://api.building.example/client/favorite/delete")
				.addParams("token", userToken)
				.addParams("resume_id", resume_id)
				.build()//
				.readTimeOut(10000L)
				.connTimeOut(10000L)
				.execute(new GenericsCallback<CommonBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.d("eeeeee", "onResponse: "+e.getMessage());
						showShortToast(getResources().getString(R.string.no_net));
					}


					@Override
					public void onResponse(CommonBean response, int id) {
						if (response!=null&&response.getCode() == 200) {
							Log.d("eeeeee", "onResponse: "+response.getMessage());
							showShortToast("删除成功");
							getResumeData();
						}else if (response != null){
							showShortToast(response.getMessage());
						}
					}
				});
	}


	/**
	 * Fetches page mNextRequestPage and merges it into dataListAll. Errors and 200 replies stop
	 * the refresh spinner, while the other branches leave it as it is.
	 */
	private void getResumeData(){
		Log.d("eeeeee", "getResumeData: "+mNextRequestPage);
		OkHttpUtils.post()//
				.url("https://api.building.example/client/favorite/index")
				.addParams("token", userToken)
				.addParams("page",""+mNextRequestPage)
				.build()//
				.readTimeOut(10000L)
				.connTimeOut(10000L)
				.execute(new GenericsCallback<CommonBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.d("eeeeee", "getResumeData: "+e.getMessage());
						showShortToast(getResources().getString(R.string.no_net));
						swipeLayout.setRefreshing(false);// 结束刷新
					}


					@Override
					public void onResponse(CommonBean response, int id) {
						if (response!=null&&response.getCode() == 200) {
							if (response.getData()!=null) {
								if (response.getData().getItems() != null) {
									if (response.getData().getItems().size() > 0) {
										// A non-empty page shows the list, while an empty or
										// missing items list hides the whole swipe layout.
										swipeLayout.setVisibility(View.VISIBLE);
										LogUtils.d(response.getData().getItems().toString());
										dataList=response.getData().getItems();
										// 更新数据
										// 先判断是加载还是刷新
										if (mNextRequestPage == 1) {
											dataListAll.clear();
										} else if (mNextRequestPage > 1) {
											if (mNextRequestPage > response.getData().getTotal_pages()) {
											}
										}
										dataListAll.addAll(dataList);
									}else{
										swipeLayout.setVisibility(View.GONE);
									}
								}else{
									swipeLayout.setVisibility(View.GONE);
								}
								// The adapter is handed dataListAll itself, the same list the
								// row-click handler indexes.
								collectionAdapter.setData(dataListAll);
								swipeLayout.setRefreshing(false);// 结束刷新
							}else{
								swipeLayout.setRefreshing(false);// 结束刷新
							}
						}else if (response == null) {
							return;
						}else if (response.getCode() == 10005||response.getCode() == 10004) {
							sharedPreferanceUtils.setUserType("");
							sharedPreferanceUtils.setUserToken("");
							sharedPreferanceUtils.setUserId("");
							sharedPreferanceUtils.setTypeCode("");
							sharedPreferanceUtils.setNeiRong("");
							sharedPreferanceUtils.setLook("");
						}else{
							showShortToast(response.getMessage());
						}
					}
				});
	}


	@Override
	public void configViews() {

	}

	private void addListner() {
		topbar_button_back.setOnClickListener(this);
	}

	/**
	 * The token is read here, before the getResumeData call at the end, because every request from
	 * this screen sends it.
	 */
	private void initView() {
		sharedPreferanceUtils=new SharedPreferanceUtils(this);
		userToken=sharedPreferanceUtils.getUserToken();
		TextView tvTitle = (TextView) findViewById(R.id.topbar_textview_title);
		tvTitle.setText("我的收藏");
		topbar_button_back= (TextView) findViewById(R.id.topbar_button_back);
		rvList = (ListView) findViewById(R.id.rv_list);
		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
		mNextRequestPage=1;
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
