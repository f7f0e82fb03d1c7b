package com.android.dbxd.building.adapter;

import android.content.Context;

import java.util.List;

/**
 * First pane of the position picker, over plain texts.
 */
public class PositionAdapter extends SelectListAdapter<String> {
    public PositionAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected String getText(String item) {
        return item;
    }
}
