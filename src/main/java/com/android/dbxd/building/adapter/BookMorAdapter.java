/*
 * Lists BookChiledD items in a picker pane, labelling each row with its ch_name. Counting, row
 * views and highlighting come from SelectListAdapter.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;

import com.android.dbxd.building.bean.BookChiledD;

import java.util.List;

/**
 * Second pane of a certificate picker, over BookChiledD children.
 */
public class BookMorAdapter extends SelectListAdapter<BookChiledD.DataBean.ItemsBean> {
    public BookMorAdapter(Context context, List<BookChiledD.DataBean.ItemsBean> list) {
        // The list is kept by reference, so edits to it appear after notifyDataSetChanged.
        super(context, list);
    }

    @Override
    protected String getText(BookChiledD.DataBean.ItemsBean item) {
        return item.getCh_name();
    }
}
