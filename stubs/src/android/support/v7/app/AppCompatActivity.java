/*
 * Stand-in for the support library's AppCompatActivity: a fragment activity whose a(Toolbar) makes
 * the toolbar the action bar.
 */
package android.support.v7.app;

import android.support.v4.a.j;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends j {
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
