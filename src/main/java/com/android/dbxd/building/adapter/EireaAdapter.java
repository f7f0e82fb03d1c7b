/*
 * Feeds AreaList.DataBean entries to a SelectListAdapter pane and labels each row with its name.
 * The id stays on the item and can be reached through getItem.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;

import com.android.dbxd.building.bean.AreaList;

import java.util.List;

/**
 * Third pane of the certificate picker: the provinces.
 */
public class EireaAdapter extends SelectListAdapter<AreaList.DataBean> {
    public EireaAdapter(Context context, List<AreaList.DataBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(AreaList.DataBean item) {
        return item.getName();
    }
}
