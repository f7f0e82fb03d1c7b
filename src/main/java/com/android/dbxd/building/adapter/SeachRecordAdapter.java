/*
 * Binds each search-history string into a search_item row and forwards taps. A tap on the row area
 * reports the position to the select listener, and a tap on the delete text reports it to the item
 * listener. Either tap does nothing while its listener is null.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dbxd.building.activity.R;

import java.util.List;

/**
 * 类描述：无经验按钮,输入搜索内容,回车/搜索 显示适配器
 */
public class SeachRecordAdapter extends BaseRecycleAdapter<String>{
    public SeachRecordAdapter(List<String> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        TextView tvRecord = (TextView) holder.getView(R.id.tv_record);
        RelativeLayout rlSelect = (RelativeLayout) holder.getView(R.id.rl_select);
        //数据加载
        tvRecord.setText(datas.get(position));
        //点击查询条线
        holder.getView(R.id.rl_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was last bound, and the listeners
                // are set again on every bind.
                if (mSelectItemOnclickListener != null){
                    mSelectItemOnclickListener.SelectItemOnclick(position);
                }
            }
        });
        //点击删除
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRvItemOnclickListener != null){
                    mRvItemOnclickListener.RvItemOnclick(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_item;
    }
}
