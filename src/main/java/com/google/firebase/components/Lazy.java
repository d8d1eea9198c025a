/*
 * Computes a value once with double-checked locking: the sentinel UNINITIALIZED marks a value not
 * yet computed, instance holds the result, and provider, built by FactoryProvider.of to call
 * factory.create(container), is dropped after use.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class Lazy<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Provider<T> provider;

    Lazy(ComponentFactory<T> factory, ComponentContainer container) {
        this.provider = FactoryProvider.of(factory, container);
    }

    // Creates the value on first use and then drops the provider.
    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.provider.get();
                    this.instance = result;
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
