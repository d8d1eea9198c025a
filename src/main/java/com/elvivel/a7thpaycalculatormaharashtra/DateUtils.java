/*
 * Builds and compares month-based dates with Calendar. addMonths shifts a date by whole months,
 * and dateRange steps forward one month at a time with it. nextMonthStart gives the first day of
 * the month after a date, and isSameMonth compares the month fields of two dates.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    /**
     * Always includes d1, then adds one month at a time until the newest date is no longer before
     * d2, so the last entry can pass d2. With d1 on the 15th and d2 on the 1st two months later,
     * it returns three dates, the third on the 15th after d2. If d1 is not before d2, only d1 is
     * returned.
     */
    public static ArrayList<Date> dateRange(Date d1, Date d2) {
        ArrayList<Date> dates = new ArrayList<>();
        Date date = d1;
        dates.add(date);
        while (date.before(d2)) {
            date = addMonths(date, 1);
            dates.add(date);
        }

        return dates;
    }

    public static Date nextMonthStart(Date date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int mon = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based; the parsed string needs a one-based month
        int nextStart = day == 1
                ? mon + 1
                : mon + 2;

        // A date already on day 1 keeps its own month. Lenient SimpleDateFormat parsing rolls a
        // month of 13 over to January of the following year.
        String dateString = "1/" + nextStart + "/" + year;

        return sdf.parse(dateString);
    }

    public static Date addMonths(Date date, int mons) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add clamps the day to the length of the target month, so the 31st plus one
        // month lands on the last day of a shorter month.
        cal.add(Calendar.MONTH, mons);
        return cal.getTime();
    }

    public static boolean isSameMonth(Date curDate, Date ckdate) {

        Calendar curcal = Calendar.getInstance();
        Calendar ckcal = Calendar.getInstance();
        curcal.setTime(curDate);
        ckcal.setTime(ckdate);

        return curcal.get(Calendar.MONTH) == ckcal.get(Calendar.MONTH);

    }
}
