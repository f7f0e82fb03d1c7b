package com.android.dbxd.building;

/**
 * 窗口焦点变化回调：Activity 把 onWindowFocusChanged 转给实现它的 Fragment
 */
public interface fOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
