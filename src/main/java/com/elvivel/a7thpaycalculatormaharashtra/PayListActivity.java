/*
 * Builds a month-by-month pay table from lists passed in the launching intent and can export it as
 * a PDF. onCreate reads months, basic amounts, the H.R.A. rate, the T.A. amount and the fix date
 * from the extras. It picks a D.A. rate per month by comparing the month with fixed revision
 * months and stores one PayRecord per month in payList, which feeds both the RecyclerView and the
 * PDF. onCreate also sets generatedAt for the PDF footer, so exportPdf, reached from the print_pdf
 * menu item, relies on onCreate having finished.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

public final class PayListActivity extends AppCompatActivity {
    /**
     * Revision months, parsed once in the constructor, that onCreate compares with each listed
     * month to choose daRate.
     */
    private final Date jan2017Date;
    private final Date jan2018Date;
    private final Date jul2016Date;
    private final Date jul2017Date;
    private final Date jul2018Date;
    private int taAmount;
    private ArrayList<PayRecord> payList = new ArrayList();
    private ArrayList<String> monthList = new ArrayList();
    private ArrayList<Integer> basicList = new ArrayList();
    private double hraRate;
    private String fixDate = "";
    private double daRate;
    private Date parsedFixDate = new Date();
    private String generatedAt = "";
    /**
     * Built without a Locale, like the calculator's month labels, so the intent's month strings
     * parse with the default locale's month names; the fixed thresholds are English.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM-yyyy");

    public PayListActivity() throws ParseException {
        SimpleDateFormat thresholdFormat = new SimpleDateFormat("MMM-yyyy", Locale.ENGLISH);
        this.jul2016Date = thresholdFormat.parse("Jul-2016");
        this.jan2017Date = thresholdFormat.parse("Jan-2017");
        this.jul2017Date = thresholdFormat.parse("Jul-2017");
        this.jan2018Date = thresholdFormat.parse("Jan-2018");
        this.jul2018Date = thresholdFormat.parse("Jul-2018");
    }

    public final void exportPdf() {
        try {
            // mkdir creates only one directory level, and an existing PayList.pdf is overwritten
            // on each export.
            File file = new File(Environment.getExternalStorageDirectory() + "/Documents");
            if (!file.exists()) {
                file.mkdir();
            }
            File pdfFile = new File(file.getAbsoluteFile(), "PayList.pdf");
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
            Document document = new Document(PageSize.A4);
            // Six equal relative widths, one per header column; every record adds exactly six
            // cells, so the rows stay aligned.
            PdfPTable pdfPTable = new PdfPTable(new float[]{3.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f});
            PdfPCell pdfPCell = pdfPTable.getDefaultCell();
            pdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPCell = pdfPTable.getDefaultCell();
            pdfPCell.setFixedHeight(50.0f);
            pdfPTable.setTotalWidth(PageSize.A4.getWidth());
            pdfPTable.setWidthPercentage(100.0f);
            pdfPCell = pdfPTable.getDefaultCell();
            pdfPCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pdfPTable.addCell("Month");
            pdfPTable.addCell("Basic");
            pdfPTable.addCell("D.A.");
            pdfPTable.addCell("H.R.A.");
            pdfPTable.addCell("T.A.");
            pdfPTable.addCell("Total");
            pdfPTable.setHeaderRows(1);
            // Row 0 exists here because the six header cells have already filled it, and only
            // those cells are shaded grey.
            PdfPRow row = pdfPTable.getRow(0);
            for (PdfPCell cell : row.getCells()) {
                cell.setBackgroundColor(BaseColor.GRAY);
            }
            int size = this.payList.size();
            for (int i = 0; i < size; i++) {
                PayRecord payRecord = this.payList.get(i);
                pdfPTable.addCell(payRecord.getDate());
                pdfPTable.addCell(String.valueOf(payRecord.getBasic()));
                pdfPTable.addCell(String.valueOf(payRecord.getDa()));
                pdfPTable.addCell(String.valueOf(payRecord.getHra()));
                pdfPTable.addCell(String.valueOf(payRecord.getTa()));
                pdfPTable.addCell(String.valueOf(payRecord.getTotal()));
            }
            // The writer has to be attached before open() so that the document's content reaches
            // the file stream.
            PdfWriter.getInstance(document, fileOutputStream);
            document.open();
            Font font = new Font(Font.FontFamily.TIMES_ROMAN, 25.0f, Font.NORMAL, BaseColor.MAGENTA);
            // monthList.get(0) throws on an empty list, so an export needs at least one month.
            document.add(new Paragraph("Your payment history as per 7th Pay Commission from " + this.monthList.get(0) + " to " + CollectionsKt.last(this.monthList) + " is as follows", font));
            document.add(Chunk.NEWLINE);
            document.add(pdfPTable);
            document.add(Chunk.NEWLINE);
            document.add(new Paragraph("Calculated with 7th Pay Calculator Maharashtra on:" + this.generatedAt));
            document.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_pay_list);
            // The request doesn't block: onCreate carries on, and until the user grants it,
            // opening the file in exportPdf fails and the menu handler reports it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            setTitle("माहेवार वेतन");
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // The extras are read with no null checks; a missing bundle or list throws, and the
            // catch below rethrows it, ending onCreate.
            this.basicList = extras.getIntegerArrayList("basiclist");
            this.monthList = extras.getStringArrayList("mylist");
            this.hraRate = extras.getDouble("hra");
            this.fixDate = extras.getString("fixdate");
            this.taAmount = extras.getInt("ta");
            setTitle(this.fixDate + " पासून माहेवार वेतन");
            this.parsedFixDate = this.monthFormat.parse(this.fixDate);
            // basicList is indexed in step with monthList, so it needs at least as many entries;
            // with fewer, IndexOutOfBoundsException is thrown.
            int size = this.monthList.size();
            for (int i = 0; i < size; i++) {
                Date month = this.monthFormat.parse(this.monthList.get(i));
                // D.A. rate for the month, stepping up at each revision date
                if (month.before(this.jul2016Date)) {
                    this.daRate = 0.0d;
                }
                // Because && binds tighter than ||, each test holds for its revision month or any
                // later one, and later tests overwrite earlier ones; for example, Mar-2017 passes
                // the 0.02 and 0.04 tests but not the Jul-2017 one, so it ends at 0.04.
                if (month.before(this.jan2017Date) && month.equals(this.jul2016Date) || month.after(this.jul2016Date)) {
                    this.daRate = 0.02d;
                }
                if (month.before(this.jul2017Date) && month.equals(this.jan2017Date) || month.after(this.jan2017Date)) {
                    this.daRate = 0.04d;
                }
                if (month.before(this.jan2018Date) && month.equals(this.jul2017Date) || month.after(this.jul2017Date)) {
                    this.daRate = 0.05d;
                }
                if (month.before(this.jul2018Date) && month.equals(this.jan2018Date) || month.after(this.jan2018Date)) {
                    this.daRate = 0.07d;
                }
                if (month.after(this.jul2018Date) || month.equals(this.jul2018Date)) {
                    this.daRate = 0.09d;
                }
                // The int cast truncates both amounts toward zero: a basic of 45555 at 0.09 gives
                // 4099.95, stored as 4099.
                int da = (int) (this.basicList.get(i).doubleValue() * this.daRate);
                int hra = (int) (this.basicList.get(i).doubleValue() * this.hraRate);
                // T.A. is a flat amount, not a rate: a basic of 50000 at 0.09 D.A. and 0.24 H.R.A.
                // with a T.A. of 1000 gives 50000 + 4500 + 12000 + 1000 = 67500.
                int total = this.basicList.get(i).intValue() + da + hra + this.taAmount;
                this.payList.add(new PayRecord(this.monthList.get(i), this.basicList.get(i).intValue(), da, hra, this.taAmount, total));
            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_paylist);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new PayAdapter(this.payList));
            // Taken once when the list is built, so every later export prints this time, not the
            // time of the export.
            this.generatedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paylist_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Integer num;
        if (menuItem != null) {
            num = Integer.valueOf(menuItem.getItemId());
        } else {
            num = null;
        }
        // exportPdf runs synchronously on the UI thread; the saved toast appears only if it
        // returns without throwing, and a failure toast otherwise.
        if (num != null && num.intValue() == R.id.print_pdf) {
            try {
                exportPdf();
                Toast.makeText(this, Environment.getExternalStorageDirectory() + "/Documents/PayList.pdf येथे फाईल जतन झालेली आहे..", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(this, "फाईल जतन करता आली नाही", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the method never
        // returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees the catch block end there.
        throw (T) thrown;
    }
}
