package com.android.dbxd.building.adapter;

import android.content.Context;

import com.android.dbxd.building.bean.BookChiled;

import java.util.List;

/**
 * Second pane of a certificate picker, over the company screens' certificate children.
 */
public class BookChiledAdapter extends SelectListAdapter<BookChiled.DataBean.ItemsBean> {
    public BookChiledAdapter(Context context, List<BookChiled.DataBean.ItemsBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(BookChiled.DataBean.ItemsBean item) {
        return item.getCh_name();
    }
}
