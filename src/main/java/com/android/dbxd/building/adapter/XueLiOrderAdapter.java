package com.android.dbxd.building.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Single-pane lists (education, years, salary, head count): each map's "text".
 */
public class XueLiOrderAdapter extends DataOrderMainAdapter {
    public XueLiOrderAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }
}
