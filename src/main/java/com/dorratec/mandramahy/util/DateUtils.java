/*
 * Static date and time helpers built on SimpleDateFormat and Calendar: day differences between two
 * formatted strings, an earlier-than test, turning seconds into a Chinese hours/minutes/seconds
 * label, formatting the current time, adding minutes to a timestamp string and parsing with a
 * fallback. Each call creates its own formatter, and parse failures are logged instead of thrown,
 * each method falling back in its own way.
 */
package com.dorratec.mandramahy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    public static int daysBetween(String smdate, String bdate)
    {
        return daysBetween(smdate, bdate, "yyyy-MM-dd");
    }
    /**
     * If a string fails to parse, its calendar keeps the current time, and a failure on smdate
     * also leaves bdate unparsed; the result is then measured against now.
     */
    public static int daysBetween(String smdate, String bdate, String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try
        {
            cal.setTime(sdf.parse(smdate));

            cal2.setTime(sdf.parse(bdate));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        long time1 = cal.getTimeInMillis();
        long time2 = cal2.getTimeInMillis();
        // Integer division truncates toward zero, e.g. 172800000 ms gives 2 and 129600000 ms gives
        // 1, and the sign is negative when bdate is earlier.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * This is true only when smdate is strictly earlier, so equal dates give false, and so does a
     * date that does not match the format.
     */
    public static boolean daysTime(String smdate, String bdate,String format)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date cal1 = null;
        Date cal2 = null;
        try
        {
            cal1 = sdf.parse(smdate);
            cal2 = sdf.parse(bdate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return cal1 != null && cal2 != null && cal1.before(cal2);
    }

    public static String secondsToTime(int seconds) {
        // Example: 3725 gives 1 hour, 2 minutes and 5 seconds and prints "1小时2分钟5秒"; 3605 keeps
        // the zero as "1小时0分钟5秒"; 65 gives "1分钟5秒".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int remainingSeconds = seconds % 60;
        String t = "";
        if(hours > 0){
            t = hours + "小时" + minutes + "分钟" + remainingSeconds + "秒";
        }else if(minutes > 0){
            t = minutes + "分钟" + remainingSeconds + "秒";
        }else{
            t = remainingSeconds + "秒";
        }
        return t;
    }
    public static String getToday() {
        return getToday("yyyy-MM-dd HH:mm:ss");
    }
    public static String getToday(String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date());
    }
    public static String getTodayStart(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Only the date part comes from the clock, with midnight appended as text.
        return sdf.format(new Date()) + " 00:00:00";
    }


    /**
     * @param delay 延迟分钟
     */
    public static String getTimeDelay(String date,int delay) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        try {
            startDate = fmt.parse(date);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(startDate);
            // Calendar.add rolls over hours and days, e.g. a delay of 90 adds one hour and thirty
            // minutes, and a negative delay moves the time back.
            calendar.add(Calendar.MINUTE, delay);
            startDate = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string that does not match the fixed pattern leaves startDate null, so the result is
        // "".
        return startDate != null? fmt.format(startDate) : "";
    }

    public static Date parseDate(String s) {
        return parseDate(s, "yyyy-MM-dd");
    }
    public static Date parseDate(String s, String format) {
        SimpleDateFormat sdfFormatter = new SimpleDateFormat(format);
        Date date;
        // Any exception, not just ParseException, falls back to the current time, so callers
        // cannot tell a failed parse from "now".
        try {
            date = sdfFormatter.parse(s);
        } catch (Exception e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }


}
