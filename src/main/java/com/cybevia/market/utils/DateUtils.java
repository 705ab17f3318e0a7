/*
 * Static helpers that turn timestamps into display strings and compute midnights and day
 * differences. The relative-time methods accept seconds or milliseconds, compare with the current
 * clock and pick a wording from the size of the gap; getTimeAgo falls back to SDF3 for gaps of two
 * days or more. The four formatters SDF to SDF4 are shared by several methods, while others build
 * a SimpleDateFormat for each call.
 */
package com.cybevia.market.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 用来统一处理Date,Calendar的函数
 *
 */
public class DateUtils {

    /**
     * Shared by getTodayInMillis, the getDateString overloads and getBirthDate.
     */
    public static SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat SDF2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat SDF3 = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat SDF4 = new SimpleDateFormat("MM-dd");
    /**
     * 获取milisecond对应的时间距离现在多久的描述字串.
     *
     * @param millis
     * @return
     */
    public static String getTimeAgo(long millis) {
        // Example: 1,500,000,000 is below the threshold and becomes 1,500,000,000,000 ms.
        if(millis < 1000000000000L) { // 如果是10位数据，则换算成毫秒单位
            millis *= 1000;
        }
        long now = System.currentTimeMillis();
        // A future or non-positive time gets the same text as a gap under one minute.
        if (millis > now || millis <= 0) {
            return "刚刚";
        }

        long diff = now - millis;

        // Example: a diff of 125,000 ms is not under 120,000 but is under 3,000,000, so it gives
        // 125000 / 60000 = 2 minutes.
        if (diff < 60 * 1000) {
            // 1 分钟内，显示刚刚
            return "刚刚";
        } else if (diff < 60 * 2 * 1000) {
            // 2分钟内，显示1分钟
            return "1分钟前";
        } else if (diff < 60 * 50 * 1000) {
            // 50分钟内，显示多少分钟
            return (diff / (60 * 1000)) + "分钟前";
        } else if (diff < 60 * 60 * 1.5 * 1000) {
            // 1个半小时内，显示1个小时
            return "1小时前";
        } else if (diff < 60 * 60 * 24 * 1000) {
            // 24小时内，显示多少小时
            return (diff / (60 * 60 * 1000)) + "小时前";
        } else if (diff < 60 * 60 * 48 * 1000) {
            // 48小时内，但已超过24小时，显示昨日
            return "昨天";
        } else {
            // Gaps of 48 hours or more are shown as month-day hour:minute through SDF3.
            return getDateString(millis);
        }
    }

    /**
     * 根据目标时间距离现在的毫秒数，获得一段描述文字
     *
     * @param millis - 目标时间
     * @return - 时间描述
     */
    public static String getTimeAfter(long millis) {
        if(millis < 1000000000000L) { // 如果是10位数据，则换算成毫秒单位
            millis *= 1000;
        }
        long now = System.currentTimeMillis();
        // Any time already past returns one fixed text before a gap is computed.
        if (millis < now || millis <= 0) {
            return "已经";
        }

        long diff = millis - now;

        // Uses the same thresholds as getTimeAgo, measured forward from now.
        if (diff < 60 * 1000) {
            // 1 分钟内，显示刚刚
            return "刚刚";
        } else if (diff < 60 * 2 * 1000) {
            // 2分钟内，显示1分钟
            return "1\u5206\u949f\ufffd?";
        } else if (diff < 60 * 50 * 1000) {
            // 50分钟内，显示多少分钟
            return (diff / (60 * 1000)) + "\u5206\u949f\ufffd?";
        } else if (diff < 60 * 60 * 1.5 * 1000) {
            // 1个半小时内，显示1个小时
            return "1\u5c0f\u65f6\ufffd?";
        } else if (diff < 60 * 60 * 24 * 1000) {
            // 24小时内，显示多少小时
            return (diff / (60 * 60 * 1000)) + "\u5c0f\u65f6\ufffd?";
        } else if (diff < 60 * 60 * 48 * 1000) {
            // 48小时内，但已超过24小时，显示明天
            return "明天";
        } else {
            // Whole days, truncated: a gap of 3.5 days gives 3.
            return (diff / (60 * 60 * 24 * 1000)) + "天后";
        }
    }

    public static String getTimeAgo(Timestamp t) {
        // A null timestamp gives an empty string instead of a call.
        return t == null ? "" : getTimeAgo(t.getTime());
    }

    public static String getTimeAfter(Timestamp t) {
        return t == null ? "" : getTimeAfter(t.getTime());
    }

