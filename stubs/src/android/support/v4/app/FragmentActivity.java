/*
 * Stand-in for the support library's FragmentActivity: getSupportFragmentManager() hands on to the
 * framework's fragment manager; Back pops that manager's back stack before it leaves the activity.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public final FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
