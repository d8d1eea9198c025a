/*
 * Delivers published events to handlers registered per class, each handler running on the executor
 * it was registered with. Until a() is called, publishing only appends to the queue b. a() takes
 * that queue once and replays each event through the publish method, after which publishing
 * dispatches directly. Registration and handler lookup lock on this instance, but dispatch runs
 * outside the lock.
 */
package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class o implements com.google.firebase.a.c, com.google.firebase.a.d {
    private final Executor c;
    // Events published before a() runs are held here; null once they have been flushed.
    private Queue<com.google.firebase.a.a_2<?>> b = new ArrayDeque<>();
    /**
     * Maps each event class to its handlers; registering the same handler again only replaces its
     * executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.a.b<Object>, Executor>> a = new HashMap<>();

    o(Executor defaultExecutor) {
        this.c = defaultExecutor;
    }

    private synchronized Set<Map.Entry<com.google.firebase.a.b<Object>, Executor>> b(com.google.firebase.a.a_2<?> event) {
        Map map = this.a.get(event.a());
        if (map == null) {
            return Collections.emptySet();
        }
        // The live entry set of a ConcurrentHashMap is returned, so iterating it after the lock is
        // released sees a weakly consistent view and does not fail when a handler is registered at
        // the same time.
        return map.entrySet();
    }

    final void a() {
        Queue<com.google.firebase.a.a_2<?>> queue;
        // Detaching the queue and nulling b under the lock means the buffer is replayed only once,
        // and events published from then on skip it; the replay itself runs outside the lock.
        synchronized (this) {
            queue = null;
            if (this.b != null) {
                queue = this.b;
                this.b = null;
            }
        }
        if (queue != null) {
            for (com.google.firebase.a.a_2<?> event : queue) {
                a(event);
            }
        }
    }

    public void a(com.google.firebase.a.a_2<?> event) {
        com.google.android.gms.common.internal.o.a(event);
        synchronized (this) {
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        for (Map.Entry<com.google.firebase.a.b<Object>, Executor> entry : b(event)) {
            entry.getValue().execute(() -> ((com.google.firebase.a.b) entry.getKey()).a(event));
        }
    }

    @Override
    public <T> void a(Class<T> type, com.google.firebase.a.b<? super T> handler) {
        a(type, this.c, handler);
    }

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, com.google.firebase.a.b<? super T> handler) {
        com.google.android.gms.common.internal.o.a(type);
        com.google.android.gms.common.internal.o.a(handler);
        com.google.android.gms.common.internal.o.a(executor);
        if (!this.a.containsKey(type)) {
            this.a.put(type, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.a.get(type)).put(handler, executor);
    }
}
