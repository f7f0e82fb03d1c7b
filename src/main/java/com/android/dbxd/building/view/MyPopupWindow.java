/*
 * PopupWindow showing the given content view at a fixed width and height, with nothing added.
 */
package com.android.dbxd.building.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 选择弹窗
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
