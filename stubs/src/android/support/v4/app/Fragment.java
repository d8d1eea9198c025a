/*
 * Stand-in for the support library's Fragment: the framework's android.app.Fragment, so its
 * getActivity() gives the host as an Activity.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
