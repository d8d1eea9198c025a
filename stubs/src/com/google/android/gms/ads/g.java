/*
 * Stand-in for the ad service's full-screen ad under its shortened names: it never loads, so a()
 * is false, b() shows nothing and the listener never hears anything.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class g {
    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }

    public void a(a_2 listener) {
    }
}
