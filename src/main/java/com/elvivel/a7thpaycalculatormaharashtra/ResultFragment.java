/*
 * Builds a pay-result screen: it inflates the result layout, copies the arguments bundle into
 * fields, derives DA, HRA and total, and writes them with three increment figures into text views.
 * It also loads a banner ad and wires an info button to open a web page. Arguments must be set on
 * the fragment before its view is created. onDestroyView empties the view cache.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one computed pay breakdown. The basic pay, the HRA percentage, the TA amount and the
 * increment figures come from the arguments bundle. DA, HRA and the total are derived from them.
 */
public final class ResultFragment extends Fragment {

    // Cache of looked-up views, emptied when the view is torn down
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.result_view, container, false);
        // Initializes the ads library before the banner below loads its request.
        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");
        TextView tvStar = (TextView) root.findViewById(R.id.tx_str);
        TextView tvLevel = (TextView) root.findViewById(R.id.val_tpa);
        TextView tvBasic = (TextView) root.findViewById(R.id.val_bsk);
        TextView tvDa = (TextView) root.findViewById(R.id.val_mbt);
        TextView tvHra = (TextView) root.findViewById(R.id.val_gbd);
        TextView tvTa = (TextView) root.findViewById(R.id.val_pbt);
        TextView tvTotal = (TextView) root.findViewById(R.id.val_ekn);
        AdView mAdView = (AdView) root.findViewById(R.id.bn_ad);
        TextView tvIncr = (TextView) root.findViewById(R.id.tx_inc);
        TextView tvIncrementer = (TextView) root.findViewById(R.id.val_incr);
        Button btnInfo = (Button) root.findViewById(R.id.btn_info);
        TextView tvIncr0 = (TextView) root.findViewById(R.id.incr0);
        TextView tvIncr2 = (TextView) root.findViewById(R.id.tx_inc2);
        TextView tvIncr2er = (TextView) root.findViewById(R.id.val_incr2);
        TextView tvIncr3 = (TextView) root.findViewById(R.id.tx_inc3);
        TextView tvIncr3er = (TextView) root.findViewById(R.id.val_incr3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        TextView tvParcel = (TextView) root.findViewById(R.id.tx_wrn);
        // getArguments() returns null when no bundle was supplied, so every read below would
        // throw; a bundle that lacks a key yields 0 for getInt.
        newBasic = getArguments().getInt("newbasic");
        hra = getArguments().getInt("hra");
        ta = getArguments().getInt("ta");
        // Integer percentage: with newBasic 25000 and hra 24, this gives 25000 × 0.24 = 6000; the
        // cast drops fractions, so 25001 and 8 give 2000.08, shown as 2000.
        int calHra = (int) (newBasic * (hra * 1.0 / 100.0));
        level = getArguments().getInt("level");
        startYear = getArguments().getInt("startyear");
        incrementer = getArguments().getInt("incrementer");
        String str = getArguments().getString("star");
        star = str;
        incBasicA = getArguments().getInt("incbasica");
        incBasicB = getArguments().getInt("incbasicb");
        incBasicC = getArguments().getInt("incbasicc");
        // DA at 9% of the new basic
        int calDa = (int) (newBasic * 0.09);

        // Shows star with level in parentheses, so "A" and 5 give "A(5)"; a missing "star" key
        // makes getString return null, which prints as "null(5)".
        tvStar.setText((star) + ("(" + level + ")"));
        // These four views show incBasicA, incBasicB, incBasicC and newBasic as plain numbers, in
        // that order.
        tvLevel.setText((String.valueOf(incBasicA)));
        tvIncrementer.setText((String.valueOf(incBasicB)));
        tvIncr2er.setText((String.valueOf(incBasicC)));
        tvIncr3er.setText((String.valueOf(newBasic)));

        tvBasic.setText(("\u20B9" + newBasic));
        tvDa.setText(("\u20B9" + calDa));
        tvHra.setText(("\u20B9" + calHra));
        tvTa.setText(("\u20B9" + ta));
        // Continuing the example with ta 1350: 25000 + 2250 + 6000 + 1350 = 34600.
        int calTotal = newBasic + calDa + calHra + ta;
        tvTotal.setText(("\u20B9" + calTotal));
        tvParcel.setText(("*\u092f\u093e \u0915\u0945\u0932\u094d\u0915\u094d\u092f\u0941\u0932\u0947\u091f\u0930 \u092e\u0927\u094d\u092f\u0947 \u0924\u092f\u093e\u0930 \u091d\u093e\u0932\u0947\u0932\u0940 \u0906\u0915\u0921\u0947\u0935\u093e\u0930\u0940 \u092b\u0915\u094d\u0924 \u092e\u093e\u0939\u093f\u0924\u0940\u0938\u093e\u0920\u0940 \u0906\u0939\u0947, \u092a\u094d\u0930\u0924\u094d\u092f\u0915\u094d\u0937 \u0906\u0915\u0921\u0947\u0935\u093e\u0930\u0940\u092e\u0927\u094d\u092f\u0947 \u0938\u0902\u0926\u0930\u094d\u092d\u093e\u0928\u0941\u0938\u093e\u0930 \u092c\u0926\u0932 \u0939\u094b\u090a \u0936\u0915\u0924\u094b"));

        // Opens the fixed page with an ACTION_VIEW intent, so whichever installed app handles the
        // URL shows it.
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://blog.example/p/blog-page.html"));
                startActivity(intent);
            }
        });

        return root;
    }

    /**
     * The defaults stay in place until onCreateView overwrites them from the bundle. A key missing
     * from the bundle makes getInt return 0.
     */
    private ArrayList<Payscale> items = new ArrayList();
    private String star = "";
    private int level = 0;
    private int incBasicA = 0;
    private int incBasicB = 0;
    private int incBasicC = 0;
    private int startYear = 0;
    private int incrementer = 0;
    private int newBasic = 0;
    private int hra = 0;
    private int ta = 0;
    private String text = "";


    /**
     * Does nothing when viewCache is null; otherwise it removes every entry.
     */
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Calls super first, then drops cached views so that no references to the destroyed hierarchy
     * are kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
