/*
 * Collects a basic pay, grade pay, fixation date, optional promotion date and grade pay, and HRA
 * and TA choices. From these it builds a month-by-month pay series ending at 01/01/2019 and hands
 * it to ResActivity in a Bundle. Listeners set up in onCreate write the spinner, checkbox and date
 * choices into fields through setters. The calculate button then validates the form, fills
 * basicPay, fixDate and promDate, and runs calculate, which fixes a level on a 40-step ladder and
 * raises it in months matched to the 01/07/2015 increment date. With a grade pay change ticked,
 * calculate splits the months at the promotion and continues on the promoted ladder, and the
 * result screen opens directly or after the interstitial ad closes or fails to load.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Form state lives in fields set by listeners; calculate reads them only after the click handler
 * has filled basicPay, fixDate and promDate.
 */
public final class PayCalActivity extends AppCompatActivity {
    /**
     * Lazily created map from a view id (boxed Integer) to the View found for it, so repeated
     * lookups skip findViewById.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for id, looking it up on first use; a null lookup is stored, but
     * since get then returns null again it is looked up afresh on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Banner loaded in onCreate; the interstitial is shown, when ready, between the calculate
     * click and the result screen.
     */
    public AdView adView;
    public InterstitialAd interstitial;
    private String placeholderText = "";
    /**
     * Parses the form's dates and the fixed dates; SimpleDateFormat ignores pattern letter counts
     * when parsing numbers, so text such as 5/7/2018 written by the date listeners still parses.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Formats each result month as abbreviated month name, dash, four-digit year, in the default
     * locale.
     */
    private final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM-yyyy");
    /**
     * fixDate starts the month series, promDate is the promotion date, and startDate ends the
     * series and caps the promotion date (set in onCreate).
     */
    private Date fixDate = new Date();
    private Date promDate = new Date();
    private Date startDate = new Date();
    private Date placeholderDate = new Date();
    /**
     * basicPay comes from the form; gradePay and promGradePay come from the two grade spinners.
     */
    private int basicPay, gradePay, promGradePay;
    // Spinner positions of the two grade pays; a grade pay may stand in two bands on two levels.
    private int gradePosition, promGradePosition;
    /**
     * isGpChange mirrors the grade pay change checkbox; when isChatTo is false the promoted pay
     * starts one ladder step higher.
     */
    private boolean isGpChange, isChatTo;
    /**
     * hraRate is a percent, taAmount an amount per city choice, tappaIndex the ladder index of the
     * highest pay or -1, and newGradePay the running promoted pay inside calculate.
     */
    private int hraRate, taAmount, tappaIndex, newGradePay;
    /**
     * Level string of the table entry last used, original or promoted.
     */
    private String newStar = "";
    /**
     * One pay per month on the original ladder, parallel to monthList.
     */
    private ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Table entries; spinner position i maps to entry i.
     */
    private ArrayList<Payscale> gradeTable = PayScaleTable.getPayScaleEntries();
    private ArrayList<Date> monthList = new ArrayList<>();
    /**
     * First changeIndex entries of payList, kept as the pay before the promotion.
     */
    private ArrayList<Integer> prePayList = new ArrayList<>();
    /**
     * Index in monthList of the first month paid on the promoted ladder.
     */
    private int changeIndex;
    private Date fixMonth = new Date();
    /**
     * Months from changeIndex onward and their promoted pays, one each.
     */
    private ArrayList<Date> postMonthList = new ArrayList<>();
    private ArrayList<Integer> postPayList = new ArrayList<>();
    /**
     * Series sent to the result screen: pre plus post pays with a grade pay change, otherwise
     * payList itself.
     */
    private ArrayList<Integer> finalList = new ArrayList<>();

    public final SimpleDateFormat getDisplayDateFormat() {
        return dateFormat;
    }

    /**
     * Static accessor that the spinner listeners use to turn a position into a grade pay.
     */
    public static final ArrayList getGradePayValues(PayCalActivity activity) {
        return activity.gradePayValues;
    }

