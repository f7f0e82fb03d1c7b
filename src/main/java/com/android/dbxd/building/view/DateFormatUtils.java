/*
 * Converts between millisecond timestamps and date strings in the default time zone. The flag
 * picks the same pattern in both directions, so long2Str output parses back, cut to the minute or
 * to the day.
 */
package com.android.dbxd.building.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间戳与日期字符串互转：showTime 为 false 时 "yyyy-MM-dd"，为 true 时 "yyyy-MM-dd HH:mm"
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean showTime) {
        // A new formatter on each call means no SimpleDateFormat, which keeps state while parsing,
        // is shared between threads.
        return new SimpleDateFormat(showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD, Locale.CHINA)
                .format(timestamp);
    }

    //解析失败返回 0
    public static long str2Long(String dateStr, boolean showTime) {
        try {
            return new SimpleDateFormat(showTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD, Locale.CHINA)
                    .parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
