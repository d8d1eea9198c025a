/*
 * Tests EventBus and Lazy with plain executors. direct runs each task on the calling thread, so
 * every delivery has finished by the time publish or the flush call returns, and each test can
 * assert right away. Recorder keeps every event it is handed, in order. CountingExecutor also
 * counts the tasks passed through it, which shows which executor a subscription used.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

/**
 * The library part: the event bus, and the lazy value made through its factory.
 */
public class EventBusTest {
    private final Executor direct = Runnable::run;

    private static final class Recorder<T> implements EventHandler<T> {
        final List<Event<T>> received = new ArrayList<>();

        @Override
        public void handle(Event<T> event) {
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
        EventBus bus = new EventBus(direct);
        Recorder<String> handler = new Recorder<>();
        bus.subscribe(String.class, handler);
        Event<String> early = new Event<>(String.class);
        bus.publish(early);
        assertEquals(0, handler.received.size());

        bus.enablePublishingAndFlushPending();
        Event<String> late = new Event<>(String.class);
        bus.publish(late);
        // Calling the flush a second time must not replay early again, so the list holds exactly
        // early, then late.
        bus.enablePublishingAndFlushPending();
        assertEquals(List.of(early, late), handler.received);
    }

    @Test
    public void eachHandlerRunsOnItsOwnExecutorForItsClassOnly() {
        CountingExecutor defaults = new CountingExecutor();
        CountingExecutor own = new CountingExecutor();
        EventBus bus = new EventBus(defaults);
        bus.enablePublishingAndFlushPending();
        Recorder<String> first = new Recorder<>();
        Recorder<String> second = new Recorder<>();
        Recorder<Integer> other = new Recorder<>();
        bus.subscribe(String.class, first);
        bus.subscribe(String.class, own, second);
        bus.subscribe(Integer.class, other);

        bus.publish(new Event<>(String.class));
        assertEquals(1, first.received.size());
        assertEquals(1, second.received.size());
        // The Integer handler hears nothing, because delivery is chosen by the event's class.
        assertEquals(0, other.received.size());
        // Each executor ran exactly one task: first went through the bus's default executor and
        // second through its own.
        assertEquals(1, defaults.count);
        assertEquals(1, own.count);
    }

    @Test
    public void nullEventOrHandlerIsRefused() {
        EventBus bus = new EventBus(direct);
        assertThrows(NullPointerException.class, () -> bus.publish((Event<?>) null));
        assertThrows(NullPointerException.class, () -> bus.subscribe(String.class, (EventHandler<String>) null));
        // A null executor is refused just as a null handler is.
        assertThrows(NullPointerException.class, () -> bus.subscribe(String.class, null, new Recorder<String>()));
    }

    @Test
    public void lazyValueIsMadeOnceThroughItsComponent() {
        AtomicInteger made = new AtomicInteger();
        // An empty anonymous container is enough, because the factory only checks that it receives
        // this same instance.
        ComponentContainer container = new ComponentContainer() {
        };
        ComponentFactory<Object> component = given -> {
            assertSame(container, given);
            made.incrementAndGet();
            return new Object();
        };
        Lazy<Object> lazy = new Lazy<>(component, container);
        // Building the Lazy does not run the factory. The first get runs it, and the second get
        // returns the same object without running it again.
        assertEquals(0, made.get());
        Object value = lazy.get();
        assertSame(value, lazy.get());
        assertEquals(1, made.get());
    }
}
