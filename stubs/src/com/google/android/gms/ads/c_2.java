/*
 * Stand-in for the ad service's request under its shortened name, with its builder a_2.
 */
package com.google.android.gms.ads;

public final class c_2 {
    private c_2() {
    }

    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
