/*
 * Hosts a navigation drawer that switches the main content between fragments or starts activities,
 * a share sheet and web pages. onCreate sets the layout, toolbar and drawer toggle, registers
 * itself as the item listener, then shows the first screen through showScreen. A drawer selection
 * goes through the same showScreen before the drawer call in a(). Every view lookup goes through
 * findCachedView, which memoises findViewById by id.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.a.s;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

public final class MenuActivity extends android.support.v7.app.e implements NavigationView.a_2 {
    private HashMap viewCache;

    @Override
    public boolean a(MenuItem menuItem) {
        showScreen(menuItem.getItemId());
        ((DrawerLayout) findCachedView(R.id.drawer_layout)).f(Gravity.START);
        return true;
    }

    public final void showScreen(int i) {
        Intent intent;
        s transaction;
        // Branches that build an intent fall through to the single startActivity at the end; the
        // two fragment branches commit their own transaction and return before it.
        if (i == R.id.pay_Calculator) {
            intent = new Intent((Context) this, PayCalActivity.class);
        } else if (i != R.id.privacy_policy) {
            switch (i) {
                case R.id.nav_about:
                    intent = new Intent((Context) this, About.class);
                    break;
                case R.id.nav_oldalci:
                    // Both fragment branches put their fragment into the same R.id.relativeLayout
                    // container.
                    transaction = f().a().a(R.id.relativeLayout, (android.support.v4.a.i) new PayCalculatorFragment()).a((String) null);
                    transaction.b();
                    return;
                case R.id.nav_share:
                    // The share intent carries only a subject and a plain-text body and names no
                    // target app, so the system picks the receiver.
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "7th Pay Calculator Maharashtra");
                    intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.elvivel.a7thpaycalculatormaharashtra");
                    break;
                case R.id.nav_slideshow:
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://author.example/p/blog-page.html"));
                    break;
                default:
                    transaction = f().a().a(R.id.relativeLayout, (android.support.v4.a.i) new HomeFragment());
                    transaction.b();
                    return;
            }
        } else {
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://author.example/p/privacy-policy.html"));
        }
        startActivity(intent);
    }

    // Looks views up once and keeps them by id.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but get returns null for it as well, so such an
        // id is looked up again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        if (((DrawerLayout) findCachedView(R.id.drawer_layout)).g(Gravity.START)) {
            ((DrawerLayout) findCachedView(R.id.drawer_layout)).f(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        a((Toolbar) findCachedView(R.id.toolbar));
        android.support.v7.app.b toggle = new android.support.v7.app.b((Activity) this, (DrawerLayout) findCachedView(R.id.drawer_layout), (Toolbar) findCachedView(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout) findCachedView(R.id.drawer_layout)).a((DrawerLayout.c) toggle);
        toggle.a();
        ((NavigationView) findCachedView(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // -1 matches no menu id, so it reaches the default branch and shows HomeFragment as the
        // first screen.
        showScreen(-1);
    }
}
