package com.android.dbxd.building.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.android.dbxd.building.activity.R;

import java.util.Calendar;

/**
 * Date dialog limited to the range from the begin to the end timestamp. OK reports the picked day
 * (at 00:00) to the callback and closes; cancel just closes.
 */
public class CustomDatePicker extends Dialog {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private DatePicker datePicker;

    public CustomDatePicker(Context context, final Callback callback, long beginTimestamp, long endTimestamp) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        datePicker = (DatePicker) findViewById(R.id.dp_date_picker);
        datePicker.setMinDate(beginTimestamp);
        datePicker.setMaxDate(endTimestamp);
        findViewById(R.id.tv_date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_date_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                callback.onTimeSelected(calendar.getTimeInMillis());
                dismiss();
            }
        });
    }

    /**
     * Opens on the given "yyyy-MM-dd" day; a day outside the range shows the nearest end of it.
     */
    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Math.max(datePicker.getMinDate(),
                Math.min(datePicker.getMaxDate(), DateFormatUtils.str2Long(time, false))));
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        show();
    }

    /*
     * The dialog is a calendar of days: no hour and minute fields, no looping wheels, no wheel
     * animation, which is what every caller asks for (false). The three settings change nothing.
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
    }

    public void setScrollLoop(boolean canLoop) {
    }

    public void setCanShowAnim(boolean canShowAnim) {
    }
}
