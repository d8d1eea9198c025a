/*
 * Stand-in for the Kotlin runtime's list functions, under their shortened names.
 */
package a.a;

import java.util.List;
import java.util.NoSuchElementException;

public final class f {
    private f() {
    }

    // Index of the first element equal to element, or -1.
    public static <T> int a(List<? extends T> list, T element) {
        return list.indexOf(element);
    }

    public static <T> T b(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
