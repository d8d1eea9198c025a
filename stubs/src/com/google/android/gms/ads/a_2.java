/*
 * Stand-in for the ad service's listener under its shortened name: c() is the close callback.
 */
package com.google.android.gms.ads;

public class a_2 {
    public void c() {
    }
}
