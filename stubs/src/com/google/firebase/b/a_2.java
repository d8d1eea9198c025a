/*
 * Stand-in for the library's value provider.
 */
package com.google.firebase.b;

public interface a_2<T> {
    T a();
}
