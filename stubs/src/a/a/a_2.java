/*
 * Stand-in for the Kotlin runtime's array functions, under their shortened names.
 */
package a.a;

public final class a_2 {
    private a_2() {
    }

    // Index of the first element equal to element, or -1.
    public static <T> int a(T[] array, T element) {
        for (int index = 0; index < array.length; index++) {
            if (element == null ? array[index] == null : element.equals(array[index])) {
                return index;
            }
        }
        return -1;
    }
}
