/*
 * Compares two yyyy-MM-dd date strings by their parsed millisecond values, returning 1 when the
 * first is later, -1 when it is earlier and 0 otherwise.
 */
package com.jaltatro.groups.support;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    public static int compareDate(String date1, String date2) {
        // Stays 0 when either string fails to parse, including null input, so a parse error looks
        // the same as equal dates.
        int result = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在 dt2 后");
                result = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1 在dt2 前");
                result = -1;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}
