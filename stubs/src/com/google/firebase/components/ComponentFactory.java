/*
 * Stand-in for the library's component factory: create(container) makes its value.
 */
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
