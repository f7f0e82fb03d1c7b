/*
 * Inflates one row layout and stores itself as that view's tag, so CommonAdapter can get the
 * holder back from a recycled view.
 */
package com.example.imovielibrary.commadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter 的行：持有一行的 View
 */
public class ViewHolder {

    private final View mConvertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // With attachToRoot false the parent's layout params apply, but the ListView adds the row,
        // not the inflater.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public void setText(int viewId, String text) {
        ((TextView) mConvertView.findViewById(viewId)).setText(text);
    }

    public View getConvertView() {
        return mConvertView;
    }
}