    /**
     * 获取当日0点0分0秒的毫秒数
     *
     * @return
     */
    public static long getTodayInMillis() {
        // Today's date is joined with a midnight time and parsed back with SDF2; if parsing fails
        // the result stays 0.
        String dateString = SDF.format(new Date()) + " 00:00:00";
        long todayInMillis =
                0;
        try {
            Date todayDate  = SDF2.parse(dateString);
            todayInMillis = todayDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayInMillis;
    }

    public static String getDateString(Timestamp date) {
        return date != null ? SDF3.format(date) : "";
    }

    public static String getDateString(SimpleDateFormat sdf, Date date) {
        return date != null ? sdf.format(date) : "";
    }
    public static String getHoursMin(Timestamp date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        return sdf.format(date);
    }

    public static String getDateString(Calendar date) {
        return date != null ? SDF.format(date.getTime()) : "";
    }
    public static String getDateString(long time) {
        Date date = new Date(time);
        return SDF3.format(date);
    }
    public static String getBirthDate(long time) {
        Date date = new Date(time);
        return SDF.format(date);
    }
    /**
     * 毫秒数转换为字符串
     * @param milliSecondTime 毫秒数
     */
    public static String calcTime(long milliSecondTime) {
        long hour;
        long minute;
        long second;

        // Example: 3,725,000 ms gives hour 1, minute (3,725,000 - 3,600,000) / 60,000 = 2 and
        // second 5.
        hour = milliSecondTime / (1000 * 60 * 60);
        minute = (milliSecondTime - hour * 60 * 60 * 1000) / (1000 * 60);
        second = (milliSecondTime - hour * 60 * 60 * 1000 - minute * 60 * 1000)
                / 1000;

        if (second >= 60) {
            second %= 60;
            minute += second / 60;
        }
        if (minute >= 60) {
            minute %= 60;
            hour += minute / 60;
        }
        String sh, sm, ss;
        // Values under 10 get a leading zero, so 1 hour prints as 01; 100 or more hours print all
        // their digits.
        sh = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
        sm = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
        ss = second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);
        return sh + "小时" + sm + "分钟" + ss + "\ufffd?";
    }

    /**
     * 在日期上加减天数的简便函式.
     *
     * <pre>
     * DateUtils.addDay(new Date(), -1)
     * </pre>
     *
     * @param value
     *            要加上的天数
     */
    public static Date addDay(Date date, int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into month and year, so January 31 plus 1 is February 1, and a
        // negative value subtracts.
        calendar.add(Calendar.DATE, value);
        return calendar.getTime();
    }

    public static Date getMorning() {
        Calendar c = Calendar.getInstance();
        // Gives the current day's local midnight.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date getMorningNextDate(int n) {
        Calendar c = Calendar.getInstance();
        // The days are added before the time is zeroed, so n = 1 gives tomorrow's midnight.
        c.add(Calendar.DATE, n);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static int daysBetween(Date smdate, Date bdate)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and parsing back drops the time of day, so 23:00 and 01:00 the next day are 1
        // day apart.
        smdate = sdf.parse(sdf.format(smdate));
        bdate = sdf.parse(sdf.format(bdate));
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        // Divides by 86,400,000 and truncates toward zero; the result is negative when bdate is
        // earlier.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * out put string format: pre hour 凌晨|上午|下午|晚上 hour:minute
     *
     * @param timestamp
     * @return formated time string, if less than one minute, return 刚刚
     */
    public static String toTime(long timestamp, boolean needTime) {
        long now = System.currentTimeMillis();
        Date dtNow = new Date(now);
        Date dt = new Date(timestamp);
        // A future timestamp makes m negative and falls into the first branch.
        long m = now - timestamp;
        String s = "";
        if (m < 60 * 1000) { // less than one min
            s = "刚刚";
        } else if (m >= 60 * 1000 && m < 60 * 60 * 1000) {
            s = (long) Math.floor(m / (60 * 1000)) + "\u5206\u949f\ufffd?";
        } else if (m >= 60 * 60 * 1000 && m < 24 * 60 * 60 * 1000) {
            String tf;
            // Compares the day of month only; as m is under 24 hours, a different day means the
            // previous calendar day.
            if (dtNow.getDate() == dt.getDate()) {
                // Hours 0-5, 6-11, 12-17 and 18-23 each pick their own part-of-day prefix.
                if (dt.getHours() >= 0 && dt.getHours() < 6) {
                    tf = "凌晨HH:mm";
                }
                else if (dt.getHours() < 12) {
                    tf = "上午HH:mm";
                }
                else if (dt.getHours() < 18) {
                    tf = "下午HH:mm";
                }
                else {
                    tf = "晚上HH:mm";
                }
            }
            else {
                // With needTime false the previous-day text is returned without the clock time.
                if (!needTime) {
                    return dt.getHours() >= 0 && dt.getHours() < 6 ? "昨天凌晨"
                            : (dt.getHours() < 12 ? "昨天上午"
                            : (dt.getHours() < 18 ? "昨天下午" : "昨天晚上"));
                }
                if (dt.getHours() >= 0 && dt.getHours() < 6) {
                    tf = "昨天 凌晨HH:mm";
                }
                else if (dt.getHours() < 12) {
                    tf = "昨天 上午HH:mm";
                }
                else if (dt.getHours() < 18) {
                    tf = "昨天 下午HH:mm";
                }
                else {
                    tf = "昨天 晚上HH:mm";
                }
            }
            // Non-ASCII characters in the pattern are copied as literal text, so only HH and mm
            // are replaced.
            SimpleDateFormat spf = new SimpleDateFormat(tf);
            s = spf.format(dt);
        } else if (m >= 24 * 60 * 60 * 1000) {
            // Starts with a pattern holding HH:mm; within the same year needTime false drops the
            // time, and another year always uses the year pattern.
            String f = "MM\u6708dd\ufffd? HH:mm";
            if ((dtNow.getMonth() == dt.getMonth())
                    && (dtNow.getYear() == dt.getYear())) {
                if (!needTime) {
                    f = "MM\u6708dd\ufffd?";
                }
            } else if (dtNow.getYear() == dt.getYear()) {
                if (!needTime) {
                    f = "MM\u6708dd\ufffd?";
                }
            } else {
                f = "yyyy\u5e74MM\u6708dd\ufffd?";
            }

            SimpleDateFormat spf = new SimpleDateFormat(f);
            s = spf.format(dt);
        }
        return s;
    }


}
