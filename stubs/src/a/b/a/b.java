/*
 * Stand-in for the Kotlin runtime's intrinsics, under their shortened names.
 */
package a.b.a;

public final class b {
    private b() {
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // An expression that must not be null.
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    // A parameter that must not be null.
    public static void b(Object value, String parameter) {
        if (value == null) {
            throw new IllegalArgumentException("Parameter specified as non-null is null: " + parameter);
        }
    }

    // A late-set property read before it was set.
    public static void b(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
