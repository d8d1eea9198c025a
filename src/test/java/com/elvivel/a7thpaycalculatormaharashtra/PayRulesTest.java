/*
 * Checks three helpers with fixed dates. nextMonthStart moves a date to the first of the following
 * month, but keeps a date that already falls on the first. dateRange counts months including both
 * ends. roundToHundred rounds half up to the nearest hundred.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * The date and rounding rules that both calculators rest on.
 */
public class PayRulesTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own formatter.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

    private Date date(String text) throws Exception {
        return format.parse(text);
    }

    @Test
    public void promotedPayStartsFromTheNextMonthUnlessOnTheFirst() throws Exception {
        assertEquals(date("01/04/2017"), DateUtils.nextMonthStart(date("15/03/2017")));
        assertEquals(date("01/03/2017"), DateUtils.nextMonthStart(date("01/03/2017")));
        // The 31/12 case shows the rollover into January of the next year.
        assertEquals(date("01/01/2018"), DateUtils.nextMonthStart(date("31/12/2017")));
    }

    @Test
    public void monthRangeHoldsBothEnds() throws Exception {
        // January 2018 to January 2019 gives 13 entries because both the first and the last month
        // are counted.
        assertEquals(13, DateUtils.dateRange(date("01/01/2018"), date("01/01/2019")).size());
        // With the ends reversed, the range holds one entry, not zero and not an exception.
        assertEquals(1, DateUtils.dateRange(date("01/01/2019"), date("01/01/2018")).size());
    }

    @Test
    public void levelsRoundHalfUpToTheHundred() {
        // 1249 is below the halfway mark and rounds down, while 1250 sits exactly halfway and
        // rounds up.
        assertEquals(1200, PayScaleTable.roundToHundred(1249));
        assertEquals(1300, PayScaleTable.roundToHundred(1250));
    }
}
