/*
 * Formats Date values and server time strings into the display and query texts the app uses. Each
 * call builds its own SimpleDateFormat. getTime parses the server form and measures its age
 * against the device clock, falling back to getYMDString for older or future times.
 */
package org.jy.driving.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final String YMD = "yyyy-MM-dd";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The date as "yyyy-MM-dd", the form the schedule queries take.
     */
    public static String getYMDString(Date date) {
        // Building a new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        return new SimpleDateFormat(YMD, Locale.CHINA).format(date);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurYMDTime() {
        return getYMDString(new Date());
    }

    /**
     * The clock time as " HH:mm", with a leading space so it can follow a date directly
     * ("2019-03-05 14:20").
     */
    public static String getDateHhMm(Date date) {
        return new SimpleDateFormat(" HH:mm", Locale.CHINA).format(date);
    }

    /**
     * The weekday as "星期一" ... "星期日".
     */
    public static String getDateWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEK
        // starting at 星期日.
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time from the server as a list label: "刚刚" within a minute,
     * "N分钟前" within an hour, "N小时前" within a day, otherwise the date "yyyy-MM-dd". Text that
     * does not parse is returned as it is.
     */
    public static String getTime(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A time in the future gives a negative diff, skips every relative label and ends up as
        // the plain date.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
            // The division truncates, e.g. 150 s gives 2分钟前 and 23 h 59 min gives 23小时前.
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff >= 0 && diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return getYMDString(date);
    }
}