    public final boolean isGpChange() {
        return isGpChange;
    }

    public final void setPromDate(Date promDate) {
        this.promDate = promDate;
    }

    public final int getChangeIndex() {
        return changeIndex;
    }

    public final ArrayList<Integer> getFinalList() {
        return finalList;
    }

    public final void setFixDate(Date fixDate) {
        this.fixDate = fixDate;
    }

    public final void setBasicPay(int basicPay) {
        this.basicPay = basicPay;
    }

    public final void setGpChange(boolean isGpChange) {
        this.isGpChange = isGpChange;
    }

    public final void setGradePay(int gradePay) {
        this.gradePay = gradePay;
    }

    public final void setChatTo(boolean isChatTo) {
        this.isChatTo = isChatTo;
    }

    public final void setPromGradePay(int promGradePay) {
        this.promGradePay = promGradePay;
    }

    public final void setHraRate(int hraRate) {
        this.hraRate = hraRate;
    }

    public final void setTaAmount(int taAmount) {
        this.taAmount = taAmount;
    }


    /**
     * Assigned in onCreate after the click listener that uses it, which is fine because the click
     * reads it through getFixDateListener only when tapped.
     */
    public OnDateSetListener fixDateSetListener;
    public OnDateSetListener promDateSetListener;

    public final OnDateSetListener getFixDateListener() {
        return this.fixDateSetListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_cal);
        this.adView = (AdView)this.findViewById(R.id.pro_banner);
        // Initializes the ads library before any ad loads; setupInterstitial then starts loading
        // at once so the ad may be ready by the time calculate is pressed.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        this.setupInterstitial();
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        try {
            // A parse failure here only prints the trace and leaves startDate at the activity's
            // creation time.
            this.startDate = this.dateFormat.parse("01/01/2019");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Promotion inputs start hidden and appear only while the checkbox is ticked.
        LinearLayout promView = (LinearLayout)this.findCachedView(ResourceIds.Id.ll_promView);
        promView.setVisibility(View.GONE);

        ((CheckBox)this.findCachedView(ResourceIds.Id.is_gpChange)).setOnCheckedChangeListener(new OnCheckedChangeListener() {
            // Unticking hides the promotion inputs and clears isGpChange but leaves their entered
            // values in place.
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    LinearLayout layout = (LinearLayout)findCachedView(ResourceIds.Id.ll_promView);
                    layout.setVisibility(View.VISIBLE);
                    setGpChange(true);

                } else {
                    LinearLayout layout = (LinearLayout)findCachedView(ResourceIds.Id.ll_promView);
                    layout.setVisibility(View.GONE);
                    setGpChange(false);
                }

            }
        });

        ((CheckBox)this.findCachedView(ResourceIds.Id.is_chatto)).setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                setChatTo(isChecked);
            }

        });

        // Copies each entry's grade pay in table order, so gradePayValues index i matches
        // gradeTable entry i.
        int index = 0;
        for (int count = gradeTable.size(); index < count; ++index) {
            gradePayValues.add(gradeTable.get(index).getGradePay());
        }

        ArrayList<String> spinnerList = this.spinnerLabels;
        // Builds 38 labels in table order, position i showing gradePayValues[i] after a band
        // heading: positions 0-4, 5-13, 14-23, 24-32, 33-36 and 37; fewer than 38 table entries
        // makes get throw IndexOutOfBoundsException.
        int lastIndex = 4;
        int i;
        for (i = 0; i <= lastIndex; ++i) {
            StringBuilder label = new StringBuilder();
            label.append("पीबी १एस: 4400 - 7440, ग्रेड पे: ");
            label.append(this.gradePayValues.get(i).intValue());
            spinnerList.add(label.toString());
        }

        spinnerList = this.spinnerLabels;
        lastIndex = 13;
        for (i = 5; i <= lastIndex; ++i) {
            StringBuilder label = new StringBuilder();
            label.append("पीबी१ : 5200 - 20200, ग्रेड पे: ");
            label.append(this.gradePayValues.get(i).intValue());
            spinnerList.add(label.toString());
        }

        spinnerList = this.spinnerLabels;
        lastIndex = 23;
        for (i = 14; i <= lastIndex; ++i) {
            StringBuilder label = new StringBuilder();
            label.append("पीबी२ : 9300 - 34800, ग्रेड पे: ");
            label.append(this.gradePayValues.get(i).intValue());
            spinnerList.add(label.toString());
        }

        spinnerList = this.spinnerLabels;
        lastIndex = 32;
        for (i = 24; i <= lastIndex; ++i) {
            StringBuilder label = new StringBuilder();
            label.append("पीबी३ : 15600 - 39100, ग्रेड पे: ");
            label.append(this.gradePayValues.get(i).intValue());
            spinnerList.add(label.toString());
        }

        spinnerList = this.spinnerLabels;
        lastIndex = 36;
        for (i = 33; i <= lastIndex; ++i) {
            StringBuilder label = new StringBuilder();
            label.append("पीबी४ : 37400 - 67000, ग्रेड पे: ");
            label.append(this.gradePayValues.get(i).intValue());
            spinnerList.add(label.toString());
        }

        StringBuilder lastLabel = new StringBuilder();
        lastLabel.append("67000 - 79000, ग्रेड पे: ");
        lastLabel.append(this.gradePayValues.get(37).intValue());
        this.spinnerLabels.add(lastLabel.toString());

        ArrayList cityLabels = PayScaleTable.getGradePayCityLabels();
        ArrayList hraLabels = PayScaleTable.getHraPercentLabels();
        Spinner spinner = (Spinner)this.findCachedView(ResourceIds.Id.sp_ProGradePay);
        // Both grade spinners share spinnerLabels, so a selected position indexes gradeTable
        // directly.
        spinner.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, this.spinnerLabels));

        spinner = (Spinner)this.findCachedView(ResourceIds.Id.sp_PorGradeNew);
        spinner.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, this.spinnerLabels));

        // HRA labels go on the HRA spinner and city labels on the TA spinner.
        spinner = (Spinner)this.findCachedView(ResourceIds.Id.sp_Prohra);
        spinner.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, hraLabels));

        spinner = (Spinner)this.findCachedView(ResourceIds.Id.sp_Prota);
        spinner.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, cityLabels));

        ((EditText)this.findCachedView(ResourceIds.Id.et_fixdate)).setOnClickListener(new OnClickListener() {
            // Opens the picker on today's date; the date-set listener is fetched at click time,
            // after onCreate has assigned it.
            public final void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(PayCalActivity.this, R.style.ThemeOverlay_AppCompat_Dialog, PayCalActivity.this.getFixDateListener(), year, month, day);
                Drawable background = new ColorDrawable(Color.WHITE);
                // Replaces the dialog window's background with plain white behind the overlay
                // theme.
                dialog.getWindow().setBackgroundDrawable(background);
                dialog.show();

            }
        });

        this.fixDateSetListener = new OnDateSetListener() {
            public final void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months are zero-based, hence month + 1; fields are not padded, so 5
                // July 2018 becomes 5/7/2018.
                String text = (new StringBuilder()).append(day).append('/').append(month + 1).append('/').append(year).toString();
                ((EditText)PayCalActivity.this.findCachedView(ResourceIds.Id.et_fixdate)).setText(text);

            }
        };

        spinner = (Spinner)this.findCachedView(ResourceIds.Id.sp_ProGradePay);
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Stores both the value and the position; calculate uses the position, because
                // equal grade pays can appear at two positions.
                setGradePay(((Number) PayCalActivity.getGradePayValues(PayCalActivity.this).get(position)).intValue());
                gradePosition = position;

            }

            public void onNothingSelected(AdapterView parent) {
                // Falls back to 1300 without touching gradePosition, so calculate keeps the
                // previous position, 0 at start.
                setGradePay(1300);
            }

        });

        spinner = (Spinner)this.findCachedView(ResourceIds.Id.sp_PorGradeNew);
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                setPromGradePay(((Number) PayCalActivity.getGradePayValues(PayCalActivity.this).get(position)).intValue());
                promGradePosition = position;

            }

            public void onNothingSelected(AdapterView parent) {
                // Same fallback for the promoted grade pay; promGradePosition keeps its previous
                // value.
                setPromGradePay(1300);
            }

        });

        spinner = (Spinner)this.findCachedView(ResourceIds.Id.sp_Prohra);
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Positions 0 to 3 give 8, 16, 24 and 0 percent; any other position leaves hraRate
                // unchanged.
                switch (position) {
                    case 0:
                        setHraRate(8);
                        return;
                    case 1:
                        setHraRate(16);
                        return;
                    case 2:
                        setHraRate(24);
                        return;
                    case 3:
                        setHraRate(0);
                        return;
                    default:
                }
            }

            public void onNothingSelected(AdapterView parent) {
                setHraRate(8);
            }

        });

        spinner = (Spinner)this.findCachedView(ResourceIds.Id.sp_Prota);
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Positions 0 and 1 give 400, 2 and 5 give 1200, 3 gives 600 and 4 gives 2400;
                // other positions leave taAmount unchanged.
                switch (position) {
                    case 0:
                    case 1:
                        setTaAmount(400);
                        return;
                    case 2:
                    case 5:
                        setTaAmount(1200);
                        return;
                    case 3:
                        setTaAmount(600);
                        return;
                    case 4:
                        setTaAmount(2400);
                        return;
                    default:
                }
            }

            public void onNothingSelected(AdapterView parent) {
                setTaAmount(400);
            }

        });

        ((EditText)this.findCachedView(ResourceIds.Id.et_ProDate)).setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // Same picker as the fixation date, feeding the promotion date field through
                // promDateSetListener.
                DatePickerDialog dialog = new DatePickerDialog(PayCalActivity.this, R.style.ThemeOverlay_AppCompat_Dialog, PayCalActivity.this.getPromDateListener(), year, month, day);
                Drawable background = new ColorDrawable(Color.WHITE);
                dialog.getWindow().setBackgroundDrawable(background);
                dialog.show();

            }
        });

        this.promDateSetListener = new OnDateSetListener() {
            public final void onDateSet(DatePicker picker, int year, int month, int day) {
                String text = (new StringBuilder()).append(day).append('/').append(month + 1).append('/').append(year).toString();
                ((EditText)PayCalActivity.this.findCachedView(ResourceIds.Id.et_ProDate)).setText(text);

            }
        };
        ((Button)this.findCachedView(ResourceIds.Id.btn_ProCalculate)).setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {


                // Checks run in order: basic pay, fixation date, then the promotion date; each
                // empty field sets an error and stops the click.
                EditText field = (EditText)findCachedView(ResourceIds.Id.et_ProBasic);

                if (TextUtils.isEmpty(field.getText())) {
                    field = (EditText)findCachedView(ResourceIds.Id.et_ProBasic);
                    field.setError("कृपया  बेसिक टाका");

                } else {
                    field = (EditText)findCachedView(ResourceIds.Id.et_fixdate);

                    if (TextUtils.isEmpty(field.getText())) {
                        field = (EditText)findCachedView(ResourceIds.Id.et_fixdate);
                        field.setError("कृपया  दिनांक निवडा");

                    } else {
                        // The promotion date is parsed before its emptiness check; empty or
                        // unparsable text prints a ParseException and keeps the earlier promDate,
                        // and empty text then stops the click here.
                        if (isGpChange()) {
                            try {
                                Date parsedPromDate = getDisplayDateFormat().parse(((EditText)findCachedView(ResourceIds.Id.et_ProDate)).getText().toString());
                                setPromDate(parsedPromDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            EditText promDateField = (EditText)findCachedView(ResourceIds.Id.et_ProDate);
                            if (TextUtils.isEmpty(promDateField.getText())) {
                                EditText errorField = (EditText)findCachedView(ResourceIds.Id.et_ProDate);
                                errorField.setError("कृपया  दिनांक निवडा" );

                                return;
                            }
                        }

                        PayCalActivity activity = PayCalActivity.this;
                        EditText basicField = (EditText)activity.findCachedView(ResourceIds.Id.et_ProBasic);
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // plain integer, ending the click with that exception.
                        activity.setBasicPay(Integer.parseInt(basicField.getText().toString()));

                        try {
                            // A fixation date that fails to parse leaves fixDate at its earlier
                            // value.
                            Date parsedFixDate = getDisplayDateFormat().parse(((EditText)findCachedView(ResourceIds.Id.et_fixdate)).getText().toString());
                            setFixDate(parsedFixDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The promoted pay starts within the range only for a promotion after
                        // the fixation date and not after the range's end.
                        if (isGpChange() && (!promDate.after(fixDate) || promDate.after(startDate))) {
                            ((EditText)findCachedView(ResourceIds.Id.et_ProDate)).setError("कृपया  दिनांक निवडा");
                            // For a fixation on 01/01/2016, a promotion on 01/01/2016 or on
                            // 15/02/2019 stops here, while 15/03/2017 passes.
                            return;
                        }

                        // calculate fills finalList, tappaIndex, newStar, changeIndex and
                        // monthLabels, which the following puts copy into resultBundle under fixed
                        // keys.
                        calculate();
                        getResultBundle().putIntegerArrayList("finallist", finalList);
                        getResultBundle().putInt("ta", getTaAmount());
                        getResultBundle().putInt("hra", getHraRate());
                        getResultBundle().putInt("tappa", getTappaIndex());
                        getResultBundle().putString("newStar", getNewStar());
                        getResultBundle().putInt("chgindex", getChangeIndex());
                        Bundle bundle = getResultBundle();
                        EditText fixDateField = (EditText)findCachedView(ResourceIds.Id.et_fixdate);
                        bundle.putString("fixdate", fixDateField.getText().toString());
                        getResultBundle().putBoolean("isgpchange", isGpChange());
                        getResultBundle().putStringArrayList("mylist", getMonthLabels());

                        // A loaded interstitial is shown first and the listener below opens the
                        // result; otherwise the result opens at once.
                        if (getInterstitial().isLoaded()) {
                            getInterstitial().show();
                        } else {
                            openResult();
                        }

                        // The listener is set after show(); a load that fails after the result
                        // has opened calls openResult on a finishing screen, which opens nothing.
                        getInterstitial().setAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                // A failed load still opens the result, so the form does not wait
                                // on the ad.
                                openResult();

                            }

                            @Override
                            public void onAdClosed() {
                                // Closing the shown ad moves on to the result screen.
                                openResult();

                            }

                        });

                    }
                }
            }

        });
    }

    public final OnDateSetListener getPromDateListener() {
        return this.promDateSetListener;
    }

    public final int getHraRate() {
        return hraRate;
    }

    public final int getTaAmount() {
        return taAmount;
    }

    public final String getNewStar() {
        return newStar;
    }

    public final int getTappaIndex() {
        return tappaIndex;
    }

    public final InterstitialAd getInterstitial() {
        return this.interstitial;
    }

    public final Bundle getResultBundle() {
        return resultBundle;
    }

    public final ArrayList<String> getMonthLabels() {
        return monthLabels;
    }

    /**
     * The isFinishing guard turns a second call, such as one from the ad listener after a direct
     * open, into nothing; otherwise it copies resultBundle into the intent and finishes this
     * screen after starting ResActivity.
     */
    public final void openResult() {
        if (this.isFinishing()) {
            return;
        }

        Intent intent = new Intent(this, ResActivity.class);
        intent.putExtras(this.resultBundle);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Declared after onCreate, but instance initializers run at construction, so these lists exist
     * before onCreate fills them.
     */
    private ArrayList<Integer> gradePayValues = new ArrayList<>();
    private ArrayList<String> spinnerLabels = new ArrayList<>();
    private final Bundle resultBundle = new Bundle();
    private ArrayList<String> monthLabels = new ArrayList<>();


    /**
     * Appends to payList, finalList (via addAll) and monthLabels rather than replacing them; any
     * exception, including ParseException from the fixed increment date, is rethrown unchecked
     * through sneakyThrow.
     */
    public final void calculate() {
        try {
            // The spinner position, not the first equal grade pay, picks the table entry.
            int gradePayIndex = this.gradePosition;
            // newStar is replaced by the promoted entry's level when isGpChange is set.
            this.newStar = this.gradeTable.get(gradePayIndex).getLevel();

            // 40 pay levels, each 3% above the previous one, rounded
            ArrayList<Integer> levelList = new ArrayList<>();
            // Each step adds the truncated 3% of the previous level before rounding: a level of
            // 15000 adds 450 and 15450 is passed to roundToHundred.
            int levelPay = this.gradeTable.get(gradePayIndex).getNewBasic();
            levelList.add(levelPay);
            for (int step = 1; step <= 39; step++) {
                double previous = levelPay;
                levelPay = PayScaleTable.roundToHundred(levelPay + (int) (previous * 0.03));
                levelList.add(levelPay);
            }

            // fitment: (basic + grade pay) * 2.57, then the first level not below it
            int minimumPay = (int) ((this.basicPay + this.gradePay) * 2.57F);
            Integer currentPay = null;
            for (Integer level : levelList) {
                if (level.intValue() >= minimumPay) {
                    currentPay = level;
                    break;
                }
            }

            // Pay above every level stays at the top one, and so do increments past it.
            if (currentPay == null) {
                currentPay = levelList.get(levelList.size() - 1);
            }
            // indexOf returns the first position holding that value.
            int levelIndex = levelList.indexOf(currentPay);
            // Months from fixDate to startDate as built by DateUtils.dateRange; every later list
            // is indexed in step with it.
            this.monthList = DateUtils.dateRange(this.fixDate, this.startDate);
            int monthCount = this.monthList.size();
            for (int i = 0; i < monthCount; i++) {
                // An entry equal to fixDate is never raised, so a fixation falling in the
                // increment month keeps its fitted level there.
                if (!this.monthList.get(i).equals(this.fixDate)) {
                    Date month = this.monthList.get(i);
                    // Each month DateUtils.isSameMonth matches to 01/07/2015 moves one level up,
                    // capped at the ladder's top.
                    Date incrementDate = this.dateFormat.parse("01/07/2015");
                    if (DateUtils.isSameMonth(month, incrementDate)) {
                        levelIndex = Math.min(levelIndex + 1, levelList.size() - 1);
                        currentPay = levelList.get(levelIndex);
                        this.payList.add(currentPay);
                        continue;
                    }
                }
                // currentPay is non-null after the fallback above, so this throw is not reached.
                if (currentPay == null) {
                    throw new NullPointerException();
                }
                // One pay per month, so payList indices match monthList.
                this.payList.add(currentPay);
            }
            // Ladder index of the highest monthly pay, or -1 when the range holds no months.
            this.tappaIndex = this.payList.isEmpty() ? -1 : levelList.indexOf(Collections.max(this.payList));

            if (this.isGpChange) {
                // Promoted ladder built the same way from the entry at promGradePosition.
                int promGradeIndex = this.promGradePosition;
                ArrayList<Integer> promLevelList = new ArrayList<>();
                int promLevelPay = this.gradeTable.get(promGradeIndex).getNewBasic();
                promLevelList.add(promLevelPay);
                this.newStar = this.gradeTable.get(promGradeIndex).getLevel();
                for (int step = 1; step <= 39; step++) {
                    double previous = promLevelPay;
                    promLevelPay = PayScaleTable.roundToHundred(promLevelPay + (int) (previous * 0.03));
                    promLevelList.add(promLevelPay);
                }

                // The promoted pay applies from DateUtils.nextMonthStart of the promotion date.
                this.fixMonth = DateUtils.nextMonthStart(this.promDate);
                // The months keep the fixation date's day, so changeIndex is the first one not
                // before fixMonth; the click handler keeps it between 1 and the last month.
                this.changeIndex = 0;
                while (this.monthList.get(this.changeIndex).before(this.fixMonth)) {
                    ++this.changeIndex;
                }
                // Copies the pre-promotion pays so later changes to payList do not alter them.
                this.prePayList = new ArrayList<>(this.payList.subList(0, this.changeIndex));

                Integer promStartPay = null;
                for (Integer level : promLevelList) {
                    // The promoted start is the first promoted level at or above the last
                    // pre-promotion pay.
                    if (level.intValue() >= this.prePayList.get(this.changeIndex - 1).intValue()) {
                        promStartPay = level;
                        break;
                    }
                }
                // If every promoted level is below the last pre-promotion pay, this
                // NullPointerException ends calculate through sneakyThrow.
                if (promStartPay == null) {
                    throw new NullPointerException();
                }

                this.newGradePay = promStartPay.intValue();
                // tappaIndex briefly holds the promoted start index; it is recomputed after the
                // post-promotion loop.
                int startIndex = promLevelList.indexOf(this.newGradePay);
                this.tappaIndex = startIndex;
                // Without isChatTo the start moves one more level, capped at the top: a match at
                // index 10 starts at index 11.
                if (!this.isChatTo) {
                    startIndex = Math.min(startIndex + 1, promLevelList.size() - 1);
                    this.newGradePay = promLevelList.get(startIndex);
                }

                this.postMonthList = new ArrayList<>(this.monthList.subList(this.changeIndex, this.monthList.size()));
                int postCount = this.postMonthList.size();
                for (int i = 0; i < postCount; i++) {
                    // Same increment rule as the original ladder, applied to the months after the
                    // change.
                    if (!this.postMonthList.get(i).equals(this.fixDate)) {
                        Date month = this.postMonthList.get(i);
                        Date incrementDate = this.dateFormat.parse("01/07/2015");
                        if (DateUtils.isSameMonth(month, incrementDate)) {
                            startIndex = Math.min(startIndex + 1, promLevelList.size() - 1);
                            this.newGradePay = promLevelList.get(startIndex);
                        }
                    }
                    // One entry per remaining month, so prePayList plus postPayList has
                    // monthList's size.
                    this.postPayList.add(this.newGradePay);
                }
                // Replaces tappaIndex with the promoted ladder index of the highest post-promotion
                // pay, or -1 when none.
                this.tappaIndex = this.postPayList.isEmpty() ? -1 : promLevelList.indexOf(Collections.max(this.postPayList));
            }

            if (this.isGpChange) {
                this.finalList.addAll(this.prePayList);
                this.finalList.addAll(this.postPayList);
            } else {
                // finalList becomes the same list object as payList.
                this.finalList = this.payList;
            }

            int labelCount = this.monthList.size();
            for (int j = 0; j < labelCount; j++) {
                // One label per month, in the same order as finalList.
                String label = this.monthYearFormat.format(this.monthList.get(j));
                this.monthLabels.add(label);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setupInterstitial() {
        // Uses the application context and starts loading at once; show is called only when
        // isLoaded reports true.
        this.interstitial = new InterstitialAd(this.getApplicationContext());
        String id = this.getString(R.string.interstitial_ad_unit_id);
        this.interstitial.setAdUnitId(id);

        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitial.loadAd(adRequest);
    }

    // rethrows checked exceptions (such as ParseException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves as is; T is inferred as
        // RuntimeException at the call site, and the method never returns normally.
        throw (T) thrown;
    }
}
