package com.android.dbxd.building.adapter;

import android.content.Context;

import com.android.dbxd.building.bean.CityList;

import java.util.List;

/**
 * The city pane of the search screen's area picker.
 */
public class CityMorNewAdapter extends CityMorAdapter {
    public CityMorNewAdapter(Context context, List<CityList.DataBean> list) {
        super(context, list);
    }
}
