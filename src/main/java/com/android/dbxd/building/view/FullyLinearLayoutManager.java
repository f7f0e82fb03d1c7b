/*
 * Vertical LinearLayoutManager built from a context alone, adding no behaviour to its base class.
 */
package com.android.dbxd.building.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 首页列表的 LinearLayoutManager
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
