/*
 * Stand-in for the library's component container, handed to each component that makes a value.
 */
package com.google.firebase.components;

public interface ComponentContainer {
}
