/*
 * Adapts a ComponentFactory to Provider: each get() call runs factory.create with the stored
 * container, so nothing is cached here, and the private constructor leaves of() as the only way to
 * build one.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class FactoryProvider implements Provider {
    private final ComponentFactory factory;
    private final ComponentContainer container;

    private FactoryProvider(ComponentFactory factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    public static Provider of(ComponentFactory factory, ComponentContainer container) {
        return new FactoryProvider(factory, container);
    }

    @Override
    public final Object get() {
        return this.factory.create(this.container);
    }
}
