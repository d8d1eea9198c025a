/*
 * Stand-in for the support library's fragment transaction, under its shortened name: hands on to
 * the framework's FragmentTransaction.
 */
package android.support.v4.a;

import android.app.FragmentTransaction;

public final class s {
    private final FragmentTransaction transaction;

    s(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // Puts the fragment into the container, in place of the one shown there.
    public s a(int containerId, i fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public s a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int b() {
        return transaction.commit();
    }
}
