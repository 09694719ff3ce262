package com.ralverel.gjx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * True when the date (yyyy-MM-dd, optionally followed by a time) is after today; false for
     * empty or unparseable text.
     */
    public static boolean afterToday(String date) {
        if (date == null || date.trim().length() < 10) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            Date day = format.parse(date.trim().substring(0, 10));
            Date today = format.parse(format.format(new Date()));
            return day.after(today);
        } catch (ParseException e) {
            return false;
        }
    }
}
