/*
 * Inflates the home screen, starts a banner ad and wires two buttons. One button opens
 * PayCalActivity inside the app, and the other hands a web address to whatever app handles
 * ACTION_VIEW. All of this happens in onCreateView, so the ad request and the listeners are set up
 * again each time the view is recreated.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public final class HomeFragment extends Fragment {

    private ArrayList<Payscale> items = new ArrayList<>();
    private final PayCalculatorFragment helper = new PayCalculatorFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mview = inflater.inflate(R.layout.fragment_home, container, false);
        Button btnDefCal = (Button) mview.findViewById(R.id.btn_defCal);
        Button btnPromCal = (Button) mview.findViewById(R.id.btn_promCal);
        AdView mbanner = (AdView) mview.findViewById(R.id.home_banner);
        // The ads SDK is initialised before the first request is built; ResActivity makes the same
        // call.
        MobileAds.initialize(getContext(), "ca-app-pub-0000000000000000~0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        mbanner.loadAd(adRequest);
        btnDefCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PayCalActivity.class);
                startActivity(intent);
            }
        });

        btnPromCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent names no target class, so startActivity throws
                // ActivityNotFoundException if no installed app can view the address.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://blog.example/p/blog-page.html"));
                startActivity(intent);
            }
        });

        return mview;
    }
}
