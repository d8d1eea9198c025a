/*
 * Hosts a navigation drawer that switches the main content between fragments or starts activities,
 * a share sheet and web pages. onCreate sets the layout, toolbar and drawer toggle, registers
 * itself as the item listener, then shows the first screen through showScreen. A drawer selection
 * goes through the same showScreen in onNavigationItemSelected before the drawer closes. Every
 * view lookup goes through findCachedView, which memoises findViewById by id.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;

public final class MenuActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private HashMap viewCache;

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        showScreen(menuItem.getItemId());
        ((DrawerLayout) findCachedView(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    public final void showScreen(int itemId) {
        Intent intent;
        FragmentTransaction transaction;
        // Branches that build an intent fall through to the single startActivity at the end; the
        // two fragment branches commit their own transaction and return before it.
        if (itemId == R.id.pay_Calculator) {
            intent = new Intent(this, PayCalActivity.class);
        } else if (itemId != R.id.privacy_policy) {
            switch (itemId) {
                case R.id.nav_about:
                    intent = new Intent(this, About.class);
                    break;
                case R.id.nav_oldalci:
                    // Both fragment branches put their fragment into the same R.id.relativeLayout
                    // container.
                    transaction = getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout, new PayCalculatorFragment()).addToBackStack(null);
                    transaction.commit();
                    return;
                case R.id.nav_share:
                    // The share intent carries only a subject and a plain-text body and names no
                    // target app, so the system picks the receiver.
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "7th Pay Calculator Maharashtra");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.elvivel.a7thpaycalculatormaharashtra");
                    break;
                case R.id.nav_slideshow:
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://author.example/p/blog-page.html"));
                    break;
                default:
                    transaction = getSupportFragmentManager().beginTransaction().replace(R.id.relativeLayout, new HomeFragment());
                    transaction.commit();
                    return;
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://author.example/p/privacy-policy.html"));
        }
        startActivity(intent);
    }

    // Looks views up once and keeps them by id.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored too, but get returns null for it as well, so such an
        // id is looked up again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        if (((DrawerLayout) findCachedView(R.id.drawer_layout)).isDrawerOpen(Gravity.START)) {
            ((DrawerLayout) findCachedView(R.id.drawer_layout)).closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) findCachedView(R.id.drawer_layout), (Toolbar) findCachedView(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout) findCachedView(R.id.drawer_layout)).addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findCachedView(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // -1 matches no menu id, so it reaches the default branch and shows HomeFragment as the
        // first screen.
        showScreen(-1);
    }
}
