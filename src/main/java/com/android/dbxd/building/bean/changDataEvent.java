package com.android.dbxd.building.bean;

import java.util.List;

/**
 * EventBus event: the certificate list of one column, with its ticked items.
 */
public class changDataEvent {

    public List<BookChiled.DataBean.ItemsBean> text_list;

    public changDataEvent(List<BookChiled.DataBean.ItemsBean> text_list) {
        this.text_list = text_list;
    }
}
