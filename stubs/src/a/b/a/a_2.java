/*
 * Stand-in for the Kotlin runtime's constructor marker, under its shortened name.
 */
package a.b.a;

public final class a_2 {
    private a_2() {
    }
}
