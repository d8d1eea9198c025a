/*
 * Stand-in for the support library's AppCompatActivity: a fragment activity whose
 * setSupportActionBar(Toolbar) makes the toolbar the action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
