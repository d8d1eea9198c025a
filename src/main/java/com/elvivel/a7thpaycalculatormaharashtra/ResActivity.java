/*
 * Shows the pay breakdown for one calculation and forwards its inputs to PayListActivity. onCreate
 * reads the pay list and parameters from the launching intent and reduces the list to its rising
 * steps. It places up to four steps into fixed slots ending with the final basic pay, derives two
 * allowances from that basic and writes everything to the screen. The button handler fills the
 * shared args bundle and calls openPayList, either at once or after an interstitial ad closes or
 * fails to load. setupAds must run before any click, because the handler reads the interstitial it
 * creates.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ResActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the "finallist" extra. It must hold at least one value and an entry
     * at chgindex, or the reads below throw.
     */
    private ArrayList<Integer> payList = new ArrayList<>();
    private String payTitle = "";
    private int ta;
    private int hra;
    private int tappaCount;
    private int incrA;
    private int incrB;
    private int incrC;
    private int basic;
    /**
     * Position in payList whose value is dropped from the increment steps when the "isgpchange"
     * extra is true.
     */
    private int chgIndex;
    private String fixDate = "";
    private ArrayList<String> myList = new ArrayList<>();
    /**
     * fixDate arrives as dd/MM/yyyy and is reformatted as a short month name and year for the next
     * screen.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM-yyyy");
    /**
     * The same bundle is reused on every click; each click overwrites the same five keys before
     * openPayList passes it on.
     */
    private Bundle args = new Bundle();
    public AdView adView;
    public InterstitialAd interstitial;

    public final ArrayList<Integer> getPayList() {
        return payList;
    }

    public final int getTa() {
        return ta;
    }

    public final ArrayList<String> getMyList() {
        return myList;
    }

    public final Bundle getArgs() {
        return args;
    }

    public final InterstitialAd getInterstitial() {
        return interstitial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) findViewById(R.id.bnr_add);
        setupAds();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras() returns null when the intent carries no extras, so this screen depends on
        // its caller supplying them.
        payList = bundle.getIntegerArrayList("finallist");
        payTitle = bundle.getString("newStar");
        ta = bundle.getInt("ta");
        hra = bundle.getInt("hra");
        tappaCount = bundle.getInt("tappa");
        chgIndex = bundle.getInt("chgindex");
        fixDate = bundle.getString("fixdate");
        boolean isgpchange = bundle.getBoolean("isgpchange");
        myList = bundle.getStringArrayList("mylist");
        // Incremented only for the title, which shows payTitle followed by this count in
        // parentheses.
        tappaCount++;
        int temp = payList.get(0);
        int tempchg = payList.get(chgIndex);
        // Collect the first pay and every later pay that is higher than the previous step
        ArrayList<Integer> incrlist = new ArrayList<>();
        incrlist.add(payList.get(0));
        int size = payList.size();
        // Starting at index 0 does not duplicate the first value, since it is never greater than
        // itself. For example, [100, 100, 110, 110, 120] gives [100, 110, 120].
        for (int i = 0; i < size; i++) {
            if (payList.get(i) > temp) {
                incrlist.add(payList.get(i));
                temp = payList.get(i);
            }
        }
        if (isgpchange) {
            // Integer.valueOf selects remove(Object), which deletes the first element equal to
            // that pay; remove(int) would treat the number as an index.
            incrlist.remove(Integer.valueOf(tempchg));
        }
        // This is the fallback for lists longer than four. In that case the increment fields keep
        // whatever they held (0 on a fresh activity) and no date label is set.
        basic = incrlist.get(incrlist.size() - 1);
        // The steps fill the slots from the right, so the final basic always lands in the fourth
        // value view. The date label goes on the slot holding the first step: four steps label
        // incra, three label tx_incrb, two tx_incrc and one tx_incrd.
        if (incrlist.size() == 4) {
            incrA = incrlist.get(0);
            incrB = incrlist.get(1);
            incrC = incrlist.get(2);
            basic = incrlist.get(3);
            ((TextView) findViewById(R.id.incra)).setText(fixDate + " \u091a\u0947 \u092e\u0942\u0933 \u0935\u0947\u0924\u0928");
        }
        if (incrlist.size() == 3) {
            incrA = 0;
            incrB = incrlist.get(0);
            incrC = incrlist.get(1);
            basic = incrlist.get(2);
            ((TextView) findViewById(R.id.tx_incrb)).setText(fixDate + " \u091a\u0947 \u092e\u0942\u0933 \u0935\u0947\u0924\u0928");
        }
        if (incrlist.size() == 2) {
            incrA = 0;
            incrB = 0;
            incrC = incrlist.get(0);
            basic = incrlist.get(1);
            ((TextView) findViewById(R.id.tx_incrc)).setText(fixDate + " \u091a\u0947 \u092e\u0942\u0933 \u0935\u0947\u0924\u0928");
        }
        if (incrlist.size() == 1) {
            incrA = 0;
            incrB = 0;
            incrC = 0;
            basic = incrlist.get(0);
            ((TextView) findViewById(R.id.tx_incrd)).setText(fixDate + " \u091a\u0947 \u092e\u0942\u0933 \u0935\u0947\u0924\u0928");
        }
        // hra arrives as a whole percent, so 24 becomes 0.24 and a basic of 50000 gives gbda
        // 12000.
        final double hrapercent = hra * 1.0 / 100.0;
        int gbda = (int) (basic * hrapercent);
        int pbta = ta;
        // A fixed 9 percent, truncated by the int cast: 50000 gives 4500. With ta 2400, the total
        // is 50000 + 4500 + 12000 + 2400 = 68900.
        int mbta = (int) (basic * 0.09);
        int eknavetan = basic + mbta + gbda + pbta;

        ((TextView) findViewById(R.id.tx_strinfo)).setText(payTitle + "(" + tappaCount + ")");
        String sfa = String.valueOf(incrA);
        String sfb = String.valueOf(incrB);
        String sfc = String.valueOf(incrC);
        String sfd = String.valueOf(basic);
        String sbska = String.valueOf(basic);
        String sgbda = String.valueOf(gbda);
        String spbta = String.valueOf(pbta);
        String smbta = String.valueOf(mbta);
        String seknavetan = "\u20b9" + eknavetan;

        String wrninfo = "\u092f\u093e \u0917\u0923\u0915\u093e\u092e\u0927\u0940\u0932 \u0906\u0915\u0921\u0947\u0935\u093e\u0930\u0940 \u092b\u0915\u094d\u0924 \u092e\u093e\u0939\u093f\u0924\u0940 \u0938\u093e\u0920\u0940 \u0906\u0939\u0947, "
                + "\u092f\u093e\u092e\u0927\u094d\u092f\u0947 \u0938\u0902\u0926\u0930\u094d\u092d\u093e\u0928\u0941\u0938\u093e\u0930 \u092c\u0926\u0932 \u0939\u094b\u090a \u0936\u0915\u0924\u094b";

        ((TextView) findViewById(R.id.val_incra1)).setText(sfa);
        ((TextView) findViewById(R.id.val_incrb1)).setText(sfb);
        ((TextView) findViewById(R.id.val_incrc1)).setText(sfc);
        ((TextView) findViewById(R.id.val_incrd1)).setText(sfd);
        ((TextView) findViewById(R.id.val_bska)).setText(sbska);
        ((TextView) findViewById(R.id.val_gbda)).setText(sgbda);
        ((TextView) findViewById(R.id.val_pbta)).setText(spbta);
        ((TextView) findViewById(R.id.val_mbta)).setText(smbta);
        ((TextView) findViewById(R.id.val_ekna)).setText(seknavetan);
        ((TextView) findViewById(R.id.tx_wrna)).setText(wrninfo);

        Date da;
        try {
            da = dateFormat.parse(fixDate);
        } catch (ParseException e) {
            // fixDate must be in dd/MM/yyyy form, otherwise a ParseException escapes unchecked and
            // ends onCreate. Writing throw lets the compiler see that da is assigned after the
            // block.
            throw sneakyThrow(e);
        }
        final String sdates = monthFormat.format(da);

        Button btn_infoa = (Button) findViewById(R.id.btn_infoa);
        btn_infoa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getArgs().putIntegerArrayList("basiclist", getPayList());
                getArgs().putStringArrayList("mylist", getMyList());
                // The list screen receives the fraction, not the whole percent read from the
                // intent.
                getArgs().putDouble("hra", hrapercent);
                getArgs().putString("fixdate", sdates);
                getArgs().putInt("ta", getTa());

                // If the ad is not loaded the list opens at once; the listener set afterwards can
                // then call openPayList again after a later load failure, which reuses a list
                // that is already on top.
                if (getInterstitial().isLoaded()) {
                    getInterstitial().show();
                } else {
                    openPayList();
                }

                // Each click replaces any earlier listener with a new one. When the ad was shown,
                // it is onAdClosed that opens the list.
                getInterstitial().setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        openPayList();
                    }

                    @Override
                    public void onAdClosed() {
                        openPayList();
                    }
                });
            }
        });
    }

    public final void openPayList() {
        Intent intent = new Intent(this, PayListActivity.class);
        intent.putExtras(args);
        // With SINGLE_TOP, a PayListActivity already at the top receives the intent through
        // onNewIntent instead of having a second copy stacked on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public final void setupAds() {
        // Created and loaded once per activity instance; the click handler only checks isLoaded
        // and never requests a new ad.
        interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure leaves the cast to T unchecked at run time, so the original exception propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
