/*
 * Stand-in for the support library's FragmentManager: begins transactions on the framework's
 * fragment manager.
 */
package android.support.v4.app;

public final class FragmentManager {
    private final android.app.FragmentManager fragmentManager;

    FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fragmentManager.beginTransaction());
    }
}
