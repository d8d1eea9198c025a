/*
 * Exercises the drawer's old calculator: openFromDrawer taps nav_oldalci and idles until
 * PayCalculatorFragment is shown, then calculate sets the spinners by position and the basic field
 * and taps calculate. The ResultFragment that replaces the form is read through its text views,
 * and back returns to the form. Spinner positions stand for list entries: month 0 is January and 6
 * is July, year 0 is 2016 and 3 is 2019, H.R.A. 0 is 8%, T.A. 2 is 1200 and grade pay 17 is 4400.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's old calculator and the result fragment that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCalculatorTest {
    private MenuActivity activity;

    @Before
    public void openFromDrawer() {
        activity = Robolectric.buildActivity(MenuActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.nav_view).findViewById(R.id.nav_oldalci).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idling after each selection lets any selection work queued on the main looper run before
        // the next field changes.
        shadowOf(getMainLooper()).idle();
    }

    // Basic 25000 on grade pay 4400, H.R.A. 8% and T.A. 1200, from the start month and year.
    private void calculate(int month, int year) {
        calculate(month, year, 17, "25000");
    }

    private void calculate(int month, int year, int gradePay, String basic) {
        select(R.id.sp_month, month);
        select(R.id.sp_year, year);
        select(R.id.sp_hra, 0);
        select(R.id.spi_gradepay, gradePay);
        select(R.id.sp_ta, 2);
        ((EditText) activity.findViewById(R.id.et_basic)).setText(basic);
        activity.findViewById(R.id.calculate).performClick();
        // Idling lets the swap from the form to the result fragment complete before the caller
        // reads the screen.
        shadowOf(getMainLooper()).idle();
    }

    private Object shownFragment() {
        return activity.getFragmentManager().findFragmentById(R.id.relativeLayout);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void formFillsItsSpinners() {
        assertEquals(12, ((Spinner) activity.findViewById(R.id.sp_month)).getCount());
        Spinner years = activity.findViewById(R.id.sp_year);
        // The year list holds exactly 2016 through 2019, so year positions 0 to 3 map to those
        // four years.
        assertEquals(4, years.getCount());
        assertEquals(2016, years.getItemAtPosition(0));
        assertEquals(2019, years.getItemAtPosition(3));
        assertEquals(4, ((Spinner) activity.findViewById(R.id.sp_hra)).getCount());
        Spinner gradePay = activity.findViewById(R.id.spi_gradepay);
        assertEquals(38, gradePay.getCount());
        // Position 17 is the 4400 grade pay in pay band 2, the one the helpers default to.
        assertEquals("पीबी२ : 9300 - 34800, ग्रेड पे: 4400", gradePay.getItemAtPosition(17));
        assertEquals(6, ((Spinner) activity.findViewById(R.id.sp_ta)).getCount());
    }

    @Test
    public void calculateShowsResultUntilBack() {
        calculate(0, 0);
        assertTrue(shownFragment() instanceof ResultFragment);
        // The number in brackets follows the increments counted: 22 with none, 24 with two and 25
        // with three, as this test and the next two assert.
        assertEquals("एस-१५(25)", text(R.id.tx_str));
        // The four slots run from the fitment 77800 up through three increments to 80100, 82500
        // and 85000.
        assertEquals("77800", text(R.id.val_tpa));
        assertEquals("80100", text(R.id.val_incr));
        assertEquals("82500", text(R.id.val_incr2));
        assertEquals("85000", text(R.id.val_incr3));
        assertEquals("₹85000", text(R.id.val_bsk));
        assertEquals("₹7650", text(R.id.val_mbt));
        assertEquals("₹6800", text(R.id.val_gbd));
        assertEquals("₹1200", text(R.id.val_pbt));
        // 85000 basic + 7650 D.A. (9%) + 6800 H.R.A. (8%) + 1200 T.A. = 100650.
        assertEquals("₹100650", text(R.id.val_ekn));
        assertTrue(text(R.id.tx_wrn).startsWith("*या कॅल्क्युलेटर"));

        // Back pops the result and shows the form again, with no drawer involved.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(shownFragment() instanceof PayCalculatorFragment);
    }

    @Test
    public void startAfterTheEndMonthBorrowsAYear() {
        // July 2016 to January 2019 counts two years and six months: two increments.
        calculate(6, 0);
        assertEquals("एस-१५(24)", text(R.id.tx_str));
        // With only two increments the slots shift right: the first slot shows 0 and the fitment
        // 77800 moves into val_incr.
        assertEquals("0", text(R.id.val_tpa));
        assertEquals("77800", text(R.id.val_incr));
        assertEquals("80100", text(R.id.val_incr2));
        assertEquals("82500", text(R.id.val_incr3));
    }

    @Test
    public void startAfterTheEndGivesNoIncrements() {
        // July 2019 lies after January 2019: the fitment cell alone.
        calculate(6, 3);
        assertEquals("एस-१५(22)", text(R.id.tx_str));
        // With no increment counted, the final basic is the fitment 77800 itself.
        assertEquals("₹77800", text(R.id.val_bsk));
    }

    @Test
    public void payPastTheLevelsTopCellStaysThere() {
        // Grade pay 1800 tops out at 56900, below the fitment of basic 30000.
        calculate(0, 0, 5, "30000");
        assertEquals("एस-५(40)", text(R.id.tx_str));
        // Every slot holds 56900, because pay does not rise past the level's top cell.
        assertEquals("56900", text(R.id.val_tpa));
        assertEquals("56900", text(R.id.val_incr3));
    }

    @Test
    public void gradePayInTheThirdBandTakesItsOwnLevel() {
        // Grade pay 5000 stands in two bands, on levels 18 and 19.
        calculate(0, 0, 24, "20000");
        // Position 24 maps to level 19, not 18, and basic 20000 ends there at 72000.
        assertEquals("एस-१९(10)", text(R.id.tx_str));
        assertEquals("₹72000", text(R.id.val_bsk));
    }

    @Test
    public void emptyBasicShowsErrorOnly() {
        // No spinner is touched before the tap: the empty basic field alone stops the calculation,
        // and the form stays shown.
        activity.findViewById(R.id.calculate).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("कृपया  बेसिक टाका", ((EditText) activity.findViewById(R.id.et_basic)).getError().toString());
        assertTrue(shownFragment() instanceof PayCalculatorFragment);
    }

    @Test
    public void infoButtonViewsBlogPage() {
        calculate(0, 0);
        // The info button on the result fragment starts a view of a page and does not change
        // fragments.
        activity.findViewById(R.id.btn_info).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://blog.example/p/blog-page.html", intent.getDataString());
    }
}
