/*
 * Turns a list of maps into picker rows through SelectListAdapter, reading one key from each map.
 */
package com.android.dbxd.building.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * First pane of the pickers: each map's "text".
 */
public class DataOrderMainAdapter extends SelectListAdapter<Map<String, Object>> {
    public DataOrderMainAdapter(Context context, List<Map<String, Object>> list) {
        super(context, list);
    }

    @Override
    protected String getText(Map<String, Object> item) {
        // String.valueOf turns a missing key into the text "null" rather than failing; a value of
        // 3 shows as "3".
        return String.valueOf(item.get("text"));
    }
}
