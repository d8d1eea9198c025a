package com.google.firebase.components;

import com.google.firebase.a.a_2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

/**
 * The library part: the event bus o, and the lazy value q made through r.
 */
public class EventBusTest {
    private final Executor direct = Runnable::run;

    private static final class Recorder<T> implements com.google.firebase.a.b<T> {
        final List<a_2<T>> received = new ArrayList<>();

        @Override
        public void a(a_2<T> event) {
            received.add(event);
        }
    }

    // Runs each task it is given and counts them.
    private static final class CountingExecutor implements Executor {
        int count;

        @Override
        public void execute(Runnable task) {
            count++;
            task.run();
        }
    }

    @Test
    public void eventsBeforeStartAreHeldThenReplayedOnce() {
        o bus = new o(direct);
        Recorder<String> handler = new Recorder<>();
        bus.a(String.class, handler);
        a_2<String> early = new a_2<>(String.class);
        bus.a(early);
        assertEquals(0, handler.received.size());

        bus.a();
        a_2<String> late = new a_2<>(String.class);
        bus.a(late);
        bus.a();
        assertEquals(List.of(early, late), handler.received);
    }

    @Test
    public void eachHandlerRunsOnItsOwnExecutorForItsClassOnly() {
        CountingExecutor defaults = new CountingExecutor();
        CountingExecutor own = new CountingExecutor();
        o bus = new o(defaults);
        bus.a();
        Recorder<String> first = new Recorder<>();
        Recorder<String> second = new Recorder<>();
        Recorder<Integer> other = new Recorder<>();
        bus.a(String.class, first);
        bus.a(String.class, own, second);
        bus.a(Integer.class, other);

        bus.a(new a_2<>(String.class));
        assertEquals(1, first.received.size());
        assertEquals(1, second.received.size());
        assertEquals(0, other.received.size());
        assertEquals(1, defaults.count);
        assertEquals(1, own.count);
    }

    @Test
    public void nullEventOrHandlerIsRefused() {
        o bus = new o(direct);
        assertThrows(NullPointerException.class, () -> bus.a((a_2<?>) null));
        assertThrows(NullPointerException.class, () -> bus.a(String.class, (com.google.firebase.a.b<String>) null));
        assertThrows(NullPointerException.class, () -> bus.a(String.class, null, new Recorder<String>()));
    }

    @Test
    public void lazyValueIsMadeOnceThroughItsComponent() {
        AtomicInteger made = new AtomicInteger();
        b container = new b() {
        };
        c<Object> component = given -> {
            assertSame(container, given);
            made.incrementAndGet();
            return new Object();
        };
        q<Object> lazy = new q<>(component, container);
        assertEquals(0, made.get());
        Object value = lazy.a();
        assertSame(value, lazy.a());
        assertEquals(1, made.get());
    }
}
