/*
 * Walks pay fixation end to end under Robolectric. PayCalActivity's form is filled through its
 * fields, spinners and date dialogs; its calculate button starts ResActivity with the
 * month-by-month pay in extras and finishes the form. ResActivity shows the summary and starts
 * PayListActivity, whose list can be written to a PDF that is read back with iText. Tests hand
 * each screen the intent the previous one recorded, so extras names such as finallist, mylist, hra
 * and ta tie the screens together. The default case, from fill, is basic 25000 on grade pay 4400
 * starting 1/1/2016.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pay fixation from the form through the result and the month-by-month list to the PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFixationTest {
    /**
     * Spinner positions, not amounts: 17 selects grade pay 4400 and 19 selects 4600 in the
     * spinners they are used with.
     */
    private static final int GRADE_PAY_4400 = 17;
    private static final int GRADE_PAY_4600 = 19;

    private static PayCalActivity form() {
        // Each call builds a new activity; the test for the top cell calls it twice to get two
        // separate forms.
        return Robolectric.buildActivity(PayCalActivity.class).setup().visible().get();
    }

    private static void select(PayCalActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    // Taps the date field and picks the date in its dialog.
    private static void pickDate(PayCalActivity activity, int fieldId, int year, int month, int day) {
        activity.findViewById(fieldId).performClick();
        // The click opens a DatePickerDialog whose month is zero-based, so 2016, 0, 1 gives the
        // field text 1/1/2016.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Pressing the positive button hands the picked date to the form, which writes it into the
        // field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    // Basic 25000 on grade pay 4400 from 1/1/2016, H.R.A. 16% and T.A. 600.
    private static void fill(PayCalActivity activity) {
        ((EditText) activity.findViewById(R.id.et_ProBasic)).setText("25000");
        select(activity, R.id.sp_ProGradePay, GRADE_PAY_4400);
        select(activity, R.id.sp_Prohra, 1);
        select(activity, R.id.sp_Prota, 3);
        pickDate(activity, R.id.et_fixdate, 2016, 0, 1);
    }

    private static Intent calculate(PayCalActivity activity) {
        activity.findViewById(R.id.btn_ProCalculate).performClick();
        // Returns the recorded start, or null when validation stops the click, which several tests
        // assert.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent calculated() {
        PayCalActivity activity = form();
        fill(activity);
        return calculate(activity);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ArrayList<Integer> months(int count, int pay) {
        return new ArrayList<>(Collections.nCopies(count, pay));
    }

    @Test
    public void calculateOpensResultWithMonthByMonthPay() {
        PayCalActivity activity = form();
        fill(activity);
        assertEquals("1/1/2016", text(activity, R.id.et_fixdate));
        Intent result = calculate(activity);

        assertEquals(ResActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        ArrayList<Integer> pay = new ArrayList<>();
        // 6 + 12 + 12 + 7 = 37 months, Jan-2016 to Jan-2019 inclusive; pay steps up each July, so
        // the first six months keep the fitment 77800.
        pay.addAll(months(6, 77800));
        pay.addAll(months(12, 80100));
        pay.addAll(months(12, 82500));
        pay.addAll(months(7, 85000));
        assertEquals(pay, result.getIntegerArrayListExtra("finallist"));
        ArrayList<String> labels = result.getStringArrayListExtra("mylist");
        // The labels run one per pay entry and in the same order, so index 0 is Jan-2016 and index
        // 36 is Jan-2019.
        assertEquals(37, labels.size());
        assertEquals("Jan-2016", labels.get(0));
        assertEquals("Jan-2019", labels.get(36));
        assertEquals("एस-१५", result.getStringExtra("newStar"));
        assertEquals(16, result.getIntExtra("hra", 0));
        assertEquals(600, result.getIntExtra("ta", 0));
        // ResActivity shows tappa plus one in brackets: 24 gives (25) in
        // resultShowsFixationAndOpensPayList, and 7 gives (8) in
        // resultFillsIncrementSlotsFromTheRight.
        assertEquals(24, result.getIntExtra("tappa", 0));
        // The promotion box was never ticked here, so isgpchange is false.
        assertFalse(result.getBooleanExtra("isgpchange", true));
    }

    @Test
    public void promotionPaysThePromotedGradeFromTheNextMonth() {
        PayCalActivity activity = form();
        View promotion = activity.findViewById(R.id.ll_promView);
        assertEquals(View.GONE, promotion.getVisibility());
        activity.findViewById(R.id.is_gpChange).performClick();
        assertEquals(View.VISIBLE, promotion.getVisibility());
        fill(activity);
        select(activity, R.id.sp_PorGradeNew, GRADE_PAY_4600);
        // Month 2 is March, so the promotion date is 15 Mar 2017.
        pickDate(activity, R.id.et_ProDate, 2017, 2, 15);

        ArrayList<Integer> pay = calculate(activity).getIntegerArrayListExtra("finallist");
        assertEquals(37, pay.size());
        // Index 14 is Mar-2017, two months after Jan-2017 at index 12, and still pays the
        // unpromoted 80100.
        assertEquals(80100, (int) pay.get(14));
        // Apr-2017 takes the first promoted level at or above 80100 (81200), one level up.
        assertEquals(83600, (int) pay.get(15));
        // Index 18 is Jul-2017, where the July increment applies on the promoted level to give
        // 86100; by index 36, Jan-2019, pay has reached 88700.
        assertEquals(86100, (int) pay.get(18));
        assertEquals(88700, (int) pay.get(36));
    }

    @Test
    public void chattoOptionGrantsNoExtraLevel() {
        PayCalActivity activity = form();
        activity.findViewById(R.id.is_gpChange).performClick();
        activity.findViewById(R.id.is_chatto).performClick();
        fill(activity);
        select(activity, R.id.sp_PorGradeNew, GRADE_PAY_4600);
        pickDate(activity, R.id.et_ProDate, 2017, 2, 15);
        // With is_chatto ticked, Apr-2017 stays at the first promoted level at or above 80100,
        // which is 81200, instead of the next one, 83600.
        assertEquals(81200, (int) calculate(activity).getIntegerArrayListExtra("finallist").get(15));
    }

    @Test
    public void promotionOutsideTheRangeShowsAnError() {
        PayCalActivity activity = form();
        activity.findViewById(R.id.is_gpChange).performClick();
        fill(activity);
        // Month 11 of 2015 is December 2015, a month before the 1/1/2016 fixation date, so the tap
        // is refused and the error lands on the promotion date.
        pickDate(activity, R.id.et_ProDate, 2015, 11, 1);
        assertNull(calculate(activity));
        assertEquals("कृपया  दिनांक निवडा", ((EditText) activity.findViewById(R.id.et_ProDate)).getError().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void promotionAfterAMidMonthFixationStartsNextMonth() {
        PayCalActivity activity = form();
        activity.findViewById(R.id.is_gpChange).performClick();
        fill(activity);
        // Picking the fixation date again replaces the 1/1/2016 set by fill with 15 Jan 2016.
        pickDate(activity, R.id.et_fixdate, 2016, 0, 15);
        select(activity, R.id.sp_PorGradeNew, GRADE_PAY_4600);
        pickDate(activity, R.id.et_ProDate, 2017, 2, 15);
        Intent result = calculate(activity);
        // The change still falls at index 15, Apr-2017, and pays the same 83600 as in the case
        // with fixation on the first of the month.
        assertEquals(15, result.getIntExtra("chgindex", 0));
        assertEquals(83600, (int) result.getIntegerArrayListExtra("finallist").get(15));
    }

    @Test
    public void payPastTheLevelsTopCellStaysThere() {
        // Grade pay 1800 tops out at 56900, below the fitment of basic 30000.
        PayCalActivity activity = form();
        fill(activity);
        select(activity, R.id.sp_ProGradePay, 5);
        ((EditText) activity.findViewById(R.id.et_ProBasic)).setText("30000");
        // All 37 months stay at the top cell 56900, with no July increment added.
        assertEquals(months(37, 56900), calculate(activity).getIntegerArrayListExtra("finallist"));

        // Promoted to grade pay 1900 in February 2016, basic 20200 climbs to its top cell, 63200.
        activity = form();
        activity.findViewById(R.id.is_gpChange).performClick();
        fill(activity);
        select(activity, R.id.sp_ProGradePay, 5);
        select(activity, R.id.sp_PorGradeNew, 6);
        ((EditText) activity.findViewById(R.id.et_ProBasic)).setText("20200");
        pickDate(activity, R.id.et_ProDate, 2016, 1, 15);
        // By Jan-2019, index 36, the promoted pay has reached that level's top cell, 63200.
        assertEquals(63200, (int) calculate(activity).getIntegerArrayListExtra("finallist").get(36));
    }

    @Test
    public void gradePayInTheThirdBandTakesItsOwnLevel() {
        // Grade pay 5000 stands in two bands, on levels 18 and 19.
        PayCalActivity activity = form();
        fill(activity);
        select(activity, R.id.sp_ProGradePay, 24);
        // Position 24 selects grade pay 5000 in the third band, whose level is S-19 rather than
        // the second band's S-18.
        assertEquals("एस-१९", calculate(activity).getStringExtra("newStar"));
    }

    @Test
    public void missingFieldsShowErrorsAndOpenNothing() {
        PayCalActivity activity = form();
        EditText basic = activity.findViewById(R.id.et_ProBasic);
        EditText fixDate = activity.findViewById(R.id.et_fixdate);
        EditText promDate = activity.findViewById(R.id.et_ProDate);
        // The checks run in order: basic, then the fixation date, then the promotion date once
        // is_gpChange is ticked; each step fills only the field the previous error named.
        assertNull(calculate(activity));
        assertEquals("कृपया  बेसिक टाका", basic.getError().toString());

        basic.setText("25000");
        assertNull(calculate(activity));
        assertEquals("कृपया  दिनांक निवडा", fixDate.getError().toString());

        pickDate(activity, R.id.et_fixdate, 2016, 0, 1);
        activity.findViewById(R.id.is_gpChange).performClick();
        assertNull(calculate(activity));
        assertEquals("कृपया  दिनांक निवडा", promDate.getError().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resultShowsFixationAndOpensPayList() {
        // calculated() returns the intent the form itself started, so ResActivity sees the form's
        // real extras.
        ResActivity result = Robolectric.buildActivity(ResActivity.class, calculated()).setup().get();
        assertEquals("एस-१५(25)", text(result, R.id.tx_strinfo));
        // The first slot's label carries the fixation date text.
        assertEquals("1/1/2016 चे मूळ वेतन", text(result, R.id.incra));
        assertEquals("77800", text(result, R.id.val_incra1));
        assertEquals("80100", text(result, R.id.val_incrb1));
        assertEquals("82500", text(result, R.id.val_incrc1));
        assertEquals("85000", text(result, R.id.val_incrd1));
        assertEquals("85000", text(result, R.id.val_bska));
        assertEquals("7650", text(result, R.id.val_mbta));
        // 7650 is 9% and 13600 is 16% of 85000; 85000 + 7650 + 13600 + 600 = 106850.
        assertEquals("13600", text(result, R.id.val_gbda));
        assertEquals("600", text(result, R.id.val_pbta));
        assertEquals("₹106850", text(result, R.id.val_ekna));
        assertTrue(text(result, R.id.tx_wrna).startsWith("या गणकामधील"));

        result.findViewById(R.id.btn_infoa).performClick();
        Intent list = shadowOf(result).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(37, list.getIntegerArrayListExtra("basiclist").size());
        assertEquals(37, list.getStringArrayListExtra("mylist").size());
        // H.R.A. arrives from the form as the int 16 and is passed on as the fraction 0.16, and
        // fixdate becomes the first month label, Jan-2016.
        assertEquals(0.16, list.getDoubleExtra("hra", 0), 1e-9);
        assertEquals("Jan-2016", list.getStringExtra("fixdate"));
        assertEquals(600, list.getIntExtra("ta", 0));
    }

    @Test
    public void resultFillsIncrementSlotsFromTheRight() {
        // Built by hand rather than from the form, to give a list with only two amounts: 50000
        // twice, then 51500.
        Intent intent = new Intent().putIntegerArrayListExtra("finallist", new ArrayList<>(Arrays.asList(50000, 50000, 51500)))
                .putExtra("newStar", "एस-२०").putExtra("hra", 8).putExtra("ta", 400).putExtra("tappa", 7)
                .putExtra("fixdate", "1/5/2018").putStringArrayListExtra("mylist", new ArrayList<>());
        ResActivity result = Robolectric.buildActivity(ResActivity.class, intent).setup().get();
        // Those two amounts fill the last two slots, the free slot before them shows 0, the date
        // label moves to tx_incrc beside the first amount, and the first slot's label is left
        // empty.
        assertEquals("0", text(result, R.id.val_incrb1));
        assertEquals("50000", text(result, R.id.val_incrc1));
        assertEquals("51500", text(result, R.id.val_incrd1));
        assertEquals("1/5/2018 चे मूळ वेतन", text(result, R.id.tx_incrc));
        assertEquals("", text(result, R.id.incra));
        assertEquals("एस-२०(8)", text(result, R.id.tx_strinfo));
    }

    private static PayListActivity payList() {
        ResActivity result = Robolectric.buildActivity(ResActivity.class, calculated()).setup().get();
        result.findViewById(R.id.btn_infoa).performClick();
        // The list screen is built from the intent ResActivity recorded when its info button was
        // clicked.
        return Robolectric.buildActivity(PayListActivity.class, shadowOf(result).getNextStartedActivity()).setup().visible().get();
    }

    private static String row(PayListActivity activity, int position) {
        // The first child of rv_paylist holds the row views; each row's texts are joined with
        // single spaces in the order month, basic, D.A., H.R.A., T.A., total.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.rv_paylist)).getChildAt(0);
        ViewGroup row = (ViewGroup) rows.getChildAt(position);
        StringBuilder shown = new StringBuilder();
        for (int index = 0; index < row.getChildCount(); index++) {
            shown.append(index == 0 ? "" : " ").append(((TextView) row.getChildAt(index)).getText());
        }
        return shown.toString();
    }

    @Test
    public void payListShowsEachMonthWithItsDa() {
        PayListActivity activity = payList();
        assertEquals("Jan-2016 पासून माहेवार वेतन", activity.getTitle().toString());
        // The row container holds all 37 months, one row per entry of the pay list.
        assertEquals(37, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.rv_paylist)).getChildAt(0)).getChildCount());
        // Jun-2016: 77800 + 0 D.A. + 12448 H.R.A. (16%) + 600 T.A. = 90848.
        assertEquals("Jun-2016 77800 0 12448 600 90848", row(activity, 5));
        // D.A. changes each January and July: 2% of 80100 is 1602, 4% in Jan-2017 is 3204, 5% of
        // 82500 is 4125, 7% in Jan-2018 is 5775 and 9% of 85000 is 7650, which holds through
        // Jan-2019.
        assertEquals("Jul-2016 80100 1602 12816 600 95118", row(activity, 6));
        assertEquals("Jan-2017 80100 3204 12816 600 96720", row(activity, 12));
        assertEquals("Jul-2017 82500 4125 13200 600 100425", row(activity, 18));
        assertEquals("Jan-2018 82500 5775 13200 600 102075", row(activity, 24));
        assertEquals("Jul-2018 85000 7650 13600 600 106850", row(activity, 30));
        assertEquals("Jan-2019 85000 7650 13600 600 106850", row(activity, 36));
    }

    @Test
    @Config(qualifiers = "mr")
    public void payListOpensInAMarathiLocale() {
        // July 2016, under its Marathi name, takes the first D.A. revision.
        String july = row(payList(), 6);
        // Only the numbers are compared, because the month name at the start of the row depends on
        // the locale.
        assertTrue(july, july.endsWith(" 80100 1602 12816 600 95118"));
    }

    @Test
    public void printPdfReportsAFileThatCannotBeWritten() throws Exception {
        // A file where the Documents folder should be leaves no place to write.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Documents").createNewFile());
        PayListActivity activity = payList();
        // The menu handler is called directly with the print_pdf item from the options menu, and
        // the latest toast carries the failure text.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.print_pdf));
        assertEquals("फाईल जतन करता आली नाही", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printPdfWritesEveryRow() throws Exception {
        // Unlike the failure case, this run grants storage write permission before the list opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PayListActivity activity = payList();
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.print_pdf));

        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/PayList.pdf");
        // The toast names the full path of the written file.
        assertEquals(pdf.getPath() + " येथे फाईल जतन झालेली आहे..", ShadowToast.getTextOfLatestToast());
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1, so the loop runs up to and including getNumberOfPages().
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        // Line breaks become spaces, so the header or a row still matches if the extractor splits
        // it across lines.
        String shown = text.toString().replace('\n', ' ');
        assertTrue(shown, shown.contains("from Jan-2016 to Jan-2019 is as follows"));
        assertTrue(shown, shown.contains("Month Basic D.A. H.R.A. T.A. Total"));
        assertTrue(shown, shown.contains("Jun-2016 77800 0 12448 600 90848"));
        assertTrue(shown, shown.contains("Jan-2019 85000 7650 13600 600 106850"));
    }

    @Test
    public void payscaleReadsBackFromParcel() {
        Payscale payscale = new Payscale("एस-१५", 4400, 41800);
        Parcel parcel = Parcel.obtain();
        payscale.writeToParcel(parcel, 0);
        // The position is rewound to 0 after writing so createFromParcel reads from the start; the
        // comparison relies on Payscale.equals.
        parcel.setDataPosition(0);
        assertEquals(payscale, Payscale.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
