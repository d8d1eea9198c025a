/*
 * Builds a pay-revision form from spinners and a basic-pay field, and on Calculate works out a
 * revised basic that it hands to a ResultFragment in a Bundle. onCreateView fills the spinners
 * from PayScaleTable and the month and year arrays. Each selection listener writes one field
 * (start month and year, HRA, TA, grade pay and its spinner position), and the click handler reads
 * those fields back. The grade-pay spinner position indexes payscales, gradePayList and
 * gradePayLabels alike, because all three are built in table order. When the interstitial is ready
 * it is shown, and the result fragment opens from onAdClosed instead of from the click.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PayCalculatorFragment extends Fragment {

    private HashMap viewCache;
    /**
     * Null until loadInterstitialAd runs. Read it through getInterstitialAd, which throws while it
     * is null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Start month is 1-based, as the month spinner sets it.
     */
    private int startMonth = 1;
    private String startMonthName = "";
    private int startYear = 2016;
    /**
     * HRA percentage chosen in the spinner: 8, 16, 24 or 0. It stays 0 until a selection arrives.
     */
    private int hra;
    /**
     * End point of the service span. The Calculate handler rewrites endMonth and endYear to borrow
     * a year when the start month is later than the end month.
     */
    private int endMonth = 1;
    private int endYear = 2019;
    private int gradePay;
    // Spinner position of the grade pay; a grade pay may stand in two bands on two levels.
    private int gradePosition;
    private int gradeBasic;
    /**
     * TA amount from the spinner: 400, 600, 1200 or 2400.
     */
    private int ta;
    private String star = "";
    private int basicSalary;
    /**
     * Up to three successive level cells, sent as incbasica, incbasicb and incbasicc. With fewer
     * years the earlier fields are left 0, so the filled ones are always the last.
     */
    private int incBasicA;
    private int incBasicB;
    private int incBasicC;

    private final String[] monthNames = {"\u091c\u093e\u0928\u0947\u0935\u093e\u0930\u0940",
            "\u092b\u0947\u092c\u094d\u0930\u0941\u0935\u093e\u0930\u0940", "\u092e\u093e\u0930\u094d\u091a",
            "\u090f\u092a\u094d\u0930\u093f\u0932", "\u092e\u0947", "\u091c\u0942\u0928", "\u091c\u0941\u0932\u0948",
            "\u0911\u0917\u0938\u094d\u091f", "\u0938\u092a\u094d\u091f\u0947\u0902\u092c\u0930",
            "\u0911\u0915\u094d\u091f\u094b\u092c\u0930", "\u0928\u094b\u0935\u094d\u0939\u0947\u0902\u092c\u0930",
            "\u0921\u093f\u0938\u0947\u0902\u092c\u0930"};

    /**
     * Spinner position i gives years[i], so startYear only ever takes one of these four values
     * from a selection.
     */
    private final Integer[] years = {2016, 2017, 2018, 2019};

    /**
     * Replaced in onCreateView by the list from PayScaleTable. Its order fixes which spinner
     * position maps to which entry.
     */
    private ArrayList<Payscale> payscales = new ArrayList<>();

    /**
     * Grade pay of each payscales entry, at the same index.
     */
    private ArrayList<Integer> gradePayList = new ArrayList<>();

    /**
     * Spinner text, one label per entry, index-aligned with gradePayList.
     */
    private ArrayList<String> gradePayLabels = new ArrayList<>();

    /**
     * Made anew on each Calculate press, so its arguments are never set while it is active.
     */
    private ResultFragment resultFragment = new ResultFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.practice_constraint, container, false);
        Spinner monthSpinner;
        Spinner yearSpinner;
        Spinner hraSpinner;
        EditText basic;
        Spinner gradePaySpinner;
        Button calculateButton;
        Spinner taSpinner;
        AdView mAdView;
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");

        monthSpinner = view.findViewById(R.id.sp_month);
        yearSpinner = view.findViewById(R.id.sp_year);
        hraSpinner = view.findViewById(R.id.sp_hra);
        basic = view.findViewById(R.id.et_basic);
        gradePaySpinner = view.findViewById(R.id.spi_gradepay);
        calculateButton = view.findViewById(R.id.calculate);

        taSpinner = view.findViewById(R.id.sp_ta);

        mAdView = view.findViewById(R.id.adViewf);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        loadInterstitialAd();

        // gradePayList takes each entry's grade pay in table order, which keeps it index-aligned
        // with payscales.
        this.payscales = PayScaleTable.getPayScaleEntries();
        for (int i = 0, loopLimit = payscales.size(); i < loopLimit; i++) {
            gradePayList.add(payscales.get(i).getGradePay());
        }
        ArrayList<String> hraPercentLabels = PayScaleTable.getHraPercentLabels();
        ArrayList<String> gradePayCityLabels = PayScaleTable.getGradePayCityLabels();

        // Each fixed index range (0–4, 5–13, 14–23, 24–32, 33–36, then 37) gets its own prefix.
        // The table therefore needs at least 38 entries, or get throws IndexOutOfBoundsException.
        for (int i = 0; i <= 4; i++) {
            gradePayLabels.add("\u092a\u0940\u092c\u0940 \u0967\u090f\u0938: 4400 - 7440, \u0917\u094d\u0930\u0947\u0921 \u092a\u0947: "
                    + gradePayList.get(i));
        }
        for (int i = 5; i <= 13; i++) {
            gradePayLabels.add("\u092a\u0940\u092c\u0940\u0967 : 5200 - 20200, \u0917\u094d\u0930\u0947\u0921 \u092a\u0947: "
                    + gradePayList.get(i));
        }
        for (int i = 14; i <= 23; i++) {
            gradePayLabels.add("\u092a\u0940\u092c\u0940\u0968 : 9300 - 34800, \u0917\u094d\u0930\u0947\u0921 \u092a\u0947: "
                    + gradePayList.get(i));
        }
        for (int i = 24; i <= 32; i++) {
            gradePayLabels.add("\u092a\u0940\u092c\u0940\u0969 : 15600 - 39100, \u0917\u094d\u0930\u0947\u0921 \u092a\u0947: "
                    + gradePayList.get(i));
        }
        for (int i = 33; i <= 36; i++) {
            gradePayLabels.add("\u092a\u0940\u092c\u0940\u096a : 37400 - 67000, \u0917\u094d\u0930\u0947\u0921 \u092a\u0947: "
                    + gradePayList.get(i));
        }

        // Label for the last entry
        gradePayLabels.add("67000 - 79000, \u0917\u094d\u0930\u0947\u0921 \u092a\u0947: " + gradePayList.get(37));


        // Each check throws IllegalStateException if findViewById found no view with that id in
        // the inflated layout.
        Intrinsics.checkExpressionValueIsNotNull(monthSpinner, "sp_Month");
        monthSpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item,
                this.monthNames));
        Intrinsics.checkExpressionValueIsNotNull(yearSpinner, "sp_Year");
        yearSpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item,
                this.years));
        Intrinsics.checkExpressionValueIsNotNull(hraSpinner, "sp_Hra");
        hraSpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item,
                hraPercentLabels));
        Intrinsics.checkExpressionValueIsNotNull(gradePaySpinner, "sp_Gradepay");
        gradePaySpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item,
                this.gradePayLabels));
        Intrinsics.checkExpressionValueIsNotNull(taSpinner, "sp_ta");
        taSpinner.setAdapter(new ArrayAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item,
                gradePayCityLabels));
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Looking the name up in the same array gives back position, so this sets the month
                // to position + 1.
                setStartMonth(ArraysKt.indexOf(getMonthNames(), getMonthNames()[position]) + 1);
                setStartMonthName(getMonthNames()[position]);
            }

            public void onNothingSelected(AdapterView parent) {
                // Only the number is reset; startMonthName keeps its last value.
                setStartMonth(1);
            }
        });
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                setStartYear(getYears()[position]);
            }

            public void onNothingSelected(AdapterView parent) {
                setStartYear(2016);
            }
        });
        hraSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // Positions follow the order of hraPercentLabels. A position outside 0–3 leaves
                // hra unchanged.
                switch (position) {
                    case 0:
                        setHra(8);
                        break;
                    case 1:
                        setHra(16);
                        break;
                    case 2:
                        setHra(24);
                        break;
                    case 3:
                        setHra(0);
                        break;
                }
            }

            public void onNothingSelected(AdapterView parent) {
                setHra(8);
            }
        });
        gradePaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            public void onItemSelected(AdapterView parent, View view, int position, long id) {

                // Because both lists come from the same table in order, position picks the
                // matching entry in gradePayList and in payscales.
                Integer i = gradePayList.get(position);
                Intrinsics.checkExpressionValueIsNotNull(i, "gradeList[p2]");
                setGradePay(i);
                gradePosition = position;
                setGradeBasic(getPayscales().get(position).getNewBasic());
            }


            public void onNothingSelected(AdapterView parent) {
                // Only the grade pay is reset; gradePosition and gradeBasic keep their last
                // values.
                setGradePay(1300);
            }

        });
        taSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                // 400 and 1200 are each shared by two positions. A position above 5 leaves ta
                // unchanged.
                switch (position) {
                    case 0:
                    case 1:
                        setTa(400);
                        break;
                    case 2:
                    case 5:
                        setTa(1200);
                        break;
                    case 3:
                        setTa(600);
                        break;
                    case 4:
                        setTa(2400);
                        break;
                }
            }

            public void onNothingSelected(AdapterView parent) {
                setTa(400);
            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {


            public final void onClick(View it) {
                Intrinsics.checkExpressionValueIsNotNull(basic, "et_Basic");
                // Only emptiness is checked. On empty text the field shows an error and nothing is
                // calculated.
                if (TextUtils.isEmpty(basic.getText())) {
                    Intrinsics.checkExpressionValueIsNotNull(basic, "et_Basic");
                    basic.setError("\u0915\u0943\u092a\u092f\u093e  \u092c\u0947\u0938\u093f\u0915 \u091f\u093e\u0915\u093e");
                } else {
                    // Borrows a year so the month difference stays non-negative. With an end of
                    // month 1, 2019 and a start of month 7, 2016, the end becomes month 13 of
                    // 2018.
                    if (getStartMonth() > getEndMonth()) {
                        setEndYear(getEndYear() - 1);
                        setEndMonth(getEndMonth() + 12);
                    }

                    // Whole years of service; more than six leftover months count as one more year
                    int mon = getEndMonth() - getStartMonth();
                    // Continuing the example: mon = 13 − 7 = 6 and year = 2018 − 2016 = 2, and 6
                    // is not above 6, so year stays 2. A start of month 2 instead gives mon 11,
                    // which lifts year to 3.
                    int year = getEndYear() - getStartYear();
                    if (mon >= 12) {
                        mon = mon - 12;
                        year = year + 1;
                    }


                    if (mon > 6) {
                        year = year + 1;
                    }
                    // A start after the end point earns no increments.
                    if (year < 0) {
                        // Example: a start of month 10, 2019 turns the end into month 13 of 2018,
                        // giving mon 3 and year −1, which becomes 0 here.
                        year = 0;
                    }

                    // The spinner position, not the first equal grade pay, picks the table entry.
                    int idx = gradePosition;
                    // The entry's level string goes to the result under the key star.
                    setStar(getPayscales().get(idx).getLevel());


                    // 40 cells of the level, each one 3% above the previous one
                    ArrayList<Integer> levelList = new ArrayList<>();
                    int newbasic = getPayscales().get(idx).getNewBasic();
                    levelList.add(newbasic);
                    for (int i = 1; i <= 39; i++) {
                        // Each step adds the 3% share truncated to int, then passes the sum
                        // through PayScaleTable.roundToHundred. For example, a cell of 15000 gives
                        // 15450 before rounding. Index 0 stays the table's own new basic.
                        newbasic =  PayScaleTable.roundToHundred(newbasic+ ((int) (newbasic*0.03)));
                        levelList.add(newbasic);
                    }


                    // Integer.parseInt throws NumberFormatException for text that is not a decimal
                    // int, such as a value past Integer.MAX_VALUE.
                    setBasicSalary(Integer.parseInt(basic.getText().toString()));
                    // Old basic plus grade pay is multiplied by 2.57 in float, and the int cast
                    // drops any fraction. For example, 10000 + 2400 gives about 31868.
                    int bp = (int) ((getBasicSalary() + getGradePay()) * 2.57F);


                    // First cell that is not below the revised pay
                    Integer start = null;

                    // If bp is above all 40 cells, the pay stays at the top cell, and so do the
                    // increments past it.
                    for (Integer i : levelList) {
                        // Each cell is unboxed for the comparison. A bp exactly equal to a cell
                        // picks that cell.
                        if (i >= bp) {

                            start = i;
                            break;
                        }
                    }
                    if (start == null) {
                        // levelList always holds 40 values here, so last never meets an empty
                        // list.
                        start = CollectionsKt.last(levelList);
                    }
                    int last = levelList.size() - 1;

                    // indexOf returns the first equal cell, so if two cells were equal, startidx
                    // is the earlier one.
                    int startidx = CollectionsKt.indexOf(levelList, start);
                    // The result is the cell year steps above start.
                    int nb = levelList.get(Math.min(startidx + year, last));
                    // Only year values 1 to 3 set the increment fields; the others stay 0.
                    setIncBasicA(0);
                    setIncBasicB(0);
                    setIncBasicC(0);
                    // In each case C is the cell just below nb, B the one below C, and A the one
                    // below B. Near the top, the Math.min caps can put the same top cell into more
                    // than one field.
                    if (year == 3) {
                        setIncBasicA(start);
                        setIncBasicB(levelList.get(Math.min(startidx + 1, last)));
                        setIncBasicC(levelList.get(Math.min(startidx + 2, last)));

                    }
                    if (year == 2) {
                        setIncBasicB(start);
                        setIncBasicC(levelList.get(Math.min(startidx + 1, last)));
                    }
                    if (year == 1) {
                        setIncBasicC(start);

                    }

                    // Every value the result needs travels as fragment arguments under these
                    // string keys.
                    Bundle bundle = new Bundle();
                    bundle.putInt("newbasic", nb);
                    // nb's 1-based position in levelList, found by first match; for example, cell
                    // 8 gives 9.
                    bundle.putInt("level", levelList.indexOf(nb) + 1);
                    bundle.putInt("ta", getTa());
                    bundle.putInt("hra", getHra());
                    bundle.putString("star", getStar());
                    bundle.putInt("startyear", getStartYear());
                    bundle.putInt("incbasica", getIncBasicA());
                    bundle.putInt("incbasicb", getIncBasicB());
                    bundle.putInt("incbasicc", getIncBasicC());
                    bundle.putString("startmonthname", getStartMonthName());


                    resultFragment = new ResultFragment();
                    // Arguments are set while the fragment is new and not yet in any transaction,
                    // which Fragment.setArguments requires.
                    getResultFragment().setArguments(bundle);
                    // When the ad is ready, the transaction waits for onAdClosed. Otherwise the
                    // result replaces the form at once, and the back-stack entry lets Back return
                    // here.
                    if (getInterstitialAd().isLoaded()) {
                        getInterstitialAd().show();
                    } else {
                        FragmentActivity activity = (FragmentActivity) getActivity();
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout, getResultFragment()).addToBackStack(null).commit();
                    }



                }
            }
        });
        // Must run after loadInterstitialAd, since getInterstitialAd throws while the field is
        // null. getResultFragment is read when the ad closes, so the fragment from the latest
        // Calculate press opens.
        getInterstitialAd().setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                FragmentActivity activity = (FragmentActivity) getActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout, getResultFragment()).addToBackStack(null).commit();
            }
        });
        return view;
    }

    public final int getStartMonth() {
        return startMonth;
    }

    /**
     * No range check is made here. The month spinner supplies 1 to 12.
     */
    public final void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public final String getStartMonthName() {
        return startMonthName;
    }

    public final void setStartMonthName(String startMonthName) {
        // Throws on null, so the name put in the bundle is never null.
        Intrinsics.checkParameterIsNotNull(startMonthName, "<set-?>");
        this.startMonthName = startMonthName;
    }

    public final int getStartYear() {
        return startYear;
    }

    public final void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public final int getHra() {
        return hra;
    }

    public final void setHra(int hra) {
        this.hra = hra;
    }

    public final int getEndMonth() {
        return endMonth;
    }

    public final void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public final int getEndYear() {
        return endYear;
    }

    public final void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public final int getGradePay() {
        return gradePay;
    }

    public final void setGradePay(int gradePay) {
        this.gradePay = gradePay;
    }

    public final void setGradeBasic(int gradeBasic) {
        this.gradeBasic = gradeBasic;
    }

    public final int getTa() {
        return ta;
    }

    public final void setTa(int ta) {
        this.ta = ta;
    }

    public final String getStar() {
        return star;
    }

    public final void setStar(String star) {
        // Throws on null, so the star string put in the bundle is never null.
        Intrinsics.checkParameterIsNotNull(star, "<set-?>");
        this.star = star;
    }

    public final int getBasicSalary() {
        return basicSalary;
    }

    public final void setBasicSalary(int basicSalary) {
        this.basicSalary = basicSalary;
    }

    public final int getIncBasicA() {
        return incBasicA;
    }

    public final void setIncBasicA(int incBasicA) {
        this.incBasicA = incBasicA;
    }

    public final int getIncBasicB() {
        return incBasicB;
    }

    public final void setIncBasicB(int incBasicB) {
        this.incBasicB = incBasicB;
    }

    public final int getIncBasicC() {
        return incBasicC;
    }

    public final void setIncBasicC(int incBasicC) {
        this.incBasicC = incBasicC;
    }

    /**
     * Throws UninitializedPropertyAccessException before loadInterstitialAd has run; otherwise it
     * returns the current ad.
     */
    public final InterstitialAd getInterstitialAd() {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitial");
        }

        return ad;
    }

    /**
     * Returns the backing array itself, so writes through it change what the spinner listeners
     * read.
     */
    public final String[] getMonthNames() {
        return monthNames;
    }

    public final Integer[] getYears() {
        return years;
    }

    public final ArrayList<Payscale> getPayscales() {
        return payscales;
    }

    public final ResultFragment getResultFragment() {
        return resultFragment;
    }

    /**
     * Each call replaces the ad object, and the new one starts loading at once. A listener set on
     * an earlier object does not carry over, so a call made after onCreateView needs the listener
     * set again.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getContext());

        String adUnitId = getString(R.string.interstitial_ad_unit_id);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void clearCache() {
        // Does nothing while viewCache is null.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView, once the view is torn down.
        clearCache();
    }


}
