/*
 * Stand-in for the library's event: a() is the class it is published under.
 */
package com.google.firebase.a;

public class a_2<T> {
    private final Class<T> type;

    public a_2(Class<T> type) {
        this.type = type;
    }

    public Class<T> a() {
        return type;
    }
}
