/*
 * Parses the server's date strings into Date objects and formats dates, countdowns and ages as
 * display text. Parsing tries a main pattern and falls back to a second, and
 * SimpleDateFormat.parse accepts a match at the start of the text. getDate, getTimeSpanInMillis
 * and the toTimeSpan methods build on toDate, and getDate also calls formatStringDate, so a string
 * reaching it must suit both. A new SimpleDateFormat is made on each call, so no formatter is
 * shared between threads.
 */
package com.obdalor.mcshippers.mcsp.helpers.utils;

import android.content.Context;

import com.obdalor.mcshippers.mcsp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    private static final String ENGLISH = "English";

    /**
     * Reads the input in the default time zone, trying the millisecond pattern first and then the
     * one without; if both fail the second ParseException is thrown.
     */
    public static String formatStringDate(String time, String format) throws Exception {
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(format);
        outputDateFormat.setTimeZone(TimeZone.getDefault());
        Date originalTime;

        try {
            SimpleDateFormat inputDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            originalTime = inputDateFormat1.parse(time);
        } catch (ParseException pex) {
            SimpleDateFormat inputDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            originalTime = inputDateFormat2.parse(time);
        }

        return outputDateFormat.format(originalTime);
    }

    /**
     * time is epoch milliseconds; it is shown in the default time zone and locale.
     */
    public static String formatLongDate(long time, String format) throws Exception {
        Date originalTime;
        originalTime = new Date(time);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(format);
        return outputDateFormat.format(originalTime);
    }

    /**
     * If the given format fails, falls back to minute precision with an ISO offset such as +02:00
     * or Z.
     */
    public static Date toDate(String time, String format) throws Exception {
        try {
            SimpleDateFormat inputDateFormat = new SimpleDateFormat(format);
            Date originalTime;
            originalTime = inputDateFormat.parse(time);
            return originalTime;
        } catch (ParseException pex) {
            SimpleDateFormat inputDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX");
            return inputDateFormat2.parse(time);
        }
    }

    /**
     * Seconds pattern in the local zone first, then the minute-precision pattern with an ISO
     * offset; a failure in both throws.
     */
    public static Date toDate(String time) throws Exception {
        try {
            SimpleDateFormat inputDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date originalTime;
            originalTime = inputDateFormat1.parse(time);
            return originalTime;
        } catch (ParseException pex) {
            SimpleDateFormat inputDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX");
            return inputDateFormat2.parse(time);
        }
    }

    /**
     * Time left until the given moment, e.g. 5,400,000 ms gives 1 hour and 90 - 60 = 30 minutes,
     * so "01h:30m"; a past moment gives negative numbers.
     */
    public static String toTimeSpan(String time) throws Exception {
        try {
            long millSec = getTimeSpanInMillis(time);
            long hour = TimeUnit.HOURS.convert(millSec, TimeUnit.MILLISECONDS);
            long minute = TimeUnit.MINUTES.convert(millSec, TimeUnit.MILLISECONDS) - (60 * hour);

            return String.format("%02dh:%02dm", hour, minute);
        } catch (ParseException pex) {
            return "00:00";
        }
    }

    public static String toTimeSpan(long time) throws Exception {
        try {
            long millSec = getTimeSpanInMillis(time);
            long hour = TimeUnit.HOURS.convert(millSec, TimeUnit.MILLISECONDS);
            long minute = TimeUnit.MINUTES.convert(millSec, TimeUnit.MILLISECONDS) - (60 * hour);

            // Only a deadline already passed reads as Closed; exactly now gives "00h:00m".
            if (millSec < 0)
                return "Closed";
            else
                return String.format("%02dh:%02dm", hour, minute);

        } catch (ParseException pex) {
            return "00:00";
        }
    }

    /**
     * Positive when the parsed moment is in the future, negative when past, and 0 if the text
     * cannot be parsed.
     */
    public static long getTimeSpanInMillis(String time) throws Exception {
        try {
            Calendar c = Calendar.getInstance();
            long millSec = toDate(time).getTime() - c.getTimeInMillis();
            return millSec;
        } catch (ParseException pex) {
            return 0;
        }
    }

    public static long getTimeSpanInMillis(long time) throws Exception {
        Calendar c = Calendar.getInstance();
        long millSec = time - c.getTimeInMillis();
        return millSec;
    }

    public static String formatDate(Date date, String format) throws Exception {
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        return outputDateFormat.format(date);
    }

    public static String formatShowingDate(Date date, String format) {
        SimpleDateFormat outputDateFormat = new SimpleDateFormat(format);
        return outputDateFormat.format(date);
    }

    /**
     * Picks the largest whole unit of endDate minus startDate: e.g. 90,000,000 ms is 1 day, "1d",
     * and 3,000,000 ms is 0 days, 0 hours and 50 minutes, "50m". More than 30 days gives "+30d", 1
     * to 59 seconds "now", and under a second or a negative gap (every quotient is then 0 or
     * negative) "N/A".
     */
    public static String getAge(Date startDate, Date endDate) {
        long different = endDate.getTime() - startDate.getTime();
        long millisecondsPerDay = 24 * 60 * 60 * 1000;

        long days = different / millisecondsPerDay;
        different = different % millisecondsPerDay;

        if (days > 30)
            return "+30d";
        else if (days > 0)
            return days + "d";

        long hours = different / (60 * 60 * 1000);
        different = different % (60 * 60 * 1000);
        if (hours > 0)
            return hours + "h";

        long minutes = different / (60 * 1000);
        different = different % (60 * 1000);
        if (minutes > 0)
            return minutes + "m";

        long seconds = different / 1000;
        if (seconds > 0)
            return "now";

        return "N/A";
    }

    /**
     * Builds text shaped like "EEE, MMM dd (hh:mm a - hh:mm a z)": the day and ready time come
     * from d1, only the close time and zone from d2.
     */
    public static String formatDateWithReadyCloseTime(Date d1, Date d2) throws Exception {
        SimpleDateFormat outputDateFormat1 = new SimpleDateFormat("EEE, MMM dd ");
        outputDateFormat1.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat outputDateFormat2 = new SimpleDateFormat("(hh:mm a");
        outputDateFormat2.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat outputDateFormat3 = new SimpleDateFormat(" - hh:mm a z)");
        outputDateFormat3.setTimeZone(TimeZone.getDefault());

        String ready = outputDateFormat2.format(d1);
        String close = outputDateFormat3.format(d2);

        String result = outputDateFormat1.format(d1);
        result = result + ready + close;
        return result;
    }

    public static String formatDateWithReadyCloseTime(Date d1) throws Exception {
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("EEE, MMM dd - hh:mm a z");
        outputDateFormat.setTimeZone(TimeZone.getDefault());
        return outputDateFormat.format(d1);
    }

    public static String getDate(Context context, String time) throws Exception {
        Calendar c1 = Calendar.getInstance();
        Date d1 = toDate(time);
        c1.setTimeInMillis(d1.getTime());

        Calendar today = Calendar.getInstance();

        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls back across month and year ends, so comparing YEAR and DAY_OF_YEAR
        // finds yesterday on the first day of a year too.
        yesterday.add(Calendar.DATE, -1);

        if (c1.get(Calendar.YEAR) == today.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.today);
        } else if (c1.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.yesterday);
        } else {
            return formatStringDate(time, "EEE, dd MMMM");
        }
    }

    public static String getTimeNowUTC() throws Exception {
        SimpleDateFormat outputDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        // TimeZone.getTimeZone returns GMT for an ID it does not know, so the zone is GMT either
        // way; the text carries no zone designator.
        outputDateFormat1.setTimeZone(TimeZone.getTimeZone("gmt"));

        return outputDateFormat1.format(new Date());
    }

}
