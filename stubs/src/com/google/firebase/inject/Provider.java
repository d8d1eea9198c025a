/*
 * Stand-in for the library's value provider.
 */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
