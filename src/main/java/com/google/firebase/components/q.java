/*
 * Computes a value once with double-checked locking: the sentinel a marks a value not yet
 * computed, b holds the result, and c, built by r.a to call component.a(container), is dropped
 * after use.
 */
package com.google.firebase.components;

final class q<T> implements com.google.firebase.b.a_2<T> {
    private static final Object a = new Object();
    private volatile Object b = a;
    private volatile com.google.firebase.b.a_2<T> c;

    q(c<T> component, b container) {
        this.c = r.a(component, container);
    }

    // Creates the value on first use and then drops the provider.
    @Override
    public final T a() {
        Object result = this.b;
        if (result == a) {
            synchronized (this) {
                result = this.b;
                if (result == a) {
                    result = this.c.a();
                    this.b = result;
                    this.c = null;
                }
            }
        }
        return (T) result;
    }
}
