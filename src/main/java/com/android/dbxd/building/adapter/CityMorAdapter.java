package com.android.dbxd.building.adapter;

import android.content.Context;

import com.android.dbxd.building.bean.CityList;

import java.util.List;

/**
 * Second pane of the area pickers: the cities of the chosen province.
 */
public class CityMorAdapter extends SelectListAdapter<CityList.DataBean> {
    public CityMorAdapter(Context context, List<CityList.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(CityList.DataBean item) {
        return item.getName();
    }
}
