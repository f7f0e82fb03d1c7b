/*
 * Generic ListView adapter over a caller's list. It inflates new rows through ViewHolder, gets the
 * holder of a recycled row back from the row's tag, and leaves filling each row to subclasses in
 * convert.
 */
package com.example.imovielibrary.commadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 ListView 适配器：每行用 layoutId 布局，子类在 convert 里填数据
 */
public class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final int mLayoutId;
    /**
     * Starts empty, so getCount is 0 before setData; passing null later makes getCount throw
     * NullPointerException.
     */
    private List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * 保存调用方的 list 本身（不复制）并刷新
     */
    public void setData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view must carry a ViewHolder tag, which only ViewHolder's constructor sets;
        // any other tag throws ClassCastException.
        ViewHolder holder = convertView == null
                ? new ViewHolder(mContext, parent, mLayoutId) : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public void convert(ViewHolder holder, T item) {
    }
}
