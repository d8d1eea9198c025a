/*
 * Stand-in for the support library's fragment activity, under its shortened name: f() gives a
 * manager whose a() begins a transaction on the framework's fragment manager; Back pops that
 * manager's back stack before it leaves the activity.
 */
package android.support.v4.a;

import android.app.Activity;

public class j extends Activity {
    public final Manager f() {
        return new Manager(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    public static final class Manager {
        private final android.app.FragmentManager fragmentManager;

        Manager(android.app.FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public s a() {
            return new s(fragmentManager.beginTransaction());
        }
    }
}
