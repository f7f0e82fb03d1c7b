// Stand-in for the com.aigestudio WheelPicker library: only the members this app calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** A scrolling wheel over a data list, built on Android's NumberPicker; positions count from 0. */
public class WheelPicker extends NumberPicker {
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<?> data) {
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(data.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    /** NumberPicker always draws its wheel the same way: no curve setting. */
    public void setCurved(boolean curved) {
    }

    /** NumberPicker draws its own selection dividers: no curtain. */
    public void setCurtainColor(int color) {
    }

    /** NumberPicker colours all its items alike: no separate selected colour. */
    public void setSelectedItemTextColor(int color) {
    }
}
