package com.android.dbxd.building.adapter;

import android.content.Context;

import com.android.dbxd.building.bean.PositionChild;

import java.util.List;

/**
 * Second pane of the position pickers: the positions under the chosen group.
 */
public class PositionMorAdapter extends SelectListAdapter<PositionChild.DataBean.ItemsBean> {
    public PositionMorAdapter(Context context, List<PositionChild.DataBean.ItemsBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(PositionChild.DataBean.ItemsBean item) {
        return item.getName();
    }

    /**
     * Every caller passes level "2" (this second pane); the row is highlighted as with
     * setSelectItem(int).
     */
    public void setSelectItem(int position, String level) {
        setSelectItem(position);
    }
}
