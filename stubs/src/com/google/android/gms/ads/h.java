/*
 * Stand-in for the ad service's start-up call under its shortened name: there is no service to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
    private h() {
    }

    public static void a(Context context, String applicationId) {
    }
}
