/*
 * NestedScrollView with only the layout-inflation constructor, so creating one needs an
 * AttributeSet; it adds no behaviour.
 */
package com.android.dbxd.building.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 首页的滚动容器，滚动变化通过 NestedScrollView.OnScrollChangeListener 监听
 */
public class ObservableScrollView extends NestedScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
