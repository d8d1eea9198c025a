/*
 * Stand-in for the push service's message: a() is its notification, whose a() is the body that the
 * delivered intent carries as its "body" extra.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class d {
    private final Bundle data;

    public d(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    public a a() {
        return new a(data.getString("body"));
    }

    public static final class a {
        private final String body;

        a(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
