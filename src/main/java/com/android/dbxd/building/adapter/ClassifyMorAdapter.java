package com.android.dbxd.building.adapter;

import android.content.Context;

import com.android.dbxd.building.bean.ChildList;

import java.util.List;

/**
 * Second pane of the certificate pickers: the certificates of the chosen column.
 */
public class ClassifyMorAdapter extends SelectListAdapter<ChildList.DataBean.ItemsBean> {
    public ClassifyMorAdapter(Context context, List<ChildList.DataBean.ItemsBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(ChildList.DataBean.ItemsBean item) {
        return item.getCh_name();
    }
}
