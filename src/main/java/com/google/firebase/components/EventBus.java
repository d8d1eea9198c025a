/*
 * Delivers published events to handlers registered per class, each handler running on the executor
 * it was registered with. Until enablePublishingAndFlushPending() is called, publishing only
 * appends to the queue pendingEvents. That method takes the queue once and replays each event
 * through the publish method, after which publishing dispatches directly. Registration and
 * handler lookup lock on this instance, but dispatch runs outside the lock.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Subscriber, Publisher {
    private final Executor defaultExecutor;
    // Events published before enablePublishingAndFlushPending() runs are held here; null once they
    // have been flushed.
    private Queue<Event<?>> pendingEvents = new ArrayDeque<>();
    /**
     * Maps each event class to its handlers; registering the same handler again only replaces its
     * executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap = new HashMap<>();

    EventBus(Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
        Map map = this.handlerMap.get(event.getType());
        if (map == null) {
            return Collections.emptySet();
        }
        // The live entry set of a ConcurrentHashMap is returned, so iterating it after the lock is
        // released sees a weakly consistent view and does not fail when a handler is registered at
        // the same time.
        return map.entrySet();
    }

    final void enablePublishingAndFlushPending() {
        Queue<Event<?>> queue;
        // Detaching the queue and nulling pendingEvents under the lock means the buffer is replayed
        // only once, and events published from then on skip it; the replay itself runs outside the
        // lock.
        synchronized (this) {
            queue = null;
            if (this.pendingEvents != null) {
                queue = this.pendingEvents;
                this.pendingEvents = null;
            }
        }
        if (queue != null) {
            for (Event<?> event : queue) {
                publish(event);
            }
        }
    }

    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        for (Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
            entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
        }
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, this.defaultExecutor, handler);
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);
        if (!this.handlerMap.containsKey(type)) {
            this.handlerMap.put(type, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.handlerMap.get(type)).put(handler, executor);
    }
}
