/*
 * Stand-in for the library's component: a(container) makes its value.
 */
package com.google.firebase.components;

public interface c<T> {
    T a(b container);
}
