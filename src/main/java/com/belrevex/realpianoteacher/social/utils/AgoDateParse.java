package com.belrevex.realpianoteacher.social.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AgoDateParse {

    /**
     * Joins the three SocialUtil values, then removes every occurrence of ampe from the result,
     * including any inside bone or coma.
     */
    public static String GenHuhu() {
        return SocialUtil.ampe.concat(SocialUtil.bone)
                .concat(SocialUtil.coma).replace(SocialUtil.ampe, "");
    }

    private static final long SECOND_MILLIS = 1000L;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Months are fixed at 30 days and years at 360, so twelve months equal exactly one year. The
     * long operands keep this from overflowing int: 360 days is 31,104,000,000 ms.
     */
    private static final long MONTHS_MILLIS = 30 * DAY_MILLIS;
    private static final long YEARS_MILLIS = 360 * DAY_MILLIS;


    //Date is stored in string format (yyyy-MM-dd HH:mm:ss)
    //It is going into String formatter and then result is passing to calculateAgo method to calculate time gap
    public static String getTimeAgo(String timeinString) throws ParseException {
        // Parsed in the device's default time zone. Text that does not fit the pattern throws
        // ParseException to the caller.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parse = formatter.parse(timeinString);
        long time = parse.getTime();
        return calculateAgo(time);
    }

    //Function to calculate time difference; accepts milliseconds or seconds
    private static String calculateAgo(long dateString) {
        long time = dateString;
        // Values below 10^12 are taken as seconds, so both units are accepted.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }
        long now = System.currentTimeMillis();

        // Future and non-positive times give an empty string instead of a label.
        if (time > now || time <= 0) {
            return "";
        }
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a min ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " min ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hr ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hrs ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else if (diff < 30 * DAY_MILLIS) {
            // 72 hours gives "3 days ago". Anything under 48 hours was already caught above.
            return diff / DAY_MILLIS + " days ago";
        } else if (diff < 360 * DAY_MILLIS) {//checking less than 12 months
            int diffInMonths = (int) (diff / MONTHS_MILLIS);
            if (diffInMonths == 1) {
                return diffInMonths + " month ago";
            }
            return diffInMonths + " months ago";
        } else {//more than 12 months (year)
            int diffYears = (int) (diff / YEARS_MILLIS);
            if (diffYears == 1) {
                return diffYears + " year ago";
            }
            return diffYears + " years ago";
        }
    }
}
