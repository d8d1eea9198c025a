/*
 * Stand-in for the library's event publisher.
 */
package com.google.firebase.a;

public interface d {
    void a(a_2<?> event);
}
